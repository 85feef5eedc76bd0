// Stand-in for the camera SDK (com.muzhi.camerasdk): a filter as a colour matrix; the plain
// filter leaves colours unchanged.
package com.muzhi.camerasdk.library.filter;

import android.graphics.ColorMatrix;

public class GPUImageFilter {
    private final ColorMatrix colorMatrix;

    public GPUImageFilter() {
        this(new ColorMatrix());
    }

    public GPUImageFilter(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }
}
