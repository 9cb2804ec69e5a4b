/*
 * Shows an activity's sign-up page in a WebView and sets the sign-up button from two chained
 * server calls. On creation it checks whether the resource named by the "id" extra was deleted,
 * loads the page built from PATH and that id, and fetches the activity details. onResume fetches
 * the details again. Each details response fills mActivityList and then triggers a second request
 * asking whether the stored user has already signed up. That request fills mActivityInfo, name and
 * phone before activityInfo() restyles the button. The click handler reads the same shared state
 * to choose between login, the sign-up form and the existing registration.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.ActivityList;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ShareUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.ShareDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 活动报名
 */
public class SignUpActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.signUp_WebView)
    WebView mSignUpWebView;
    @BindView(R.id.signUp_btn)
    TextView mSignUpBtn;
    @BindView(R.id.status_view)
    View mStatusView;

    /**
     * Activity details parsed from the GETACTIVITYDETAILS reply. It stays null until a reply with
     * Flag 0 arrives, which is why the share and sign-up click branches check it before use.
     */
    private ActivityList mActivityList;

    /**
     * Base page URL. The id extra is appended, then "&type=0" for the in-app view or "&type=1" for
     * the shared link. For example, id 42 loads PATH + "42&type=0" and shares PATH + "42&type=1".
     */
    private String PATH = MyApplication.IMAGEPATH + "ActivityManager/ActivitySignUpApp.aspx?id=";

    /**
     * mActivityInfo holds the parsed sign-up lookup text, and empty means no sign-up record. The
     * button label and the click handler test it. name and phone are read from that same JSON
     * text.
     */
    private String mActivityInfo, name, phone;//活动报名后的信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must come before the notch helper, which receives mStatusView.
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(SignUpActivity.this, mStatusView);
        initTitle(this, R.id.menu_title, "活动介绍");
        // The deletion check is asynchronous and runs alongside the page load and detail fetch. If
        // it reports the resource deleted, the screen closes after those have already started.
        isDelete();//是否删除
        initViews();
        // onResume also calls initData, so on first show the details are requested from both
        // places.
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses mStatusView as the view behind the status bar and colors it red.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }




    /**
     * Asks ISDELETE whether the resource with this id, under type 4, has been removed. The reply
     * body goes through ToolsUtils.parseXMLWithPull and the result is parsed as JSON.
     */
    private void isDelete() {
        RequestParams params = new RequestParams();
        params.put("type", 4);
        params.put("resId",getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        JSONObject json =
                                new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(str));
                        // The cast expects Flag to be a JSON integer. Any other type throws
                        // ClassCastException, which the catch below swallows.
                        Integer Flag = (Integer) json.get("Flag");

                        if (Flag == 0) {
                            // Concatenating MsgData into a string lets both a boolean true and the
                            // text "true" pass the check.
                            String data=""+json.get("MsgData");
                            if(data.equals("true")){
                                Toast.makeText(SignUpActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                                // When the AdvertType extra is 1, MainActivity is started before
                                // finishing. A missing extra defaults to -1 and only finishes. The
                                // back button and the back key repeat this same rule.
                                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                    Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Log.i("新闻返回", "返回2");
                                } else {
                                    finish();
                                    Log.i("新闻返回", "返回3");
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Parse and cast failures are only printed, and the screen stays open.
                        e.printStackTrace();
                    }
                }
            }

            // A failed request is ignored, so the page stays as if the resource were not deleted.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }


    /**
     * Forces fontScale to 1 on each lookup so the system font size setting does not change text
     * sizes on this screen. updateConfiguration runs only when the scale differs, so repeat calls
     * skip it once the scale is fixed.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void initViews() {
        // Scripts on the loaded page run, and pinch zoom is allowed while the on-screen zoom
        // buttons stay hidden.
        mSignUpWebView.getSettings().setJavaScriptEnabled(true);
        mSignUpWebView.getSettings().setSupportZoom(true);
        mSignUpWebView.getSettings().setBuiltInZoomControls(false);
        mSignUpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded in this same WebView rather than handed to another
                // app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Shows the network hint once for each error the WebView reports.
                showShortToast("请检查您的网络设置");
            }
        });

        Log.i("活动介绍", PATH + getIntent().getStringExtra("id"));
        // The in-app view uses type=0, while the share link built in onViewClicked uses type=1 on
        // the same PATH and id.
        mSignUpWebView.loadUrl(PATH + getIntent().getStringExtra("id") + "&type=0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes details and sign-up state on each return to the screen. When the server then
        // reports a sign-up, mActivityInfo becomes non-empty and the button label changes.
        initData();
    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("id", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.GETACTIVITYDETAILS, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String str = new String(responseBody);
                        JSONObject json =
                                new JSONObject(ToolsUtils.parseXMLWithPull(str));
                        Log.i("活动详情", ToolsUtils.parseXMLWithPull(str));
                        Integer Flag = (Integer) json.get("Flag");
                        if (Flag == 0) {
                            JSONObject msgData = json.getJSONObject("MsgData");
                            Gson gson = new Gson();
                            mActivityList = gson.fromJson(msgData.toString(), ActivityList.class);

                        }
                        // initActivity is called whether or not Flag was 0, so the sign-up lookup
                        // follows every reply that parses.
                        initActivity();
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
     * Asks ISSINGINFOUP whether the stored userID has signed up for this activity. A missing
     * userID is sent as an empty string. A non-empty parsed reply counts as signed up, and its
     * Name and Phone are kept for RegistrationInfoActivity.
     */
    private void initActivity() {

        RequestParams params = new RequestParams();
        params.put("UserId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("ActivityId", getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISSINGINFOUP, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    if (responseBody != null) {
                        String str = new String(responseBody);
                        Log.i("是否报过名", ToolsUtils.parseXMLWithPull(str) + "====");
                        mActivityInfo = ToolsUtils.parseXMLWithPull(str);
                        // An empty or null parse result means no record, and name and phone keep
                        // their earlier values.
                        if (!TextUtils.isEmpty(mActivityInfo)) {
                            JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(str));
                            name = json.getString("Name");
                            phone = json.getString("Phone");

                        }
                    }
                    // activityInfo runs even when the body is null, using whatever mActivityInfo
                    // held before.
                    activityInfo();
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
     * Maps ActivityStatus onto the button. Status 0 (not started) and status 2 (ended) turn it
     * grey and unclickable. Status 1 with a sign-up record relabels it. Status 1 without a record
     * keeps the layout's label. Nothing here makes the button clickable again, so once disabled it
     * stays disabled for this instance.
     */
    private void activityInfo() {
        if (mActivityList.getActivityStatus() == 0) {

            mSignUpBtn.setBackgroundColor(getResources().getColor(R.color.no_clock));
            mSignUpBtn.setText("活动未开始");
            mSignUpBtn.setClickable(false);

        } else if (mActivityList.getActivityStatus() == 2) {

            mSignUpBtn.setBackgroundColor(getResources().getColor(R.color.no_clock));
            mSignUpBtn.setText("活动已结束");
            mSignUpBtn.setClickable(false);
        } else if (mActivityList.getActivityStatus() == 1 && !TextUtils.isEmpty(mActivityInfo)) {
            mSignUpBtn.setText("报名信息");
        }

    }




    /**
     * Handles back, share and sign-up taps through ButterKnife.
     */
    @OnClick({R.id.menu_back, R.id.menu_share, R.id.signUp_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.menu_share:///分享
                // Details are not loaded yet, so the share tap is ignored.
                if (mActivityList == null) {
                    break;
                }
                // Concatenation turns a null AContent into the text "null", so a missing
                // description falls back to the fixed app text. The banner path is prefixed with
                // IMAGEPATH for the share image.
                if (!(""+mActivityList.getAContent()).equals("null")) {
                    openShareDialog(PATH + getIntent().getStringExtra("id")+ "&type=1", mActivityList.getName(), ""+mActivityList.getAContent(), MyApplication.IMAGEPATH + mActivityList.getBannerPath());
                } else {
                    openShareDialog(PATH + getIntent().getStringExtra("id") + "&type=1", mActivityList.getName(), "今日石嘴山", MyApplication.IMAGEPATH + mActivityList.getBannerPath());
                }
                Log.i("普通活动分享", PATH + getIntent().getStringExtra("id") + "&type=1==="+mActivityList.getName()+"==="+mActivityList.getAContent()+"=="+MyApplication.IMAGEPATH + mActivityList.getBannerPath());
                break;
            case R.id.signUp_btn://活动报名
                // Without a stored userID the user goes to LoginActivity. On return, onResume runs
                // the detail and sign-up lookups again.
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(this, "userID", "").toString())) {
                    if (mActivityList == null) {
                        break;
                    }
                    // Status 1 with no record opens the sign-up form. Status 1 with a record shows
                    // the saved name and phone. Any other status does nothing here.
                    if (mActivityList.getActivityStatus() == 1 && TextUtils.isEmpty(mActivityInfo)) {
                        Intent intent = new Intent(this, SignInfoActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        startActivity(intent);
                    } else if (mActivityList.getActivityStatus() == 1 && !TextUtils.isEmpty(mActivityInfo)) {
                        Intent intent = new Intent(this, RegistrationInfoActivity.class);
                        intent.putExtra("title", mActivityList.getName());
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                }
                break;
        }
    }



    /**
     * 分享弹框
     */
    private void openShareDialog(String url, String title, String content, String path) {
        ShareDialog myInviteDialog = new ShareDialog(SignUpActivity.this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int position) {
                switch (position) {
                    case 1:
                        //微信分享
                        ShareUtils.shareWeb(SignUpActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        //朋友圈分享
                        ShareUtils.shareWeb(SignUpActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        //QQ分享
                        ShareUtils.shareWeb(SignUpActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        //QQ空间分享
                        ShareUtils.shareWeb(SignUpActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.QZONE);
                        break;
                    case 5:
                        //微博分享
                        ShareUtils.shareWeb(SignUpActivity.this, url, title, content, path, R.drawable.default_photo, SHARE_MEDIA.SINA);
                        break;
                }
            }
        });
        myInviteDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share callbacks from the target apps can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * 实体键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back key press is consumed here and follows the same AdvertType rule as the on-screen
        // back button. Other keys get the default handling.
        boolean bRet = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            bRet = true;
        } else {
            bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }


}
