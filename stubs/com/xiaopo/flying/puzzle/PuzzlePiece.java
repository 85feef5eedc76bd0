// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): one picture of the puzzle with its
// rotation and flips, drawn centre-cropped into its area.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PuzzlePiece {
    private final Bitmap bitmap;
    float degrees;
    boolean flipHorizontally;
    boolean flipVertically;

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    Matrix matrixFor(RectF area) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.abs(Math.cos(radians));
        float sin = (float) Math.abs(Math.sin(radians));
        // The rotated picture's bounds must cover the whole area.
        float scale = Math.max(area.width() / (w * cos + h * sin), area.height() / (w * sin + h * cos));
        Matrix matrix = new Matrix();
        matrix.postTranslate(-w / 2, -h / 2);
        matrix.postRotate(degrees);
        matrix.postScale(flipHorizontally ? -scale : scale, flipVertically ? -scale : scale);
        matrix.postTranslate(area.centerX(), area.centerY());
        return matrix;
    }
}
