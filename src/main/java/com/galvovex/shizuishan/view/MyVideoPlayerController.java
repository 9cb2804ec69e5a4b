/*
 * Controller for a list item's player. A centre click on a video of path type 1 opens the video
 * details screen with the video's id, path, title and banner image. Other types keep the inherited
 * play and pause handling.
 */
package com.galvovex.shizuishan.view;

import android.content.Context;
import android.content.Intent;

import com.galvovex.shizuishan.bean.Video;
import com.galvovex.shizuishan.ui.interact.VideoDetailsActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * 视频列表每一项的控制层。VideopathType为1（外部链接）的视频打开视频详情页播放，其余在列表里直接播放。
 */
public class MyVideoPlayerController extends VideoController {
    private int mVideopathType;
    private Video mVideo;

    public MyVideoPlayerController(Context context) {
        super(context);
    }

    /**
     * Must be called before the centre button is tapped, because onClickCenter reads mVideo
     * without a null check for type 1.
     */
    public void setClickCenter(int videopathType, NiceVideoPlayer player, Video video) {
        mVideopathType = videopathType;
        mVideo = video;
    }

    @Override
    protected void onClickCenter() {
        // Type 1 skips super entirely, so the in-list player keeps its current state.
        if (mVideopathType == 1) {
            Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
            intent.putExtra("id", mVideo.getID());
            intent.putExtra("path", mVideo.getVideoPath());
            intent.putExtra("play_title", mVideo.getTitle());
            intent.putExtra("play_image", mVideo.getBannerPath());
            getContext().startActivity(intent);
        } else {
            super.onClickCenter();
        }
    }
}
