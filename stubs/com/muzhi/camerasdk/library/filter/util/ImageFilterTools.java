// Stand-in for the camera SDK (com.muzhi.camerasdk): makes the filter for a filter kind.
package com.muzhi.camerasdk.library.filter.util;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.muzhi.camerasdk.library.filter.GPUImageFilter;

public class ImageFilterTools {

    public enum FilterType {
        GRAYSCALE,
        SEPIA
    }

    /**
     * Sepia here is scaled grayscale; GPUImage's sepia filter has an intensity.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        if (type == FilterType.SEPIA) {
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.89f, 0.71f, 1f);
            matrix.postConcat(tint);
        }
        return new GPUImageFilter(matrix);
    }
}
