/*
 * Reads an audio file's length in milliseconds through MediaMetadataRetriever and returns 0 when
 * that fails.
 */
package com.galnera.phone.show.util;

import android.media.MediaMetadataRetriever;

public class AudioUtil {

    /**
     * 音频时长（毫秒），读取失败时为0
     */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Example: metadata "183000" gives 183000 ms; missing metadata gives 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // Release runs on every path; it is wrapped because it can itself throw.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
