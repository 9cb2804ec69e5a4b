/*
 * Hosts the young reporter's other web pages in the shared layout, picking the title from the
 * intent.
 */
package com.galvovex.shizuishan.ui.reporter;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 小记者的其它页面，type 0 为小记者排行
 */
public class ReporterOtherActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra defaults to 1, so only an explicit 0 gives the ranking title.
        showPage(R.layout.activity_web_page, getIntent().getIntExtra("type", 1) == 0 ? "小记者排行" : "小记者");
    }
}
