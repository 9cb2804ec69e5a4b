/*
 * Lists live broadcasts in a RecyclerView, one row per LiveList item. Each row has a title, a
 * banner image loaded through Glide, and a status label whose text and trailing icon are chosen
 * from the item's video type and broadcast status. The list is held by reference and replaced
 * wholesale by addAllData. Clicks are reported, with the row's adapter position, to the
 * OnRvItemClick given to the constructor.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.galvovex.shizuishan.bean.LiveList;

import java.util.List;

/**
 * 直播
 */
public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnRvItemClick mOnRvItemClick;
    private List<LiveList> mData;

    public void addAllData(List<LiveList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clear() {
        // A null list is skipped, so in that case only the refresh happens.
        if (this.mData != null) {
            this.mData.clear();
        }
        notifyDataSetChanged();
    }

    public LiveAdapter(Context context, List<LiveList> dataList, LiveAdapter.OnRvItemClick onRvItemClick) {
        this.mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ActivityViewHolder viewHolder;
        // Inflated with no parent; the RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.live_item, null);
        viewHolder = new ActivityViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The title has "" appended, so a null title is shown as the text "null".
        if (viewHolder instanceof ActivityViewHolder) {
            ((ActivityViewHolder) viewHolder).mNewsTitle.setText(mData.get(i).getTitle()+"");
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(i).getBannerPath())
                    .placeholder(R.drawable.default_photo)
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((ActivityViewHolder) viewHolder).mActivityImage);
            ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablePadding(3);
            // Labels get a 3-pixel gap before an icon placed in the right-hand drawable slot.
            // Video type 2 always gets the third label whatever the status, while other types use
            // status 0 or 1. For example, type 1 with status 1 shows the second label. For a non-2
            // type with any other status no branch runs, so a recycled row keeps its previous
            // label and icon.
            if(mData.get(i).getVideoType()!=2&&mData.get(i).getTlecastStatus()==0){
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("直播预告");
                ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_herald),null);
            }else if(mData.get(i).getVideoType()!=2&&mData.get(i).getTlecastStatus()==1){
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("正在直播");
                ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_now),null);
            }else if(mData.get(i).getVideoType()==2){
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("直播回顾");
                ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_review),null);
            }

        }
    }


    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.activity_image)
        ImageView mActivityImage;
        @BindView(R.id.activity_status)
        TextView mActivityStatus;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return mData != null ? mData.size() : 0;
    }

    public interface OnRvItemClick {
        void onItemClick(View view, int position);
    }


}
