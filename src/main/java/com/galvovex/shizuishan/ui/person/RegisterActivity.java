/*
 * Drives the phone-number registration screen: one button requests an SMS code, another validates
 * the form and posts the account to the server, and a tick icon toggles agreement with the terms.
 * The code returned by the code request is kept in phonecode, and register compares the typed code
 * against it, so a successful getCode response must arrive before register can pass validation.
 * Both requests send form parameters, unwrap the XML body with ToolsUtils.parseXMLWithPull into a
 * JSON string and treat Flag 0 as success. The countdown started by getCode is cancelled in
 * onDestroy.
 */
package com.galvovex.shizuishan.ui.person;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 功能：注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.again_password)
    EditText mAgainPassword;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;
    @BindView(R.id.register_tick)
    ImageView mRegisterTick;
    @BindView(R.id.register_agreement)
    TextView mRegisterAgreement;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.register_status)
    View mRegisterStatus;
    @BindView(R.id.verification_code)
    EditText mVerificationCode;
    @BindView(R.id.register_phone)
    EditText mRegisterPhone;
    /**
     * Set only by a successful code response; while it is null, any typed code fails the equals
     * check in register.
     */
    private String phonecode;
    /**
     * Tracks the tick icon: true means the next tap shows dh, false means the next tap shows nodh.
     */
    private boolean state = true;
    /**
     * Replaced on every accepted code request, and only the latest instance is cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen after setContentView and before initViews, which reads
        // mRegisterStatus.
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "注册");
        initBtnBack(this);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        // On KitKat and later the status bar is made translucent and styled by ImmersionBar; on
        // older versions mRegisterStatus is hidden instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //设置透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ImmersionBar.with(this).statusBarColorTransformEnable(false).keyboardEnable(false).init();
        } else {
            mRegisterStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets fontScale to 1 whenever the system setting differs, e.g. 1.3 becomes 1, and
        // writes it back so text is measured at the default scale; the check avoids an update when
        // nothing changed.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @OnClick({R.id.get_code, R.id.register_btn, R.id.register_tick, R.id.register_agreement})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code://获取验证码
                getCode();
                break;
            case R.id.register_btn://注册按钮
                register();
                break;
            case R.id.register_tick://阅读协议
                // Alternates the icon between dh and nodh; register reads the icon itself, not
                // state, to decide whether the terms were accepted.
                if (state) {
                    mRegisterTick.setImageDrawable(getResources().getDrawable(R.drawable.dh));
                    state = false;
                } else {
                    mRegisterTick.setImageDrawable(getResources().getDrawable(R.drawable.nodh));
                    state = true;
                }
                break;
            case R.id.register_agreement://注册协议
                //打开注册协议
                startActivity(AgreementActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 注册方法
     */
    private void register() {
        String phone = mRegisterPhone.getText().toString().trim();
        String code = mVerificationCode.getText().toString().trim();
        String newPassword = mNewPassword.getText().toString().trim();
        String againPassword = mAgainPassword.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure, so only one toast is shown
        // per tap; the code is compared before the phone format or password rules are checked.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            showShortToast("验证码不能为空");
        }else if(!(code.equals(phonecode))){
            showShortToast("验证码输入错误");
        } else if (TextUtils.isEmpty(newPassword)) {
            showShortToast("密码不能为空");
        } else if (!ToolsUtils.isMobileNO(phone)) {
            showShortToast("手机号码输入有误");
        } else if (!ToolsUtils.isLetterOrDigit(newPassword)) {
            showShortToast("密码不能为中文和符号");
        } else if (newPassword.length() < 6 || newPassword.length() > 26) {
            showShortToast("请输入6—26位密码");
        } else if (TextUtils.isEmpty(againPassword)) {
            showShortToast("密码不能为空");
        } else if (!newPassword.equals(againPassword)) {
            showShortToast("两次密码不一致");
        } else if (mRegisterTick.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.nodh).getCurrent().getConstantState())) {
            showShortToast("请阅读用户注册协议并同意");
        } else {
            RequestParams params = new RequestParams();
            params.put("TelePhone", phone);
            // Sends the stored server code rather than the typed one; the two are equal by this
            // point.
            params.put("Code", phonecode);
            // The password is sent as its MD5 digest from ToolsUtils.getMD5Code.
            params.put("Pwd", ToolsUtils.getMD5Code(newPassword));
            params.put("SiteId",TodayConfig.SITEID);
            HttpRequest.post(TodayConfig.REGISTER, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] res) {
                    if (res != null) {
                        try {
                            String parseXMLWithPull = new String(res);
                            String s = ToolsUtils.parseXMLWithPull(parseXMLWithPull);
                            JSONObject jsonObject = new JSONObject(s);
                            Log.i("注册", ToolsUtils.parseXMLWithPull(parseXMLWithPull));
                            // The cast requires Flag to be an integer; any other type or a missing
                            // key throws into the catch, which only prints the stack trace, so no
                            // toast appears.
                            if ((int) jsonObject.get("Flag") == 0) {
                                showShortToast("注册成功");
                                finish();
                            } else {
                                showShortToast((String) jsonObject.get("ErrMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] res, Throwable error) {
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        final String phone = mRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (!ToolsUtils.isMobileNO(phone)) {
            showShortToast("手机号输入有误");
        } else {
            // The countdown on mGetCode starts before the request is sent, using 60000 and 1000
            // milliseconds, so it runs whether or not the request succeeds.
            countDownTimerUtils = new CountDownTimerUtils(mGetCode, 60000, 1000, this);
            countDownTimerUtils.start();
            RequestParams params = new RequestParams();
            params.put("phonenum", phone);
            params.put("msgtype", 0);
            params.put("numtype", 0);
            HttpRequest.post(TodayConfig.GETCODE, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] res) {
                    if (res != null) {
                        try {
                            String parseXMLWithPull = new String(res);
                            String s = ToolsUtils.parseXMLWithPull(parseXMLWithPull);
                            JSONObject jsonObject = new JSONObject(s);
                            // 响应中含验证码，只记录状态
                            Log.i("获取验证码", "Flag=" + jsonObject.opt("Flag"));
                            if ((int) jsonObject.get("Flag") == 0) {
                                // Stores the code for register to compare against; a later
                                // successful request overwrites it.
                                phonecode = (String) jsonObject.get("MsgData");
                            } else {
                                showShortToast((String) jsonObject.get("ErrMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] res, Throwable error) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
