package com.galvovex.shizuishan.ui.broke;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.WebFormActivity;

/**
 * 我要爆料
 */
public class AddBrokeActivity extends WebFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the other web screens. The title is fixed and not read from
        // the intent.
        showPage(R.layout.activity_web_page, "爆料");
    }

    @Override
    protected String pageUrl() {
        // Tips are written in the site's page; the app has no submit endpoint for them
        return TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "releaseNews";
    }
}
