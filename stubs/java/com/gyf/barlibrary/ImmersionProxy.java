// Stand-in for ImmersionBar's ImmersionProxy (com.gyf.barlibrary): turns a support fragment's
// lifecycle calls into the ImmersionOwner callbacks (lazy load once, visible/invisible).
package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ImmersionProxy {
    private final Fragment mFragment;
    private final ImmersionOwner mOwner;
    private boolean mCreated;
    private boolean mLazyBeforeDone;
    private boolean mLazyAfterDone;

    public ImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        mOwner = (ImmersionOwner) fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mFragment.getUserVisibleHint()) {
            lazyBefore();
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCreated = true;
        if (mFragment.getUserVisibleHint()) {
            initBar();
            lazyAfter();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            lazyBefore();
            if (mCreated) {
                initBar();
                lazyAfter();
                mOwner.onVisible();
            }
        } else if (mCreated) {
            mOwner.onInvisible();
        }
    }

    public void onResume() {
        if (mFragment.getUserVisibleHint()) {
            mOwner.onVisible();
        }
    }

    public void onPause() {
        mOwner.onInvisible();
    }

    public void onHiddenChanged(boolean hidden) {
        mFragment.setUserVisibleHint(!hidden);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mFragment.getUserVisibleHint()) {
            initBar();
            mOwner.onVisible();
        }
    }

    public void onDestroy() {
        if (mFragment.getActivity() != null && mOwner.immersionBarEnabled()) {
            ImmersionBar.with(mFragment).destroy();
        }
    }

    private void initBar() {
        if (mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }

    private void lazyBefore() {
        if (!mLazyBeforeDone) {
            mLazyBeforeDone = true;
            mOwner.onLazyBeforeView();
        }
    }

    private void lazyAfter() {
        if (!mLazyAfterDone) {
            mLazyAfterDone = true;
            mOwner.onLazyAfterView();
        }
    }
}
