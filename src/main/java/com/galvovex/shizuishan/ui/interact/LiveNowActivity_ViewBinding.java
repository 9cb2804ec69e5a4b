/*
 * Connects LiveNowActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id, failing through Utils.findRequired* when one is missing or of the wrong
 * type, and attaches debounced listeners on comment_pen, menu_back and new_comment that all call
 * onViewClicked. unbind reverses this: it nulls the activity's view fields, detaches the three
 * listeners, and may run only once.
 */
package com.galvovex.shizuishan.ui.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveNowActivity_ViewBinding implements Unbinder {
	private LiveNowActivity target;

	/**
	 * Views that carry click listeners, kept so unbind can detach them.
	 */
	private View view2131296698;
	private View view2131296670;
	private View view2131296454;

	@UiThread
	public LiveNowActivity_ViewBinding(LiveNowActivity target) {
		// Uses the window's decor view as the search root, so every bound id must be in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LiveNowActivity_ViewBinding(final LiveNowActivity target, View source) {
		this.target = target;

		View view;
		target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mMenuTitle'", TextView.class);
		target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'mCommentNumber'", TextView.class);
		target.mLiveNowRgb = Utils.findRequiredViewAsType(source, R.id.live_now_rgb, "field 'mLiveNowRgb'", RadioButton.class);
		target.mLiveChatRgb = Utils.findRequiredViewAsType(source, R.id.live_chat_rgb, "field 'mLiveChatRgb'", RadioButton.class);
		target.mLiveRgp = Utils.findRequiredViewAsType(source, R.id.live_rgp, "field 'mLiveRgp'", RadioGroup.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
		target.mLiveWebView = Utils.findRequiredViewAsType(source, R.id.live_WebView, "field 'mLiveWebView'", WebView.class);
		target.mLiveScrollView = Utils.findRequiredViewAsType(source, R.id.live_ScrollView, "field 'mLiveScrollView'", NestedScrollView.class);
		target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", RecyclerView.class);
		target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
		target.mLiveContent = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'mLiveContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.comment_pen, "method 'onViewClicked'");
		view2131296454 = view;
		// DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs,
		// so a rapid double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.menu_back, "method 'onViewClicked'");
		view2131296670 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.new_comment, "method 'onViewClicked'");
		view2131296698 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LiveNowActivity target = this.target;
		// A second call throws because the first nulled target, which keeps unbind single-use.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMenuTitle = null;
		target.mCommentNumber = null;
		target.mLiveNowRgb = null;
		target.mLiveChatRgb = null;
		target.mLiveRgp = null;
		target.mRefreshLayout = null;
		target.mStatusView = null;
		target.mLiveWebView = null;
		target.mLiveScrollView = null;
		target.mLiveRecyclerView = null;
		target.mLiveTitle = null;
		target.mLiveContent = null;

		// Clearing the listeners drops their references to the activity, which they hold through
		// target.
		view2131296454.setOnClickListener(null);
		view2131296454 = null;
		view2131296670.setOnClickListener(null);
		view2131296670 = null;
		view2131296698.setOnClickListener(null);
		view2131296698 = null;
	}
}
