/*
 * Gives the app read access to a bundled SQLite database and turns its rows into model lists. On
 * first use, openDatabase copies the asset data.db into the app's databases directory, then calls
 * itself once to open that copy. Each query helper opens the database, runs one rawQuery and maps
 * each row into a new object. It then closes the cursor and the database before returning, so
 * nothing stays open between calls. Three tables are read: staticmodel for still pictures, dongtai
 * for animated items with a video path, and datamodel for audio.
 */
package com.galnera.phone.show.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galnera.phone.show.App;
import com.galnera.phone.show.entity.AudioModel;
import com.galnera.phone.show.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SQLdm {
    /**
     * 将数据库文件拷贝到data/data目录下
     */
    public SQLiteDatabase openDatabase(Context contex) {
        // The path is fixed as <package data dir>/databases/data.db. Any file already there is
        // opened as the database without checking its contents, so a later, different asset is not
        // copied over it.
        String dataBase = "/data/data/" + contex.getPackageName() + "/databases";
        String path = dataBase + "/" + "data" + ".db"; //“data”是数据库名称
        File file = new File(path);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        File pathStr = new File(dataBase);
        Log.i("test", "pathStr=" + pathStr);
        // mkdir returns false both when the directory already exists and when it cannot be made.
        // The result is only logged; a real failure shows up as an IOException from the
        // FileOutputStream below.
        if (pathStr.mkdir()) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }
        // try-with-resources closes both streams whether the copy finishes or throws.
        try (//获得Assets一个输入流
             InputStream in = contex.getAssets().open("data.db");
             //获得一个输出流,因为没有数据库的文件，所有要往此创建一个文件
             FileOutputStream out = new FileOutputStream(file)) {
            Log.i("test", "" + in);
            //创建一个缓冲区
            byte[] buffer = new byte[1024];
            //读入输出
            int len = 0;
            // read returns -1 at end of stream. The loop writes only the len bytes actually read,
            // so a short final chunk (say 300 of 1024) is not padded with stale buffer bytes.
            while ((len = in.read(buffer)) > 0) {
                //将缓冲区内容写入文件
                out.write(buffer, 0, len);
            }
            //一定要刷新
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A part-written copy would be opened as the database on every later call.
            file.delete();
            // Null means the copy failed and the file was removed, so the next call starts the
            // copy again from scratch.
            return null;
        }
        //创建完成后，继续调用此方法，将数据表打开。
        return openDatabase(contex);
    }

    //静态
    public static List<DataModel> queryDataJing(String type) {
        // type is matched anywhere within type2, because % wraps it on both sides: "ab" also
        // matches "xab" and "abc". The value is bound as a parameter, but % or _ inside type still
        // act as wildcards. A null type becomes the text "null" through concatenation.
        SQLiteDatabase injingdb = new SQLdm().openDatabase(App.getContext());
        Cursor jingCursor = injingdb.rawQuery("select * from staticmodel where type2 like ?", new String[]{"%" + type + "%"});//查询一个表，得到游标
        List<DataModel> mList = new ArrayList<>();
        // moveToFirst is false on an empty result, which gives an empty list rather than null.
        // Otherwise the do-while visits each row once.
        if (jingCursor.moveToFirst()) {
            do {
                DataModel mModel = new DataModel();
                // getColumnIndex returns -1 for a missing column, so the tags, bigpicture and
                // type2 columns must exist in staticmodel for these reads to work.
                mModel.setTitle(jingCursor.getString(jingCursor.getColumnIndex("tags")));
                mModel.setImg(jingCursor.getString(jingCursor.getColumnIndex("bigpicture")));
                mModel.setType(jingCursor.getString(jingCursor.getColumnIndex("type2")));
                mList.add(mModel);
            } while (jingCursor.moveToNext());
        }
        // The cursor is closed before the database that owns it.
        jingCursor.close();
        injingdb.close();
        return mList;
    }

    //静态
    public static List<DataModel> queryData() {
        SQLiteDatabase injingdb = new SQLdm().openDatabase(App.getContext());
        // No filter and no ordering clause: every staticmodel row is loaded into memory.
        Cursor jingCursor = injingdb.rawQuery("select * from staticmodel", null);//查询一个表，得到游标
        List<DataModel> mList = new ArrayList<>();
        if (jingCursor.moveToFirst()) {
            do {
                DataModel mModel = new DataModel();
                mModel.setTitle(jingCursor.getString(jingCursor.getColumnIndex("tags")));
                mModel.setImg(jingCursor.getString(jingCursor.getColumnIndex("bigpicture")));
                mModel.setType(jingCursor.getString(jingCursor.getColumnIndex("type2")));
                mList.add(mModel);
            } while (jingCursor.moveToNext());
        }
        jingCursor.close();
        injingdb.close();
        return mList;
    }

    public static List<DataModel> queryDataJingSearch(String type) {
        SQLiteDatabase injingdb = new SQLdm().openDatabase(App.getContext());
        // Searches tags instead of type2 and stops at 20 rows. With no ordering clause, which 20
        // come back when more match is up to SQLite.
        Cursor jingCursor = injingdb.rawQuery("select * from staticmodel where tags like ? limit 20", new String[]{"%" + type + "%"});//查询一个表，得到游标
        List<DataModel> mList = new ArrayList<>();
        if (jingCursor.moveToFirst()) {
            do {
                DataModel mModel = new DataModel();
                mModel.setTitle(jingCursor.getString(jingCursor.getColumnIndex("tags")));
                mModel.setImg(jingCursor.getString(jingCursor.getColumnIndex("bigpicture")));
                mModel.setType(jingCursor.getString(jingCursor.getColumnIndex("type2")));
                mList.add(mModel);
            } while (jingCursor.moveToNext());
        }
        jingCursor.close();
        injingdb.close();
        return mList;
    }

    public static List<String> queryDataJingStr(String type) {
        SQLiteDatabase injingdb = new SQLdm().openDatabase(App.getContext());
        // Same filter as queryDataJing, but only the bigpicture column is kept, giving a plain
        // list of image strings.
        Cursor jingCursor = injingdb.rawQuery("select * from staticmodel where type2 like ?", new String[]{"%" + type + "%"});//查询一个表，得到游标
        List<String> mList = new ArrayList<>();
        if (jingCursor.moveToFirst()) {
            do {
                mList.add(jingCursor.getString(jingCursor.getColumnIndex("bigpicture")));
            } while (jingCursor.moveToNext());
        }
        jingCursor.close();
        injingdb.close();
        return mList;
    }

    //动态
    public static List<DataModel> queryDataDong(String type) {
        SQLiteDatabase dongdb = new SQLdm().openDatabase(App.getContext());
        // Exact match on type2, unlike the LIKE filters elsewhere. gifUrl becomes the model's
        // image and movUrl its path.
        Cursor dongCursor = dongdb.rawQuery("select * from dongtai where type2 = ?", new String[]{type});//查询一个表，得到游标
        List<DataModel> mList = new ArrayList<>();
        if (dongCursor.moveToFirst()) {
            do {
                DataModel mModel = new DataModel();
                mModel.setTitle(dongCursor.getString(dongCursor.getColumnIndex("tags")));
                mModel.setImg(dongCursor.getString(dongCursor.getColumnIndex("gifUrl")));
                mModel.setType(dongCursor.getString(dongCursor.getColumnIndex("type2")));
                mModel.setPath(dongCursor.getString(dongCursor.getColumnIndex("movUrl")));
                mList.add(mModel);
            } while (dongCursor.moveToNext());
        }
        dongCursor.close();
        dongdb.close();
        return mList;
    }

    public static List<String> queryDataDongStr(String type) {
        SQLiteDatabase dongdb = new SQLdm().openDatabase(App.getContext());
        // Substring match on type2, newest first by id, capped at 40 gifUrl values.
        Cursor dongCursor = dongdb.rawQuery("select * from dongtai where type2 like ? order by id desc limit 40", new String[]{"%" + type + "%"});//查询一个表，得到游标
        List<String> mList = new ArrayList<>();
        if (dongCursor.moveToFirst()) {
            do {
                mList.add(dongCursor.getString(dongCursor.getColumnIndex("gifUrl")));
            } while (dongCursor.moveToNext());
        }
        dongCursor.close();
        dongdb.close();
        return mList;
    }

    //音频
    public static List<AudioModel> queryRing(String type) {
        SQLiteDatabase ringdb = new SQLdm().openDatabase(App.getContext());
        // Filters datamodel by its type column and copies type into the model.
        Cursor cursor = ringdb.rawQuery("select * from datamodel where type like ?", new String[]{"%" + type + "%"});//查询一个表，得到游标
        List<AudioModel> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AudioModel mModel = new AudioModel();
                mModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                mModel.setType(cursor.getString(cursor.getColumnIndex("type")));
                mModel.setPath(cursor.getString(cursor.getColumnIndex("audioUrl")));
                mList.add(mModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ringdb.close();
        return mList;
    }

    public static List<AudioModel> queryRingData() {
        SQLiteDatabase ringdb = new SQLdm().openDatabase(App.getContext());
        // Reads every datamodel row. Here the model's type comes from the tag column, not from
        // type as in queryRing.
        Cursor cursor = ringdb.rawQuery("select * from datamodel ", null);//查询一个表，得到游标
        List<AudioModel> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AudioModel mModel = new AudioModel();
                mModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                mModel.setType(cursor.getString(cursor.getColumnIndex("tag")));
                mModel.setPath(cursor.getString(cursor.getColumnIndex("audioUrl")));
                mList.add(mModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ringdb.close();
        return mList;
    }

    public static List<AudioModel> queryRing2(String type) {
        SQLiteDatabase ringdb = new SQLdm().openDatabase(App.getContext());
        // Same as queryRing, but it both matches and reads the tag column.
        Cursor cursor = ringdb.rawQuery("select * from datamodel where tag like ? ", new String[]{"%" + type + "%"});//查询一个表，得到游标
        List<AudioModel> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AudioModel mModel = new AudioModel();
                mModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                mModel.setType(cursor.getString(cursor.getColumnIndex("tag")));
                mModel.setPath(cursor.getString(cursor.getColumnIndex("audioUrl")));
                mList.add(mModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ringdb.close();
        return mList;
    }


}
