package com.belmevel.makeupselfiepro.prettyphoto.beautycamera;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import b.r.t;

import app.database.DatabaseAdapter;
import c.g.a.a.a.c.c_2;
import c.g.a.b.d_2;
import c.g.a.b.e.b_2;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyApplication extends Application {
    public static Context instance;
    public static Context appContext;
    public DatabaseAdapter dbHelper;
    public static Context getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance() returns this application for everything that runs later in
        // onCreate.
        instance = this;
        int memoryCacheSize;
        Context context=getApplicationContext();
        d_2.b_2 builder = new d_2.b_2(context);
        if (builder.g != null || builder.h != null) {
            c.g.a.c.a_2.b("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // These builder fields must be set before the defaults pass below, which reads them when
        // filling in the null fields.
        builder.l = 3;
        c_2 diskCache1 = new c_2();
        builder.m = true;
        if (builder.s != null) {
            c.g.a.c.a_2.b("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.t = diskCache1;
        if (builder.s != null) {
            c.g.a.c.a_2.b("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 52428800 = 50 × 1048576; it is passed on below as cacheSize, so the limited disk cache
        // branch is taken.
        builder.p = 52428800;
        if (builder.g != null || builder.h != null) {
            c.g.a.c.a_2.b("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.n = b_2.LIFO;
        // Double-checked creation under the class lock, so concurrent callers end up sharing one
        // instance.
        if (c.g.a.b.c_2.c == null) {
            synchronized (c.g.a.b.c_2.class) {
                if (c.g.a.b.c_2.c == null) {
                    c.g.a.b.c_2.c = new c.g.a.b.c_2();
                }
            }
        }
        c.g.a.b.c_2 imageLoader = c.g.a.b.c_2.c;
        if (builder.g == null) {
            builder.g = t.E(builder.k, builder.l, builder.n);
        } else {
            builder.i = true;
        }
        if (builder.h == null) {
            builder.h = t.E(builder.k, builder.l, builder.n);
        } else {
            builder.j = true;
        }
        if (builder.s == null) {
            if (builder.t == null) {
                builder.t = new c.g.a.a.a.c.b_2();
            }
            Context cacheContext = builder.a;
            c.g.a.a.a.c.a_2 fileNameGenerator = builder.t;
            long cacheSize = builder.p;
            int cacheFileCount = builder.q;
            File reserveBaseDir = c.g.a.c.c_2.b(cacheContext, false);
            File reserveCacheDir = new File(reserveBaseDir, "uil-images");
            // If the uil-images subfolder can't be made, the base directory itself is used.
            if (!reserveCacheDir.exists() && !reserveCacheDir.mkdir()) {
                reserveCacheDir = reserveBaseDir;
            }
            c.g.a.a.a.a_2 diskCache = null;
            if (cacheSize > 0L || cacheFileCount > 0) {
                File individualBaseDir = c.g.a.c.c_2.b(cacheContext, true);
                File individualCacheDir = new File(individualBaseDir, "uil-images");
                if (!individualCacheDir.exists() && !individualCacheDir.mkdir()) {
                    individualCacheDir = individualBaseDir;
                }
                try {
                    diskCache = new c.g.a.a.a.b.c.b_2(individualCacheDir, reserveCacheDir, fileNameGenerator, cacheSize, cacheFileCount);
                } catch (IOException e) {
                    c.g.a.c.a_2.a(6, e, null);
                }
            }
            // falls back to an unlimited cache when no limits are set or the limited one failed
            if (diskCache == null) {
                File cacheDir = c.g.a.c.c_2.b(cacheContext, true);
                diskCache = new c.g.a.a.a.b.b_2(cacheDir, reserveCacheDir, fileNameGenerator);
            }
            builder.s = diskCache;
        }
        if (builder.r == null) {
            Context memoryContext = builder.a;
            memoryCacheSize = builder.o;
            // Derived only when builder.o is 0: one eighth of the heap class, e.g. 256 × 1048576 /
            // 8 = 33554432.
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) memoryContext.getSystemService("activity");
                int memoryClass = activityManager.getMemoryClass();
                // large heap requested in the manifest
                if ((memoryContext.getApplicationInfo().flags & 0x100000) != 0) {
                    memoryClass = activityManager.getLargeMemoryClass();
                }
                memoryCacheSize = memoryClass * 1048576 / 8;
            }
            builder.r = new c.g.a.a.b.b.b_2(memoryCacheSize);
        }
        // m is set to true above, so the memory cache is always wrapped here.
        if (builder.m) {
            builder.r = new c.g.a.a.b.b.a_2(builder.r, new c.g.a.c.b_2());
        }
        if (builder.u == null) {
            builder.u = new c.g.a.b.h.a_2(builder.a);
        }
        if (builder.v == null) {
            builder.v = new c.g.a.b.f.a_2(builder.x);
        }
        if (builder.w == null) {
            builder.w = new c.g.a.b.b_2(new c.g.a.b.b_2.b_3(), null);
        }
        d_2 config = new d_2(builder, null);
        // Locked on the shared instance; a second call only logs, and the first configuration
        // stays in place.
        synchronized (imageLoader) {
            if (imageLoader.a == null) {
                if (c.g.a.c.a_2.a) {
                    c.g.a.c.a_2.a(3, null, "Initialize ImageLoader with configuration", new Object[0]);
                }
                Collections.synchronizedMap(new HashMap<>());
                new WeakHashMap<>();
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                Executors.newCachedThreadPool(new c.g.a.b.a_2(5, "uil-pool-d-"));
                imageLoader.a = config;
            } else {
                c.g.a.c.a_2.b("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        dbHelper = new DatabaseAdapter(getApplicationContext());
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            DatabaseAdapter.database = DatabaseAdapter.context.openOrCreateDatabase("Shayari.db", 0, null);
            Log.e(dbHelper.tag, "Step 1");
            // IF NOT EXISTS keeps these statements harmless on every launch after the first.
            DatabaseAdapter.database.execSQL("CREATE TABLE IF NOT EXISTS AppMaster(Application_name Text, Short_description Text, Logo Text, Download Text, Rating Text, Package_name Text);");
            DatabaseAdapter.database.execSQL("CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseAdapter.database.close();
        }
        // appContext is assigned only at the end, so code above must not read it.
        appContext = getApplicationContext();
        new Handler(appContext.getMainLooper());
    }
}
