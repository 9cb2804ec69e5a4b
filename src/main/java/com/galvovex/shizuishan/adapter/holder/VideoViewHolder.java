/*
 * Holds the views of one list row: an inline video player, a title, and a station line with an
 * avatar and a date. The constructor looks the views up once and sizes the player to the screen
 * width at a 16:9 ratio. setController must run before bindData, because bindData sends the click
 * handler, title and banner image through mController, which stays null until then. bindData
 * builds every media URL by prefixing MyApplication.IMAGEPATH to the Video's relative paths.
 */
package com.galvovex.shizuishan.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Video;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideCircleTransform;
import com.galvovex.shizuishan.utils.GlideRoundTransform;
import com.galvovex.shizuishan.view.MyVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public NiceVideoPlayer mVideoPlayer;
    /**
     * Null until setController is called; bindData reads it without a check.
     */
    public MyVideoPlayerController mController;
    //所属站点
    public LinearLayout subjectLayout;
    public ImageView imageView;
    public TextView subjectTitle;
    public TextView subjectDate;

    public VideoViewHolder(View itemView) {
        super(itemView);
        mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player_item);
        title = (TextView) itemView.findViewById(R.id.video_title);
        subjectLayout= (LinearLayout) itemView.findViewById(R.id.video_subject_layout);
        imageView= (ImageView) itemView.findViewById(R.id.video_subject_image);
        subjectTitle= (TextView) itemView.findViewById(R.id.video_subject_title);
        subjectDate= (TextView) itemView.findViewById(R.id.video_subject_date);

        // Width comes from the display, not the parent, so the player spans the full screen; the
        // int cast truncates, e.g. 1080 px wide gives 1080 * 9 / 16 = 607.5, stored as 607.
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        params.width = itemView.getResources().getDisplayMetrics().widthPixels;
        params.height = (int) (params.width * 9f / 16f);
        mVideoPlayer.setLayoutParams(params);
    }

    public void setController(MyVideoPlayerController mController) {
        this.mController = mController;
        // Keeps the field and the player pointing at the same controller, so bindData's calls on
        // mController affect what this player shows.
        mVideoPlayer.setController(mController);
    }

    public void bindData(Video video, Context context) {
        // The controller receives the path type, the player and the whole Video, so its center
        // click can act on this row's item.
        mController.setClickCenter(video.getVideopathType(),mVideoPlayer,video);
        mController.setTitle(video.getTitle());
        Glide.with(itemView.getContext())
                .load(MyApplication.IMAGEPATH+video.getBannerPath())
                .placeholder(R.drawable.default_photo)
                .transform(new GlideRoundTransform(context, 3))
                .crossFade()
                .into(mController.imageView());
        // The video URL uses the same IMAGEPATH prefix as the images; a null path is concatenated
        // as the text "null".
        mVideoPlayer.setUp(MyApplication.IMAGEPATH+video.getVideoPath(), null);
        Glide.with(context).load(MyApplication.IMAGEPATH+video.getCoverPath())
                .placeholder(R.drawable.person_tx)
                .error(R.drawable.person_tx)
                .animate(R.anim.item_alpha_in)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
        subjectDate.setText(DateFormat.getTime(video.getCreateDate()));
        subjectLayout.setVisibility(View.VISIBLE);
        // Both branches set visibility because rows are recycled: a row that hid the station line
        // for one item must show it again for the next. TextUtils.isEmpty treats null and ""
        // alike, so either one hides the line.
        if (!TextUtils.isEmpty(video.getStationID())){
            subjectLayout.setVisibility(View.VISIBLE);
            subjectTitle.setText(video.getStationName());
        }else {
            subjectLayout.setVisibility(View.GONE);
        }
    }
}
