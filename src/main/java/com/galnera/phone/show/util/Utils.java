package com.galnera.phone.show.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.Random;

public class Utils {

    /**
     * 把文件登记到媒体库并设为type类型（RingtoneManager.TYPE_*）的默认铃声，TYPE_ALL设为全部三种
     */
    public static void setRingtone(Activity activity, int type, File file, String title) {
        boolean all = type == RingtoneManager.TYPE_ALL;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, all || type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, all || type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, all || type == RingtoneManager.TYPE_ALARM);

        ContentResolver resolver = activity.getContentResolver();
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Uri uri = null;
        // 已登记过的文件只更新
        Cursor cursor = resolver.query(contentUri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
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
        return min + new Random().nextInt(max - min + 1);
    }
}
