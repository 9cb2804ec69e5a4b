/*
 * Shows the user's messages as two tabbed pages in a ViewPager, each page a SendFragment built
 * from its index, with titles taken from dragTips. Pages are built only when the network is
 * connected; otherwise the LoadingLayout shows its no-network state, and its reload listener
 * retries. Page setup runs onCreate → initViews → initFragment → initData. The clear button posts
 * the stored user id and, on a success reply, shows a message and signals PersonFragment's
 * handler.
 */
package com.galvovex.shizuishan.ui.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.fragment.message.SendFragment;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.message_tab)
    TabLayout messageTab;
    @BindView(R.id.message_viewPager)
    ViewPager messageViewPager;
    @BindView(R.id.status_view)
    View mStatusView;
    /**
     * This list is passed to the adapter. It is cleared before each rebuild, so a reload does not
     * add duplicate pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Its length sets how many pages are built, and position i gives both the tab title and the
     * index passed to SendFragment.newInstance.
     */
    private String[] dragTips = {"评论消息", "系统消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "我的消息");
        initBtnBack(this);
        NotchModelUtils.getNotch(this, mStatusView);
        // Connectivity is checked once here. When offline no pages are built until a reload
        // succeeds.
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            loading.setStatus(LoadingLayout.No_Network);
        }
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(MessageActivity.this)) {
                    // Loading is shown only briefly, because initFragment sets Success at once.
                    loading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    loading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(MessageActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.message_clear)
    public void onViewClicked() {
        RequestParams params = new RequestParams();
        // The default "" is sent if no userID is stored.
        params.put("UserId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.CLEARMESSAGE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("清除未读消息", ToolsUtils.parseXMLWithPull(response));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        // A missing or non-integer Flag throws here, and the catch below only
                        // prints the error.
                        int flag = (Integer) jsonObject.opt("Flag");
                        if (flag == 0) {
                            // optInt gives 0 when MsgData is absent, so a Flag of 0 without
                            // MsgData also counts as cleared.
                            int msgData = jsonObject.optInt("MsgData");
                            if (msgData == 0) {
                                showShortToast("清除全部消息成功");
                                PersonFragment.handler.sendEmptyMessage(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    protected void initViews() {
        initFragment();
    }

    private void initFragment() {
        loading.setStatus(LoadingLayout.Success);
        fragments.clear();
        // With two tips, SendFragments 0 and 1 are created.
        for (int i = 0; i < dragTips.length; i++) {
            SendFragment sendFragment = SendFragment.newInstance(i);
            fragments.add(sendFragment);
        }
        initData();
    }

    @Override
    protected void initData() {
        // Each call builds a new adapter over the same list. setupWithViewPager takes its tab
        // labels from getPageTitle.
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), fragments);
        messageViewPager.setAdapter(myAdapter);
        messageTab.setupWithViewPager(messageViewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the key-down of the back key closes the screen and consumes the event; any other
        // key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            result = true;
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * This inner class can read the activity's dragTips; the two-argument constructor keeps a
     * reference to the list it is given.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragments;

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
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Titles are looked up by the same position as the pages, so fragments and dragTips must
         * have the same length (two here).
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return dragTips[position];
        }
    }
}
