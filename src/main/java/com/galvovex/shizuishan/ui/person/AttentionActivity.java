/*
 * Places a MyAttentionFragment in the attention_frame container, under a 我的关注 title with a back
 * button and a red status bar.
 */
package com.galvovex.shizuishan.ui.person;

import android.os.Bundle;
import android.view.View;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.settle.MyAttentionFragment;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 我的关注: the followed-stations page of the settle tab, on its own screen
 */
public class AttentionActivity extends BaseActivity {
    View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        statusView = findViewById(R.id.status_view);
        initTitle(this, R.id.menu_title, "我的关注");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, statusView);
        // After a restore the fragment manager has put the page back itself
        if (savedInstanceState == null) {
            initViews();
        }
    }

    @Override
    protected void initViews() {
        // Adds rather than replaces, so a second call would stack another fragment; onCreate calls
        // it only on a first start.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.attention_frame, MyAttentionFragment.newInstance("")).commit();
    }

    /**
     * Left empty: the activity fetches nothing itself.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses statusView as the status-bar view and colours it red.
        ImmersionBar.with(this).statusBarView(statusView).statusBarColor(R.color.red).init();
    }
}
