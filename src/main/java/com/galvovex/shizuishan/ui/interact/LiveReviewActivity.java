/*
 * Plays the recording of a finished broadcast with the native player, under a title and
 * description taken from the intent extras. onCreate sets up the layout, title bar and notch-aware
 * status view, then initViews prepares the player with a custom controller and starts playback at
 * once. The shared player is released whenever the screen stops.
 */
package com.galvovex.shizuishan.ui.interact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MainActivity;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.view.VideoController;
import com.gyf.barlibrary.ImmersionBar;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * 直播回顾: plays the recording of a finished live broadcast
 */
public class LiveReviewActivity extends BaseActivity {
    View mStatusView;
    NiceVideoPlayer mNiceVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_review);
        mStatusView = findViewById(R.id.status_view);
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        initTitle(this, R.id.menu_title, "直播回顾");
        findViewById(R.id.menu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        NotchModelUtils.getNotch(this, mStatusView);
        initViews();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.live_title)).setText(getIntent().getStringExtra("liveTitle"));
        ((TextView) findViewById(R.id.live_content)).setText(getIntent().getStringExtra("liveInfo"));
        // Relative paths are on the media host; absolute http(s) addresses are used as given
        String path = getIntent().getStringExtra("livePath");
        // The native type plays through Android's MediaPlayer.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // Example: a livePath of video/a.mp4 becomes IMAGEPATH followed by video/a.mp4, while a
        // path starting with http, including https, is kept. The null second argument means no
        // extra request headers.
        mNiceVideoPlayer.setUp(path.startsWith("http") ? path : MyApplication.IMAGEPATH + path, null);
        VideoController controller = new VideoController(this);
        controller.setTitle(getIntent().getStringExtra("liveTitle"));
        // The cover path is always joined to IMAGEPATH, unlike livePath; the placeholder shows
        // while the image loads.
        Glide.with(this).load(MyApplication.IMAGEPATH + getIntent().getStringExtra("liveImage"))
                .placeholder(R.drawable.default_photo).into(controller.imageView());
        mNiceVideoPlayer.setController(controller);
        // Playback starts as soon as the screen opens, without a tap.
        mNiceVideoPlayer.start();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base setup runs first, then this call colours the bar red behind mStatusView.
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the shared player here stops playback once the screen is hidden.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player leaves full screen first; only otherwise does the screen close
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        // Opened from the splash advert (AdvertType 1): MainActivity is not underneath, so start it
        if (getIntent().getIntExtra("AdvertType", -1) == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
