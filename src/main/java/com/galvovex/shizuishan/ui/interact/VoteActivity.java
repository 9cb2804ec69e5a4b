/*
 * Shows a vote page from the media host in the shared web page screen and exposes a script bridge
 * named android to it. The page client records each starting URL in the bridge, and the bridge
 * acts only while that URL's host matches the ATTENTIONPATH host. A page call carrying a JSON id
 * then opens that work's details, together with this vote's id and state.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票
 */
public class VoteActivity extends WebPageActivity {
    private JavascriptInterface jsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, getIntent().getStringExtra("title"));
    }

    @Override
    protected String pageUrl() {
        return MyApplication.IMAGEPATH + "ActivityManager/ActivityVoteApp.aspx?id=" + getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        // The bridge must exist before any page starts, because onPageStarted calls it without a
        // null check; building it ahead of super.initViews keeps that order if the base class
        // begins loading there. A missing type extra becomes state -1.
        jsInterface = new JavascriptInterface(this, getIntent().getStringExtra("id"), getIntent().getIntExtra("type", -1));
        webView.addJavascriptInterface(jsInterface, "android");
        super.initViews();
    }

    @Override
    protected WebViewClient pageClient() {
        return new PageClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated before the base client's own handling, so the bridge judges later calls
                // against the page now loading.
                jsInterface.setPageUrl(url);
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Opened from the splash advert (AdvertType 1): MainActivity is not underneath, so start it
        if (getIntent().getIntExtra("AdvertType", -1) == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Script bridge of the vote page. Its methods run on a WebView background thread, not the main
     * thread.
     */
    static class JavascriptInterface {
        private Context context;
        private String activityId;
        private int activityState;
        /**
         * Volatile because it is written on the main thread by the page client and read on the
         * bridge's thread.
         */
        private volatile String pageUrl;

        public JavascriptInterface(Context context, String activityId, int activityState) {
            this.context = context;
            this.activityId = activityId;
            this.activityState = activityState;
        }

        void setPageUrl(String url) {
            this.pageUrl = url;
        }

        private boolean isAppPage() {
            // Read once into a local so the null check and the parse see the same value even if
            // the main thread changes it meanwhile.
            String current = pageUrl;
            if (current == null) {
                return false;
            }
            // A URL without a host, such as about:blank, gives null and so false; the comparison
            // ignores case, so an upper-case form of the same host still counts.
            String host = Uri.parse(current).getHost();
            String appHost = Uri.parse(TodayConfig.ATTENTIONPATH).getHost();
            return host != null && appHost != null && host.equalsIgnoreCase(appHost);
        }

        /**
         * 打开作品详情
         */
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String str) {
            if (!isAppPage()) {
                return;
            }
            try {
                // For input such as {"id":"12"} this opens WorksDetailsActivity with id 12;
                // malformed JSON or a missing id throws a JSONException, which is printed, and
                // nothing opens.
                JSONObject jsonObject = new JSONObject(str);
                Intent intent = new Intent(context, WorksDetailsActivity.class);
                intent.putExtra("id", jsonObject.getString("id"));
                intent.putExtra("ActivityId", activityId);
                intent.putExtra("ActivityState", activityState);
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
