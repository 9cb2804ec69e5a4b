/*
 * Bottom-sheet comment box whose send button runs a chain of checks before handing the text to
 * OnSendListener. A click posts the resource id from the hint argument to ISDELETE. That reply
 * triggers initData, which posts the stored user id to GETMANAGER, and that reply triggers
 * ifComment to validate the text. Results are kept in isDet, userStatus and userInfo, which
 * survive between clicks, and a failed request ends the chain with no message.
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

public class CommentDialog extends DialogFragment implements View.OnClickListener {
    private static final String DIALOG = "dialog";
    private EditText mEdittext;
    private TextView mTvSend;
    private OnSendListener onSendListener;
    /**
     * Empty when the user lookup succeeded, otherwise the server's ErrMsg, which ifComment shows
     * instead of sending.
     */
    private String userStatus;
    /**
     * CmtType from the user lookup; the value 1 blocks sending.
     */
    private int userInfo;
    /**
     * String form of MsgData from ISDELETE; only "true" blocks sending, and on later clicks it
     * keeps whatever an earlier reply stored.
     */
    private String isDet;
    private String mId;

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * isDelete sends the hint argument as resId, so callers pass the resource's id here.
     */
    public static CommentDialog newInstance(String hint) {
        // 创建MyFragment
        CommentDialog myFragment = new CommentDialog();

        // 设置参数
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        myFragment.setArguments(bundle);

        return myFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built by hand from the comment_dialog layout with the editTextStyle theme, and taps on
        // the send view come to onClick.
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
                isDelete();
                break;
        }
    }

    private void isDelete() {
        RequestParams params = new RequestParams();
        // Type 5 and resId go to ISDELETE. ToolsUtils.parseXMLWithPull turns the XML reply into
        // JSON, and that JSON decides isDet.
        params.put("type",5);
        params.put("resId",getArguments().getString("hint"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("资源是否删除",ToolsUtils.parseXMLWithPull(str));
                        // isDet is set only when Flag is 0; otherwise it stays null, which ifComment
                        // treats as not deleted.
                        if ((Integer) data.get("Flag") == 0) {
                            isDet = ""+data.opt("MsgData");
                        }
                        // initData runs after any parsed reply, whatever Flag holds. A missing
                        // Flag or a malformed body throws first and stops the chain.
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, so the send tap then has no visible effect.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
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
                            if (((Integer) data.opt("Flag")) == 0) {
                                JSONObject userData = data.getJSONObject("MsgData");
                                // optString gives an empty string when CmtType is absent, and
                                // parseInt then throws, so ifComment is not reached.
                                userInfo=Integer.parseInt(userData.optString("CmtType"));
                                userStatus="";
                            }else{
                                // ErrMsg becomes the message to show. If it is absent, opt returns
                                // null and the concatenation yields "null", which still counts as
                                // non-empty.
                                userStatus=""+data.opt("ErrMsg");
                            }
                       ifComment();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failing one shows its toast: deleted resource,
     * lookup error, muted user, empty text, then length.
     */
    private void ifComment(){
        // The text is read when the last reply arrives, not when send was tapped, so edits made in
        // between are what gets sent.
        String comment = mEdittext.getText().toString().trim();
        if ("true".equals(isDet)){
            Toast.makeText(getActivity(), "该评论已删除", Toast.LENGTH_SHORT).show();
        }else{
            if (!TextUtils.isEmpty(userStatus)){
                Toast.makeText(getActivity(),userStatus,Toast.LENGTH_SHORT).show();
            }else {
                if (userInfo == 1) {
                    Toast.makeText(getActivity(), "您已被禁言", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(comment)) {
                        Toast.makeText(getActivity(), "请输入评论", Toast.LENGTH_SHORT).show();
                    } else {
                        // Length is counted after trim in UTF-16 units, so 200 characters pass and
                        // 201 are refused.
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
    }

    /**
     * Receives the trimmed comment only after every check in ifComment passes.
     */
    public interface OnSendListener {
        void sendComment(String commentText);
    }

    /**
     * Uses the activity's focused view. If there is none, or the fragment is detached, the
     * exception is printed and nothing else happens.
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
