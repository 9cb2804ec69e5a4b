/*
 * Shows a tip's details in the inherited web page screen, with the activity_web_page layout and a
 * fixed title.
 */
package com.galvovex.shizuishan.ui.broke;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 爆料详情
 */
public class BrokeDetailsActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "爆料详情");
    }
}
