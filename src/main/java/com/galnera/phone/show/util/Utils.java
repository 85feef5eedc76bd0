/*
 * Makes a local audio file the default ringtone, notification sound or alarm, and draws random
 * integers in a closed range. setRingtone builds one ContentValues with the title and the three
 * IS_* flags. It gets a media store Uri by one of two paths, chosen by Android version. Only after
 * that does it point the system defaults at that Uri.
 */
package com.galnera.phone.show.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class Utils {

    /**
     * 把文件登记到媒体库并设为type类型（RingtoneManager.TYPE_*）的默认铃声，TYPE_ALL设为全部三种。
     * Android 10起媒体库不收文件路径：在Ringtones目录新建一条并写入文件内容
     */
    public static void setRingtone(Activity activity, int type, File file, String title) {
        // With TYPE_ALL all three flags are true; otherwise only the matching one is, so
        // TYPE_ALARM sets IS_ALARM alone.
        boolean all = type == RingtoneManager.TYPE_ALL;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, all || type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, all || type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, all || type == RingtoneManager.TYPE_ALARM);

        ContentResolver resolver = activity.getContentResolver();
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The display name is the file's name with .mp3 appended, and RELATIVE_PATH places the
            // new row's file in the shared Ringtones folder.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName() + ".mp3");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
            uri = resolver.insert(contentUri, values);
            // The file's bytes are copied into the stream the media store opens for the new row;
            // on failure that row is deleted and the method returns before any default changes.
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                FileUtils.copy(in, out);
            } catch (IOException e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Before Android 10 the row refers to the file where it lies through the DATA column
            // instead of holding a copy.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            // 已登记过的文件只更新
            Cursor cursor = resolver.query(contentUri, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
            // A null cursor or an empty result leaves uri null, which the step below turns into an
            // insert.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                    resolver.update(uri, values, null, null);
                }
                cursor.close();
            }
            if (uri == null) {
                uri = resolver.insert(contentUri, values);
            }
        }

        // The same Uri becomes all three defaults for TYPE_ALL; otherwise type goes straight to
        // RingtoneManager, so it must be one of its TYPE_* values.
        if (all) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, uri);
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM, uri);
        } else {
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
        }
        Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * min到max之间（含两端）的随机整数
     */
    public static int getRandomNum(int min, int max) {
        // The bound max - min + 1 lets max itself come out: min 3, max 5 gives nextInt(3), 0 to 2,
        // plus 3 is 3 to 5. max below min makes the bound zero or less, which nextInt rejects with
        // IllegalArgumentException.
        return min + new Random().nextInt(max - min + 1);
    }
}
