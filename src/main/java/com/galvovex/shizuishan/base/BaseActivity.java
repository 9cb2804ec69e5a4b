/*
 * Gives every screen a shared status-bar setup through ImmersionBar, two abstract hooks for views
 * and data, and small helpers for titles, back buttons, toasts, dialogs and display metrics. The
 * status bar is initialised in onPostCreate and destroyed in onDestroy, both only while
 * isImmersionBarEnabled returns true, so a subclass that turns it off skips both. A subclass can
 * override initImmersionBar to tint a status view of its own, as WebPageActivity does.
 */
package com.galvovex.shizuishan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.shizuishan.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's screens. Subclasses set their content, bind views and call initViews()
 * themselves; the status bar is set up afterwards, in onPostCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mLoadingDialog;
    /**
     * Created on the first showUploadDialog and reused afterwards, so repeated uploads share one
     * dialog that the user cannot cancel.
     */
    private ProgressDialog mUploadDialog;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Views are bound by now, so overrides can use their status-bar view.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isImmersionBarEnabled()) {
            // This destroy pairs with the init in onPostCreate, and the two stay matched only if
            // isImmersionBarEnabled returns the same value for the whole life of the activity.
            ImmersionBar.with(this).destroy();
        }
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The cast expects the id to name a TextView, and any other view type throws
     * ClassCastException.
     */
    public void initTitle(Activity activity, int textViewId, String title) {
        ((TextView) activity.findViewById(textViewId)).setText(title);
    }

    /**
     * Unlike WebPageActivity's back button, this finishes the given activity directly and does not
     * go through onBackPressed.
     */
    public void initBtnBack(final Activity activity) {
        activity.findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showAlertDialog(String title, String message, String negativeText, String positiveText,
                                DialogInterface.OnClickListener onPositive) {
        // The negative button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, onPositive).show();
    }

    /**
     * 更新提示: the listener belongs to positiveText (升级).
     */
    public void showUpdateDialog(String title, String message, String positiveText, String negativeText,
                                 DialogInterface.OnClickListener onPositive) {
        // Its parameters come positive-first, so it swaps them into the negative-first order that
        // showAlertDialog expects.
        showAlertDialog(title, message, negativeText, positiveText, onPositive);
    }

    public void showUploadDialog() {
        if (mUploadDialog == null) {
            mUploadDialog = new ProgressDialog(this);
            mUploadDialog.setMessage("上传中,请稍候……");
            mUploadDialog.setCancelable(false);
        }
        mUploadDialog.show();
    }

    public void dismissUploadDialog() {
        // Does nothing if the dialog was never created or is already closed.
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        display.getMetrics(shown);
        // Compares the full display size with the area apps get. A navigation bar makes the second
        // one smaller in one dimension, for example a real height of 1920 against 1794 shown.
        return real.widthPixels > shown.widthPixels || real.heightPixels > shown.heightPixels;
    }

    /**
     * 状态栏高度 (px)
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, and the height then
        // falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
