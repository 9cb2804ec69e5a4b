/*
 * Binds InteractFragment's view fields to views found by id in the inflated layout, and routes the
 * search image's clicks to onViewClicked. ButterKnife.bind runs the constructor and returns this
 * object as the fragment's unbinder. unbind reverses the binding and can be called once.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.view.CustomRadioButton;

public class InteractFragment_ViewBinding implements Unbinder {
    private InteractFragment target;

    /**
     * Keeps the search view so that unbind can remove the click listener set on it.
     */
    private View view2131296948;

    @UiThread
    public InteractFragment_ViewBinding(final InteractFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing or the view has the wrong type, so a
        // mismatched layout fails at bind time.
        target.mInteractLive = Utils.findRequiredViewAsType(source, R.id.interact_live, "field 'mInteractLive'", CustomRadioButton.class);
        target.mInteractVideo = Utils.findRequiredViewAsType(source, R.id.interact_video, "field 'mInteractVideo'", CustomRadioButton.class);
        target.mInteractActivity = Utils.findRequiredViewAsType(source, R.id.interact_activity, "field 'mInteractActivity'", CustomRadioButton.class);
        target.mInteractOne = Utils.findRequiredView(source, R.id.interact_one, "field 'mInteractOne'");
        target.mInteractTwo = Utils.findRequiredView(source, R.id.interact_two, "field 'mInteractTwo'");
        target.mInteractThree = Utils.findRequiredView(source, R.id.interact_three, "field 'mInteractThree'");
        // The search view is fetched once and then cast, because both the field and the click
        // handler use it.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
        target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
        view2131296948 = view;
        // ButterKnife's DebouncingOnClickListener calls doClick, which forwards to the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
        target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractFragment target = this.target;
        // Nulling target first makes a repeated unbind throw instead of working on fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInteractLive = null;
        target.mInteractVideo = null;
        target.mInteractActivity = null;
        target.mInteractOne = null;
        target.mInteractTwo = null;
        target.mInteractThree = null;
        target.mSearch = null;
        target.mFrame = null;
        target.mLoginStatus = null;

        // Removing the listener drops the view's reference to the captured fragment.
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
    }
}
