/*
 * Handles sign-in by phone code and by WeChat authorization. A text watcher keeps phone current;
 * getCode validates it, starts the resend countdown and stores the code the server returns in
 * phoneCode. login checks the typed code against phoneCode before posting to the code-login
 * endpoint. The WeChat path chains loginThird, getUserInfo and PartyLogin through UMShareAPI
 * callbacks. Both paths turn the XML-wrapped JSON reply into a UserInfo, write the user id to
 * shared preferences and to a WebView's localStorage, post sticky EventBus codes, and end in
 * initLoginFirst, which reports first-login points and closes the screen according to the
 * launching intent's extras.
 */
package com.galvovex.shizuishan.ui.person;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.UserInfo;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.fragment.settle.AllAttentionFragment;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.CountDownTimerUtils;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Status-bar spacer that initViews hides below KitKat, where the translucent status bar is not
     * applied.
     */
    @BindView(R.id.login_status)
    View mLoginStatus;
    @BindView(R.id.login_phone)
    EditText mLoginPhone;
    /**
     * Tapping this view requests a code, and getCode also hands it to the countdown timer.
     */
    @BindView(R.id.login_code)
    TextView loginCode;
    @BindView(R.id.login_password)
    EditText mLoginPassword;
    /**
     * Agreement checkbox image. login compares its current drawable against nodh to decide whether
     * the user has agreed.
     */
    @BindView(R.id.register_tick)
    ImageView mRegisterTick;
    private CountDownTimerUtils countDownTimerUtils;

    private SharedPreferences preferences;
    /**
     * Trimmed phone text, refreshed after every edit by the watcher in initData. It stays null
     * until the first edit, which the isEmpty checks treat as empty.
     */
    private String phone;
    private UMShareAPI mShareAPI = null;
    /**
     * Profile parsed from the last successful login reply. Both login paths overwrite it.
     */
    private UserInfo userInfo;
    private static String SHARED_PREFERENCES_USERINFO = "shared_preferences_user";
    private int gender;
    /**
     * Tracks mRegisterTick. When true, the next tap shows dh and sets it false; when false, the
     * next tap shows nodh and sets it true. It starts true, so the first tap shows dh.
     */
    private boolean state = true;
    /**
     * Code taken from MsgData in the last successful getCode reply. While it is null, login
     * rejects every typed code.
     */
    private String phoneCode;
    /**
     * Created in the auth listener's onStart and dismissed by each of the other three callbacks.
     */
    protected ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initViews and initData because both use the bound views.
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "登录");
        // Must be set before any click reaches loginThird, which calls it without a null check.
        mShareAPI = UMShareAPI.get(this);
        preferences = getSharedPreferences("LoginTime", Context.MODE_PRIVATE);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        // On KitKat and later the window draws under a translucent status bar and ImmersionBar
        // handles the bar, so the spacer view keeps its place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ImmersionBar.with(LoginActivity.this)
                    .statusBarColorTransformEnable(false)
                    .keyboardEnable(false)
                    .init();
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // Only afterTextChanged does work. It keeps phone in step with the field, so getCode and
        // login never read the EditText directly.
        mLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone = editable.toString().trim();
            }
        });
    }


    @Override
    public Resources getResources() {
        // Forces the font scale to 1 so text sizes ignore the system font-size setting. For
        // example, a fontScale of 1.3 is reset to 1 and pushed back through updateConfiguration.
        // Later calls then see 1 and skip the update.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * One handler for all the screen's clickable views, routed by view id.
     */
    @OnClick({R.id.login_register, R.id.login_btn, R.id.login_code, R.id.login_wx, R.id.register_tick, R.id.login_forget, R.id.agree_protocol, R.id.agree_privacy, R.id.menu_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                // When opened with AdvertType 1, going back opens MainActivity first. When opened
                // with attentionFragment 1, it posts sticky event 101 after finishing. Otherwise
                // it only finishes.
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (getIntent().getIntExtra("attentionFragment", -1) == 1) {
                    finish();
                    EventBus.getDefault().postSticky(101);
                } else {
                    finish();
                }
                break;
            case R.id.login_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.login_btn:
                //登录
                login();
                break;
            case R.id.login_code:
                getCode();
                break;
            case R.id.login_wx:
                //第三方登录
                loginThird(SHARE_MEDIA.WEIXIN, 0);
                break;
            case R.id.register_tick:
                // Flips the agreement image and state together. login reads the image, not state.
                if (state) {
                    mRegisterTick.setImageDrawable(getResources().getDrawable(R.drawable.dh));
                    state = false;
                } else {
                    mRegisterTick.setImageDrawable(getResources().getDrawable(R.drawable.nodh));
                    state = true;
                }

                break;
            case R.id.login_forget:
                startActivity(ForgotActivity.class);
                break;
            case R.id.agree_protocol:
                startActivity(AgreementActivity.class);
                break;
            case R.id.agree_privacy:
                startActivity(PrivacyActivity.class);
                break;

        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Checks that the phone is non-empty, then that it is a valid mobile number. Each failure
        // shows its own toast and sends no request.
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (!ToolsUtils.isMobileNO(phone)) {
            showShortToast("手机号输入有误");
        } else {
            // The 60000 ms countdown with 1000 ms steps is built and started before the request is
            // sent. It therefore runs whatever the server replies.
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
                            String omnipotence = new String(responseBody);
                            // parseXMLWithPull pulls the JSON text out of the XML reply. Any parse
                            // error, missing key or wrong value type falls into the catch and is
                            // only printed, so the user sees nothing.
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(omnipotence));
                            Log.i("获取验证码", ToolsUtils.parseXMLWithPull(omnipotence));
                            // A Flag of 0 means success, and the code in MsgData is kept for login
                            // to compare against. Any other Flag shows the server's ErrMsg.
                            if ((int) jsonObject.get("Flag") == 0) {
                                phoneCode = (String) jsonObject.get("MsgData");

                            } else {
                                showShortToast((String) jsonObject.get("ErrMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A failed request shows no message, and the countdown keeps running.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }


    }

    /**
     * 第三方登录
     */
    private void loginThird(SHARE_MEDIA share_media, final int type) {
        // Removes any stored authorization for the platform before verifying, so each tap goes
        // through authorization again. type is passed unchanged to getUserInfo and PartyLogin.
        mShareAPI.deleteOauth(LoginActivity.this, share_media, null);
        mShareAPI.doOauthVerify(LoginActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                mLoadingDialog = new ProgressDialog(LoginActivity.this);
                mLoadingDialog.setMessage("授权中,请稍候……");
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                mLoadingDialog.dismiss();
                // The authorization map is not read here. getUserInfo fetches the profile in a
                // second call.
                getUserInfo(share_media, type);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                mLoadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                mLoadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo(final SHARE_MEDIA share_media, final int type) {
        // Converts the platform profile into the arguments PartyLogin needs.
        mShareAPI.getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform2, int action, Map<String, String> data) {
                // Maps the gender value: 男 gives 1 and every other value gives 0.
                if (data.get("gender").equals("男")) {
                    gender = 1;
                } else {
                    gender = 0;
                }
                // WeChat is keyed by unionid; any other platform uses openid. Either value is sent
                // to the server as unionid.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    PartyLogin(data.get("unionid"), type, gender, data.get("screen_name"), data.get("profile_image_url"));

                } else {
                    PartyLogin(data.get("openid"), type, gender, data.get("screen_name"), data.get("profile_image_url"));
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * Sends the third-party identity to the OAuth login endpoint. Success handling mirrors login,
     * but it also checks the account status and may route to phone binding.
     */
    private void PartyLogin(String openid, int type, int gender, String name, String head) {
        RequestParams params = new RequestParams();
        params.put("SiteID", TodayConfig.SITEID);
        params.put("unionid", openid);
        params.put("type", type);
        params.put("sex", gender);
        params.put("name", name);
        params.put("headpath", head);
        Log.i("第三方登录", params.toString());
        HttpRequest.post(TodayConfig.LOGINBYOAUTH, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String omnipotence = new String(responseBody);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(omnipotence));
                        Log.i("第三方登录", ToolsUtils.parseXMLWithPull(omnipotence));
                        // MsgData is read before Flag is checked. If MsgData is not an object, a
                        // JSONException goes to the catch and no message is shown.
                        JSONObject object = jsonObject.getJSONObject("MsgData");
                        if ((int) jsonObject.get("Flag") == 0) {
                            Gson gson = new Gson();
                            // A Status other than 0 counts as an active member. A Status of 0 only
                            // shows the disabled-member toast and stores nothing.
                            if ((int) object.get("Status") != 0) {
                                // Keeps the platform id and the display name for later screens.
                                // They are written before the UserInfo is parsed.
                                AppSharePreferenceMgr.put(LoginActivity.this, "unionId", openid);
                                AppSharePreferenceMgr.put(LoginActivity.this, "wxName", name);
                                userInfo = gson.fromJson(object.toString(), UserInfo.class);
                                addLocalStorage(userInfo.getID());
                                saveWxInfo(userInfo);
                                // Event 101 is always posted on success. Events 103 and 102 are
                                // added only when the launching intent carries newsDetails or
                                // postDetails set to 1.
                                EventBus.getDefault().postSticky(101);
                                if (getIntent().getIntExtra("newsDetails", -1) == 1) {
                                    EventBus.getDefault().postSticky(103);
                                }
                                if (getIntent().getIntExtra("postDetails", -1) == 1) {
                                    EventBus.getDefault().postSticky(102);
                                }
                            } else {
                                showShortToast("该会员已停用");
                            }


                        } else {
                            showShortToast((String) jsonObject.get("ErrMsg"));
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

    /**
     * 用户登录状态保存到localStorage中
     */
    private void addLocalStorage(String userID) {
        registerLocalStorageUrl(this,TodayConfig.ATTENTIONPATH,"userID",userID);
    }

    /**
     * Writes one key/value pair into the localStorage of the page at url by loading it in an
     * off-screen WebView. The WebView is destroyed once the script has run.
     */
    public static void registerLocalStorageUrl(Context context, String url, final String key, final String value) {
        final WebView webView = getWebView(context, url);
        // escape for use inside single-quoted JavaScript string literals
        final String safeKey = String.valueOf(key).replace("\\", "\\\\").replace("'", "\\'");
        final String safeValue = String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
        // The write waits for onPageFinished so that localStorage belongs to the loaded page's
        // origin.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On KitKat and later, evaluateJavascript runs the script, and the WebView is
                    // destroyed in the result callback, after the script has finished.
                    webView.evaluateJavascript("window.localStorage.setItem('" + safeKey + "','" + safeValue + "');", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            webView.destroy();
                        }
                    });
                } else {
                    // Before KitKat, the script runs through a javascript: URL. The page is then
                    // reloaded and the WebView destroyed straight away.
                    webView.loadUrl("javascript:(function(){window.localStorage.setItem('" + safeKey + "','" + safeValue + "')})()");
                    webView.reload();
                    webView.destroy();
                }
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private static WebView getWebView(Context context, String url) {
        // JavaScript and DOM storage are enabled because the localStorage write needs both.
        // Loading starts here, before the caller attaches its WebViewClient.
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.loadUrl(url);
        return webView;
    }

    /**
     * Checks run in this order: phone empty, code empty, phone format, code equal to phoneCode,
     * agreement ticked. The first failure shows its toast and stops. For example, an empty phone
     * with an empty code reports only the phone.
     */
    private void login() {
        String pwd = mLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            showShortToast("验证码不能为空");
        } else if (!ToolsUtils.isMobileNO(phone)) {
            showShortToast("手机号输入有误");
        } else if (!pwd.equals(phoneCode)) {
            showShortToast("验证码输入错误");
        } else if (mRegisterTick.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.nodh).getCurrent().getConstantState())) {
            showShortToast("请阅读用户协议和隐私政策并同意");
        } else {
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("code", pwd);
            params.put("SiteId", TodayConfig.SITEID);
            HttpRequest.post(TodayConfig.CODELOGIN, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String omnipotence = new String(responseBody);
                            JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(omnipotence));
                            Log.i("登录", ToolsUtils.parseXMLWithPull(omnipotence));
                            // A Flag of 0 means success. The user id goes to localStorage and
                            // preferences, the same sticky events as PartyLogin are posted, and
                            // initLoginFirst finishes the screen.
                            if ((int) jsonObject.get("Flag") == 0) {
                                JSONObject object = jsonObject.getJSONObject("MsgData");
                                Gson gson = new Gson();
                                userInfo = gson.fromJson(object.toString(), UserInfo.class);
                                addLocalStorage(userInfo.getID());
                                saveInfo(userInfo);
                                EventBus.getDefault().postSticky(101);
                                if (getIntent().getIntExtra("newsDetails", -1) == 1) {
                                    EventBus.getDefault().postSticky(103);
                                }
                                if (getIntent().getIntExtra("postDetails", -1) == 1) {
                                    EventBus.getDefault().postSticky(102);
                                }
                            } else {
                                showShortToast((String) jsonObject.get("ErrMsg"));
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


    /**
     * Stores the user id that initLoginFirst reads back for its request.
     */
    private void saveInfo(UserInfo userInfo) {
        AppSharePreferenceMgr.put(LoginActivity.this, "userID", userInfo.getID());
        initLoginFirst();
    }

    private void saveWxInfo(UserInfo userInfo) {
        AppSharePreferenceMgr.put(LoginActivity.this, "userID", userInfo.getID());
        // The concatenation turns a null telephone into the text null, so an account without a
        // phone goes to LoginBindPhoneActivity and this screen closes without calling
        // initLoginFirst.
        if ((userInfo.getTelephone() + "").equals("null")) {
            Intent intent = new Intent(LoginActivity.this, LoginBindPhoneActivity.class);
            intent.putExtra("state", getIntent().getIntExtra("state", -1));
            // attentionState is filled from the state extra, not from this intent's
            // attentionState.
            intent.putExtra("attentionState", getIntent().getIntExtra("state", -1));
            intent.putExtra("AdvertType", getIntent().getIntExtra("AdvertType", -1));
            startActivity(intent);
            finish();
        } else {
            initLoginFirst();
        }
    }

    /**
     * Reports the daily first-login rule for the stored user id, sent as both userId and
     * RelativeId. Its reply decides the success toast, and then this screen is closed.
     */
    private void initLoginFirst() {
        RequestParams params = new RequestParams();
        params.put("CurrentScoreRule", "每日首次登录");
        params.put("userId", AppSharePreferenceMgr.get(LoginActivity.this, "userID", "").toString());
        params.put("RelativeId", AppSharePreferenceMgr.get(LoginActivity.this, "userID", "").toString());
        params.put("relativeTable", "manager_user");
        HttpRequest.post(TodayConfig.USERRULE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String omnipotence = new String(responseBody);
                        Log.i("是否第一次登录", ToolsUtils.parseXMLWithPullB(omnipotence));
                        // A parsed value of true means points were awarded and gives the +10
                        // toast. Any other value gives the plain success toast.
                        if (ToolsUtils.parseXMLWithPullB(omnipotence).equals("true")) {
                            showShortToast("登录成功+10积分");
                        } else {
                            showShortToast("登录成功");
                        }
                        // With AdvertType 1, MainActivity is started before finishing, as on back.
                        // In every case the screen is finished.
                        if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        } else {
                            LoginActivity.this.finish();
                        }
                        // Notifies the static handlers of PersonFragment and AllAttentionFragment
                        // when the matching extra is 1. Both checks run independently, after
                        // finish has been called.
                        if (getIntent().getIntExtra("state", -1) == 1) {
                            PersonFragment.handler.sendEmptyMessage(0);
                        }
                        //是否来自关注登录跳转
                        if (getIntent().getIntExtra("attentionState", -1) == 1) {
                            AllAttentionFragment.handler.sendEmptyMessage(0);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the auth listeners set in loginThird and
        // getUserInfo receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown if one was ever started, so it does not keep updating loginCode
        // after the screen is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down follows the same routes as menu_back and returns true to consume the
        // key. Any other key goes to the superclass.
        boolean consumed = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (getIntent().getIntExtra("attentionFragment", -1) == 1) {
                EventBus.getDefault().postSticky(101);
                finish();
            } else {
                finish();
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;

    }


}
