/*
 * Opens the shared web form screen with the activity_web_page layout and the title passed in the
 * "title" extra; all other behaviour comes from WebFormActivity.
 */
package com.galvovex.shizuishan.fragment.draft;

import android.os.Bundle;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.WebFormActivity;

/**
 * 草稿编辑（贴吧/投稿/爆料的网页表单）
 */
public class DraftDetailsActivity extends WebFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_web_page, getIntent().getStringExtra("title"));
    }
}
