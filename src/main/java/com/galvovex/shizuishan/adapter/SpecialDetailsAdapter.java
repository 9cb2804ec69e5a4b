/*
 * Lists SpecialList items in rows that show either one image or three images. A section header
 * appears wherever the class name changes, and each single-image row shows a time formatted by
 * DateFormat.getShortTime together with a time read from the network. addAllData installs the
 * list, creates a Handler on the calling thread and starts GetNetTime. GetNetTime's background
 * thread reads the server's Date header, formats it and posts it back. The handler stores that
 * string in dateString and redraws all rows. Taps on either holder go to one OnRvItemClick
 * callback.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.SpecialList;
import com.galvovex.shizuishan.utils.DateFormat;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SpecialDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SpecialList> mData;
    private OnRvItemClick mOnRvItemClick;
    /**
     * Holds text such as "2020-01-01 12:00:00" in GMT+08, or null until the first fetch succeeds.
     * It is written both by the fetch thread and by the handler.
     */
    private String dateString;
    /**
     * Stays null until addAllData runs, and GetNetTime posts to it, so calling GetNetTime first
     * throws a NullPointerException on the worker thread.
     */
    private Handler handler ;
    public enum Item_Type{
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_2
    }
    /**
     * Until the fetched time arrives, dateString keeps its previous value, which is null on the
     * first load.
     */
    public void addAllData(List<SpecialList> data) {
        mData = data;
         // The no-argument Handler binds to the calling thread's Looper, so addAllData needs a
         // thread that has one, such as the main thread. handleMessage then runs there, where
         // notifyDataSetChanged may be called. The handler must exist before GetNetTime starts,
         // because the worker thread posts to it. Each call creates a new handler and a new
         // thread.
         handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();
        // Redraws at once with whatever dateString already holds. A second redraw follows when the
        // fetched time is posted.
        notifyDataSetChanged();
    }
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }
    public SpecialDetailsAdapter (Context context, List<SpecialList> dataList, OnRvItemClick onRvItemClick) {
        mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }
    /**
     * The int parameter is the view type from getItemViewType, not a row position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder holder= null;
        // A view type that matches neither branch leaves holder null.
        if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {
            View mView=  LayoutInflater.from(mContext).inflate(R.layout.special_font_item,null);
            holder = new FontViewHolder(mView);
        } else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {
            View mView=  LayoutInflater.from(mContext).inflate(R.layout.special_more_item,null);
            holder = new MoreViewHolder(mView);
        }
        return  holder;
    }
    @Override
    public int getItemViewType(int position) {
        // News types 0, 3, 5 and 6 use the single-image row and type 1 uses the three-image row;
        // any other type also uses the single-image row.
        return mData.get(position).getNewsType()==0 ?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
        mData.get(position).getNewsType()==5 ?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
        mData.get(position).getNewsType()==1 ?Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal():
        mData.get(position).getNewsType()==3 ?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
        Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header is reset to visible first, so that a recycled holder hidden for an earlier
        // row does not stay hidden.
        if (viewHolder instanceof FontViewHolder) {
            ((FontViewHolder) viewHolder).special_title.setVisibility(View.VISIBLE);
            // A header shows only when the class name differs from the previous item's. For
            // example, class names A, A, B show headers at positions 0 and 2 and hide the one at
            // position 1, and position 0 always shows its header.
            if (position >0 && mData.get(position).getClassName().equals(mData.get(position-1).getClassName())){
                ((FontViewHolder) viewHolder).special_title.setVisibility(View.GONE);
            }else {
                ((FontViewHolder) viewHolder).special_title.setVisibility(View.VISIBLE);
                ((FontViewHolder) viewHolder).special_title.setText(mData.get(position).getClassName());
            }
            ((FontViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
            ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
            // A null or empty source hides the line entirely, and any other value is shown after a
            // label prefix.
            if (!TextUtils.isEmpty( mData.get(position).getSource())){
                ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                ((FontViewHolder) viewHolder).news_source.setText("来源:"+mData.get(position).getSource());
            }else {
                ((FontViewHolder) viewHolder).news_source.setVisibility(View.GONE);
            }
            // Appending "" turns a null release date into the text "null", so a null release date
            // falls back to getCreateDate(). An empty release date also falls back, through the
            // inner check, and any other value is used as it is.
            if(!(mData.get(position).getReleaseDate()+"").equals("null")){
                if(!TextUtils.isEmpty(mData.get(position).getReleaseDate()+"")){
                    ((FontViewHolder) viewHolder).news_time.setText(DateFormat.getShortTime(mData.get(position).getReleaseDate()+"",dateString));
                }else {
                    ((FontViewHolder) viewHolder).news_time.setText(DateFormat.getShortTime(mData.get(position).getCreateDate()+"",dateString));
                }
            }else {
                ((FontViewHolder) viewHolder).news_time.setText(DateFormat.getShortTime(mData.get(position).getCreateDate()+"",dateString));
            }
            ((FontViewHolder) viewHolder).news_read.setText(String.valueOf(mData.get(position).getStartReadCount()+mData.get(position).getReadCount()));
            // The single image comes from IMAGEPATH plus getImgOne(), with default_small shown
            // while loading and on failure.
            Glide.with(mContext).load(MyApplication.IMAGEPATH +mData.get(position).getImgOne()).placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small).animate(R.anim.item_alpha_in).into(((FontViewHolder) viewHolder).image);
        }
        // Uses the same header and source logic as the single-image row, but sets no time and
        // loads three images.
        if (viewHolder instanceof MoreViewHolder) {
            ((MoreViewHolder) viewHolder).special_title.setVisibility(View.VISIBLE);
            if (position >0&& mData.get(position).getClassName().equals(mData.get(position-1).getClassName())){
            ((MoreViewHolder) viewHolder).special_title.setVisibility(View.GONE);
            }else {
                ((MoreViewHolder) viewHolder).special_title.setVisibility(View.VISIBLE);
                ((MoreViewHolder) viewHolder).special_title.setText(mData.get(position).getClassName());
            }
            ((MoreViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
            ((MoreViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty( mData.get(position).getSource())){
                ((MoreViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                ((MoreViewHolder) viewHolder).news_source.setText("来源:"+mData.get(position).getSource());
            }else {
                ((MoreViewHolder) viewHolder).news_source.setVisibility(View.GONE);
            }
            ((MoreViewHolder) viewHolder).news_read.setText(String.valueOf(mData.get(position).getStartReadCount()+mData.get(position).getReadCount()));
            // getImgOne, getImgTwo and getImgThree feed the image views one, two and three, in
            // that order, each with the default_small fallback.
            Glide.with(mContext).load(MyApplication.IMAGEPATH +mData.get(position).getImgOne()).placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small).animate(R.anim.item_alpha_in).into(((MoreViewHolder) viewHolder).one);
            Glide.with(mContext).load(MyApplication.IMAGEPATH +mData.get(position).getImgTwo()).placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small).animate(R.anim.item_alpha_in).into(((MoreViewHolder) viewHolder).two);
            Glide.with(mContext).load(MyApplication.IMAGEPATH +mData.get(position).getImgThree()).placeholder(R.drawable.default_small)
                    .error(R.drawable.default_small).animate(R.anim.item_alpha_in).into(((MoreViewHolder) viewHolder).three);
        }
    }
    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView special_title;
        private TextView news_title;
        private TextView news_source;
        private TextView news_read;
        private ImageView image;
        private TextView news_time;
        public FontViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The group header reads from special_details_title, while the other fields use the
            // ids shared with the three-image layout.
            special_title =(TextView) itemView.findViewById(R.id.special_details_title);
            news_title =(TextView) itemView.findViewById(R.id.news_title);
            news_source =(TextView) itemView.findViewById(R.id.news_source);
            news_read =(TextView) itemView.findViewById(R.id.news_read);
            image = (ImageView) itemView.findViewById(R.id.news_image);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                // Reports the row's adapter position, which can be RecyclerView.NO_POSITION (-1)
                // while the layout is catching up with a data change.
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView special_title;
        private TextView news_title;
        private TextView news_source;
        private TextView news_read;
        private ImageView one,two,three;
        public MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            special_title =(TextView) itemView.findViewById(R.id.special_details_title);
            news_title =(TextView) itemView.findViewById(R.id.news_title);
            news_source =(TextView) itemView.findViewById(R.id.news_source);
            news_read =(TextView) itemView.findViewById(R.id.news_read);
            one = (ImageView) itemView.findViewById(R.id.one_image);
            two = (ImageView) itemView.findViewById(R.id.two_image);
            three = (ImageView) itemView.findViewById(R.id.three_image);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData != null ? mData.size() :  0;
    }
    // Reads the current time from a server's Date header and posts it to the handler
    public void GetNetTime() {
        // Runs on a new thread because Android rejects network I/O on the main thread.
        new Thread(new Runnable(){
            @Override
            public void run() {
                URL mURL;
                try {
                    mURL = new URL(MyApplication.IMAGEPATH);
                    URLConnection mConnection = mURL.openConnection();
                    mConnection.connect();
                    // getDate returns the server's Date header in milliseconds since the epoch, or
                    // 0 if the header is absent. A value of 0 formats as "1970-01-01 08:00:00".
                    long mDate = mConnection.getDate();
                    Date date = new Date(mDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Formats the time in the fixed GMT+08 zone, whatever the device's own zone
                    // is.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    dateString = formatter.format(date);
                    // The message carries the formatted string to handleMessage on the handler's
                    // thread.
                    Message msg = handler.obtainMessage();
                    msg.obj = dateString;
                    handler.sendMessage(msg);
                } catch (MalformedURLException mE) {
                    mE.printStackTrace();
                } catch (IOException mE) {
                    mE.printStackTrace();
                }
            }
        }).start();
    }
    public interface OnRvItemClick {
        void onItemClick(View view, int position);
    }
}
