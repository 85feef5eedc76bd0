/*
 * Wraps one named SharedPreferences file, opened in private mode, with typed put and get
 * overloads. Each call looks the file up again through the stored Context and name, so no
 * SharedPreferences or Editor is kept between calls. Every write opens a fresh Editor and calls
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.galnera.phone.show.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 描述：对[SharedPreferences]的封装工具类，构造时传入Context和文件名
 */
public class SharedPreferencesUtils {

    /**
     * Held for the helper's whole lifetime, so whatever Context is passed in stays reachable as
     * long as this object is.
     */
    private final Context mContext;
    private final String mName;

    /**
     * 对[SharedPreferences]工具类构造函数
     */
    public SharedPreferencesUtils(Context context, String name) {
        this.mContext = context;
        this.mName = name;
    }

    /**
     * 对[String]写入本地
     */
    public void putValue(String key, String ele) {
        getEditor().putString(key, ele).apply();
    }

    /**
     * 对[String]从本地中取出，如果没有，默认返回结果为默认参数
     */
    public String getValue(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    /**
     * 对[Integer]写入本地
     */
    public void putValue(String key, int ele) {
        // Java picks the overload by the argument's type: putValue(k, 5) stores an int and
        // putValue(k, 5L) a long. Reading a key back with a different type's getValue throws
        // ClassCastException instead of returning the default.
        getEditor().putInt(key, ele).apply();
    }

    /**
     * 对[int]从本地中取出，如果没有，默认返回结果为默认参数
     */
    public int getValue(String key, int defaultValue) {
        // The default is returned only when the key is absent, not when it holds another type.
        return getSharedPreferences().getInt(key, defaultValue);
    }

    /**
     * 对[boolean]写入本地
     */
    public void putValue(String key, boolean ele) {
        getEditor().putBoolean(key, ele).apply();
    }

    /**
     * 对[boolean]从本地中取出，如果没有，默认返回结果为默认参数
     */
    public boolean getValue(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    /**
     * 对[float]写入本地
     */
    public void putValue(String key, float ele) {
        getEditor().putFloat(key, ele).apply();
    }

    /**
     * 对[float]从本地中取出，如果没有，默认返回结果为默认参数
     */
    public float getValue(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    /**
     * 对[long]从本地中取出，如果没有，默认返回结果为默认参数
     */
    public long getValue(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    /**
     * 对[long]写入本地
     */
    public void putValue(String key, long ele) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, ele);
        // 用异步提交，不要卡住程序
        editor.apply();
    }

    /**
     * 对[Set<String>]写入本地
     */
    public void putValue(String key, Set<String> ele) {
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key, ele);
        // 用异步提交，不要卡住程序
        editor.apply();
    }

    /**
     * 对[Set<String>]从本地中取出，如果没有，默认返回结果为默认参数
     */
    public Set<String> getValue(String key, Set<String> defaultValue) {
        // Callers should not modify the returned set; to change it, build a new set and store it
        // with putValue.
        return getSharedPreferences().getStringSet(key, defaultValue);
    }

    /**
     * 根据Key删除对应的值
     */
    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    /**
     * 清空[SharedPreferences]中的所有数据
     */
    public void clear() {
        // Removes every key in this named file, including ones written outside this helper.
        getEditor().clear().apply();
    }

    /**
     * 是否存在某个Key
     */
    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public Map<String, ?> getAll() {
        // Returns entries of all types in one map; changes go through putValue, not through this
        // map.
        return getSharedPreferences().getAll();
    }

    /**
     * 获取[SharedPreferences]文件
     */
    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    /**
     * 获取[SharedPreferences.Editor]
     */
    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }
}
