/*
 * Shows an editable list of news channels in a LabelSelectionFragment and keeps the user's choice
 * in preferences as Gson JSON. On creation it fetches the column list only to count it; if the
 * count saved earlier is non-zero and equal, the saved selected and unselected lists are restored,
 * otherwise initData fetches the columns again, makes each a selected label and saves that list
 * with its count. Either way two fixed labels are added as always-selected before the fragment
 * replaces the content view. Edits reported through onEditFinish overwrite the saved lists.
 */
package com.galvovex.shizuishan.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.Column;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.PreUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.talriren.labelselection.Label;
import com.talriren.labelselection.LabelSelectionFragment;
import com.talriren.labelselection.OnEditFinishListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SelectionActivity extends BaseActivity implements OnEditFinishListener {
    @BindView(R.id.content_view)
    FrameLayout contentView;
    /**
     * Lists handed to the fragment: restored from preferences, or on the server path only the
     * selected list is filled.
     */
    private ArrayList<Label> mSelectedChannels = new ArrayList<>();
    private ArrayList<Label> mUnSelectedChannels = new ArrayList<>();
    //固定参数
    private ArrayList<Label> alwaysSelectedLabels = new ArrayList<>();
    private Gson myGson = new Gson();
    private LabelSelectionFragment labelSelectionFragment;
    private String selectedChannelJson;
    private String unselectedChannelJson;
    /**
     * Number of columns the server returned in getChannel; stays 0 until that response, and
     * initViews compares it with the count saved by addColumnList.
     */
    private int defaultSize = 0;


    @BindView(R.id.status_view)
    View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this,statusView);
        // initViews is called only from this request's success with Flag 0; after a failure or
        // another Flag no fragment is added.
        getChannel();
    }

    private void getChannel() {
        RequestParams requestParams = new RequestParams();
        // TodayConfig.SITEID fills both PID and SiteID; initData sends the same request.
        requestParams.put("PID", TodayConfig.SITEID);
        requestParams.put("SiteID", TodayConfig.SITEID);
        HttpRequest.post(TodayConfig.COLUMN, requestParams, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                Log.i("时间", "开始请求时间");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String responseString = new String(responseBody);
                        JSONObject jsonMessage = new JSONObject(ToolsUtils.parseXMLWithPull(responseString));
                        Log.i("栏目", ToolsUtils.parseXMLWithPull(responseString));
                        int disable = (int) jsonMessage.get("Flag");
                        if (disable == 0) {
                            JSONArray jsonArray = jsonMessage.getJSONArray("MsgData");
                            // Only the array length is kept here; initData reads the entries again
                            // when the saved lists cannot be used.
                            defaultSize=jsonArray.length();
                            initViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i("时间", "请求完成");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("时间", "请求失败");
            }
        });
    }

    /**
     * 视图的监听事件
     *
     */
    @OnClick(R.id.menu_back)
    public void onViewClicked() {
        // postSticky keeps the Integer 100 as the latest event of its type, so subscribers that
        // register after this screen closes still receive it.
        EventBus.getDefault().postSticky(100);
        //activity动画效果
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        finish();
    }

    @Override
    protected void initViews() {

        /**
         * 得到存在本地的当前页面的栏目信息
         * 拼接的字符串
         */
        selectedChannelJson = PreUtils.getString(this,"selectedChannelJson","");
        // The unselected list under this key is written only by onEditFinish; addColumnList saves
        // just the selected list and the count.
        unselectedChannelJson = PreUtils.getString(this,"unselectChannelJson","");
        /**
         * 默认参数的大小信息
         *
         */
        Integer defaultSizeLocal = PreUtils.getInt(this,"defaultChannelJson", 0);
        // Saved lists are reused only when a count was saved and equals the server's current
        // count: 8 saved and 8 returned restores the user's lists, while 8 saved and 9 returned
        // rebuilds them from the server with all 9 selected. onEditFinish never updates the count,
        // so edits survive until the server's column count changes.
        if (defaultSizeLocal != 0&&defaultSizeLocal==defaultSize) {
            ArrayList<Label> selectedChannel= myGson.fromJson(selectedChannelJson, new TypeToken<ArrayList<Label>>(){}.getType());
            ArrayList<Label> unselectedChannel= myGson.fromJson(unselectedChannelJson, new TypeToken<ArrayList<Label>>(){}.getType());
            // Gson's fromJson gives null for an empty string, which these checks turn into empty
            // lists.
            if (selectedChannel!=null){
                mSelectedChannels.addAll(selectedChannel);
            }
            if (unselectedChannel!=null){
                mUnSelectedChannels.addAll(unselectedChannel);
            }
            alwaysSelectedLabels.add(new Label("Member", "关注", "Member"));
            alwaysSelectedLabels.add(new Label("Recomm", "推荐", "Recomm"));
            labelSelectionFragment = LabelSelectionFragment.newInstance(mSelectedChannels, mUnSelectedChannels, alwaysSelectedLabels);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_view, labelSelectionFragment).commit();
        } else {
            initData();
        }
    }

    @Override
    protected void initData() {
        /**
         * 网络请求
         *
         */
        RequestParams requestParams = new RequestParams();
        requestParams.put("PID", TodayConfig.SITEID);
        requestParams.put("SiteID", TodayConfig.SITEID);
        // Repeats the column request from getChannel, this time turning each MsgData element into
        // a Label.
        HttpRequest.post(TodayConfig.COLUMN, requestParams, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                Log.i("时间", "开始请求时间");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String responseString = new String(responseBody);
                        JSONObject jsonMessage = new JSONObject(ToolsUtils.parseXMLWithPull(responseString));
                        Log.i("栏目", ToolsUtils.parseXMLWithPull(responseString));
                        int disable = (int) jsonMessage.get("Flag");
                        if (disable == 0) {
                            JSONArray jsonArray = jsonMessage.getJSONArray("MsgData");
                            if (jsonArray!=null){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject msgData = jsonArray.getJSONObject(i);
                                    Gson gson = new Gson();
                                    // Each element goes through its JSON text into a Column and is
                                    // copied into a new Label; concatenating with an empty string
                                    // stores a null Keywords as the text null.
                                    Column column = gson.fromJson(msgData.toString(), Column.class);
                                    Label label = new Label();
                                    label.setId(column.getID());
                                    label.setName(column.getName());
                                    label.setKey(column.getKeywords()+"");
                                    // Every server column starts as selected; mUnSelectedChannels
                                    // stays empty on this path.
                                    mSelectedChannels.add(label);
                                }
                            }
                            // Runs only after a zero Flag, once all columns have been collected.
                            addColumnList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i("时间", "请求完成");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i("时间", "请求失败");
            }
        });
    }

    /**
     * 进行数据存储的操作
     * 可动栏目
     * 不可动栏目
     */
    private void addColumnList() {
        // Saves the selected list and its size, which becomes the count initViews checks on the
        // next visit; an older saved unselected list stays untouched in preferences.
        selectedChannelJson = myGson.toJson(mSelectedChannels);
        PreUtils.putInt(this,"defaultChannelJson", mSelectedChannels.size());
        PreUtils.putString(this,"selectedChannelJson", selectedChannelJson);
        // Same two fixed labels as on the restore path, each with matching id and key.
        alwaysSelectedLabels.add(new Label("Member", "关注", "Member"));
        alwaysSelectedLabels.add(new Label("Recomm", "推荐", "Recomm"));
        labelSelectionFragment = LabelSelectionFragment.newInstance(mSelectedChannels, mUnSelectedChannels, alwaysSelectedLabels);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_view, labelSelectionFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the fragment exists and cancelEdit() returns true; the null
        // check comes first so cancelEdit is never called before the fragment is built, and any
        // other key, or Back with nothing cancelled, goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && labelSelectionFragment != null && labelSelectionFragment.cancelEdit() || super.onKeyDown(keyCode, event);
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colors the status bar red, with statusView as the placeholder view behind it.
        ImmersionBar.with(this)
                .statusBarView(statusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    public void onEditFinish(ArrayList<Label> selectedLabels, ArrayList<Label> unselectedLabel, ArrayList<Label> alwaysSelectedLabels) {
        // Writes both lists under the keys initViews reads but leaves defaultChannelJson
        // untouched, so the next visit restores this edit while the server count is unchanged; the
        // alwaysSelectedLabels argument is only logged.
        PreUtils.putString(this,"selectedChannelJson", myGson.toJson(selectedLabels));
        PreUtils.putString(this,"unselectChannelJson", myGson.toJson(unselectedLabel));
        com.umeng.socialize.utils.Log.i("选中的栏目", selectedLabels.toString());
        com.umeng.socialize.utils.Log.i("未选中的栏目", unselectedLabel.toString());
        com.umeng.socialize.utils.Log.i("不可动栏目", alwaysSelectedLabels.toString());

    }
}
