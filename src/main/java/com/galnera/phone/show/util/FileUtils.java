/*
 * Static helpers for local files: creating and deleting folders, copying streams and files, making
 * random names, and sharing a file through the system chooser with a FileProvider Uri. copy is the
 * shared read-write loop that copyFile here and DataUtil and Utils build on.
 */
package com.galnera.phone.show.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 创建文件夹，返回文件夹是否存在
     */
    public static boolean createFolder(String path) {
        File file = new File(path);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists; if a plain file holds the path, both calls give false.
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * 随机文件名（不含后缀）
     */
    public static String getRandomFileName() {
        // A UUID string has 36 characters with four dashes, so removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void copyFile(String from, String to) {
        // try-with-resources closes both streams; an error while opening or copying is only
        // printed and is not passed on to the caller.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把输入流全部写入输出流
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads 8 KB blocks until read returns -1, writing only the len bytes filled each time;
        // neither stream is closed here, so that stays with the caller.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * 删除文件夹及其中的所有文件
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        // listFiles returns null for a missing path or a plain file, so the loop is skipped and
        // only the final delete runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        // The folder is deleted last because File.delete fails on a folder that still has entries.
        dir.delete();
    }

    public static void delFile(String path) {
        new File(path).delete();
    }

    /**
     * 通过系统分享面板分享文件
     */
    public static void shareFile(Context context, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, "nine.color.call.show.fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                path.substring(path.lastIndexOf(".") + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(type == null ? "*/*" : type);
        // The read grant lets the app picked in the chooser open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
