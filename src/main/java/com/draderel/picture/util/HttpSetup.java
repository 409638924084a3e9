/*
 * Sets up RxHttp at startup with an OkHttp client, a file-backed cookie store, 10-second timeouts,
 * debug logging and a disk cache. The cache answers a request only when the network request fails.
 */
package com.draderel.picture.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpSetup {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application){
        //可以在App初始化的地方初始化
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");//cookie保存的文件夹即最后cookie文件会保存在该文件夹下
        // Call init before the first RxHttp request so that requests use this client.
        RxHttp.init(
                new OkHttpClient.Builder().cookieJar(new CookieStore(cookieDir))
                        .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间10秒
                        .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间10秒
                        .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间10秒
                        .build()
        );
        RxHttp.setDebug(true, true);
        // 100 * 1000 = 100000 bytes, shared by all cached responses.
        int maxCacheSize = 100 * 1000;//最大缓存大小
        CacheMode cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;//缓存方式
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), maxCacheSize, cacheMode);
        // The time parameter is left out of cache keys, so requests that differ only in it share
        // one cached entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
