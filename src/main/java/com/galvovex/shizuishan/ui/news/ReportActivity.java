/*
 * Lets the user report a comment: the commenter's name and the comment text come from intent
 * extras, one of seven reasons is picked in a radio group, and optional text can be typed. Tapping
 * the publish icon disables it and starts three POSTs in sequence: a deletion check on the
 * comment, a lookup of the user's commenting state, then the report itself, each started from the
 * previous one's success handler. Every response is XML that ToolsUtils.parseXMLWithPull turns
 * into JSON, where Flag 0 marks success. The first two calls leave their results in fields that
 * report() reads, so it must only run after both.
 */
package com.galvovex.shizuishan.ui.news;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.galvovex.shizuishan.view.FlowRadioGroup;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.report_name)
    TextView mReportName;
    @BindView(R.id.report_content)
    TextView mReportContent;

    @BindView(R.id.rdb_one)
    RadioButton mRdbOne;
    @BindView(R.id.rdb_two)
    RadioButton mRdbTwo;
    @BindView(R.id.rdb_three)
    RadioButton mRdbThree;
    @BindView(R.id.rdb_four)
    RadioButton mRdbFour;
    @BindView(R.id.rdb_five)
    RadioButton mRdbFive;
    @BindView(R.id.rdb_six)
    RadioButton mRdbSix;
    @BindView(R.id.rdb_seven)
    RadioButton mRdbSeven;

    @BindView(R.id.rdg_one)
    FlowRadioGroup mRdgOne;
    @BindView(R.id.report_edt)
    EditText mReportEdt;
    @BindView(R.id.status_view)
    View mStatusView;

    /**
     * Index of the chosen report reason: -1 until the user picks one, then 0 to 6 in button order;
     * report() refuses to submit while it is -1.
     */
    private int type = -1;
    private String mId;
    /**
     * Set from the deletion check's MsgData as text; only the exact string "true" counts as
     * deleted in report(), and the value from an earlier click is kept when a later check returns
     * a non-zero Flag.
     */
    private String isDet;

    @BindView(R.id.menu_publish)
    ImageView mMenuReport;
    /**
     * Server error message from the user lookup when its Flag is non-zero, or empty after a
     * successful lookup; any non-empty value blocks the report.
     */
    private String userStatus;
    /**
     * CmtType from the user lookup parsed as an int; the value 1 blocks the report, and it stays 0
     * until a lookup succeeds.
     */
    private int userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this,mStatusView);
        initTitle(this, R.id.menu_title, "举报");
        initBtnBack(this);
        initViews();
    }

    @Override
    protected void initViews() {
        String userName = getIntent().getStringExtra("UserName");
        // The user name is wrapped in a font tag so Html.fromHtml renders it in the accent color
        // after the fixed prefix; a missing extra is concatenated as the text null.
        String content = "举报<font color='#FF6765'>" + userName + "</font>的评论: ";
        mReportName.setText(Html.fromHtml(content));
        String XCmtContent = getIntent().getStringExtra("XCmtContent");
        mReportContent.setText(XCmtContent);
        // initData only registers the radio listener, so no reason is chosen yet and type stays
        // -1.
        initData();
    }


    /**
     * 沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        // Colors the status bar red, with mStatusView as the placeholder view behind it.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    /**
     * 设置单选偶监听事件
     */
    @Override
    protected void initData() {
        // Each checked id maps to its button's position; for example the third button, rdb_three,
        // sets type to 2, which report() later sends as the string "2". An id outside the seven
        // cases leaves type unchanged.
        mRdgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i){

                    case R.id.rdb_one:
                       mRdbOne.isChecked();
                        type=0;
                        break;
                    case R.id.rdb_two:
                        mRdbTwo.isChecked();
                        type=1;
                        break;
                    case R.id.rdb_three:
                        mRdbThree.isChecked();
                        type=2;
                        break;
                    case R.id.rdb_four:
                        mRdbFour.isChecked();
                        type=3;
                        break;
                    case R.id.rdb_five:
                        mRdbFive.isChecked();
                        type=4;
                        break;
                    case R.id.rdb_six:
                        mRdbSix.isChecked();
                        type=5;
                        break;
                    case R.id.rdb_seven:
                        mRdbSeven.isChecked();
                        type=6;
                        break;
                }
            }
        });
    }

    /**
     * 判断进行判断是否删除的处理
     */
    @OnClick(R.id.menu_publish)
    public void onViewClicked() {
        //防止快速点击事件
        mMenuReport.setClickable(false);
        // Starts the chain isDelete, then initData1, then report; the icon stays disabled until
        // one of them re-enables it or the activity finishes.
        isDelete();
    }

    /**
     * 判断是否删除的数据
     */
    private void isDelete() {
        String relativeID = getIntent().getStringExtra("RelativeID");
        RequestParams requestParams = new RequestParams();
        requestParams.put("type",5);
        requestParams.put("resId",relativeID);
        HttpRequest.post(TodayConfig.ISDELETE, requestParams, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body or a parse error leaves the publish button unclickable, so the
                // user cannot retry on this screen.
                if (responseBody!=null){
                    try {
                        String responseString= new String(responseBody);
                        // The parsed JSON text is produced twice here, once to build the object
                        // and once for the log line.
                        JSONObject jsonMessage = new JSONObject(ToolsUtils.parseXMLWithPull(responseString));
                        Log.i("资源是否删除",ToolsUtils.parseXMLWithPull(responseString));
                        // get plus an int cast throws unless Flag holds an integer; the exception
                        // only reaches the catch below.
                        int flag = (int) jsonMessage.get("Flag");
                        if (flag == 0){
                            // MsgData is stringified, so a boolean true becomes "true", the one
                            // value report() treats as deleted.
                            isDet = jsonMessage.opt("MsgData")+"";
                        }
                            // initData1 runs whatever the Flag, so a failed check still moves on
                            // to the user lookup with isDet unchanged.
                            initData1();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure ends the chain here and only re-enables the icon, with no
                // message shown.
                mMenuReport.setClickable(true);
            }
        });

    }

    /**
     * 重新设置屏幕禁止字号缩放
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Forcing fontScale back to 1 makes sp-sized text ignore the system font setting: with a
        // system scale of 1.3, text sized 14sp is drawn as at scale 1. The update only runs when
        // the scale is not already 1.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Looks up the current user's commenting state by the userID saved in preferences, with an
     * empty string when none is saved.
     */
    private void initData1() {
        final String id = AppSharePreferenceMgr.get(this, "userID", "").toString();
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",id);
        HttpRequest.post(TodayConfig.GETMANAGER, requestParams, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String responseString = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(responseString));
                        JSONObject jsonMessage = new JSONObject(ToolsUtils.parseXMLWithPull(responseString));
                        // opt returns the raw value, so the int cast throws when Flag is missing
                        // or not an integer, and a non-numeric CmtType makes parseInt throw too;
                        // in both cases the catch below is reached and report() is not called.
                        int disableFlag = (int) jsonMessage.opt("Flag");
                        if (disableFlag == 0){
                            JSONObject msgData = jsonMessage.getJSONObject("MsgData");
                            String cmtType = msgData.optString("CmtType");
                            userInfo = Integer.parseInt(cmtType);
                            userStatus = "";
                        }else{
                            // A non-zero Flag keeps the previous userInfo and stores the server's
                            // ErrMsg, which report() shows instead of submitting.
                            userStatus = jsonMessage.opt("ErrMsg")+"";
                        }
                        // report() runs for both outcomes and decides from the fields just set.
                        report();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the deletion check, a network failure here shows a toast before
                // re-enabling the icon.
                showShortToast("网络异常");
                mMenuReport.setClickable(true);
            }
        });
    }

    /**
     * 进行了基本的判断提醒
     */
    private void report() {
        // Checks run in a fixed order and the first that fails shows its message and re-enables
        // the icon: deleted comment, error from the user lookup, muted user (userInfo 1), then no
        // reason chosen. Only when all pass is the report sent.
        if ("true".equals(isDet)){
            showShortToast("该评论已删除");
            mMenuReport.setClickable(true);
        }else{
            if (!TextUtils.isEmpty(userStatus)){
                Toast.makeText(this, userStatus, Toast.LENGTH_SHORT).show();
                mMenuReport.setClickable(true);
            }else {
                if (userInfo == 1) {
                    Toast.makeText(ReportActivity.this, "您已被禁言", Toast.LENGTH_SHORT).show();
                    mMenuReport.setClickable(true);
                } else {
                    if (type == -1) {
                        showShortToast("请选择举报类型");
                        mMenuReport.setClickable(true);
                    } else {
                        // The reporter's id comes from preferences, while RelativeID and UserId
                        // come from the intent and name the comment and its author.
                        String id = AppSharePreferenceMgr.get(this, "userID", "").toString();
                        //关联ID,举报的什么内容
                        String relativeID = getIntent().getStringExtra("RelativeID");
                        //这里根据输入框中的信息进行手动填写的处理
                        String xion = mReportEdt.getText().toString().trim();
                        //举报的是哪个人
                        String userID = getIntent().getStringExtra("UserId");

                        RequestParams requestParams = new RequestParams();
                        // Every value is stored as a string and Gson serialises the map into one
                        // JSON object sent as the single ReportModel parameter; choosing the
                        // second reason gives "Type":"1". A missing ModelType extra is sent as
                        // "-1", and RelativeType is always "0".
                        HashMap<String,String> reportModel = new HashMap<>();
                        reportModel.put("UserID",id);
                        reportModel.put("RelativeID",relativeID);
                        reportModel.put("RelativeType","0");
                        reportModel.put("Type",type+"");
                        reportModel.put("Introduction",xion);
                        reportModel.put("ModelType",getIntent().getIntExtra("ModelType",-1)+"");
                        reportModel.put("RelativeUserID",userID);

                        Log.i("替换",reportModel.toString());


                        Gson gson = new Gson();
                        String s = gson.toJson(reportModel);
                        Log.i("替换2",s+"");
                        requestParams.put("ReportModel", s);
                        HttpRequest.post(TodayConfig.ADDREPORT, requestParams, new HttpRequest.HttpResponseHandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // Flag 0 shows the success toast and closes the screen; any other
                                // Flag re-enables the icon and shows the server's ErrMsg so the
                                // user can retry.
                                if (responseBody != null) {
                                    try {
                                        String responseString = new String(responseBody);
                                        JSONObject jsonMessage = new JSONObject(ToolsUtils.parseXMLWithPull(responseString));
                                        Log.i("举报", ToolsUtils.parseXMLWithPull(responseString));
                                        int disable = (int) jsonMessage.opt("Flag");
                                        if (disable == 0) {
                                            showShortToast("举报成功");
                                            finish();
                                        } else {
                                            mMenuReport.setClickable(true);
                                            showShortToast((String) jsonMessage.opt("ErrMsg"));

                                        }

                                    } catch (Exception e) {
                                        // A parse or cast error is reported to the user as a
                                        // failed report, and the icon is re-enabled.
                                        e.printStackTrace();
                                        showShortToast("举报失败");
                                        mMenuReport.setClickable(true);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                showShortToast("举报失败");
                                mMenuReport.setClickable(true);
                            }
                        });

                    }
                }
            }
        }
    }
}
