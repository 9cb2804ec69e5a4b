/*
 * Extends the web page screen with a JavaScript bridge named "android" and a gallery file chooser,
 * both installed before the base class loads the page. A file input starts the gallery picker with
 * request code 99 and keeps the page's callback, and onActivityResult then hands that callback the
 * picked image or an empty array. A bridge call whose JSON type is "intent" finishes the screen.
 */
package com.galvovex.shizuishan.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page that is a form: its file inputs pick a picture from the gallery, and the page closes
 * the screen when it reports a finished submission.
 */
public abstract class WebFormActivity extends WebPageActivity {
    private ValueCallback<Uri[]> filePathCallback1;

    @Override
    protected void initViews() {
        // Added before super.initViews loads the URL, so the page's scripts can reach
        // window.android as soon as they run.
        webView.addJavascriptInterface(new JavascriptInterface(), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                filePathCallback1 = filePathCallback;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
                // Returning true tells the WebView that this code will answer the callback itself.
                return true;
            }
        });
        super.initViews();
    }

    class JavascriptInterface {

        // The page reports a finished submission with {"type":"intent"}
        @android.webkit.JavascriptInterface
        public void jsCallAndroidArgs(String args) {
            try {
                // getString throws JSONException when type is absent; the exception is caught and
                // logged, and the screen stays open.
                if (new JSONObject(args).getString("type").equals("intent")) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && filePathCallback1 != null) {
            // A cancelled or empty pick still answers the callback, with an empty array, so the
            // page's file input is released.
            filePathCallback1.onReceiveValue(resultCode == RESULT_OK && data != null ? new Uri[]{data.getData()} : new Uri[]{});
        }
    }
}
