package com.galvovex.shizuishan.ui.interact;

import android.os.Bundle;

import com.galvovex.shizuishan.MyApplication;

/**
 * 正在直播（网页播放器）: the live screen with its chat, for a page whose path may be relative
 */
public class LiveNowWebActivity extends LiveNowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is rewritten before super.onCreate, so LiveNowActivity already reads an
        // absolute address. A null path stays null.
        String path = getIntent().getStringExtra("livePath");
        if (path != null && !path.startsWith("http")) {
            getIntent().putExtra("livePath", MyApplication.IMAGEPATH + path);
        }
        super.onCreate(savedInstanceState);
    }
}
