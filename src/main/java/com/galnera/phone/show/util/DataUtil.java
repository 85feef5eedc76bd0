/*
 * Reads a JSON array file from the app's assets, decodes its bytes as UTF-8 and hands the text to
 * TiktokBean.arrayTiktokBeanFromData; FileUtils.copy gathers the bytes first.
 */
package com.galnera.phone.show.util;

import android.content.Context;

import com.galnera.phone.show.entity.TiktokBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * 读取assets中的json数组，例如 "json/动漫.json"；读取失败时为空列表
     */
    public static List<TiktokBean> getTiktokDataFromAssets(Context context, String path) {
        // A missing or unreadable asset ends in the catch, which returns an empty list rather than
        // null, so callers can loop over the result without a check.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out);
            return TiktokBean.arrayTiktokBeanFromData(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
