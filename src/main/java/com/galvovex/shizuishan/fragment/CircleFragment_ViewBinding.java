/*
 * ButterKnife binding for CircleFragment. The constructor looks up each annotated view by id in
 * the inflated layout, casts it where a type is needed, and stores it in the fragment's field. It
 * also attaches a debouncing click listener to the add-post image that calls onViewClicked. unbind
 * reverses all of this once and throws if called again.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own field is cleared.
     */
    private View addPostView;

    @UiThread
    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mAddPost field and the click listener; findRequiredView fails
        // with an exception if the id is missing from the layout, naming the field and method in
        // the message.
        view = Utils.findRequiredView(source, R.id.add_post, "field 'mAddPost' and method 'onViewClicked'");
        target.mAddPost = Utils.castView(view, R.id.add_post, "field 'mAddPost'", ImageView.class);
        addPostView = view;
        // ButterKnife's DebouncingOnClickListener wraps the call, so this handler runs through its
        // doClick rather than a plain onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The typed lookups also check the view's class and fail if it does not match.
        target.mCircleSide = Utils.findRequiredViewAsType(source, R.id.circle_side, "field 'mCircleSide'", RadioButton.class);
        target.mCircleBusiness = Utils.findRequiredViewAsType(source, R.id.circle_business, "field 'mCircleBusiness'", RadioButton.class);
        target.mCircleLife = Utils.findRequiredViewAsType(source, R.id.circle_life, "field 'mCircleLife'", RadioButton.class);
        target.mCircleOne = Utils.findRequiredView(source, R.id.circle_one, "field 'mCircleOne'");
        target.mCircleTwo = Utils.findRequiredView(source, R.id.circle_two, "field 'mCircleTwo'");
        target.mCircleThree = Utils.findRequiredView(source, R.id.circle_three, "field 'mCircleThree'");
        target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
        target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFragment target = this.target;
        // A second unbind reaches this check because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer references the fragment.
        this.target = null;

        target.mAddPost = null;
        target.mCircleSide = null;
        target.mCircleBusiness = null;
        target.mCircleLife = null;
        target.mCircleOne = null;
        target.mCircleTwo = null;
        target.mCircleThree = null;
        target.mFrame = null;
        target.mLoginStatus = null;

        // Removing the listener drops the anonymous class that captured target, so the view no
        // longer reaches the fragment through it.
        addPostView.setOnClickListener(null);
        addPostView = null;
    }
}
