/*
 * Sets up the app's HTTP layer. It keeps a bare OkHttpClient for callers who want one without
 * cookies or timeouts. An init step installs a configured client and a response cache into RxHttp.
 * init must run once before RxHttp requests can rely on cookies, timeouts or the cache.
 */
package com.galnera.phone.show.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * Built with OkHttp defaults and separate from the client handed to RxHttp, so it carries no
     * cookie store and no 10-second timeouts.
     */
    public static OkHttpClient simpleClient = new OkHttpClient.Builder()
            .build();

    /**
     * 初始化RxHttp
     */
    public static void init(Application application) {
        // Cookies and cached responses live in two sibling folders under the external cache
        // directory, so clearing app cache removes both.
        final File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");

        //RxHttp全局设置超时时间
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());

        //设置debug模式且开启日志打印
        RxHttp.setDebug(true, true);

        //设置全局缓存目录、大小及缓存模式
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        //设置全局缓存key的排除项，time参数不纳入缓存key
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
