/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then submits a new password. getCode checks the phone number, starts a countdown on the get-code
 * view and posts to TodayConfig.GETCODE. A successful reply stores the returned code in phonecode.
 * submit validates every field against that stored code, then posts the phone, code and hashed
 * password to TodayConfig.FORGET, closing the screen when the reply's Flag is 0. Both replies
 * arrive as XML, are turned into JSON text by ToolsUtils.parseXMLWithPull, and are read through
 * the Flag, MsgData and ErrMsg keys.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.CountDownTimerUtils;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ForgotActivity extends BaseActivity {

    /**
     * Set only from MsgData in a successful get-code reply and stays null until then, so before
     * any such reply submit shows the code-mismatch toast for any non-empty entered code.
     */
    private String phonecode;
    /**
     * Replaced with a new instance on each accepted get-code tap.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @BindView(R.id.forget_phone)
    EditText mForgetPhone;
    @BindView(R.id.verification_code)
    EditText mVerificationCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.again_password)
    EditText mAgainPassword;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.status_view)
    View mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in it
        // and the later init calls use the bound fields.
        setContentView(R.layout.activity_forgot);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "忘记密码");
        initBtnBack(this);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Depends on mStatusView already being bound.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 禁止Android中字体大小被系统的字体大小所影响
     */
    @Override
    public Resources getResources() {
        //禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only a non-default scale is rewritten, e.g. 1.3 becomes 1; updateConfiguration then
        // pushes the change back into the resources so text is sized at scale 1.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @OnClick({R.id.get_code, R.id.submit_btn})
    public void onViewClicked(View view) {
        // Only the two ids wired in the binding reach here; any other id falls through silently.
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    //提交
    private void submit() {
        String phone = mForgetPhone.getText().toString().trim();
        String code = mVerificationCode.getText().toString().trim();
        String password = mNewPassword.getText().toString().trim();
        String passwordAgain = mAgainPassword.getText().toString().trim();
        // Checks run in this order and only the first failure is shown. For example, an empty
        // phone with a wrong code shows just the phone toast. The phone format is checked only
        // after the code has matched.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            showShortToast("验证码不能为空");
        } else if (!code.equals(phonecode)) {
            showShortToast("验证码输入错误");
        } else if (TextUtils.isEmpty(password)) {
            showShortToast("密码不能为空");
        } else if (!ToolsUtils.isMobileNO(phone)) {
            showShortToast("手机号码输入有误");
        } else if (!ToolsUtils.isLetterOrDigit(password)) {
            showShortToast("密码不能为中文和符号");
        } else if (password.length() < 6 || password.length() > 26) {
            showShortToast("请输入6—26位密码");
        } else if (TextUtils.isEmpty(passwordAgain)) {
            showShortToast("密码不能为空");
        } else if (!password.equals(passwordAgain)) {
            showShortToast("两次密码不一致");
        } else {
            RequestParams params = new RequestParams();
            params.put("phonenum", phone);
            params.put("code", code);
            // The server receives the result of ToolsUtils.getMD5Code(password), not the typed
            // text.
            params.put("pwd", ToolsUtils.getMD5Code(password));
            HttpRequest.post(TodayConfig.FORGET, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            // Decodes the bytes with the platform default charset, then converts
                            // the XML into JSON text for JSONObject.
                            String xmlContext = new String(responseBody);
                            JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(xmlContext));
                            Log.i("忘记密码", ToolsUtils.parseXMLWithPull(xmlContext));
                            // The cast assumes Flag parses as an integer; any other type throws,
                            // which lands in the catch below.
                            if ((Integer) object.get("Flag") == 0) {
                                showShortToast("提交成功,请登录");
                                // The toast is shown before finish, so it stays visible after the
                                // screen closes.
                                finish();
                            } else {
                                showShortToast((String) object.get("ErrMsg"));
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

    //获取验证码
    private void getCode() {
        String phone = mForgetPhone.getText().toString().trim();
        // Uses the same empty and format checks as submit, so an invalid number never starts the
        // timer or a request.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (!ToolsUtils.isMobileNO(phone)) {
            showShortToast("手机号输入有误");
        } else {
            // The countdown starts before the request is sent, so it runs whether or not the
            // request succeeds.
            countDownTimerUtils = new CountDownTimerUtils(mGetCode, 60 * 1000, 1000, this);
            countDownTimerUtils.start();
            RequestParams params = new RequestParams();
            params.put("phonenum", phone);
            params.put("msgtype", 3);
            params.put("numtype", 0);
            HttpRequest.post(TodayConfig.GETCODE, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String xmlContext = new String(responseBody);
                            JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(xmlContext));
                            if ((Integer) object.get("Flag") == 0) {
                                // This is the value that submit compares against the entered code.
                                phonecode = (String) object.get("MsgData");
                            } else {
                                showShortToast((String) object.get("ErrMsg"));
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
}
