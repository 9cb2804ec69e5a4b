/*
 * Shows the privacy policy as a web page in the shared web page layout, under a fixed title.
 */
package com.galvovex.shizuishan.ui.person;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 隐私政策
 */
public class PrivacyActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "隐私政策");
    }

    @Override
    protected String pageUrl() {
        // The address is the two configured prefixes followed by the "privacy" path.
        return TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "privacy";
    }
}
