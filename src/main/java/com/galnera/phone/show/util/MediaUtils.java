/*
 * Asks the system media scanner to index one file so galleries list it; no MIME type or callback
 * is passed.
 */
package com.galnera.phone.show.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * 通知媒体库扫描文件，使其出现在相册/媒体中
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
