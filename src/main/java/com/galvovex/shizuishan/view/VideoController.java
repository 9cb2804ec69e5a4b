/*
 * Player controller that builds its overlay in code: a full-size cover image, a title at the top,
 * a centre play/pause button and a full-screen toggle at the bottom right, each added later so it
 * is drawn over the earlier ones. onClick sends the centre button to onClickCenter, which
 * subclasses may override, and handles the full-screen toggle itself. The player reports changes
 * to onPlayStateChanged and onPlayModeChanged, which swap icons and hide the cover once playback
 * leaves idle.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * 视频详情页的播放控制层：封面、标题、中间的播放/暂停按钮、右下角的全屏按钮。
 */
public class VideoController extends NiceVideoPlayerController implements View.OnClickListener {
    private ImageView mImage;
    private TextView mTitle;
    private ImageView mCenterStart;
    private ImageView mFullScreen;

    public VideoController(Context context) {
        super(context);
        // The cover is handed out by imageView so that callers can load a picture into it.
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not dp.
        mTitle.setPadding(20, 20, 20, 20);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setOnClickListener(this);
        addView(mCenterStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullScreen.setOnClickListener(this);
        addView(mFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void onClick(View v) {
        // mNiceVideoPlayer is the player this controller is attached to, and clicks assume it has
        // been set.
        if (v == mCenterStart) {
            onClickCenter();
        } else if (v == mFullScreen) {
            // The icon is not changed here; onPlayModeChanged updates it once the player reports
            // the new mode.
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        }
    }

    /**
     * 未播放时开始播放，播放中暂停，暂停时继续。
     */
    protected void onClickCenter() {
        // Only idle calls start, and playing pauses; paused, completed and error all call restart.
        // A state that matches none of these checks does nothing.
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.start();
        } else if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isCompleted() || mNiceVideoPlayer.isError()) {
            mNiceVideoPlayer.restart();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // 封面只在未播放时显示
        mImage.setVisibility(playState == NiceVideoPlayer.STATE_IDLE ? View.VISIBLE : View.GONE);
        // Only STATE_PLAYING shows the pause icon; every other state shows play.
        mCenterStart.setImageResource(playState == NiceVideoPlayer.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        // In full screen the button shows a close icon, otherwise the zoom icon.
        mFullScreen.setImageResource(playMode == NiceVideoPlayer.MODE_FULL_SCREEN
                ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_zoom);
    }
}
