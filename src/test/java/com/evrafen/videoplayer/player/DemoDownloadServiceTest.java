/*
 * Robolectric test of DemoDownloadService. It queues two ExoPlayer downloads against a local HTTP
 * server and checks the notifications posted for one completed and one failed download. Each
 * request's data bytes are the message its notification shows. text() finds a notification by its
 * title and returns that message. The network is first marked validated, and retries are set to
 * zero so the unserved file fails on its first attempt.
 */
package com.evrafen.videoplayer.player;

import static com.evrafen.videoplayer.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.TestUtil;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.util.Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoDownloadServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    @Test
    public void postsCompletedThenFailedNotificationWithRequestData() throws Exception {
        // DownloadManager waits for a validated network
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // With zero retries, the request for the unserved path fails at once, so the failed
        // notification arrives within the wait.
        DownloadUtil.getDownloadManager(context).setMinRetryCount(0);
        String done = context.getString(R.string.exo_download_completed);
        String failed = context.getString(R.string.exo_download_failed);
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        // Serves 4096 zero bytes at /clip.mp4 only. Every requested path is recorded, including
        // unserved ones. The list is synchronized because the server thread adds to it.
        HttpServer server = TestUtil.serve("/clip.mp4", new byte[4096], requests);
        try {
            ServiceController<DemoDownloadService> service =
                    download("ok", TestUtil.url(server, "/clip.mp4"), "Clip saved");
            waitFor(() -> text(done) != null);
            assertEquals("Clip saved", text(done));
            service.destroy();

            service = download("gone", TestUtil.url(server, "/gone.mp4"), "Gone clip");
            waitFor(() -> text(failed) != null);
            assertEquals("Gone clip", text(failed));
            // The completed notification is still there after the failure, so the two outcomes are
            // separate notifications.
            assertEquals("Clip saved", text(done));
            // The recorded request shows the failure came from a real fetch of the missing path.
            assertTrue(requests.contains("/gone.mp4"));
            service.destroy();
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds an add-download intent whose data is the UTF-8 message, then runs the service through
     * create and one start command. The false argument asks for no foreground start.
     */
    private ServiceController<DemoDownloadService> download(String id, String url, String data) {
        DownloadRequest request =
                new DownloadRequest.Builder(id, Uri.parse(url)).setData(Util.getUtf8Bytes(data)).build();
        return Robolectric.buildService(DemoDownloadService.class,
                DownloadService.buildAddDownloadIntent(context, DemoDownloadService.class, request, false))
                .create().startCommand(0, 1);
    }

    /** ExoPlayer puts the message in the big text. */
    private String text(String title) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // String.valueOf turns a missing title into "null", which matches neither title, so
            // untitled notifications are skipped.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return String.valueOf(shadowOf(n).getBigText());
            }
        }
        return null;
    }
}
