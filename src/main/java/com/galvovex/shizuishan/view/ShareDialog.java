/*
 * Shows a full-width sheet of share options pinned to the bottom of the screen. Tapping an option
 * passes a fixed code from 1 to 5 to the callback and closes the dialog; the cancel item only
 * closes it. The constructor inflates the layout, sizes and positions the window, then wires the
 * click listeners. The callback is set only by the two-argument constructor, after the
 * one-argument one has finished.
 */
package com.galvovex.shizuishan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galvovex.shizuishan.R;

public class ShareDialog extends Dialog {
    /**
     * Stays null unless the two-argument constructor is used.
     */
    private onClickback callback;

    public ShareDialog(Context context, onClickback callback) {
        // Runs layout and listener setup first. Setting the callback afterwards still works
        // because each listener reads this field when clicked, not when attached.
        this(context);
        this.callback = callback;
    }

    public interface onClickback {
        /**
         * Receives the code of the tapped option, from 1 to 5 in the order the listeners are
         * wired.
         */
        public void onShare(int share_media);
    }

    public ShareDialog(Context context) {
        super(context);
        ViewGroup rootView = (ViewGroup) View.inflate(context, R.layout.share_dialog, null);
        setContentView(rootView);
        // An outside tap dismisses without calling the callback.
        setCanceledOnTouchOutside(true);

        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.ActionSheetDialogStyle);//添加动画
        // Multiplying by 1 keeps the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
        // screen.
        lp.width = (display.getWidth()) * 1; //设置dialog的宽度为当前手机屏幕的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());

        window.setGravity(Gravity.BOTTOM);
        // Applies the edited width and height to the window.
        window.setAttributes(lp);

        // Must follow setContentView, since findViewById searches the inflated layout.
        setListener();
    }

    private void setListener() {
        findViewById(R.id.share_tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option reports its code, then closes the dialog.
                callback.onShare(1);
                dismiss();
            }
        });
        findViewById(R.id.share_tv_wxp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(2);
                dismiss();
            }
        });
        findViewById(R.id.share_tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(3);
                dismiss();
            }
        });
        findViewById(R.id.share_tv_qqz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(4);
                dismiss();
            }
        });
        findViewById(R.id.share_tv_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onShare(5);
                dismiss();
            }
        });
        findViewById(R.id.share_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
