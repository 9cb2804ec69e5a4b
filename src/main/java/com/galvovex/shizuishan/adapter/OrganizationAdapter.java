/*
 * Shows a list of Organization records in a RecyclerView, one organization_item row each. A row
 * has a round cover image, a name, an introduction and a label seen only for main entries. The
 * caller supplies the list and two optional listeners. addAllData swaps in a new list and clear
 * empties the current one, and each is followed by a full redraw. Row holders forward taps and
 * long presses with the holder's adapter position.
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

public class OrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private OnRvItemClick mOnRvItemClick;
	private OnRvItemLongClick mOnRvItemLongClick;
	private List<Organization> mData;

	public OrganizationAdapter(Context context, List<Organization> dataList, OnRvItemClick onRvItemClick, OnRvItemLongClick mOnRvItemLongClick) {
		mContext = context;
		mOnRvItemClick = onRvItemClick;
		this.mOnRvItemLongClick = mOnRvItemLongClick;
		mData = dataList;
	}

	/**
	 * Keeps the given list reference rather than a copy, so a later clear empties the caller's
	 * list too; a null list shows zero rows.
	 */
	public void addAllData(List<Organization> data) {
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Notifies the view, and throws if the list was never set.
	 */
	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View mView = LayoutInflater.from(mContext).inflate(R.layout.organization_item, null);
		OrganizationViewHolder viewHolder = new OrganizationViewHolder(mView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof OrganizationViewHolder) {
			((OrganizationViewHolder) viewHolder).organizationTitle.setText(mData.get(position).getStationName());
			((OrganizationViewHolder) viewHolder).organizationContent.setText(mData.get(position).getIntroduction());
			((OrganizationViewHolder) viewHolder).organizationMain.setVisibility(View.GONE);
			// Only an isMain value of 1 shows the label and every other value hides it, so a
			// recycled row never keeps the label of its earlier item.
			if (mData.get(position).getIsMain() == 1){
				((OrganizationViewHolder) viewHolder).organizationMain.setVisibility(View.VISIBLE);
			}else {
				((OrganizationViewHolder) viewHolder).organizationMain.setVisibility(View.GONE);
			}

			// The URL is IMAGEPATH followed by the cover path. The person_tx drawable shows while
			// loading and on failure, and the bitmap is cropped to a circle.
			Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getCoverPath())
					.placeholder(R.drawable.person_tx)
					.error(R.drawable.person_tx)
					.animate(R.anim.item_alpha_in)
					.transform(new GlideCircleTransform(mContext))
					.into(((OrganizationViewHolder) viewHolder).organizationImage);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return mData != null ? mData.size() : 0;
	}


	class OrganizationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		@BindView(R.id.organization_image)
		ImageView organizationImage;
		@BindView(R.id.organization_title)
		TextView organizationTitle;
		@BindView(R.id.organization_content)
		TextView organizationContent;
		@BindView(R.id.organization_main)
		TextView organizationMain;

		public OrganizationViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void onClick(View view) {
			if (mOnRvItemClick != null) {
				// getAdapterPosition can be NO_POSITION (-1) if the item was removed before layout
				// caught up, and it is passed on unchecked.
				mOnRvItemClick.onItemClick(view, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mOnRvItemLongClick != null) {
				mOnRvItemLongClick.onItemLongClick(v, getAdapterPosition());
			}
			// Returning true consumes the long press even with no listener set, so no ordinary
			// click follows it.
			return true;
		}
	}

	public interface OnRvItemClick {
		void onItemClick(View view, int position);
	}

	public interface OnRvItemLongClick {
		void onItemLongClick(View view, int position);
	}

}
