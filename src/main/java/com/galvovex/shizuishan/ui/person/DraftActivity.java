/*
 * Shows three draft lists as tabs over a ViewPager. onCreate checks connectivity, then initViews
 * rebuilds the fragment list and initData attaches a FragmentPagerAdapter and links the TabLayout
 * to it; without a connection, the LoadingLayout's reload listener repeats that path. Tab titles
 * are read from dragTips by position, so dragTips and the fragment list must keep the same length
 * and order.
 */
package com.galvovex.shizuishan.ui.person;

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

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.draft.DraftBrokeFragment;
import com.galvovex.shizuishan.fragment.draft.DraftFragment;
import com.galvovex.shizuishan.fragment.draft.DraftPostFragment;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public class DraftActivity extends BaseActivity {
	@BindView(R.id.status_view)
	View statusView;
	@BindView(R.id.draft_tab)
	TabLayout draftTab;
	@BindView(R.id.draft_viewPager)
	ViewPager draftViewPager;
	@BindView(R.id.loading)
	LoadingLayout loading;
	/**
	 * Filled by initFragment and read by MyAdapter through the same reference.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private String[] dragTips = {"爆料", "帖子", "投稿"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draft);
		ButterKnife.bind(this);
		initTitle(this, R.id.menu_title, "草稿箱");
		initBtnBack(DraftActivity.this);
		NotchModelUtils.getNotch(DraftActivity.this, statusView);
		if (NetworkUtil.isConnected(DraftActivity.this)) {
			initViews();
		} else {
			loading.setStatus(LoadingLayout.No_Network);
		}
		loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				if (NetworkUtil.isConnected(DraftActivity.this)) {
					loading.setStatus(LoadingLayout.Loading);
					initViews();
				} else {
					loading.setStatus(LoadingLayout.No_Network);
					Toast.makeText(DraftActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void initViews() {
		initFragment();
	}

	private void initFragment() {
		loading.setStatus(LoadingLayout.Success);
		// Cleared first so a reload through onReload does not append a second set of three
		// fragments.
		fragments.clear();
		for (int i = 0; i < dragTips.length; i++) {
			// Index 0 gets DraftBrokeFragment, 1 DraftPostFragment and 2 DraftFragment, each
			// created with its index, matching the order of dragTips.
			if (i == 0) {
				DraftBrokeFragment draftFragment = DraftBrokeFragment.newInstance(i);
				fragments.add(draftFragment);
			} else if (i == 1) {
				DraftPostFragment draftFragment = DraftPostFragment.newInstance(i);
				fragments.add(draftFragment);
			} else {
				DraftFragment draftFragment = DraftFragment.newInstance(i);
				fragments.add(draftFragment);
			}
		}
		initData();
	}

	@Override
	protected void initData() {
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), fragments);
		draftViewPager.setAdapter(adapter);
		// setupWithViewPager takes tabs and titles from the adapter's getPageTitle; the listener
		// set afterwards switches pages without the smooth scroll.
		draftTab.setupWithViewPager(draftViewPager);
		draftTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				draftViewPager.setCurrentItem(tab.getPosition(), false);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	class MyAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;
		private ArrayList<Fragment> fragments;

		/**
		 * Leaves fragments null; only the two-argument constructor sets the list that getCount and
		 * getItem read.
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
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from dragTips at the same position as the fragment.
			return dragTips[position];
		}
	}
}
