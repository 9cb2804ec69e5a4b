package com.galvovex.shizuishan.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求: form posts to the web service through one shared AsyncHttpClient.
 */
public class HttpRequest {

    public static AsyncHttpClient HttpClient = new AsyncHttpClient();

    public static void post(String url, RequestParams params, HttpResponseHandler handler) {
        // Returns at once and delivers the result to the handler later. Every call shares the one
        // client's settings.
        HttpClient.post(url, params, handler);
    }

    /**
     * Callbacks arrive on the thread that created the handler (the UI thread).
     */
    public static abstract class HttpResponseHandler extends AsyncHttpResponseHandler {
    }
}
