/*
 * Shows a list of posts in a RecyclerView, picking one of three row layouts for each post from how
 * many of its image names are set. getItemViewType chooses the layout, onCreateViewHolder inflates
 * it into a matching holder, and onBindViewHolder fills that holder from the same post, loading
 * images through Glide under MyApplication.IMAGEPATH. Each holder passes a row tap to the listener
 * given to the constructor, together with the row's current adapter position. The post list is
 * held by reference, so addAllData swaps it out and clear empties the caller's own list.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Post;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Post>mData;
    /**
     * This context inflates the rows and serves as the Glide context. It is kept in a static
     * field, so every adapter instance shares the one passed most recently.
     */
    private static Context mContext;
    private OnRvItemClick mOnRvItemClick;


    /**
     * The view types are these constants' ordinals: TYPE_0 is 0 (no images), TYPE_1 is 1 (some
     * images), and TYPE_3 is 2 (all three images).
     */
    public enum Item_Type{
        RECYCLEVIEW_ITEM_TYPE_0,
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_3
    }
    public interface OnRvItemClick{
        void onItemClick(View view, int position);
    }

    /**
     * Takes the given list as the adapter's data without copying it and redraws every row. A null
     * list makes getItemCount report 0.
     */
    public void addAllData(List<Post>data){
        mData=data;
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list and notifies the RecyclerView.
     */
    public void clear(){
        this.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is stored by reference, so changes the caller makes to it show only after a notify
     * call.
     */
    public BusinessAdapter(Context context, List<Post>dataList, OnRvItemClick onRvItemClick){
        this. mContext = context;
        this.mOnRvItemClick = onRvItemClick;
        this.mData = dataList;
    }

    /**
     * The second parameter receives the view type from getItemViewType, not a position, and is
     * compared with the enum ordinals. getItemViewType returns only 0, 1 or 2, so one branch
     * always matches.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int position) {

        RecyclerView.ViewHolder holder=null;
        View mView;
        if (position== Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal()){
            mView= LayoutInflater.from(mContext).inflate(R.layout.circle_words_item,null);
            holder=new LifeFontViewHolder(mView);

        }else if(position== Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()){
            mView= LayoutInflater.from(mContext).inflate(R.layout.circle_font_item,null);
            holder=new LifeImageViewHolder(mView);
        }else if(position== Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()){
            mView= LayoutInflater.from(mContext).inflate(R.layout.circle_more_item,null);
            holder=new LifeMoreViewHolder(mView);
        }
        return holder;
    }
    // No images: text item; all three images: three-image item; otherwise: single-image item
    @Override
    public int getItemViewType(int position) {
        // Example: a post with only imgOne set is neither all-empty nor all-set, so it gets
        // TYPE_1's ordinal 1. A post with imgTwo and imgThree set but no imgOne also gets 1.
        return TextUtils.isEmpty(mData.get(position).getImgOne())&&TextUtils.isEmpty(mData.get(position).getImgTwo())&&TextUtils.isEmpty(mData.get(position).getImgThree())? Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal():!TextUtils.isEmpty(mData.get(position).getImgOne())&&!TextUtils.isEmpty(mData.get(position).getImgTwo())&&!TextUtils.isEmpty(mData.get(position).getImgThree())? Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal(): Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        // The displayed time is the text before the first "T" of the creation date; a date without
        // a "T" is shown whole.
        String[]ts=mData.get(position).getCreateDate().split("T");
        // These are three separate ifs, but each holder is an instance of only one of the holder
        // classes, so just one branch runs.
        if (viewHolder instanceof LifeFontViewHolder){
            ((LifeFontViewHolder) viewHolder).mCircleWordsTitle.setText(mData.get(position).getTitle());
            ((LifeFontViewHolder) viewHolder).mWordsAddPost.setText("发帖: "+mData.get(position).getUserName());
            ((LifeFontViewHolder) viewHolder).mCircleWordsTime.setText(ts[0]);
        }
        if (viewHolder instanceof LifeImageViewHolder){
            ((LifeImageViewHolder) viewHolder).mCircleName.setText(mData.get(position).getTitle());
            ((LifeImageViewHolder) viewHolder).mFontAddPost.setText("发帖: "+mData.get(position).getUserName());
            ((LifeImageViewHolder) viewHolder).mCircleFontTime.setText(ts[0]);
            // The single-image row shows the post's first image. It uses the small default
            // drawable both as placeholder and on load error, and fades the image in with the item
            // animation.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((LifeImageViewHolder) viewHolder).mCircleImage);
        }
        if (viewHolder instanceof LifeMoreViewHolder){
            ((LifeMoreViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            ((LifeMoreViewHolder) viewHolder).mMoreAddPost.setText("发帖: "+mData.get(position).getUserName());
            ((LifeMoreViewHolder) viewHolder).mCircleMoreTime.setText(ts[0]);
            // Each of the three image names goes into its own ImageView, with the same
            // placeholder, error drawable and fade-in.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((LifeMoreViewHolder) viewHolder).mOneImage);
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getImgTwo().toString())
                    .placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((LifeMoreViewHolder) viewHolder).mTwoImage);
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getImgThree().toString())
                    .placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((LifeMoreViewHolder) viewHolder).mThreeImage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mData!=null? mData.size():0;
    }
    /**
     * Holder for rows whose post has all three images; the tap listener is set on the whole row
     * view.
     */
    class LifeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.one_image)
        ImageView mOneImage;
        @BindView(R.id.two_image)
        ImageView mTwoImage;
        @BindView(R.id.three_image)
        ImageView mThreeImage;
        @BindView(R.id.more_add_post)
        TextView mMoreAddPost;
        @BindView(R.id.circle_more_time)
        TextView mCircleMoreTime;
        public LifeMoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }
        @Override
        public void onClick(View v) {
            if (mOnRvItemClick!=null){
                // getAdapterPosition gives the row's position at tap time, so taps stay correct
                // after items move. The callback is skipped when no listener was passed.
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
    /**
     * Holder for rows with some but not all three images, showing one image plus the title, poster
     * and time.
     */
    class LifeImageViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.circle_image)
        ImageView mCircleImage;
        @BindView(R.id.circle_name)
        TextView mCircleName;
        @BindView(R.id.font_add_post)
        TextView mFontAddPost;
        @BindView(R.id.circle_font_time)
        TextView mCircleFontTime;
        public LifeImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }
        @Override
        public void onClick( View v) {
            if (mOnRvItemClick!=null){
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holder for rows with no images, showing only the title, poster and time.
     */
    class  LifeFontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.circle_words_title)
        TextView mCircleWordsTitle;
        @BindView(R.id.words_add_post)
        TextView mWordsAddPost;
        @BindView(R.id.circle_words_time)
        TextView mCircleWordsTime;
        public LifeFontViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }
        @Override
        public void onClick(View v) {
            if (mOnRvItemClick!=null){
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
