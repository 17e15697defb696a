/*
 * Runs UpdateChecker against a local HTTP server under Robolectric and records which callback
 * fires. A known path must give the body through onFetchSuccess, and a path the server answers
 * with 404 must give onFetchFailed.
 */
package app.player.core.task;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import app.player.core.callback.RemoteFetchListener;

import com.evrafen.videoplayer.TestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void handsBodyOnForSuccessAndFailsForMissingConfig() throws Exception {
        HttpServer server = TestUtil.serve("/config.json",
                "{\"update_force\":false}".getBytes(StandardCharsets.UTF_8), new ArrayList<String>());
        try {
            // The recorded text is "success " plus the body exactly as served.
            assertEquals("success {\"update_force\":false}", fetch(TestUtil.url(server, "/config.json")));
            // The server answers 404 for this path, outside 2xx, so doInBackground returns null.
            assertEquals("failed", fetch(TestUtil.url(server, "/missing.json")));
        } finally {
            server.stop(0);
        }
    }

    private static String fetch(String url) throws Exception {
        List<String> outcome = new ArrayList<>();
        // The thread pool executor runs doInBackground on a real worker thread, while
        // onPostExecute is delivered on the main looper.
        new UpdateChecker(new RemoteFetchListener() {
            @Override
            public void onFetchSuccess(String result) {
                outcome.add("success " + result);
            }

            @Override
            public void onFetchFailed() {
                outcome.add("failed");
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        // waitFor idles the main looper until onPostExecute has recorded an outcome, or fails
        // after ten seconds.
        TestUtil.waitFor(() -> !outcome.isEmpty());
        return outcome.get(0);
    }
}
