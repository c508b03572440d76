/*
 * Sets up process-wide services when the app starts. It stores the application in static fields
 * and configures the image loader with an MD5-named disk cache and LIFO task order. It then
 * creates two tables in a private SQLite database and closes the database again.
 */
package com.belmevel.makeupselfiepro.prettyphoto.beautycamera;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.database.DatabaseAdapter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyApplication extends Application {
    public static Context instance;
    public static Context appContext;
    public DatabaseAdapter dbHelper;
    /**
     * Returns null until onCreate has run.
     */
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
        instance = this;
        Context context=getApplicationContext();
        // With LIFO, the most recently queued image load runs first.
        // denyCacheImageMultipleSizesInMemory keeps only one decoded size of each image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                // 52428800 = 50 × 1048576
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
        dbHelper = new DatabaseAdapter(getApplicationContext());
        try {
            // The database is opened through DatabaseAdapter's static context and handle. IF NOT
            // EXISTS makes both CREATE statements harmless on later launches.
            DatabaseAdapter.database = DatabaseAdapter.context.openOrCreateDatabase("Shayari.db", Context.MODE_PRIVATE, null);
            Log.e(dbHelper.tag, "Step 1");
            DatabaseAdapter.database.execSQL("CREATE TABLE IF NOT EXISTS AppMaster(Application_name Text, Short_description Text, Logo Text, Download Text, Rating Text, Package_name Text);");
            DatabaseAdapter.database.execSQL("CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The shared handle is closed in finally, so any later user of
            // DatabaseAdapter.database has to open it again.
            DatabaseAdapter.database.close();
        }
        appContext = getApplicationContext();
        new Handler(appContext.getMainLooper());
    }
}
