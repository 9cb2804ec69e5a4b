/*
 * Shows a list of NewsList items in a RecyclerView using two row layouts, special_small_item and
 * special_item. Each row shows a title, with a sticky icon when needed, and one image loaded by
 * Glide through GlideRoundTransform. getItemViewType picks a type from each item's getIsBigImg
 * flag, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * whichever holder it gets. The adapter holds the caller's list itself, so clear empties that same
 * list. Taps on either kind of row go to one OnRvItemClick callback with the row's adapter
 * position.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.NewsList;
import com.galvovex.shizuishan.utils.GlideRoundTransform;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
private Context mContext;
private List<NewsList> mData;
/**
 * May be null, in which case row taps are ignored.
 */
private OnRvItemClick mOnRvItemClick;
/**
 * Only the ordinals are used, as the int view types 0 and 1 that RecyclerView passes back to
 * onCreateViewHolder.
 */
public enum Item_Type{
    RECYCLEVIEW_ITEM_TYPE_0,
    RECYCLEVIEW_ITEM_TYPE_1
}
    public SpecialAdapter (Context context, List<NewsList> dataList, OnRvItemClick onRvItemClick) {
        mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }
    /**
     * Keeps the given reference rather than a copy and redraws every row. A null list is allowed
     * here because getItemCount then reports 0 rows.
     */
    public void addAllData(List<NewsList> data) {
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Empties the list in place and notifies the view; a null list throws here.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The int parameter is the view type returned by getItemViewType, not a row position. It
     * decides which layout and holder class to create.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder = null;
        // Compares against the first constant of FlashAdapter's Item_Type enum. A match inflates
        // the small layout, and any other type inflates the regular one.
        if (position == FlashAdapter.Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal()) {
            View mView=  LayoutInflater.from(mContext).inflate(R.layout.special_small_item,null);
            holder = new SpecialSmallViewHolder(mView);
        } else {
            View mView=  LayoutInflater.from(mContext).inflate(R.layout.special_item,null);
            holder = new SpecialViewHolder(mView);
        }
        return  holder;
    }
    /**
     * An item with getIsBigImg() equal to 1 gets ordinal 0. Any other value, including 0, gets
     * ordinal 1.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getIsBigImg()==1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal():
                Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
    }

    /**
     * Both branches do the same work, and they differ only in the holder class and the placeholder
     * drawable.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SpecialViewHolder) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the minimum
            // width and height are set first. The branch for non-sticky rows clears the drawables
            // because a recycled holder still carries the icon from the row it showed before.
            if (mData.get(position).getIsTop() == 1) {
                Drawable drawable =  mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialViewHolder) viewHolder).news_title.setCompoundDrawables(drawable,null,null,null);
            } else {
                Drawable drawable =  mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialViewHolder) viewHolder).news_title.setCompoundDrawables(null,null,null,null);
            }
            ((SpecialViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
            // The image URL is MyApplication.IMAGEPATH followed by getImgOne(). default_photo is
            // shown while loading and again if the load fails, and the image then fades in with
            // item_alpha_in.
            Glide.with(mContext).load(MyApplication.IMAGEPATH +mData.get(position).getImgOne()).placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_photo).animate(R.anim.item_alpha_in).into(((SpecialViewHolder) viewHolder).news_image);
        }
        if (viewHolder instanceof SpecialSmallViewHolder) {
            if (mData.get(position).getIsTop() == 1) {
                Drawable drawable =  mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialSmallViewHolder) viewHolder).news_title.setCompoundDrawables(drawable,null,null,null);
            } else {
                Drawable drawable =  mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialSmallViewHolder) viewHolder).news_title.setCompoundDrawables(null,null,null,null);
            }
            ((SpecialSmallViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
            // Same load as the regular row, except that center_defult is used as the placeholder
            // and error image.
            Glide.with(mContext).load(MyApplication.IMAGEPATH +mData.get(position).getImgOne()).placeholder(R.drawable.center_defult)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.center_defult).animate(R.anim.item_alpha_in).into(((SpecialSmallViewHolder) viewHolder).news_image);
        }
    }


    @Override
    public int getItemCount() {
          // A null list counts as zero rows instead of throwing.
          return mData != null ? mData.size() :  0;
    }
    class SpecialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView news_title;
    private ImageView news_image;
        public SpecialViewHolder(View itemView) {
            super(itemView);
            // The whole row view is the click target, so the view passed to the callback is the
            // row itself.
            itemView.setOnClickListener(this);
             news_title =(TextView) itemView.findViewById(R.id.news_title);
            news_image = (ImageView) itemView.findViewById(R.id.news_image);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the data changed and
                // the layout has not yet caught up.
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
    class SpecialSmallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView news_title;
        private ImageView news_image;
        public SpecialSmallViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            news_title =(TextView) itemView.findViewById(R.id.news_title);
            news_image = (ImageView) itemView.findViewById(R.id.news_image);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
    /**
     * Implemented by the caller to receive row taps from either holder type.
     */
    public interface OnRvItemClick {
        void onItemClick(View view, int position);
    }
}
