/*
 * Bottom-sheet comment box whose send button first checks the user against GETMANAGER. initData
 * posts the stored user id, its reply sets userStatus and userInfo, and ifComment then validates
 * the text and hands it to OnSendListener. A failed request ends silently, and the two fields keep
 * their values between clicks.
 */
package com.galvovex.shizuishan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class FirstDialog extends DialogFragment implements View.OnClickListener {
    private EditText mEdittext;
    private TextView mTvSend;
    private OnSendListener onSendListener;
    /**
     * Empty after a successful lookup, otherwise ErrMsg; a non-empty value is shown as a toast and
     * blocks sending.
     */
    private String userStatus;
    /**
     * CmtType from the lookup, where 1 means the user is muted. It stays 0 until a lookup
     * succeeds.
     */
    private int userInfo;

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the comment_dialog layout with the editTextStyle theme, dimmed behind, full
        // width and pinned to the bottom.
        Dialog dialog = new Dialog(getActivity(), R.style.editTextStyle);
        dialog.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.comment_dialog, null);
        mEdittext = (EditText) view.findViewById(R.id.comment_edt);
        mTvSend = (TextView) view.findViewById(R.id.iv_send);
        mTvSend.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // 让Dialog宽度充满整个屏幕并显示在底部
        lp.dimAmount = 0.6f;
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mEdittext.requestFocus();
        mEdittext.setFocusable(true);
        mEdittext.setFocusableInTouchMode(true);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyBoard();
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                // Every tap issues a new lookup, and validation waits for its reply.
                initData();
                break;
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String str = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(str));
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                            // Success needs Flag to be Integer 0. A missing Flag unboxes null and
                            // throws into the catch, skipping ifComment.
                            if (((Integer) data.opt("Flag")) == 0) {
                                JSONObject userData = data.getJSONObject("MsgData");
                                // A missing CmtType gives an empty string, parseInt throws, and
                                // ifComment is not reached.
                                userInfo=Integer.parseInt(userData.optString("CmtType"));
                                userStatus="";
                            }else{
                                // If ErrMsg is absent, the concatenation yields "null", which
                                // still counts as non-empty.
                                userStatus=""+data.opt("ErrMsg");
                            }
                       ifComment();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, so the tap shows nothing.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * The first failing check wins: lookup error, muted user, empty text after trim, then more
     * than 200 characters, so 200 pass and 201 are refused.
     */
    private void ifComment(){
        // The text is read when the reply arrives, so edits made while waiting are included.
        String comment = mEdittext.getText().toString().trim();
            if (!TextUtils.isEmpty(userStatus)){
                Toast.makeText(getActivity(),userStatus,Toast.LENGTH_SHORT).show();
            }else {
                if (userInfo == 1) {
                    Toast.makeText(getActivity(), "您已被禁言", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(comment)) {
                        Toast.makeText(getActivity(), "请输入评论", Toast.LENGTH_SHORT).show();
                    } else {
                        if (comment.length() > 200) {
                            Toast.makeText(getActivity(), "评论内容不能超过200字", Toast.LENGTH_SHORT).show();
                        } else {
                            if (onSendListener != null)
                                onSendListener.sendComment(comment);
                        }
                    }
                }
            }
    }

    /**
     * Receives the trimmed comment only after all checks pass.
     */
    public interface OnSendListener {
        void sendComment(String commentText);
    }

    /**
     * Needs an attached activity with a focused view; otherwise the exception is printed and the
     * keyboard is left as it is.
     */
    public void hideKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
