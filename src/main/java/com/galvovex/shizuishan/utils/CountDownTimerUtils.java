/*
 * Drives a countdown on a TextView used as a verification-code button. While ticking, the view is
 * unclickable and shows a "get again" label with the seconds left; when done, it shows the "get
 * code" label again and becomes clickable.
 */
package com.galvovex.shizuishan.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.galvovex.shizuishan.R;

public class CountDownTimerUtils extends CountDownTimer {
	private TextView mTextView;
	private Context mContext;

	public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
		this.mContext = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		mTextView.setTextColor(mContext.getResources().getColor(R.color.news_source));
		mTextView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.get_code_now));
		// Integer division floors, so 59,999 ms left shows 59.
		mTextView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
	}

	@Override
	public void onFinish() {
		mTextView.setText("获取验证码");
		mTextView.setTextColor(mContext.getResources().getColor(R.color.news_source));
		mTextView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.get_code_now));
		mTextView.setClickable(true);
	}
}
