/*
 * Binds a phone number to the stored user in two steps: request a verification code by SMS, then
 * submit the phone and the typed code. getCode validates the phone, starts a 60-second countdown
 * on the send-code view and posts the request; a successful reply stores the server's code in
 * phoneCode. bindPhone checks the inputs and compares the typed code with phoneCode before posting
 * the bind request. Each reply is XML that ToolsUtils.parseXMLWithPull turns into a JSON string,
 * where a Flag of 0 means success. After binding, intent extras decide whether MainActivity opens
 * and which fragment handlers are told.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.fragment.settle.AllAttentionFragment;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.CountDownTimerUtils;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class LoginBindPhoneActivity extends BaseActivity {
    /**
     * Holds the MsgData of the last successful code reply; it stays null until one arrives, and
     * each later success overwrites it.
     */
    private String phoneCode;
    /**
     * Rebuilt on every valid send-code tap, with the loginCode view, a 60000 ms span and a 1000 ms
     * step, so sixty one-second ticks.
     */
    private CountDownTimerUtils countDownTimerUtils;
    @BindView(R.id.login_status)
    View loginStatus;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_code)
    TextView loginCode;
    @BindView(R.id.login_password)
    EditText loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bind_phone);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "绑定手机");
        NotchModelUtils.getNotch(this, loginStatus);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.login_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_code:
                getCode();
                break;
            case R.id.login_btn:
                bindPhone();
                break;
        }
    }

    private void getCode() {
        String phone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (!(ToolsUtils.isMobileNO(phone))) {
            showShortToast("手机号输入有误");
        } else {
            // The countdown starts before the request is sent and keeps running whatever the reply
            // is.
            countDownTimerUtils = new CountDownTimerUtils(loginCode, 60000, 1000, this);
            countDownTimerUtils.start();
            RequestParams params = new RequestParams();
            params.put("phonenum", phone);
            params.put("msgtype", 1);
            params.put("numtype", 0);
            HttpRequest.post(TodayConfig.GETCODE, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String response = new String(responseBody);
                            // The reply is converted from XML twice, once to parse here and once
                            // for the log line. Flag is cast straight to Integer.
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                            Log.i("获取验证码", ToolsUtils.parseXMLWithPull(response));
                            // Flag 0 stores MsgData as the expected code; any other Flag shows the
                            // server's ErrMsg.
                            if ((Integer) jsonObject.get("Flag") == 0) {
                                phoneCode = (String) jsonObject.get("MsgData");
                            } else {
                                showShortToast((String) jsonObject.get("ErrMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A network failure is ignored: no message, and the countdown keeps going.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }
    }

    private void bindPhone() {
        String phone = loginPhone.getText().toString().trim();
        String code = loginPassword.getText().toString().trim();
        // If no userID is stored, the default "" is sent as userId.
        String userId = AppSharePreferenceMgr.get(this, "userID", "").toString();
        // The checks run in order (empty phone, empty code, phone format, code match), and only
        // the first failing check shows its message.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            showShortToast("验证码不能为空");
        } else if (!(ToolsUtils.isMobileNO(phone))) {
            showShortToast("手机号输入有误");
        } else if (!(code.equals(phoneCode))) {
            showShortToast("验证码输入错误");
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", userId);
            params.put("phone", phone);
            params.put("code", code);
            HttpRequest.post(TodayConfig.BINDPHONE, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        if (responseBody != null) {
                            String response = new String(responseBody);
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                            Log.i("绑定手机号", ToolsUtils.parseXMLWithPull(response));
                            if ((Integer) jsonObject.get("Flag") == 0) {
                                showShortToast("绑定手机号成功");
                                // AdvertType 1 opens MainActivity before closing this screen; a
                                // missing extra reads as -1 and the screen only closes.
                                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                    Intent intent = new Intent(LoginBindPhoneActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                                // These checks still run after finish(), because finish() does not
                                // return early. A state or attentionState of 1 sends message 0 to
                                // the matching fragment's static handler.
                                if (getIntent().getIntExtra("state", -1) == 1) {
                                    PersonFragment.handler.sendEmptyMessage(0);
                                }
                                if (getIntent().getIntExtra("attentionState", -1) == 1) {
                                    AllAttentionFragment.handler.sendEmptyMessage(0);
                                }
                            } else {
                                showShortToast((String) jsonObject.get("ErrMsg"));
                            }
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
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The red status bar colour is drawn into the loginStatus view.
        ImmersionBar.with(this).statusBarView(loginStatus).statusBarColor(R.color.red).init();
    }
}
