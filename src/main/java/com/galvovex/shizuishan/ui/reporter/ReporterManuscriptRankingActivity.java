/*
 * Displays the manuscript ranking as a web page in the shared layout, titled "稿件排行".
 */
package com.galvovex.shizuishan.ui.reporter;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 稿件排行
 */
public class ReporterManuscriptRankingActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "稿件排行");
    }
}
