/*
 * Sends the site id to the advert endpoint on launch and, from the reply, starts either
 * AdvertActivity with the advert's fields as extras or MainActivity. Either way it finishes itself
 * through open. The reply body goes through ToolsUtils.parseXMLWithPull and is read as JSON, where
 * a Flag of 0 together with a MsgData object means there is an advert to show.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Launcher: asks the server for the current advert and shows it in AdvertActivity; with no advert,
 * or no answer, it opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestParams params = new RequestParams();
        params.put("SiteID", TodayConfig.SITEID);
        HttpRequest.post(TodayConfig.GETADVERT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A parse error or a missing Flag lands in the catch and falls through to
                    // MainActivity, so a bad reply still leaves the splash.
                    JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(new String(responseBody)));
                    JSONObject advert = jsonObject.optJSONObject("MsgData");
                    if (jsonObject.getInt("Flag") == 0 && advert != null) {
                        Intent intent = new Intent(SplashActivity.this, AdvertActivity.class);
                        intent.putExtra("imageUrl", advert.optString("imageUrl"));
                        // optInt and optString give 0 and an empty string for missing keys, so a
                        // missing field reaches AdvertActivity as a default instead of failing
                        // here.
                        intent.putExtra("advertTime", advert.optInt("advertTime"));
                        intent.putExtra("PicType", advert.optInt("PicType"));
                        intent.putExtra("advertType", advert.optInt("advertType"));
                        intent.putExtra("advertLink", advert.optString("advertLink"));
                        // String.valueOf turns a missing data object into the text "null" rather
                        // than a null extra.
                        intent.putExtra("data", String.valueOf(advert.optJSONObject("data")));
                        open(intent);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                open(new Intent(SplashActivity.this, MainActivity.class));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                open(new Intent(SplashActivity.this, MainActivity.class));
            }
        });
    }

    private void open(Intent intent) {
        // finish takes the splash off the back stack, so pressing back on the next screen does not
        // return here.
        startActivity(intent);
        finish();
    }
}
