/*
 * Sets up process-wide state once when the app process starts. onCreate reads the package version
 * into static fields and stamps the "start_up_timer" start time. It then relaxes the StrictMode
 * thread policy and builds the shared OkHttpClient with a disk cache. The client, or a
 * cache-equipped copy of it, is stored in d.b.g.d_2.a_5 before b_2.b() and d.b.g.a.a() run. Most
 * other static fields start null and are only declared here; getSharedInstance lazily creates the
 * single WatchedPositionStore.
 */
package com.solrorio.tuner;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import app.vod.ui.WatchedPositionStore;
import app.cache.playlist.DurationTimer;
import app.cache.playlist.TimerRegistry;
import app.epg.sync.EpgLoadTask;
import app.epg.sync.EpgSyncScheduler;
import app.epg.sync.ServiceInitTask;

import d.b.g.b_2;
import d.f.b.f.a.a.i.d_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class CtvApplication extends Application {

    public static WatchedPositionStore cacheInstance;
    public static OkHttpClient httpClient;
    /**
     * Default values that onCreate keeps, or restores, when the package lookup fails.
     */
    public static String versionName = "";
    public static int versionCode = -1;
    public String label = "";
    public static EpgLoadTask loadListener = null;
    public static EpgSyncScheduler.Callback requestCallback = null;
    public static ServiceInitTask dataListener = null;
    public static d.f.b.f.a.a.i.e_2.b_2 fileListener = null;
    public static d_2.a uploadCallback = null;

    static {
        new SparseArray<>();
    }

    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // If the app's own package cannot be found, the warning is logged and the version fields
        // are reset to "" and -1, matching their initial values.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("CtvApplication", "Unable to find package '" + getPackageName() + "'.", e);
            versionName = "";
            versionCode = -1;
        }
        DurationTimer startUpTimer = TimerRegistry.getTimer("start_up_timer");
        // elapsedRealtime counts from boot and includes deep sleep, so it is not affected by
        // wall-clock changes.
        startUpTimer.startMillis = SystemClock.elapsedRealtime();

        DurationTimer timer = TimerRegistry.getTimer("start_up_timer");
        if (timer.startMillis != -1L && timer.active) {
            // the end time is read but not stored
            SystemClock.elapsedRealtime();
        }


        // permitAll lifts every thread-policy check, so disk and network work on the calling
        // thread is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Setup
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each wait up to 120 seconds, and redirects are followed,
        // including between http and https.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.retryOnConnectionFailure(true);
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes, stored under the app cache directory
        // in "okcache".
        Cache diskCacheLoc = new Cache(new File(getCacheDir(), "okcache"), 100 /*MB*/ * 1024 * 1024);
        builder.cache(diskCacheLoc);
        CtvApplication.httpClient = new OkHttpClient(builder);

        Context applicationContext = getApplicationContext();
        OkHttpClient httpClient = CtvApplication.httpClient;
        // the networking client gets its own cache when the shared client has none
        if (httpClient != null && httpClient.cache() == null) {
            OkHttpClient.Builder builderA = httpClient.newBuilder();
            Context appContext = applicationContext.getApplicationContext();
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, stored in "cache_an" under the
            // application context's cache directory.
            Cache cacheA = new Cache(new File(appContext.getCacheDir(), "cache_an"), 10 * 1024 * 1024);
            builderA.cache(cacheA);
            httpClient = new OkHttpClient(builderA);
        }

        // Stores the local client, which is either the shared client or its cache-equipped copy,
        // before the two calls that follow.
        d.b.g.d_2.a_5 = httpClient;
        b_2.b();
        d.b.g.a.a();
    }

    /**
     * The first call creates the store from the given context. Later calls return that same
     * instance and ignore their context argument.
     */
    public static WatchedPositionStore getSharedInstance(Context context) {
        if (cacheInstance == null) {
            cacheInstance = new WatchedPositionStore(context);
            return cacheInstance;
        }
        return cacheInstance;
    }


}
