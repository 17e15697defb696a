/*
 * Fetches the body of one URL as UTF-8 text on an AsyncTask worker thread and reports the outcome
 * on the main thread. doInBackground returns the body or null, and onPostExecute maps null to
 * onFetchFailed and any text to onFetchSuccess, so an empty 2xx body still counts as a success.
 */
package app.player.core.task;

import android.os.AsyncTask;

import org.apache.commons.io.IOUtils;

import app.player.core.callback.RemoteFetchListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the config at the given URL off the main thread. A 2xx answer's body goes to
 * onFetchSuccess; any other answer or a failure calls onFetchFailed.
 */
public class UpdateChecker extends AsyncTask<String, Void, String> {
    private final RemoteFetchListener listener;

    public UpdateChecker(RemoteFetchListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only urls[0] is fetched, so execute must be given at least one URL; a malformed URL
            // throws an IOException and ends in onFetchFailed.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Connect and read each wait at most 10000 ms; a timeout or refused connection throws
            // here and returns null, like a non-2xx code such as 404.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return IOUtils.toString(in, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            listener.onFetchSuccess(result);
        } else {
            listener.onFetchFailed();
        }
    }
}
