/*
 * Fetches a web page on a background thread and, when the source key is "vidoza", takes the src of
 * the first source element inside the element with id vplayer, then hands that link to a callback
 * on the UI thread. setGetLinkCallback must be called before the task finishes.
 */
package com.evrafen.videoplayer.task;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import unnamed.LinkCallback;

public class GetLinkVidozaTask extends AsyncTask<String, Void, String> {

    /**
     * Stays an empty string when the fetch fails or no matching element exists, so the callback
     * receives "" rather than null.
     */
    private String urlVideo = "";
    private LinkCallback getLinkCallback;
    private String source = "vidoza";

    public GetLinkVidozaTask(String source) {
        this.source = source;
    }

    public void setGetLinkCallback(LinkCallback getLinkCallback) {
        this.getLinkCallback = getLinkCallback;
    }

    @Override
    protected String doInBackground(String... strings) {
        String url = strings[0];
        try {
            // Network or parse exceptions are caught below and only printed, and the task still
            // returns urlVideo.
            Element document = Jsoup.connect(url).get();
            if (source.equals("vidoza")) {
                Element player = document.getElementById("vplayer");
                if (player != null) {
                    Node source = player.select("source").first();
                    if(source != null)
                    urlVideo = source.attr("src");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlVideo;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The second argument is always an empty string.
        getLinkCallback.onLinkFound(s, "");
    }
}
