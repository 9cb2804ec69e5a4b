/*
 * Shows a two-tab pager of organization lists, built only once the network is available, with a
 * retry path through the loading layout. onCreate binds the views and checks connectivity, then
 * either goes through initViews, initFragment and initData to fill the pager or shows a no-network
 * state. Tapping reload repeats the same check and build. The right menu button routes the user
 * according to the approveType extra on the launching intent.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.organization.JoinIdFragment;
import com.galvovex.shizuishan.fragment.organization.NoJoinIdFragment;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public class MyOrganizationActivity extends BaseActivity {

    @BindView(R.id.organization_tab)
    TabLayout tabServer;
    @BindView(R.id.organization_viewPager)
    ViewPager viewPagerServer;

    @BindView(R.id.status_view)
    View loginStatus;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles indexed by page position; its length sets how many fragments initFragment
     * creates, and getPageTitle reads it by position, so it must stay in step with the fragment
     * list.
     */
    private String[] dragTips = {"已加入", "未加入"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_organization);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "组织");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, loginStatus);
        // Pages are built only when connected; otherwise the loading layout shows its no-network
        // view and waits for reload.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            loading.setStatus(LoadingLayout.No_Network);
        }
        // On reload the status is set to Loading first; initFragment later switches it to Success.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(MyOrganizationActivity.this)) {
                    loading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    loading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(MyOrganizationActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @OnClick(R.id.menu_right)
    public void onViewClicked() {
        // approveType defaults to -1 when the extra is absent. A value of 1 only shows a toast, 3
        // shows a toast and opens approval, 0 opens approval, and anything else, -1 included,
        // opens AddOrganizationActivity.
        if(getIntent().getIntExtra("approveType",-1)==1){
            Toast.makeText(MyOrganizationActivity.this,"用户认证审核中",Toast.LENGTH_SHORT).show();
        }else if(getIntent().getIntExtra("approveType",-1)==3){
            Toast.makeText(MyOrganizationActivity.this,"用户认证已驳回,请重新认证",Toast.LENGTH_SHORT).show();
            Intent intentApprove = new Intent(MyOrganizationActivity.this,ApproveActivity.class);
            startActivity(intentApprove);
        }else if(getIntent().getIntExtra("approveType",-1)==0){
            Intent intentApprove = new Intent(MyOrganizationActivity.this,ApproveActivity.class);
            startActivity(intentApprove);
        }
        else{
            Intent intent = new Intent(this, AddOrganizationActivity.class);
            startActivity(intent);
        }

    }


    @Override
    protected void initViews() {
        initFragment();

    }

    private void  initFragment() {
        // Success hides the loading overlay before the pages are attached.
        loading.setStatus(LoadingLayout.Success);
        // Clearing keeps a reload from appending a second pair, which would otherwise give four
        // pages against two titles.
        fragments.clear();
        for(int i=0;i<dragTips.length;i++) {
            // Position 0 gets the joined-list fragment and every later position the not-joined
            // one, each given its own index.
            if(i==0) {
                JoinIdFragment joinIdFragment = JoinIdFragment.newInstance(i);
                fragments.add(joinIdFragment);
            }else{
                NoJoinIdFragment noJoinIdFragment = NoJoinIdFragment.newInstance(i);
                fragments.add(noJoinIdFragment);
            }
        }

        initData();
    }

    @Override
    protected void initData() {

        // A new adapter is built on each call, and it holds the activity's own fragments list
        // rather than a copy.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), fragments);

        viewPagerServer.setAdapter(adapter);

        // Linking the tabs to the pager makes the tab labels come from getPageTitle.
        tabServer.setupWithViewPager(viewPagerServer);

    }

    class MyAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;
        private FragmentManager fm;

        /**
         * Leaves fragments unset; only the two-argument constructor is used in this file.
         */
        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer dragTips array, so position must be below its length.
            return dragTips[position];
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status-bar placeholder view red instead of tinting the system bar directly.
        ImmersionBar.with(this)
                .statusBarView(loginStatus)
                .statusBarColor(R.color.red)
                .init();
    }

}
