/*
 * Displays a read-only summary of a registration: the activity title and the registrant's name and
 * phone, all from intent extras, with no network calls. onCreate binds the views before setting
 * the notch padding, title, back button and text, because each of those steps uses the bound
 * fields.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;

public class RegistrationInfoActivity extends BaseActivity {

    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.info_title)
    TextView mInfoTitle;
    @BindView(R.id.info_name)
    TextView mInfoName;
    @BindView(R.id.info_tel)
    TextView mInfoTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_info);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this, R.id.menu_title, "活动");
        initBtnBack(this);
        initViews();
    }


    @Override
    protected void initViews() {
        mInfoTitle.setText(getIntent().getStringExtra("title"));
        mInfoName.setText(getIntent().getStringExtra("name"));
        mInfoTel.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
