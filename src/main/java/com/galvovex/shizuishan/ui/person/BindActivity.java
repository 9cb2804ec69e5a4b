/*
 * Shows which phone number and WeChat account are bound to the logged-in user, whose id is read
 * from shared preferences under "userID". initViews posts that id to the GETMANAGER endpoint,
 * turns the reply into JSON, stores LgName in phone and calls initData, which marks the phone row
 * as bound and marks the WeChat row from the stored unionId and wxName. Tapping the phone row
 * opens BindPhoneActivity with request code 15, and onActivityResult then refreshes through
 * initViews. Tapping the WeChat row runs Umeng OAuth, fetches the profile and posts its id to
 * BINDWX; on success it stores the id and name and refreshes the same way.
 */
package com.galvovex.shizuishan.ui.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.json.JSONObject;

public class BindActivity extends BaseActivity {

    @BindView(R.id.status_view)
    View mStatusView;

    @BindView(R.id.bind_phone_text)
    TextView bindPhoneText;
    @BindView(R.id.bind_wx_text)
    TextView bindWxText;
    @BindView(R.id.bind_phone)
    RelativeLayout bindPhone;
    @BindView(R.id.bind_wx)
    RelativeLayout bindWx;
    @BindView(R.id.bind_phone_jt)
    ImageView bindPhoneJt;
    @BindView(R.id.bind_wx_jt)
    ImageView bindWxJt;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhoneTv;
    @BindView(R.id.bind_wx_tv)
    TextView bindWxTv;

    /**
     * Login name from the last successful GETMANAGER reply. It is built as "" + value, so a
     * missing or JSON-null LgName becomes the text "null", which initData reads as no bound phone.
     */
    String phone;

