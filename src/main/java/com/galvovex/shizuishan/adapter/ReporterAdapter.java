/*
 * Lists Reporter submissions in a RecyclerView, showing title, plain-text content, an audit status
 * label and the creation date cut to minutes. Row taps go to the OnRvItemClick given to the
 * constructor, with the adapter position read at tap time. addAllData swaps in a new list and
 * clear empties the current one, each followed by a full refresh.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Reporter;

import java.util.List;

public class ReporterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Reporter> mData;
    private Context mContext;
    private ReporterAdapter.OnRvItemClick mOnRvItemClick;
    private Handler handler;
    private String dateString;

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes show on the next
     * refresh.
     */
    public void addAllData(List<Reporter> data) {
        mData=data;
        notifyDataSetChanged();
    }
    /**
     * Clears in place and notifies the RecyclerView.
     */
    public void clear() {
        // Empties the list shared with the caller, and throws if that list is null.
        mData.clear();
        notifyDataSetChanged();
    }

    public ReporterAdapter(Context context,List<Reporter> dataList,ReporterAdapter.OnRvItemClick onrvitemclick){
        this.mContext=context;
        this.mOnRvItemClick=onrvitemclick;
        this.mData=dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(mContext).inflate(R.layout.reporter_item,null);
        ReporterViewHolder viewHolder=new ReporterViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ReporterViewHolder){
            ((ReporterViewHolder)viewHolder).reporterTitle.setText(mData.get(position).getTitle());
            ((ReporterViewHolder)viewHolder).reporterContent.setText(""+mData.get(position).getContentNoHtml());

            // Status 0 reads as unreviewed and 2 as rejected. Status 1 is split by getIsNews: 1
            // shows adopted, and anything else shows review passed. Other status values set no
            // text, so a reused row keeps its old label.
            if (mData.get(position).getAuditStatus()==0){
                ((ReporterViewHolder)viewHolder).reporterType.setText("未审核");
            }
            else if(mData.get(position).getAuditStatus()==1){
                if (mData.get(position).getIsNews()==1){
                    ((ReporterViewHolder)viewHolder).reporterType.setText("已采用");
                }else {
                    ((ReporterViewHolder)viewHolder).reporterType.setText("审核通过");
                }

            }
            else if(mData.get(position).getAuditStatus()==2){
                ((ReporterViewHolder)viewHolder).reporterType.setText("已驳回");
            }

            // Expects createDate in the form YYYY-MM-DDThh:mm:ss. The part before T is kept and
            // the time keeps only hours and minutes, giving YYYY-MM-DD hh:mm. A value with no T,
            // or no colon after it, makes the array indexing throw.
            String[] createDate =mData.get(position).getCreateDate().split("T");

            String[]time=createDate[1].split(":");
            ((ReporterViewHolder)viewHolder).reporterDate.setText(createDate[0]+" "+time[0]+":"+time[1]);

        }
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }

    class ReporterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.reporter_title)
        TextView reporterTitle;
        @BindView(R.id.reporter_date)
        TextView reporterDate;
        @BindView(R.id.reporter_content)
        TextView reporterContent;
        @BindView(R.id.reporter_type)
        TextView reporterType;
        public ReporterViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View v) {
            if(mOnRvItemClick!=null){
                // The position may be NO_POSITION (-1) while a row is being removed; it is passed
                // on unchecked.
                mOnRvItemClick.onItemClick(v,getAdapterPosition());
            }
        }

    }

    public interface OnRvItemClick{
        public void onItemClick(View view, int position);
    }

}
