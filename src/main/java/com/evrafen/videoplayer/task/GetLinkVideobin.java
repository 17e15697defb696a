package com.evrafen.videoplayer.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.AddJsCallback;
import unnamed.LinkCallback;
import unnamed.LocalDb;

public class GetLinkVideobin {

    private WebView mWebView;
    private String linkPlay;
    private String TAG = getClass().getSimpleName();
    private AddJStoWebTask addJs;
    private LinkCallback mGetlinkCallback;
    private LocalDb tinDB;
    private WeakReference<Activity> weakReference;
    private String source;

    public void callUrl() {
        Activity activity = weakReference.get();
        if (activity != null) {
            mWebView.loadUrl(linkPlay);
        }
    }

    public void destroyActivity() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (addJs != null) {
            addJs.cancel(true);
        }
        if (weakReference != null)
            weakReference = null;
        mGetlinkCallback = null;
    }


    public void init(LinkCallback getLinkCallback, WeakReference<Activity> weakReference, String linkPlay, String source) {
        this.linkPlay = linkPlay;
        this.weakReference = weakReference;
        this.mGetlinkCallback = getLinkCallback;
        this.source = source;
        Activity activity = weakReference.get();
        if (activity != null) {
            this.tinDB = new LocalDb(activity);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setUpView() {

        Activity activity = weakReference.get();
        if (activity != null) {

            mWebView = new WebView(activity);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setJavaScriptEnabled(true);

            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);

            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

            mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.130 Mobile Safari/537.36");
            mWebView.getSettings().setLoadsImagesAutomatically(true);

            mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");

            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            mWebView.getSettings().setDisplayZoomControls(true);

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            }

            mWebView.getSettings().setSaveFormData(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportMultipleWindows(true);

            mWebView.setWebViewClient(new MyWebViewClient());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    class MyJavaScriptInterface {
        @JavascriptInterface
        public void returnLink(final String url) {
            // Read before the posted destroyActivity can clear it.
            LinkCallback callback = mGetlinkCallback;
            Activity activity = weakReference.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyActivity();
                    }
                });
            }
            // The script returns a JSON array of links; the second entry is the one to play
            if (url.startsWith("[")) {
                ArrayList<String> listLink = new Gson().fromJson(url,
                        new TypeToken<List<String>>() {
                        }.getType());
                if (listLink.size() > 1 && callback != null && !TextUtils.isEmpty(url)) {
                    String urlChoose = listLink.get(1);
                    callback.onLinkReady(urlChoose, "ahihi");
                }
            }

        }


        @JavascriptInterface
        public void timeout() {
            if (mGetlinkCallback != null) {
                mGetlinkCallback.onTimeout(0);
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            addJs = new AddJStoWebTask(weakReference, tinDB);
            addJs.setSource(source);
            addJs.setOnAddJSCallback(new AddJsCallback() {
                @Override
                public void onAddJsSuccess(final String url) {
                    // Injects the base64-encoded script into the page head, then runs it
                    view.loadUrl("javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var script = document.createElement('script');" +
                            "script.type = 'text/javascript';" +
                            "script.innerHTML = window.atob('" + url + "');" +
                            "parent.appendChild(script)" +
                            "})()");
                    if (view != null) {
                        view.loadUrl("javascript:getvideobin()");
                    }
                }
            });
            addJs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

    }

}
