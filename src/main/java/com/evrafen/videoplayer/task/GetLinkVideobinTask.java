package com.evrafen.videoplayer.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.jsoup.Jsoup;
import unnamed.LinkCallback;

public class GetLinkVideobinTask extends AsyncTask<String, Void, String> {
    private String urlVideo = "";
    private LinkCallback getLinkCallback;
    private ArrayList<String> listLink = null;

    public void setGetLinkCallback(LinkCallback getLinkCallback) {
        this.getLinkCallback = getLinkCallback;
    }

    @Override
    protected String doInBackground(String... strings) {
        String url = strings[0];
        try {
            String document = Jsoup.connect(url).get().toString();
            // Finds a JSON array of https links embedded in the page
            Pattern pattern = Pattern.compile("(\\[\\\"https\\:\\/\\/.[^]]+.)");
            Matcher matcher = pattern.matcher(document);

            while (matcher.find()) {
                String found = matcher.group();
                if (!TextUtils.isEmpty(found) && found.startsWith("[") && found.endsWith("]")) {
                    listLink = new Gson().fromJson(found,
                            new TypeToken<List<String>>() {
                            }.getType());
                    break;
                }
            }
            if (listLink != null && listLink.size() > 1) {
                urlVideo = listLink.get(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlVideo;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (getLinkCallback != null)
            getLinkCallback.onLinkReady(s, "");
    }

}
