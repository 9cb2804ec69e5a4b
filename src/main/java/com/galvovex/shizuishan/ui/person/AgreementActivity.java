/*
 * Loads the page at TodayConfig.ATTENTIONPATH and ALLATTENTION followed by "agreement" into the
 * shared web-page layout through WebPageActivity.
 */
package com.galvovex.shizuishan.ui.person;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 用户协议
 */
public class AgreementActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "用户协议");
    }

    @Override
    protected String pageUrl() {
        return TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "agreement";
    }
}
