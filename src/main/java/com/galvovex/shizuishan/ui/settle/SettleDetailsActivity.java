/*
 * Shows a station's detail page in a web view and lets that page call back into the app through a
 * JavaScript bridge named "android". The page passes JSON to the bridge. News items open the
 * matching native news screen, and follow taps send a user who is not logged in to the login
 * screen. Links that leave the page's host go to an outside app instead of loading here.
 */
package com.galvovex.shizuishan.ui.settle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebPageActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.ToolsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入驻号详情
 */
public class SettleDetailsActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "入驻号");
    }

    @Override
    protected void initViews() {
        // addJavascriptInterface only takes effect for pages loaded after the call, so the bridge
        // is registered before super.initViews() runs.
        webView.addJavascriptInterface(new JavascriptInterface(), "android");
        super.initViews();
    }

    // Links off the station page's host go to an outside app, so no other site reaches the bridge
    @Override
    protected WebViewClient pageClient() {
        return new PageClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ToolsUtils.openOffHost(SettleDetailsActivity.this, url, pageUrl());
            }
        };
    }

    /**
     * An inner, non-static class, so its methods can start activities from this screen.
     */
    class JavascriptInterface {

        // A news item of the station: NewsType picks the screen as on the other station pages
        @android.webkit.JavascriptInterface
        public void newsInteractive(String str) {
            try {
                // Expects {"data": {...}}; a missing key or a wrong type throws JSONException,
                // which is logged, and nothing opens.
                JSONObject data = new JSONObject(str).getJSONObject("data");
                int newsType = data.getInt("NewsType");
                Intent intent;
                // Types 0, 3, 7 and 8 share the article screen, but only 3 is passed through, so 7
                // or 8 arrives as 0.
                if (newsType == 0 || newsType == 3 || newsType == 7 || newsType == 8) {
                    intent = new Intent(SettleDetailsActivity.this, NewsDetailsActivity.class);
                    intent.putExtra("newsType", newsType == 3 ? 3 : 0);
                    intent.putExtra("urlPath", data.getString("FilePath"));
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                    intent.putExtra("isComment", data.getString("IsCloseComment"));
                } else if (newsType == 1) {
                    intent = new Intent(SettleDetailsActivity.this, NewsImageActivity.class);
                    intent.putExtra("htmlPath", data.getString("FilePath"));
                } else if (newsType == 4) {
                    intent = new Intent(SettleDetailsActivity.this, SpecialDetailsActivity.class);
                    intent.putExtra("title", data.getString("Title"));
                    intent.putExtra("imagePath", data.getString("ImgOne"));
                } else {
                    // Other types, such as 2, are ignored.
                    return;
                }
                // Every branch that reaches here also needs an "ID" string.
                intent.putExtra("id", data.getString("ID"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Following a station needs a logged-in user; the page itself does the following
        @android.webkit.JavascriptInterface
        public void followInteractive(String str) {
            // The empty-string default makes a missing user id read as logged out.
            if (TextUtils.isEmpty(AppSharePreferenceMgr.get(SettleDetailsActivity.this, "userID", "").toString())) {
                startActivity(new Intent(SettleDetailsActivity.this, LoginActivity.class));
            }
        }
    }
}
