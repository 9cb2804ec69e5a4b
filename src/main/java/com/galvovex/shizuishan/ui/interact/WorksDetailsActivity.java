/*
 * Shows one vote entry's detail page in a WebView and lets the user vote for it. The launching
 * intent supplies the entry "id", which is appended to a fixed page path, and an "ActivityState",
 * which decides whether the vote button stays active. A button click first posts the stored user
 * id to fetch that user's status; the success handler stores the outcome in userStatus and then
 * calls isUse. isUse either shows that status message or posts a vote model built from the entry
 * id, the user id and the device IP. Both server replies are XML that ToolsUtils turns into JSON
 * text before Flag and ErrMsg are read.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class WorksDetailsActivity extends BaseActivity {


    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.works_WebView)
    WebView mWorksWebView;
    @BindView(R.id.works_btn)
    TextView mWorksBtn;
    /**
     * Page URL prefix; the "id" extra is concatenated as-is, so a missing extra yields a URL
     * ending in "id=null".
     */
    private String WORKSPATH = MyApplication.IMAGEPATH + "/ActivityManager/ActivityVoteItemDetailApp.aspx?id=";
    /**
     * An empty value means the user may vote, and a non-empty value holds the server message to
     * show instead. It is written only by getUserInfo's success handler, just before isUse reads
     * it.
     */
    private String userStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_details);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this,R.id.menu_title, "作品详情");
        initBtnBack(this);
        // Runs after ButterKnife.bind, because initViews uses the bound WebView and button;
        // binding later would leave them null.
        initViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mWorksWebView.getSettings().setJavaScriptEnabled(true);
        mWorksWebView.getSettings().setSupportZoom(true);
        mWorksWebView.getSettings().setBuiltInZoomControls(false);
        mWorksWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link inside this same WebView instead of handing it to
                // another app.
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
                // This overload can fire for any failed resource on the page, not only the main
                // document, so one page may raise several toasts.
                showShortToast("请检查您的网络设置");
            }
        });
        mWorksWebView.loadUrl(WORKSPATH +getIntent().getStringExtra("id") );
        // State 0 means not started and 2 means ended; both grey out and relabel the button. Any
        // other value, including the -1 default for a missing extra, leaves voting enabled.
        if (getIntent().getIntExtra("ActivityState", -1)==0) {
            mWorksBtn.setBackgroundColor(getResources().getColor(R.color.no_clock));
            mWorksBtn.setText("活动未开始");
            mWorksBtn.setClickable(false);
        }else if (getIntent().getIntExtra("ActivityState",-1)==2){
            mWorksBtn.setBackgroundColor(getResources().getColor(R.color.no_clock));
            mWorksBtn.setText("活动已结束");
            mWorksBtn.setClickable(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();

    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets the font scale to 1 and pushes it into the shared Resources on each call where it
        // differs, so layout text ignores the system font-size setting.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @OnClick(R.id.works_btn)
    public void onViewClicked() {

        getUserInfo();
    }
    //请求用户信息
    private void getUserInfo(){
        RequestParams mParams = new RequestParams();
        // Falls back to an empty id when no user id has been saved.
        mParams.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, mParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String resule = new String(responseBody);
                        Log.i("用户信息",ToolsUtils.parseXMLWithPull(resule));
                        JSONObject obj = new JSONObject( ToolsUtils.parseXMLWithPull(resule));
                        // Flag 0 clears userStatus so the vote goes ahead; any other Flag stores
                        // ErrMsg for display. The cast throws if Flag is absent or not an int, and
                        // the catch below then skips isUse.
                        if ((int) obj.opt("Flag")==0){
                            userStatus ="";
                        }else {
                            userStatus =""+ obj.opt("ErrMsg");

                        }

                        // Reached only when the reply parsed cleanly; onFailure does nothing, so a
                        // failed request shows the user nothing.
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

    private void isUse(){
        if (!TextUtils.isEmpty(userStatus)){

            Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
        }else {
            // Reads the same "id" extra that built the page URL, so the vote targets the entry
            // being shown.
            final String id = getIntent().getStringExtra("id");
            final String userid = AppSharePreferenceMgr.get(this, "userID","").toString();
            final String ip = ToolsUtils.getIPAddress(this);
            Log.i("添加投票信息",id+"==="+userid+"==="+ip);


            RequestParams vParams = new RequestParams();
            String model;
            try {
                // The vote model is sent as a JSON string. ID, CreateDate and Remark go as empty
                // strings, and String.valueOf turns a null id or IP into the text "null".
                model = new JSONObject()
                        .put("ID", "")
                        .put("UserID", String.valueOf(userid))
                        .put("SignUpID", String.valueOf(id))
                        .put("IP", String.valueOf(ip))
                        .put("CreateDate", "")
                        .put("Remark", "")
                        .toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            Log.i("添加投票信息",model+"=="+getIntent().getStringExtra("ActivityId"));
            vParams.put("VoteModel",model);
            // The activity id comes from the intent and is sent beside the model; a missing extra
            // is passed as null.
            vParams.put("ActivityId",getIntent().getStringExtra("ActivityId"));
            HttpRequest.post(TodayConfig.ADDVOTEINFO, vParams, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody != null) {
                        try {
                            String result = new String(responseBody);
                            JSONObject obj = new JSONObject(ToolsUtils.parseXMLWithPull(result));

                            Log.i("添加投票信息",ToolsUtils.parseXMLWithPullB(result));
                            // Flag 0 means the vote was stored. The server's "超过次数限制" (limit
                            // exceeded) message is shown as an already-voted notice, and any other
                            // ErrMsg is shown as sent.
                            if (((int) obj.get("Flag"))==0){
                                showShortToast("投票成功");
                            }else {
                                if (((String) obj.get("ErrMsg")).equals("超过次数限制")){
                                    showShortToast("您已经投过票了");
                                }else {

                                    showShortToast(((String) obj.get("ErrMsg")));
                                }

                            }
                        }catch (Exception e){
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
