/*
 * Shows a list of image address strings in a RecyclerView, one image per row, each loaded by Glide
 * into the row's ImageView. The holder's image field is filled through ButterKnife. A tap on a row
 * reports its adapter position to an OnTIItemClick callback if one was given. addAllData swaps in
 * a new list reference, and clear empties the held list in place.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;

import java.util.List;

public class TopicImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
private List<String> mData;
private Context mContext;
private OnTIItemClick mOnRvItemClick;
public void addAllData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
        }
public void clear(){
        mData.clear();
        notifyDataSetChanged();
        }
public TopicImageAdapter(Context context, List<String> dataList, OnTIItemClick onTIItemClick) {
        mContext = context;
        mOnRvItemClick = onTIItemClick;
        mData = dataList;
        }

/**
 * There is a single layout, so the view-type argument is ignored.
 */
@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        TopicImageViewHolder viewHolder;
        View mView=  LayoutInflater.from(mContext).inflate(R.layout.topic_image_time,null);
        viewHolder = new TopicImageViewHolder(mView);
        return  viewHolder;
        }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TopicImageViewHolder) {
                // The string is loaded exactly as given, with no IMAGEPATH prefix. default_photo
                // appears only on failure, since no placeholder is set.
                Glide.with(mContext).load(mData.get(position)).error(R.drawable.default_photo)
                .animate(R.anim.item_alpha_in).into(((TopicImageViewHolder) viewHolder).mTopicImageTime);

                // The logged value is IMAGEPATH followed by the entry, not the address actually
                // loaded above.
                Log.i("图片列表",MyApplication.IMAGEPATH +mData.get(position));
                }
        }

@Override
public int getItemCount() {
        return mData != null ? mData.size() :  0;
        }

class TopicImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    @BindView(R.id.topic_image_time)
    ImageView mTopicImageTime;
    public TopicImageViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // Fills mTopicImageTime through the binding class, which must happen before any bind call
        // uses that field.
        ButterKnife.bind(this,itemView);
    }
    @Override
    public void onClick(View view) {
        // A null callback means taps are ignored.
        if (mOnRvItemClick != null) {
            mOnRvItemClick.onImageClick(view, getAdapterPosition());
        }
    }
}
public interface OnTIItemClick {
    void onImageClick(View view, int position);
}
}
