/*
 * Displays the station vote as a web page in the shared layout, titled "投票".
 */
package com.galvovex.shizuishan.ui.settle;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebPageActivity;

/**
 * 入驻号投票
 */
public class SettleVoteActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, "投票");
    }
}
