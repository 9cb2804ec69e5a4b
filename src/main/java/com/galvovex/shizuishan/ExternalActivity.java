package com.galvovex.shizuishan;

import android.content.Intent;
import android.os.Bundle;

import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 广告的外部链接
 */
public class ExternalActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title reads 详情 whatever the advert's page is.
        showPage(R.layout.activity_web_page, "详情");
    }

    @Override
    protected String pageUrl() {
        // The link comes from the "advertLink" extra, not the base class's "url" extra.
        return getIntent().getStringExtra("advertLink");
    }

    @Override
    public void onBackPressed() {
        // The splash advert finished itself when it opened this page, so go on to the main screen
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
