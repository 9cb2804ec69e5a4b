/*
 * Lists Organization entries in a RecyclerView. Each row shows a cover image, a station name, an
 * introduction and a label for the audit status. The list given to the constructor or addAllData
 * is used directly, and row clicks are passed with their adapter position to the OnRvItemClick
 * from the constructor.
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
import com.galvovex.shizuishan.bean.Organization;
import com.galvovex.shizuishan.utils.GlideCircleTransform;

import java.util.List;

public class NoOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRvItemClick mOnRvItemClick;
    private Context mContext;
    /**
     * The caller's list itself is kept, so changes the caller makes show up at the next redraw.
     */
    private List<Organization> mData;


    public NoOrganizationAdapter(Context mContext, List<Organization> dataList, OnRvItemClick mOnRvItemClick) {
        this.mContext = mContext;
        this.mOnRvItemClick = mOnRvItemClick;
        this.mData = dataList;
    }
    /**
     * Replaces the list reference, so later clear calls act on this new list.
     */
    public void addAllData(List<Organization> data) {
        mData = data;
        notifyDataSetChanged();
    }
    public void clear() {
        // Clears the shared list in place.
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with a null parent, so the row root's layout_ attributes are not applied
        // against the RecyclerView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.noorganization_item, null);
        NoOrganizationViewHolder viewHolder = new NoOrganizationViewHolder(mView);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NoOrganizationViewHolder) {
            ((NoOrganizationViewHolder) viewHolder).organizationTitle.setText(mData.get(position).getStationName());
            ((NoOrganizationViewHolder) viewHolder).organizationContent.setText(mData.get(position).getIntroduction());
            // Status 0 shows 待审核 (pending review) and 2 shows 审核驳回 (review rejected); other values
            // set no text here.
            if(mData.get(position).getAuditStatus()==0){
                ((NoOrganizationViewHolder) viewHolder).organizationStatus.setText("待审核");
            }else if(mData.get(position).getAuditStatus()==2){
                ((NoOrganizationViewHolder) viewHolder).organizationStatus.setText("审核驳回");
            }

            // The cover URL is IMAGEPATH plus the cover path; person_tx shows while loading and on
            // failure, and the image passes through GlideCircleTransform.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getCoverPath())
                    .placeholder(R.drawable.person_tx)
                    .error(R.drawable.person_tx)
                    .animate(R.anim.item_alpha_in)
                    .transform(new GlideCircleTransform(mContext))
                    .into(((NoOrganizationViewHolder) viewHolder).organizationImage);
        }
    }
    @Override
    public int getItemCount() {
        // A null list means no rows rather than an exception.
        return mData != null ? mData.size() : 0;
    }
    public interface OnRvItemClick {
        void onItemClick(View view, int postion);
    }
    class NoOrganizationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.organization_image)
        ImageView organizationImage;
        @BindView(R.id.organization_title)
        TextView organizationTitle;
        @BindView(R.id.organization_content)
        TextView organizationContent;
        @BindView(R.id.organization_status)
        TextView organizationStatus;
        public NoOrganizationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void onClick(View v) {
            if (mOnRvItemClick != null) {
                // The position may be RecyclerView.NO_POSITION (-1) if the click is handled while
                // the adapter position is unknown; listeners receive it unchanged.
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
