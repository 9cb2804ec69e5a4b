/*
 * Lists report entries in a RecyclerView. Each row shows the title, the content, a review-status
 * label and the creation time cut down to date, hour and minute. The list from the constructor or
 * addAllData is held by reference, so clear empties the caller's list as well. Taps on a whole row
 * go to the OnRvItemClick callback with the holder's current adapter position.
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

public class BrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Reporter> mData;
    private OnRvItemClick mOnRvItemClick;
    private Handler handler;
    private String dateString;

    public void addAllData(List<Reporter> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and refreshes the visible rows.
     */
    public void clear() {
        // The null check lets this run before any list was supplied. It still notifies, so an
        // empty adapter redraws.
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public BrokeAdapter(Context context, List<Reporter> dataList, OnRvItemClick onRvItemClick) {
        this.mContext = context;
        this.mOnRvItemClick = onRvItemClick;
        this.mData = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses reporter_item, inflated without a parent, whatever the view type
        // argument.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.reporter_item, null);
        ReporterViewHolder viewHolder = new ReporterViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ReporterViewHolder) {
            ((ReporterViewHolder) viewHolder).reporterTitle.setText(mData.get(position).getTitle());
            ((ReporterViewHolder) viewHolder).reporterContent.setText(mData.get(position).getContent());
            // Audit statuses 0 to 3 each set a label. Any other value leaves the text a recycled
            // holder showed before.
            if (mData.get(position).getAuditStatus() == 0) {
                ((ReporterViewHolder) viewHolder).reporterType.setText("未发布");
            } else if (mData.get(position).getAuditStatus() == 1) {
                ((ReporterViewHolder) viewHolder).reporterType.setText("待审核");
            } else if (mData.get(position).getAuditStatus() == 2) {
                ((ReporterViewHolder) viewHolder).reporterType.setText("已采用");
            } else if (mData.get(position).getAuditStatus() == 3) {
                ((ReporterViewHolder) viewHolder).reporterType.setText("已驳回");
            }
            // createDate must contain 'T' followed by a time with at least one ':', or the
            // indexing below throws. For example, 'yyyy-MM-ddT14:25:36' splits into 'yyyy-MM-dd'
            // and '14:25:36', then into '14', '25' and '36', and the row shows 'yyyy-MM-dd 14:25'.
            String[] ts = mData.get(position).getCreateDate().split("T");
            String[] split = ts[1].split(":");
            ((ReporterViewHolder) viewHolder).reporterDate.setText(ts[0] + " " + split[0] + ":" + split[1]);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ReporterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

    public interface OnRvItemClick{
        public void onItemClick(View view, int position);
    }
}
