/*
 * Runs ExoPlayer downloads as a foreground service, using the download manager and notification
 * helper shared through DownloadUtil. While downloads run, the framework asks for a progress
 * notification, which is shown under id 1. When a download ends, a listener attached in
 * getDownloadManager posts a separate completed or failed notification. Those ids start at 2 and
 * rise by one per event, so they never replace the foreground notification or each other.
 */
package com.evrafen.videoplayer.player;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.evrafen.videoplayer.R;

import java.util.List;

public class DemoDownloadService extends DownloadService {

    private static final int JOB_ID = 1;
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    public DemoDownloadService() {
        // Uses notification id 1 for the foreground notification and the library's default update
        // interval. The channel id is download_channel, its name comes from a string resource, and
        // 0 means no channel description.
        super(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel",
                R.string.exo_download_notification_channel_name,
                /* channelDescriptionResourceId= */ 0);
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // PlatformScheduler is built on JobScheduler, which exists from API 21; on older devices
        // no scheduler is returned.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    @NonNull
    protected DownloadManager getDownloadManager() {
        DownloadManager downloadManager = DownloadUtil.getDownloadManager(this);
        DownloadNotificationHelper notificationHelper = DownloadUtil.getNotificationHelper(this);

        // The first id is 2 so that event notifications stay clear of FOREGROUND_NOTIFICATION_ID.
        downloadManager.addListener(new DownloadNotificationListener(this, notificationHelper, 2));
        return downloadManager;
    }

    @Override
    @NonNull
    protected Notification getForegroundNotification(@NonNull List<Download> downloads) {
        return DownloadUtil.getNotificationHelper(this)
                .buildProgressNotification(
                        this, R.drawable.ic_download, /* contentIntent= */ null, /* message= */ null, downloads);
    }

    private static final class DownloadNotificationListener implements DownloadManager.Listener {

        private final Context context;
        private final DownloadNotificationHelper notificationHelper;

        private int nextNotificationId;

        public DownloadNotificationListener(Context context, DownloadNotificationHelper notificationHelper, int firstNotificationId) {
            // Keeps the application context so the listener does not hold on to the service
            // itself.
            this.context = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            nextNotificationId = firstNotificationId;
        }

        @Override
        public void onDownloadChanged(
                DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            Notification notification;
            if (download.state == Download.STATE_COMPLETED) {
                // The request's custom data bytes are decoded as UTF-8 and shown as the
                // notification text.
                notification =
                        notificationHelper.buildDownloadCompletedNotification(
                                context,
                                R.drawable.ic_download_done,
                                /* contentIntent= */ null,
                                Util.fromUtf8Bytes(download.request.data));
            } else if (download.state == Download.STATE_FAILED) {
                notification =
                        notificationHelper.buildDownloadFailedNotification(
                                context,
                                R.drawable.ic_download_done,
                                /* contentIntent= */ null,
                                Util.fromUtf8Bytes(download.request.data));
            } else {
                // Any state other than completed or failed posts nothing; progress is shown only
                // in the foreground notification.
                return;
            }
            // The post-increment gives each finished download its own id, for example 2 and then
            // 3, so earlier results stay visible.
            NotificationUtil.setNotification(context, nextNotificationId++, notification);
        }
    }
}
