// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a view that holds the video URL, the
// controller and the play state and mode. Nothing is decoded or shown.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    private String mUrl;
    private NiceVideoPlayerController mController;
    private int mState = STATE_IDLE;
    private int mMode = MODE_NORMAL;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // There is a single backend here, and playback always starts from 0.
    public void setPlayerType(int playerType) {
    }

    public void continueFromLastPosition(boolean continueFromLastPosition) {
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
    }

    /** Test hook: read only by the tests. */
    public String getUrl() {
        return mUrl;
    }

    public void setController(NiceVideoPlayerController controller) {
        removeView(mController);
        mController = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setNiceVideoPlayer(this);
        controller.onPlayStateChanged(mState);
    }

    /** Starts from idle and becomes the manager's current player. */
    public void start() {
        if (mState == STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            // Goes straight from idle to playing, unlike the library, which reports preparing and
            // prepared states first.
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void restart() {
        if (mState == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mMode == MODE_FULL_SCREEN) {
            exitFullScreen();
        }
        setState(STATE_IDLE);
    }

    public boolean isIdle() {
        return mState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    // Nothing is decoded, so playback never runs to its end or fails.
    public boolean isCompleted() {
        return false;
    }

    public boolean isError() {
        return false;
    }

    public void enterFullScreen() {
        // Only the mode changes, unlike the library, which also moves the player into the window's
        // content view and turns to landscape.
        setMode(MODE_FULL_SCREEN);
    }

    public void exitFullScreen() {
        setMode(MODE_NORMAL);
    }

    public boolean isFullScreen() {
        return mMode == MODE_FULL_SCREEN;
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    private void setMode(int mode) {
        mMode = mode;
        if (mController != null) {
            mController.onPlayModeChanged(mode);
        }
    }
}