    /**
     * Umeng entry point used for deleting, verifying and reading the WeChat authorization. It is
     * set in onCreate before any click can reach loginThird.
     */
    private UMShareAPI mShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "账号绑定");
        initBtnBack(this);
        mShareAPI = UMShareAPI.get(this);
        NotchModelUtils.getNotch(this,mStatusView);

        if (getIntent().getIntExtra("state",0) == -1){
            initViews();
        }else {
            initViews();
        }
    }

    @Override
    protected void initViews() {
        RequestParams params = new RequestParams();
        // If no userID is stored, the default "" is sent as the id.
        params.put("id", AppSharePreferenceMgr.get(BindActivity.this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        Log.i("绑定用户信息", ToolsUtils.parseXMLWithPull(result));
                        // The body is decoded with the platform charset, passed through
                        // ToolsUtils.parseXMLWithPull, and that result is parsed as JSON.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));
                        // Flag 0 means success. A missing or non-Integer Flag throws here, and the
                        // catch below only logs it, so the screen stays unchanged.
                        if (((Integer) jsonObject.opt("Flag")) == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("MsgData");
                            phone = "" + jsonObject1.opt("LgName");
                            initData();
                        } else {
                            // Only this one ErrMsg text is handled. The stored userID is removed
                            // and both rows stop taking taps; any other error leaves the screen as
                            // it is.
                            if (jsonObject.optString("ErrMsg").equals("该会员已停用")) {
                                Toast.makeText(BindActivity.this, "该会员已停用", Toast.LENGTH_SHORT).show();
                                AppSharePreferenceMgr.remove(BindActivity.this, "userID");
                                bindPhone.setClickable(false);
                                bindWx.setClickable(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    protected void initData() {
        // A phone is shown as bound only when LgName was present. Otherwise the row keeps its
        // arrow and stays tappable.
        if (!phone.equals("null")){
            bindPhoneText.setText(phone);
            bindPhoneJt.setVisibility(View.INVISIBLE);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without this the icon would have zero size.
            Drawable drawable = getResources().getDrawable(R.drawable.bind_phone);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            bindPhoneTv.setCompoundDrawables(drawable,null,null,null);
        }
        // The WeChat state comes only from preferences written by PartyLogin, not from the
        // GETMANAGER reply.
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(BindActivity.this,"unionId","").toString())){
            bindWxText.setText(AppSharePreferenceMgr.get(BindActivity.this,"wxName","").toString());
            bindWxJt.setVisibility(View.INVISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.bind_wx);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            bindWxTv.setCompoundDrawables(drawable,null,null,null);
            // A bound WeChat row is made unclickable, so tapping it no longer starts loginThird.
            // The phone row is never disabled this way.
            bindWx.setClickable(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }


    @OnClick({R.id.bind_phone, R.id.bind_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone:
                Intent intent = new Intent(BindActivity.this, BindPhoneActivity.class);
                // Request code 15 is the value onActivityResult checks before refreshing.
                startActivityForResult(intent, 15);
                break;
            case R.id.bind_wx:
                loginThird(SHARE_MEDIA.WEIXIN, 0);
                break;
        }
    }

    //友盟第三方登录module
    private void loginThird(final SHARE_MEDIA platform, final int type) {
        // The previous authorization for the platform is cleared first, so doOauthVerify asks the
        // user to authorize again.
        mShareAPI.deleteOauth(this, platform, null);
        // onStart shows the loading dialog, and each of the three ending callbacks dismisses it.
        // Only onComplete continues on to getUserInfo.
        mShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
                mLoadingDialog = new ProgressDialog(BindActivity.this);
                mLoadingDialog.setMessage("授权中,请稍候……");
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.show();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //授权成功的回调
                mLoadingDialog.dismiss();
                //获取资料
                getUserInfo(platform, type);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                //授权错误的回调
                mLoadingDialog.dismiss();
                Toast.makeText(BindActivity.this, "登录失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                //授权取消的回调
                mLoadingDialog.dismiss();
                Toast.makeText(BindActivity.this, "取消了", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Set to 1 when the profile's gender equals the literal compared in getUserInfo, and 0 for any
     * other value.
     */
    private int gender;

    //获取第三方资料
    private void getUserInfo(final SHARE_MEDIA platform, final int type) {
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map.get("gender").equals("男")) {
                    gender = 1;  //男
                } else {
                    gender = 0;
                }
                // For WeChat the unionid is the id sent to the server. Any other platform would
                // send openid instead, and screen_name is used as the display name in both cases.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    PartyLogin(map.get("unionid"), map.get("screen_name"));
                } else {
                    PartyLogin(map.get("openid"), map.get("screen_name"));

                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
        // The listener above receives the profile map. Its error and cancel callbacks do nothing,
        // so a failed profile fetch shows no message.
        mShareAPI.getPlatformInfo(BindActivity.this, platform, umAuthListener);

    }

    /**
     * Posts the stored userID together with the third-party id to BINDWX. On success it saves
     * unionId and wxName and reruns initViews, whose initData then sees the saved unionId and
     * shows WeChat as bound.
     */
    private void PartyLogin(final String unionid, final String name) {
        RequestParams params = new RequestParams();
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("unionid", unionid);
        HttpRequest.post(TodayConfig.BINDWX, params, new HttpRequest.HttpResponseHandler() {
            @Override

            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String result = new String(bytes);
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(result));
                        Log.i("绑定微信", ToolsUtils.parseXMLWithPull(result));
                        // get throws if Flag or ErrMsg is missing. The catch only logs the error,
                        // so nothing is saved and the activity stays open.
                        if (((Integer) jsonObject.get("Flag")) == 0) {
                            showShortToast("绑定成功");
                            AppSharePreferenceMgr.put(BindActivity.this, "unionId", unionid);
                            AppSharePreferenceMgr.put(BindActivity.this, "wxName", name);
                            initViews();
                        } else {
                            showShortToast((String) jsonObject.get("ErrMsg"));
                            // Any error reply is shown as a toast and then closes this screen.
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so the data is reloaded whether BindPhoneActivity finished after
        // a successful bind or the user backed out.
        if (requestCode == 15) {
            initViews();
        }
        // Every result is passed on to UMShareAPI. The Umeng authorization started in loginThird
        // depends on this to finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
