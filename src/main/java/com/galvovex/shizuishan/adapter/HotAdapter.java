/*
 * Shows a ranked list of search hot words. Each row shows its 1-based rank and the Hot entry's
 * search content, the top three ranks get their own colors, and taps go to OnHotItemClick with the
 * row position. It uses one view type and one holder class.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Hot;

import java.util.List;

/**
 * 搜索热词
 */


public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnHotItemClick mOnRvItemClick;
    private Context mContext;
    /**
     * Stored by reference, so clear() empties the list the caller passed in.
     */
    private List<Hot> mData;

    //设置监听器
    public interface OnHotItemClick{
        void onHotItemClick(View view, int position);
    }


    //添加和清空数据
    public void addAllData(List<Hot> data) {
        // Replaces the list reference rather than copying the entries.
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Empties the list and notifies the adapter. This throws if the list is null.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    public HotAdapter(Context context, List<Hot> dataList, OnHotItemClick onRvItemClick) {
        this.mContext = context;
        mOnRvItemClick = onRvItemClick;
        this.mData = dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView;
        // The position parameter is not read; every row inflates the same hot_item layout.
        mView = LayoutInflater.from(mContext).inflate(R.layout.hot_item, null);
        RecyclerView.ViewHolder viewHolder = new HotViewHolder(mView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // position+1 is int addition done before the string concatenation, so position 0 shows
        // "1." and position 9 shows "10.".
        if (viewHolder instanceof HotViewHolder) {
            ((HotViewHolder) viewHolder).rank.setText(position+1+".");
            ((HotViewHolder) viewHolder).rank.setTextColor(mContext.getResources().getColor(R.color.search_hot_four));
            // Positions 0, 1 and 2 get colors one, two and three, and later rows get
            // search_hot_four. Setting the color on every bind stops a recycled row from keeping a
            // top-three color.
            if (position == 0){
                ((HotViewHolder) viewHolder).rank.setTextColor(mContext.getResources().getColor(R.color.search_hot_one));
            }else  if (position == 1){
                ((HotViewHolder) viewHolder).rank.setTextColor(mContext.getResources().getColor(R.color.search_hot_two));
            }else if (position == 2){
                ((HotViewHolder) viewHolder).rank.setTextColor(mContext.getResources().getColor(R.color.search_hot_three));
            }else {
                ((HotViewHolder) viewHolder).rank.setTextColor(mContext.getResources().getColor(R.color.search_hot_four));
            }
            ((HotViewHolder) viewHolder).content.setText(mData.get(position).getSearchContent());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData != null ? mData.size() : 0;
    }

    class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView rank;
        private TextView content;

        public HotViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            rank = (TextView) itemView.findViewById(R.id.hot_rank);
            content = (TextView) itemView.findViewById(R.id.hot_content);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null){
                // Passes getAdapterPosition, which the callback can use to index the same list
                // this adapter shows.
                mOnRvItemClick.onHotItemClick( view, getAdapterPosition());
            }
        }
    }
}
