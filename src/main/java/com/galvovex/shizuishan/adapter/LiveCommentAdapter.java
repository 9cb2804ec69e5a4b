/*
 * Shows live-broadcast comments in a RecyclerView as a name followed by the comment text, one row
 * per CommentList item, with no click handling. The adapter keeps the caller's list by reference.
 * addAllData replaces it and clear empties it in place, and each is followed by a full refresh.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.CommentList;

import java.util.List;

/**
 * 直播评论列表
 */
public class LiveCommentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CommentList> mData;

    public void addAllData(List<CommentList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the shared list object, so the caller's list is emptied as well.
        this.mData.clear();
        notifyDataSetChanged();
    }

    public LiveCommentAdapter(Context context, List<CommentList> dataList) {
        this.mContext = context;
        mData = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LiveViewHolder viewHolder;
        // Inflated with no parent; the RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.live_comment_list, null);
        viewHolder = new LiveViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The name is followed by a full-width colon, and a null content shows as "null" because
        // of the appended "".
        if (viewHolder instanceof LiveViewHolder) {
            ((LiveViewHolder) viewHolder).mLiveItemName.setText(mData.get(i).getUserName() + "：");
            ((LiveViewHolder) viewHolder).mLiveItemContent.setText(mData.get(i).getXCmtContent()+"");
        }
    }


    class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_item_name)
        TextView mLiveItemName;
        @BindView(R.id.live_item_content)
        TextView mLiveItemContent;

        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return mData != null ? mData.size() : 0;
    }
}
