/*
 * Plays one video from the "path" extra in a NiceVideoPlayer with a VideoController showing the
 * title. It leaves the screen if the server reports the resource deleted. A HomeKeyWatcher sets
 * pressedHome when Home or the task key is pressed. onStop reads that flag to either suspend or
 * release the player, and onRestart clears it, watches again and resumes playback. Back keys first
 * go to the player manager, and only when it does not handle them does the AdvertType rule choose
 * between opening MainActivity and finishing.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.HomeKeyWatcher;
import com.galvovex.shizuishan.view.VideoController;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity {
    public static final String URL = "http://baobab.kaiyanapp.com/api/v1/playUrl?vid=42799&editionType=normal&source=ucloud";
    @BindView(R.id.status_view)
    View mStatusView;

    /**
     * Set by the watcher, read in onStop, and cleared in onCreate and onRestart.
     */
    private boolean pressedHome = false;//是否是点击了home键
    private HomeKeyWatcher mHomeKeyWatcher;//home键监听
    private NiceVideoPlayer mNiceVideoPlayer;
    private TextView videoTitle;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // The deletion check is asynchronous, so playback may already have started when it closes
        // the screen.
        isDelete();
        mHomeKeyWatcher = new HomeKeyWatcher(this);
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            /**
             * 按下HOME键或多任务键时记录状态，以便在onStop中暂停视频播放
             */
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }

            @Override
            public void onMoreTaskPressed() {
                pressedHome = true;
            }
        });
        pressedHome = false;
        // Watching runs from here until onStop, and onRestart starts it again.
        mHomeKeyWatcher.startWatch();
        initViews();
    }


    /**
     * Same deletion check as the sign-up screen but with type 1. Flag 0 with MsgData true shows a
     * toast and leaves, using MainActivity when AdvertType is 1. Parse errors and failed requests
     * leave playback running.
     */
    private void isDelete() {
        RequestParams params = new RequestParams();
        params.put("type", 1);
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
                        Integer Flag = (Integer) json.get("Flag");

                        if (Flag == 0) {
                            String data=""+json.get("MsgData");
                            if(data.equals("true")){
                                Toast.makeText(VideoDetailsActivity.this,"该资源已删除",Toast.LENGTH_SHORT).show();
                                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                                    Intent intent = new Intent(VideoDetailsActivity.this, MainActivity.class);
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
    protected void initViews() {

        if (isImmersionBarEnabled())
            initImmersionBar();
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        videoTitle = (TextView) findViewById(R.id.video_title);

        // 设置播放类型
        // IjkPlayer or MediaPlayer
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // A path starting with http is used as is. Any other path is joined to
        // MyApplication.IMAGEPATH, so "v/a.mp4" becomes IMAGEPATH + "v/a.mp4". A missing path
        // extra throws NullPointerException here.
        if (getIntent().getStringExtra("path").startsWith("http")) {
            videoUrl = getIntent().getStringExtra("path");
        } else {
            videoUrl = MyApplication.IMAGEPATH + getIntent().getStringExtra("path");
        }
        Log.i("视频地址", videoUrl);
        videoTitle.setText(getIntent().getStringExtra("play_title"));
        // The source is set first, the controller is attached next, and start is called last.
        mNiceVideoPlayer.setUp(videoUrl, null);
        mNiceVideoPlayer.continueFromLastPosition(false);
        VideoController controller = new VideoController(this);
        controller.setTitle(getIntent().getStringExtra("play_title"));

        mNiceVideoPlayer.setController(controller);
        mNiceVideoPlayer.start();

    }

    @Override
    protected void initImmersionBar() {
        // Does not call super, so only this news_title color setup applies to the status bar view.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.news_title).init();
    }

    @Override
    protected void initData() {

    }

    /**
     * 固定字体缩放比例，不随系统字体大小变化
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

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        if (getIntent().getIntExtra("AdvertType", -1) == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }


    @Override
    protected void onStop() {
        // After Home or the task key, the player is suspended so onRestart can resume it. Any
        // other stop, such as finishing or another screen opening on top, releases it.
        super.onStop();
        Log.i("视频按下", "按下Home键");
        if (pressedHome) {
            //按home键到桌面，暂停视频的播放
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            //其他情况释放播放器
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        // Watching stops along with the screen, and onRestart starts it again.
        mHomeKeyWatcher.stopWatch();
    }

    @Override
    protected void onRestart() {
        // pressedHome is cleared before resuming so the next stop is judged afresh.
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        super.onRestart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

    /**
     * 实体键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean bRet = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // The player manager gets the back key first, and the AdvertType rule runs only if the
            // manager does not handle it. The key counts as consumed either way.
            if (!NiceVideoPlayerManager.instance().onBackPressd()) {

                if (getIntent().getIntExtra("AdvertType", -1) == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
            bRet = true;
        } else {
            bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity.
        ImmersionBar.with(this).destroy();
    }
}
