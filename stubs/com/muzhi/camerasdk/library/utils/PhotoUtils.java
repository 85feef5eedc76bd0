// Stand-in for the camera SDK (com.muzhi.camerasdk): decodes a picture file.
package com.muzhi.camerasdk.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PhotoUtils {

    /**
     * The decoded file, or null if it cannot be read as a picture.
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
