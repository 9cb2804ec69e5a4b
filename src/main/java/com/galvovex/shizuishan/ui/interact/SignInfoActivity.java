/*
 * Runs the sign-up form for one activity named by the "id" extra. On start it posts that id to
 * fetch the activity details and shows the activity's name once they arrive. Tapping publish
 * starts a chain: getUserInfo asks the server about the stored user and records any refusal in
 * userStatus, then isUse either shows that refusal or validates name and phone before commitInfo
 * posts the sign-up. Each step runs inside the previous request's success callback, so a failed or
 * unreadable reply ends the chain without a message.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.ActivityList;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class SignInfoActivity extends BaseActivity {

    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.sign_name)
    EditText mSignName;
    @BindView(R.id.sign_tel)
    EditText mSignTel;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;

    /**
     * Null until the details request succeeds with Flag 0; initData depends on it.
     */
    private ActivityList mActivityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_info);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this, R.id.menu_title, "活动");
        initBtnBack(this);
        initViews();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    protected void initViews() {
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETACTIVITYDETAILS, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String resultString;
                    try {
                        resultString = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(resultString));
                        Log.i("活动详情", ToolsUtils.parseXMLWithPull(resultString));
                        int flag = (int) jsonObject.get("Flag");
                        // Only Flag 0 fills mActivityList; any other value, or a missing or
                        // non-integer Flag, leaves the title empty.
                        if (flag == 0) {
                            JSONObject msgData = jsonObject.getJSONObject("MsgData");
                            Gson gson = new Gson();
                            // The MsgData object is re-serialised and mapped onto ActivityList by
                            // Gson.
                            mActivityList = gson.fromJson(msgData.toString(), ActivityList.class);
                            initData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    protected void initData() {
        mActivityTitle.setText(mActivityList.getName());
    }

    /**
     * Returns true when both fields hold non-blank text. The name is checked first, so with both
     * empty only the name prompt appears.
     */
    private boolean ifPostDataNull() {
        boolean ifNull = true;

        if (mSignName.getText().toString().trim().equals("")) {
            showShortToast("请输入姓名");
            ifNull = false;
        } else if (mSignTel.getText().toString().trim().equals("")) {
            showShortToast("请输入电话");
            ifNull = false;
        }
        return ifNull;
    }


    @OnClick(R.id.menu_publish)
    public void onViewClicked() {
        getUserInfo();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Empty means the user may sign up; otherwise it holds the server's message. Each getUserInfo
     * reply writes it just before isUse reads it.
     */
    private String userStatus;
    private void getUserInfo() {
        RequestParams params = new RequestParams();
        // The stored userID defaults to an empty string when none has been saved.
        params.put("id", AppSharePreferenceMgr.get(SignInfoActivity.this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String resultString = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(resultString));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(resultString));

                        int code;
                        // opt returns null for a missing Flag, and the cast then throws; the catch
                        // swallows it, so isUse is never reached.
                        code = (int) jsonObject.opt("Flag");
                        if (code == 0) {
                            userStatus = "";
                        } else {
                            // A missing ErrMsg still yields the non-empty text "null", which
                            // blocks sign-up and is shown as the toast.
                            userStatus = jsonObject.opt("ErrMsg") + "";
                        }
                        isUse();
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
    private void isUse() {
        if (!TextUtils.isEmpty(userStatus)) {
            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
        } else {

            if (ifPostDataNull()) {
                // The trimmed name may have at most 10 chars: an 11-character name is refused
                // before the phone format is checked.
                if (mSignName.getText().toString().trim().length() > 10) {
                    showShortToast("报名姓名不能超过10个字符");
                } else if (!ToolsUtils.isMobileNO(mSignTel.getText().toString().trim())) {
                    showShortToast("手机号输入有误");
                } else {
                    commitInfo();
                }
            }
        }
    }

    /**
     * Builds the SignUpModel JSON by hand from the activity id, stored user id, trimmed phone and
     * name and the device IP, with the product fields empty, and sends it as one form parameter.
     */
    private void commitInfo() {
        String activityID = getIntent().getStringExtra("id");
        String userID = AppSharePreferenceMgr.get(this, "userID", "").toString();
        String ip = ToolsUtils.getIPAddress(this);
        Log.i("添加报名信息", activityID + "===" + userID + "===" + ip);
        RequestParams params = new RequestParams();
        // the user-typed name is quoted so that quotes or backslashes in it cannot break the JSON
        String signInfo = "{\"UserID\" : \"" + userID + "\"," +
                "\"ActivityID\" : \"" + activityID + "\"," +
                "\"Phone\" : \"" + mSignTel.getText().toString().trim() + "\"," +
                "\"Name\" : " + JSONObject.quote(mSignName.getText().toString().trim()) + "," +
                "\"productName\" : \"\"," +
                "\"productIntro\" : \"\",\"productCover\": \"\"," +
                "\"Ip\": \"" + ip + "\"}";
        Log.i("添加报名信息", signInfo);
        params.put("SignUpModel", signInfo);
        HttpRequest.post(TodayConfig.ADDSIGNUPINFO, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String resultString;
                    try {
                        resultString = new String(responseBody);
                        Log.i("添加报名信息", ToolsUtils.parseXMLWithPull(resultString)+"===");
                        // The unwrapped reply must be a bare integer; anything else throws
                        // NumberFormatException and nothing is shown. 1 is success, 0 failure, -1
                        // already registered; other values give no message.
                        int data = Integer.parseInt(ToolsUtils.parseXMLWithPull(resultString));
                        if (data == 0) {
                            showShortToast("报名失败");
                        } else if (data == 1) {
                            showShortToast("报名成功");
                            // Only success closes the form; failure and duplicate leave it open
                            // with the input kept.
                            finish();
                        }else if (data==-1){
                            showShortToast("已报名");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

        });
    }

}
