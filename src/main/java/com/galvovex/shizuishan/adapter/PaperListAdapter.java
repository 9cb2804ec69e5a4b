/*
 * Lists PaperList items in a RecyclerView. Each paper_list_item row shows a title and a creation
 * time cut to the minute. The list handed to the constructor or to addAllData is read directly
 * during binding. Row taps are passed to the optional OnRvItemClick with the adapter position.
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
import com.galvovex.shizuishan.bean.PaperList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnRvItemClick mOnRvItemClick;
    private List<PaperList> mData;

    public PaperListAdapter(Context context, List<PaperList> dataList, OnRvItemClick onRvItemClick) {
        mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }

    /**
     * Replaces the list reference and redraws every row; a null list yields zero rows through
     * getItemCount.
     */
    public void addAllData(List<PaperList> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list and notifies the view.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.paper_list_item, null);
        ListViewHolder viewHolder = new ListViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ListViewHolder) {
            // The creation date's string form is expected to look like yyyy-MM-ddTHH:mm:ss, and
            // swapping T for a space lets the minute pattern parse it. parse stops after the
            // minutes, so trailing seconds are ignored and format prints the value back at minute
            // precision.
            String time = mData.get(position).getCreateDate().toString();
            time = time.replace("T", " ");
            SimpleDateFormat dFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = dFormat.parse(time);
                ((ListViewHolder) viewHolder).mPaperListTime.setText(dFormat.format(date));
            } catch (ParseException e) {
                // On a parse failure only the stack trace is printed, and the time view keeps
                // whatever text it already had.
                e.printStackTrace();
            }
            ((ListViewHolder) viewHolder).mPaperListTitle.setText("" + mData.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(com.galvovex.shizuishan.R.id.paper_list_time)
        TextView mPaperListTime;
        @BindView(com.galvovex.shizuishan.R.id.paper_list_title)
        TextView mPaperListTitle;

        public ListViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target; a tap with no listener set does nothing.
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

    public interface OnRvItemClick {
        void onItemClick(View view, int position);
    }

}
