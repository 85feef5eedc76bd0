package com.galnera.phone.show.util;

/**
 * DownloadUtil calls these on the main thread.
 */
public interface DownloadListener {
    //path是下载后文件的完整路径
    void success(String path);

    void fail();
}
