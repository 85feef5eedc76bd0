/*
 * A row type stored by LitePal through LitePalSupport, with three string fields.
 * arrayTiktokBeanFromData parses a JSON array into a list, using a TypeToken so Gson creates
 * TiktokBean objects rather than generic maps.
 */
package com.galnera.phone.show.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class TiktokBean extends LitePalSupport {

    public String headUrl;
    public String smallUrl;
    public String source;

    public static List<TiktokBean> arrayTiktokBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TiktokBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
