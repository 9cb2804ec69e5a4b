/*
 * Opens the manuscript submission form as a web form page in the shared layout, titled "投稿".
 */
package com.galvovex.shizuishan.ui.reporter;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebFormActivity;

/**
 * 投稿
 */
public class ReporterManuscriptActivity extends WebFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "投稿");
    }
}
