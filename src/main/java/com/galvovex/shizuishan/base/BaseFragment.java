/*
 * Gives fragments lazy data loading and status-bar setup. onVisible, which by default calls
 * loadData, runs each time the fragment is made visible, either by a pager's user-visible hint or
 * by being shown after a hide, and isVisible follows both. The status bar is initialised once the
 * host activity is created, again on each show, and destroyed with the fragment, all only while
 * isImmersionBarEnabled is true.
 */
package com.galvovex.shizuishan.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.galvovex.shizuishan.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's fragments: lazy loading (subclasses set isPrepared in onCreateView and call
 * loadData) and the status bar, set up once the views exist and again when shown.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean isPrepared;
    // Follows the user-visible hint (true unless a pager hides the page) and hide/show
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call setUserVisibleHint before the fragment's views exist, so loadData may
        // run that early; isPrepared is there for subclasses to check.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        // Only showing triggers work, while hiding just clears isVisible. Under MainActivity's
        // hide and show tabs, this is the path that reloads a tab each time it is selected again.
        if (!hidden) {
            if (isImmersionBarEnabled()) {
                // Running init again on show reapplies this fragment's status-bar settings, which
                // the previously shown fragment may have changed.
                initImmersionBar();
            }
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).destroy();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected abstract void loadData();

    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 状态栏颜色 for fragments hosted in a plain activity
     */
    public void setStatusColor() {
        // setStatusBarColor exists only from API 21, so older devices keep their status-bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.red));
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showAlertDialog(String title, String message, String negativeText, String positiveText,
                                DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, onPositive).show();
    }
}
