/*
 * Hosts the bottom-tab screen, where eight RadioGroup ids map by their position in TAB_IDS to
 * eight fragments that are made only when first chosen. Checking a tab runs onCheckedChanged,
 * which finds the index and passes it to showTab. showTab hides every other known fragment, then
 * shows the chosen one, or creates it and adds it under the tag "tab" plus its index. mFragments
 * caches the instances and mCurrent the index on screen, and the tags let the cache be refilled
 * from the fragment manager after the activity is recreated.
 */
package com.galvovex.shizuishan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.CircleFragment;
import com.galvovex.shizuishan.fragment.InteractFragment;
import com.galvovex.shizuishan.fragment.MainVideoFragment;
import com.galvovex.shizuishan.fragment.NewsFragment;
import com.galvovex.shizuishan.fragment.NewspaperFragment;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.fragment.PostFragment;
import com.galvovex.shizuishan.fragment.SettleFragment;

/**
 * The main screen: the root fragments as bottom tabs. Tabs are switched with hide/show, because the
 * fragments refresh in onHiddenChanged.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The order here fixes each tab's index, and createTab must use the same order, so adding a
     * tab means changing both.
     */
    private static final int[] TAB_IDS = {R.id.main_news, R.id.main_newspaper, R.id.main_interact,
            R.id.main_settle, R.id.main_video, R.id.main_circle, R.id.main_post, R.id.main_person};
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab never returns early.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set before check, so this call runs onCheckedChanged and shows tab 0 at
        // start.
        tabs.check(TAB_IDS[0]);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return NewsFragment.newInstance();
            case 1:
                return NewspaperFragment.newInstance();
            case 2:
                // The interact and settle tabs are both created with argument 0.
                return InteractFragment.newInstance(0);
            case 3:
                return SettleFragment.newInstance(0);
            case 4:
                return MainVideoFragment.newInstance();
            case 5:
                return CircleFragment.newInstance();
            case 6:
                return PostFragment.newInstance();
            // Index 7, and any index past the listed cases, gives the person tab.
            default:
                return PersonFragment.newInstance();
        }
    }

    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // after a restart the fragment manager already holds the tabs it restored
            if (mFragments[i] == null) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            // Hiding every other tab, restored ones included, leaves only the chosen fragment
            // visible in main_frame.
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            // This tag is what findFragmentByTag looks for above; tab 3, for example, is stored as
            // "tab3".
            transaction.add(R.id.main_frame, mFragments[index], "tab" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        // commitAllowingStateLoss lets a tap that comes after state was saved still switch tabs
        // instead of throwing, but such a switch can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        mCurrent = index;
    }
}
