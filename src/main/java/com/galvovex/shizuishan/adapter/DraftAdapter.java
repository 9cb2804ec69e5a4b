/*
 * Shows saved drafts in a RecyclerView as a title, plain-text content and a date trimmed to
 * minutes. Row clicks are passed, with their adapter position, to an OnRvItemClick callback.
 * addAllData swaps the list reference and clear empties the current list, and each is followed by
 * a full redraw.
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
import com.galvovex.shizuishan.bean.Draft;

import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Draft> mData;
    private OnRvItemClick mOnRvItemClick;

    public interface OnRvItemClick{
        void onItemClick(View view,int posion);
    }
    public DraftAdapter(Context mContext,List<Draft> mData,OnRvItemClick mOnRvItemClick) {
        this.mContext=mContext;
        this.mOnRvItemClick=mOnRvItemClick;
        this.mData = mData;
    }
    public void addAllData(List<Draft> mData){
        this.mData=mData;
        notifyDataSetChanged();
    }
    public void clear() {
        // Empties the list object currently held, which is the caller's own list when it was
        // passed in; mData must not be null here.
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView= LayoutInflater.from(mContext).inflate(R.layout.draft_item,null);
        DraftViewHolder viewHolder=new DraftViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof DraftViewHolder){
            ((DraftViewHolder)viewHolder).draftTitle.setText(mData.get(i).getTitle());
            ((DraftViewHolder)viewHolder).draftContent.setText(""+mData.get(i).getContentNoHtml());
            // createDate must contain a T between date and time; without one, ts has a single
            // element and ts[1] throws. Example: a value of the form <date>T14:05:33 gives ts =
            // [<date>, 14:05:33] and split = [14, 05, 33], shown as <date> 14:05 with the seconds
            // dropped.
            String[] ts=mData.get(i).getCreateDate().split("T");
            String[] split=ts[1].split(":");
            ((DraftViewHolder)viewHolder).draftDate.setText(ts[0]+" "+split[0]+":"+split[1]);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData!=null?mData.size():0;
    }
    class DraftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.draft_title)
        TextView draftTitle;
        @BindView(R.id.draft_date)
        TextView draftDate;
        @BindView(R.id.draft_content)
        TextView draftContent;

        public DraftViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mOnRvItemClick!=null){
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
