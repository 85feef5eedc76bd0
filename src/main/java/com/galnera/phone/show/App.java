/*
 * Application subclass that sets up app-wide libraries, exposes itself through a static reference,
 * keeps a list of live activities and builds storage paths. attachBaseContext installs MultiDex
 * before onCreate runs. onCreate stores the instance, registers the lifecycle callbacks that
 * maintain the activity list, and then initializes the permission, swipe-back, HTTP, database,
 * image-library and analytics setup. The static getters return null until onCreate has run. Each
 * path getter builds a directory path, asks FileUtils to create it, and returns it as a string.
 */
package com.galnera.phone.show;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.galnera.phone.show.ad.AdConfig;
import com.galnera.phone.show.util.FileUtils;
import com.galnera.phone.show.util.RxHttpManager;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;
import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Theme: Application class
 */
public class App extends Application {
    /**
     * Live activities in creation order; only the lifecycle callbacks below and
     * finishAllActivities change it.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();
    private static App context;


    @NonNull
    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so from here on getContext and getInstance return this instance instead of
        // null.
        context = this;

        // The callback field's initializer runs when the object is constructed, so the field is
        // non-null here even though it is declared lower in the class.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

        //启用分区存储适配
        XXPermissions.setScopedStorage(true);

        QMUISwipeBackActivityManager.init(this);

        RxHttpManager.init(this);

        LitePal.initialize(this);

        MagicParams.context = this;

        UMConfigure.preInit(context,AdConfig.UmengId,getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time the
        // init calls there execute.
        MultiDex.install(this);
    }

    /**
     * 缓存根目录
     */
    public String getCachePath() {
        File cacheFile;
        // getExternalCacheDir returns null when shared storage is unavailable; in that case, or
        // when the directory does not exist, the internal cache dir is used.
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            cacheFile = externalCacheDir;
        } else {
            cacheFile = getCacheDir();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * 临时文件目录
     */
    public String getCacheTempPath() {
        // Example: with cache root /x/cache this yields /x/cache/temp; createFolder's result is
        // not checked.
        String path = getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    /**
     * 数据库文件
     */
    public String getDatabasePath() {
        // Takes no argument, so it overloads rather than overrides
        // Context.getDatabasePath(String); it returns a folder under the cache root, not the
        // platform database directory.
        String path = getCachePath() + "/databases";
        // Prints whatever createFolder returns to standard output; the path is returned either
        // way.
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * img文件
     */
    public String getImgPath() {
        // Public Pictures directory plus a subfolder named after the app_name string; the Movies,
        // Music and Downloads getters below follow the same pattern.
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * video文件
     */
    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * audio文件
     */
    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }
    /**
     * download文件
     */
    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }


    /**
     * 获取实例
     */
    public static App getInstance() {
        // Returns the same static reference as getContext.
        return context;
    }

    /**
     * 所有的Activity生命周期监听
     */
    private final ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Appended in creation order, so the list holds every activity created and not yet
            // destroyed.
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Removes by reference; an activity already cleared by finishAllActivities is simply
            // not found.
            activities.remove(activity);
        }
    };

    /**
     * 关闭所有的 Activity
     */
    public void finishAllActivities() {
        // Skips null and already-finishing entries so finish is not requested twice; finish() only
        // requests the finish, and the destroy callbacks arrive later.
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied here because the destroy callbacks run only after this loop has
        // finished.
        activities.clear();
    }
}
