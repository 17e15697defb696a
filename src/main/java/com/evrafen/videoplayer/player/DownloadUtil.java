/*
 * Lazily builds one DownloadManager and one DownloadNotificationHelper for the whole process and
 * hands the same objects to every caller. The manager downloads over HTTP into a SimpleCache in
 * the app's files directory, and shares one database provider for both its index and the cache.
 */
package com.evrafen.videoplayer.player;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The one DownloadManager and DownloadNotificationHelper that DemoDownloadService uses. Downloads
 * go over HTTP into a cache in the app's files.
 */
public final class DownloadUtil {
    /**
     * Built on the first getDownloadManager call and kept for the life of the process.
     */
    private static DownloadManager downloadManager;
    private static DownloadNotificationHelper notificationHelper;

    private DownloadUtil() {
    }

    /**
     * Synchronized so two first calls on different threads cannot build two caches over the same
     * directory.
     */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            // The application context is kept, so an activity passed in is not held by the
            // singleton.
            Context appContext = context.getApplicationContext();
            ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(appContext);
            // NoOpCacheEvictor never removes entries, so downloads stay until deleted explicitly.
            SimpleCache cache = new SimpleCache(new File(appContext.getFilesDir(), "downloads"),
                    new NoOpCacheEvictor(), databaseProvider);
            downloadManager = new DownloadManager(appContext, databaseProvider, cache,
                    new DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2));
        }
        return downloadManager;
    }

    public static synchronized DownloadNotificationHelper getNotificationHelper(Context context) {
        if (notificationHelper == null) {
            // Notifications go to the channel id "download_channel".
            notificationHelper = new DownloadNotificationHelper(context.getApplicationContext(), "download_channel");
        }
        return notificationHelper;
    }
}
