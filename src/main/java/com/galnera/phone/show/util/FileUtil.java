/*
 * Gives a file's length in bytes; File.length returns 0 for a missing path.
 */
package com.galnera.phone.show.util;

import java.io.File;

public class FileUtil {

    /**
     * 文件大小（字节）
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
