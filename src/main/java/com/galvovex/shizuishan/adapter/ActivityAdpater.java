/*
 * Shows a list of activities in a RecyclerView, one row per entry. Each row has a title, a banner
 * image loaded by Glide from MyApplication.IMAGEPATH plus the entry's banner path, and a status
 * label with an icon. The list given to the constructor or to addAllData is held by reference, so
 * clear empties the caller's list too. Each row's holder sends taps on the whole row to the
 * OnRvItemClick callback, along with the holder's current adapter position.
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
import com.galvovex.shizuishan.bean.ActivityList;

import java.util.List;

public class ActivityAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ActivityList> mData;
    private OnRvItemClick mOnRvItemClick;

    /**
     * Swaps in the given list instead of appending to it and redraws every row. A null list just
     * yields zero rows, because getItemCount treats null as empty.
     */
    public void addAllData(List<ActivityList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place and notifies the view; throws if the list is null.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public ActivityAdpater(Context context, List<ActivityList> dataList, OnRvItemClick onRvItemClick) {
        this.mContext = context;
        this.mOnRvItemClick = onRvItemClick;
        this.mData = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated without a parent, so the root's layout params from the XML are dropped. The
        // second argument is the view type, and every type gets the same activity_item layout.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.activity_item, null);
        ActivityViewHolder viewHolder = new ActivityViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ActivityViewHolder) {
            ((ActivityViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getName() + "");
            // Glide shows default_photo while loading and on failure, and fades the image in with
            // item_alpha_in. The URL is the app's image base followed directly by the banner path.
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getBannerPath())
                    .placeholder(R.drawable.default_photo).error(R.drawable.default_photo).animate(R.anim.item_alpha_in)
                    .into(((ActivityViewHolder) viewHolder).mActivityImage);
            ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablePadding(3);
            // Statuses 0, 1 and 2 each set a label and a right-hand icon. Any other value keeps
            // whatever text and icon a recycled holder showed before.
            if (mData.get(position).getActivityStatus() == 0) {
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("未开始");
                ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.contix), null);
            } else if (mData.get(position).getActivityStatus() == 1) {
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("正在进行");
                ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.contin), null);
            } else if (mData.get(position).getActivityStatus() == 2) {
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("已结束");
                ((ActivityViewHolder) viewHolder).mActivityStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.contij), null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so an adapter built with a null list shows zero rows rather than failing.
        return mData != null ? mData.size() : 0;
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
                // The position is read at tap time, not bind time, so it follows later inserts and
                // removals. RecyclerView reports NO_POSITION (-1) while a data change is still
                // waiting for layout.
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnRvItemClick{
        public void onItemClick(View view, int position);
    }
}
