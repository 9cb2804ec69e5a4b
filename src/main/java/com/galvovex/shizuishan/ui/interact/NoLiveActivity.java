/*
 * Shows a preview screen for a live broadcast built from the title, description and image path in
 * the launching intent, while asking the server whether the underlying resource has been deleted.
 * onCreate starts that check and then fills the views at once; the answer arrives later through a
 * callback and may close the screen. Every exit path (deletion, toolbar back, hardware back) reads
 * the AdvertType extra: 1 opens MainActivity before finishing, and anything else, including a
 * missing extra, just finishes.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class NoLiveActivity extends BaseActivity {

    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.live_herald_image)
    ImageView mLiveHeraldImage;
    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.live_herald_info)
    TextView mLiveHeraldInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_live);
        // Binding must come before getNotch and initViews, since both use the bound fields and
        // would otherwise see null views.
        ButterKnife.bind(this);
        NotchModelUtils.getNotch(this, mStatusView);
        initTitle(this, R.id.menu_title, "直播预告");
        // The check is asynchronous, so the preview is usually already visible when a deletion
        // result closes it.
        isDelete();
        initViews();
    }

    private void isDelete(){
        RequestParams params=new RequestParams();
        // The request carries the fixed type 2 and the resource id taken from the "id" extra.
        params.put("type",2);
        params.put("resId",getIntent().getStringExtra("id"));
        HttpRequest.post(TodayConfig.ISDELETE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {

                    String resultString;
                    try {
                        resultString = new String(responseBody);
                        // The body is XML wrapping a JSON string; parseXMLWithPull extracts that
                        // string, which is parsed here and again for the log line.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(resultString));
                        Log.i("资源是否删除", ToolsUtils.parseXMLWithPull(resultString));
                        // A missing Flag throws JSONException and a non-integer one makes the cast
                        // throw; the catch below swallows both, so the screen simply stays open.
                        int flag=(int)jsonObject.get("Flag");
                        //0有效内容，非0表示无效或异常
                        if (flag==0){
                            String msgData;
                            // Appending "" turns either a JSON boolean true or the string "true"
                            // into "true", so both count as deleted.
                            msgData=jsonObject.get("MsgData")+"";
                            if (msgData.equals("true")){
                                Toast.makeText(NoLiveActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                                // getIntExtra defaults to -1, so only an explicit AdvertType of 1
                                // starts MainActivity first.
                                if (getIntent().getIntExtra("AdvertType",-1)==1) {
                                    Intent intent = new Intent(NoLiveActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Log.i("新闻返回", "返回2");
                                }else {
                                    finish();
                                    Log.i("新闻返回", "返回3");
                                }
                            }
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    protected void initViews() {
        // A missing extra shows as empty text. The image URL is IMAGEPATH with the liveImage extra
        // appended; default_photo shows while loading and stays if the load fails.
        mLiveTitle.setText(getIntent().getStringExtra("liveTitle"));
        mLiveHeraldInfo.setText(getIntent().getStringExtra("liveInfo"));
        Glide.with(this)
                .load(MyApplication.IMAGEPATH+getIntent().getStringExtra("liveImage"))
                .placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo)
                .into(mLiveHeraldImage);

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.menu_back)
    public void onViewClicked() {
        if (getIntent().getIntExtra("AdvertType",-1)==1) {
            Intent intent = new Intent(NoLiveActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getIntent().getIntExtra("AdvertType",-1)==1) {
                Intent intent = new Intent(NoLiveActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                finish();
            }
        } else result = super.onKeyDown(keyCode, event);

        return result;
    }
}
