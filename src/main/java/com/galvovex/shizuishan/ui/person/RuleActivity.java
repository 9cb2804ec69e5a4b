/*
 * Shows a fixed page of points rules. onCreate inflates the layout and binds the TextView fields
 * through ButterKnife. It then sets the title, back button and status-bar placeholder, and fills
 * in the text through initViews. The bind call must come before getNotch and initViews, because
 * both read fields that stay null until ButterKnife.bind runs. getResources pins the font scale at
 * 1, so the rule text ignores the system font-size setting.
 */
package com.galvovex.shizuishan.ui.person;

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

public class RuleActivity extends BaseActivity {
    @BindView(R.id.rule_one)
    TextView mRuleOne;
    @BindView(R.id.rule_two)
    TextView mRuleTwo;
    @BindView(R.id.rule_three)
    TextView mRuleThree;
    @BindView(R.id.rule_four)
    TextView mRuleFour;
    @BindView(R.id.rule_five)
    TextView mRuleFive;
    @BindView(R.id.rule_six)
    TextView mRuleSix;
    @BindView(R.id.rule_seven)
    TextView mRuleSeven;
    @BindView(R.id.rule_eight)
    TextView mRuleEight;
    @BindView(R.id.rule_nine)
    TextView mRuleNine;
    @BindView(R.id.rule_ten)
    TextView mRuleTen;
    @BindView(R.id.rule_two1)
    TextView mRuleTwo1;
    @BindView(R.id.status_view)
    View mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "积分规则");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    /**
     * The earning rules are numbered 1 to 7, with mRuleTwo1 holding the third. The deduction rules
     * start again at 1.
     */
    @Override
    protected void initViews() {
        mRuleOne.setText("1、新用户注册 ：100分");
        mRuleTwo.setText("2、每日首次登录 ：10分");
        mRuleTwo1.setText("3、签到成功：5分");
        mRuleThree.setText("4、阅读一条新闻 ：2分（每日最多20分）");
        mRuleFour.setText("5、评论一条 ：5分（每日最多30分）");
        mRuleFive.setText("6、发帖一条（身边事）：10分（每日最多50分）");
        mRuleSix.setText("7、参加活动一次 ：25分");
        mRuleSeven.setText("1、发帖一条（商业街、帮帮帮）：扣5分");
        mRuleTen.setText("1、被举报被删帖 ：扣50分");
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // Runs on every resource lookup. When the scale is already 1 nothing changes; otherwise
        // the Configuration is rewritten in place, so sp-sized text renders as if at the default
        // scale.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void initData() {

    }
}
