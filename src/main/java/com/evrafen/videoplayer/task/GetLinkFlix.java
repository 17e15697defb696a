package com.evrafen.videoplayer.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import unnamed.FlixCallback;

public class GetLinkFlix extends AsyncTask<String, Void, Boolean> {

    private FlixCallback callbackDataFlix;
    private String elid;
    private String tok;
    private String baseUrl;

    public GetLinkFlix(FlixCallback callbackDataFlix) {
        this.callbackDataFlix = callbackDataFlix;
    }

    private boolean getDataFlix() {
        try {
            Element document = Jsoup.connect("https://flixanity.xyz/movie/the-equalizer-2").get();
            String doc = document.toString();
            elid = doc.substring(doc.indexOf("elid = "), doc.indexOf("movieInfo['title']"));
            tok = doc.substring(doc.indexOf("var tok    = '"), doc.indexOf(", token"));
            baseUrl = doc.substring(doc.indexOf("baseurl  = '"), doc.indexOf("themeurl"));
            tok = tok.replace("var tok    = '", "");
            tok = tok.replace("'", "");
            baseUrl = baseUrl.replace("baseurl  = '", "");
            baseUrl = baseUrl.replace("'", "");
            baseUrl = baseUrl.replace(",", "");

            elid = elid.replace("elid = ", "");
            elid = elid.replace("\"", "");
            elid = elid.replace(";", "");
            return true;
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return getDataFlix();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (aBoolean) {
            if (!TextUtils.isEmpty(elid) && !TextUtils.isEmpty(tok) && !TextUtils.isEmpty(baseUrl)) {
                callbackDataFlix.onDataReady(elid.trim(), tok.trim(), baseUrl.trim());
            } else {
                callbackDataFlix.onError();
            }
        } else {
            callbackDataFlix.onError();
        }
    }
}
