/*
 * Loads the addOrganization page, built from TodayConfig.ATTENTIONPATH and ALLATTENTION, into the
 * shared web-page layout through WebFormActivity rather than WebPageActivity.
 */
package com.galvovex.shizuishan.ui.person;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebFormActivity;

/**
 * 加入组织
 */
public class AddOrganizationActivity extends WebFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "加入组织");
    }

    @Override
    protected String pageUrl() {
        return TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "addOrganization";
    }
}
