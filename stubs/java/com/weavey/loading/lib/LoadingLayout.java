// Stand-in for com.weavey:loadinglayout's LoadingLayout (not served by any registry), written from the app's calls.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Shows its XML content on Success, otherwise a state page (empty, error, no network, loading) instead. */
public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private LinearLayout mPage;
    private ImageView mImage;
    private ProgressBar mProgress;
    private TextView mText;
    private Button mReload;
    private int mEmptyImage;
    private OnReloadListener mListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mListener = listener;
    }

    public void setEmptyImage(int drawableRes) {
        mEmptyImage = drawableRes;
    }

    public void setStatus(int status) {
        if (mPage == null) {
            buildPage();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show = child == mPage ? status != Success : status == Success;
            child.setVisibility(show ? VISIBLE : GONE);
        }
        mProgress.setVisibility(status == Loading ? VISIBLE : GONE);
        mImage.setVisibility(status == Empty && mEmptyImage != 0 ? VISIBLE : GONE);
        if (mEmptyImage != 0) {
            mImage.setImageResource(mEmptyImage);
        }
        mReload.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        String[] texts = {"", "暂无数据", "加载失败", "网络未连接", "加载中..."};
        mText.setText(texts[status]);
    }

    private void buildPage() {
        Context c = getContext();
        mPage = new LinearLayout(c);
        mPage.setOrientation(LinearLayout.VERTICAL);
        mPage.setGravity(Gravity.CENTER);
        mPage.setClickable(true);
        mImage = new ImageView(c);
        mProgress = new ProgressBar(c);
        mText = new TextView(c);
        mReload = new Button(c);
        mReload.setText("重新加载");
        mReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReload(v);
                }
            }
        });
        mPage.addView(mImage);
        mPage.addView(mProgress);
        mPage.addView(mText);
        mPage.addView(mReload);
        addView(mPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
