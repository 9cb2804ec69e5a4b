/*
 * Shows the user's saved items as swipeable rows, each with a title, the save date and a delete
 * button. On each bind the row root is set up as a SwipeMenuLayout with left swipe on. Tapping the
 * row body opens a detail screen chosen by the item's resource type and news type, started for
 * result from the hosting CollectionActivity. Tapping delete passes the row's current position to
 * the registered onSwipeListener. The list is held by reference, so clear empties the caller's
 * list.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Collection;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.person.CollectionActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Collection> mData;
    /**
     * Set through setOnDelListener. It stays null until then, and while it is null the delete
     * button does nothing.
     */
    private onSwipeListener mOnSwipeListener;

    public CollectionAdapter(Context context, List<Collection> dataList) {
        this.mContext = context;
        this.mData = dataList;
    }

    public void addAllData(List<Collection> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list in place and notifies, and fails if the list is null.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The collection_item root must be a SwipeMenuLayout, because onBindViewHolder casts
        // itemView to it on every bind to call setIos(false) and setLeftSwipe(true).
        View mView = LayoutInflater.from(mContext).inflate(R.layout.collection_item, null);
        CollectionViewHolder viewHolder = new CollectionViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((SwipeMenuLayout) viewHolder.itemView).setIos(false).setLeftSwipe(position % 2 == 0 ? true : true);

        // The split runs before the holder type check. ts[0] is the part before 'T', so
        // 'yyyy-MM-ddT10:00:00' gives 'yyyy-MM-dd', which is shown below as 'yyyy/MM/dd'.
        String[] ts = mData.get(position).getCreateDate().split("T");
        if (viewHolder instanceof CollectionViewHolder) {
            ((CollectionViewHolder) viewHolder).mCollectionItemTitle.setText(mData.get(position).getTitle());
            String replace = ts[0].replace("-", "/");
            ((CollectionViewHolder) viewHolder).mCollectionItemTime.setText(replace);
            ((CollectionViewHolder) viewHolder).mCollectionItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // resType is a numeric string: 0 opens a news screen, 1 opens a topic screen,
                    // and any other number does nothing. A non-numeric value throws
                    // NumberFormatException. This listener uses the position captured at bind
                    // time, while delete reads the holder's current position.
                    if(Integer.parseInt(mData.get(position).getResType())==0){
                        // News types 0 and 5 open the article view with its URL, title, first
                        // image, id and comment flag. Type 1 opens the image set view, and other
                        // types do nothing. mContext must be a CollectionActivity, since every
                        // branch casts it to start the screen for result with request code 110.
                        if (mData.get(position).getNewsType() == 0 || mData.get(position).getNewsType() == 5) {
                            Intent intent_newsDetailsActivity = new Intent(mContext, NewsDetailsActivity.class);
                            intent_newsDetailsActivity.putExtra("urlPath", mData.get(position).getFilePath() + "");
                            intent_newsDetailsActivity.putExtra("title", mData.get(position).getTitle() + "");
                            intent_newsDetailsActivity.putExtra("imagePath", mData.get(position).getImgOne() + "");
                            intent_newsDetailsActivity.putExtra("id", mData.get(position).getID() + "");
                            intent_newsDetailsActivity.putExtra("isComment", mData.get(position).getIsCloseComment());
                            Log.i("ID", mData.get(position).getID());
                            ((CollectionActivity) mContext).startActivityForResult(intent_newsDetailsActivity, 110);

                        } else if (mData.get(position).getNewsType() == 1) {//组图要单独跳出来
                            Intent intent = new Intent(mContext, NewsImageActivity.class);
                            intent.putExtra("id", mData.get(position).getID() + "");
                            intent.putExtra("htmlPath", mData.get(position).getFilePath() + "");
                            Log.i("ID", mData.get(position).getID());
                            ((CollectionActivity) mContext).startActivityForResult(intent, 110);
                        }
                    }else if(Integer.parseInt(mData.get(position).getResType())==1){
                        Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                        intent.putExtra("id", mData.get(position).getID() + "");
                        ((CollectionActivity) mContext).startActivityForResult(intent, 110);
                    }

                }
            });
            ((CollectionViewHolder) viewHolder).mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwipeListener != null) {
                        // Passes the holder's live position, which stays correct after earlier
                        // rows are removed. Removing the entry and notifying the adapter is left
                        // to the listener.
                        mOnSwipeListener.onDel(viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Has no click handling of its own; clicks are attached to its child views afresh in
     * onBindViewHolder on every bind.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collection_item_title)
        TextView mCollectionItemTitle;
        @BindView(R.id.collection_item_time)
        TextView mCollectionItemTime;
        @BindView(R.id.collection_item_layout)
        LinearLayout mCollectionItemLayout;
        @BindView(R.id.btnDelete)
        Button mBtnDelete;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Replaces any earlier listener. Passing null makes the delete button do nothing.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
