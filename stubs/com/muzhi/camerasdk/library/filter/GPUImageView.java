// Stand-in for the camera SDK (com.muzhi.camerasdk): an image view that draws its picture through
// the colour matrix of the filter set on it (no OpenGL renderer here).
package com.muzhi.camerasdk.library.filter;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(GPUImageFilter filter) {
        setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
    }
}
