/*
 * Records the article under the caller's id as read, then shows its page in the shared web-page
 * screen.
 */
package com.galvovex.shizuishan.ui.newspaper;

import android.os.Bundle;

import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 读报文章详情
 */
public class NewsPaperDetailsActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TodayConfig.insertRead(this, getIntent().getStringExtra("id"), 0);
        showPage(R.layout.activity_web_page, "读报");
    }

    @Override
    protected String pageUrl() {
        String path = getIntent().getStringExtra("urlPath");
        // The urlPath extra is required. Paths starting with "http" are used as given; any other
        // path, e.g. "a/b.html", gets MyApplication.IMAGEPATH put in front of it.
        return path.startsWith("http") ? path : MyApplication.IMAGEPATH + path;
    }
}
