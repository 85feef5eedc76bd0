/*
 * Copies one file out of the app's assets to a file path.
 */
package com.galnera.phone.show.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtils {

    /**
     * 将assets中的文件复制到dest
     */
    public static void copyFile(Context context, String assetName, String dest) {
        // Both streams close even when the copy fails, and an existing file at dest is
        // overwritten.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            FileUtils.copy(in, out);
        } catch (IOException e) {
            // A failure is only printed, so the caller gets no signal and dest may be left partly
            // written.
            e.printStackTrace();
        }
    }
}
