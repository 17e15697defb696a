package com.evrafen.videoplayer.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import unnamed.LinkCallback;

public class GetLinkStreamtapeTask extends AsyncTask<String, Void, String> {
    private String urlVideo = "";
    private LinkCallback getLinkCallback;
    private String source = "streamtape";
    private String cookie = "";

    public void setGetLinkCallback(LinkCallback getLinkCallback) {
        this.getLinkCallback = getLinkCallback;
    }

    public GetLinkStreamtapeTask(String source) {
        this.source = source;
    }

    @Override
    protected String doInBackground(String... strings) {
        String url = strings[0];
        try {
            Connection.Response response = Jsoup.connect(url)
                    .method(Connection.Method.GET).execute();
            cookie = response.header("Set-Cookie");

            Element doc = response.parse();
            if (source.equals("streamtape")) {
                Element link = doc.getElementById("videolink");
                if (link != null) {
                    urlVideo = link.text();
                    if (!TextUtils.isEmpty(urlVideo)) {
                        if (!urlVideo.startsWith("http")) {
                            urlVideo = "https:" + urlVideo;
                            if (!urlVideo.endsWith("stream=1")) {
                                urlVideo = urlVideo + "&stream=1";
                            }
                        }
                    }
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
        getLinkCallback.onLinkReady(s, cookie);
    }

}
