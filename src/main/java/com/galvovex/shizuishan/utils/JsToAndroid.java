/*
 * Hands video clicks in a WebView page back to Java. setHtmlElementStyle injects script that binds
 * a click handler on each video element, and startVideoActivity is the method that script calls;
 * it logs the url.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JsToAndroid {
    private Context mContext;
    private static final String TAG = "LiveNowActivity";

    public JsToAndroid(Context context) {
        mContext = context;
    }

    public void setHtmlElementStyle(WebView mWebView) {
        Log.d(TAG, "setHtmlElementStyle: >>>");
        // Each handler calls startVideoActivity only if window._expressReaderJsConnect exists, so
        // this method runs only when this object is exposed to the page under that name. let
        // captures each video's src when the script runs, so later src changes are not seen.
        String js ="javascript:(function(){"+
                "var videos = document.getElementsByTagName('video');"+
                "var videoLen = videos.length; "+
                " console.log('test'); "+
                " for(let i=0;i<videoLen;i++){"+
                " let videoSrc = videos[i].src;"+
                " videos[i].onclick = function(){"+
                " if(window._expressReaderJsConnect){"+
                " window._expressReaderJsConnect.startVideoActivity(videoSrc);"+
                "};};}"+
                "})()";
        mWebView.loadUrl(js);
    }

    /**
     * Script calls arrive on a WebView background thread, so any UI work placed here must be
     * posted to the main thread.
     */
    @android.webkit.JavascriptInterface
    public void startVideoActivity(String url) {
        Log.d(TAG, "startVideoActivity: url >>> " + url);
    }
}
