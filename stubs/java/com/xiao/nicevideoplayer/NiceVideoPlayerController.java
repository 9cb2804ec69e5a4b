// Stand-in for NiceVideoPlayer's NiceVideoPlayerController (com.xiao.nicevideoplayer): the base
// of the app's player UIs, told about the player's state and mode changes.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    /** The cover image shown before playing. */
    public abstract ImageView imageView();

    /** playState is one of NiceVideoPlayer.STATE_*. */
    protected abstract void onPlayStateChanged(int playState);

    /** playMode is NiceVideoPlayer.MODE_NORMAL or MODE_FULL_SCREEN. */
    protected abstract void onPlayModeChanged(int playMode);
}
