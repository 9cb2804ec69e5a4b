/*
 * Lists the user's comments in a RecyclerView, one row per MyComment with sender avatar, name,
 * comment text and a time string. addAllData swaps in the list, creates a Handler and starts
 * GetNetTime. GetNetTime's background thread fetches the server's Date header and posts it back as
 * text. The handler stores it in dateString and redraws, so each row's creation date is passed to
 * DateFormat.getShortTime together with that server time. Row clicks go to the OnRvItemClick from
 * the constructor.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.MyComment;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.view.CircleImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRvItemClick mOnRvItemClick;
    private Context mContext;
    private List<MyComment> mData;
    /**
     * Server time as "yyyy-MM-dd HH:mm:ss" in GMT+08; null until the first fetch is handled.
     */
    private String dateString;
    private Handler handler;
    public MyCommentAdapter(Context mContext, List<MyComment> dataList, OnRvItemClick mOnRvItemClick) {
        this.mContext = mContext;
        this.mOnRvItemClick = mOnRvItemClick;
        this.mData = dataList;
    }
    /**
     * Call on a thread with a Looper, normally the main thread: new Handler() binds to the calling
     * thread's Looper. The handler is created before GetNetTime, whose thread posts to it, and
     * every call starts another fetch.
     */
    public void addAllData(List<MyComment> data) {
        mData = data;
        handler =new Handler()
        {
            public void handleMessage(Message msg)
            {
                dateString = (String) msg.obj;
                // Runs on the handler's thread and rebinds all rows so their times use the fetched
                // server time.
                notifyDataSetChanged();
            };
        };
        GetNetTime();
        // Shows the new list immediately; times are refreshed again once the server time arrives.
        notifyDataSetChanged();
    }

    public void clear() {
        // The caller's list is cleared in place.
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // A null parent means the row root's layout_ attributes are not applied against the
        // RecyclerView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.comment_level_item, null);
        FontsViewHolder viewHolder = new FontsViewHolder(mView);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FontsViewHolder) {
            ((FontsViewHolder) viewHolder).mLevelContent.setText(mData.get(position).getXCmtContent());
            ((FontsViewHolder) viewHolder).mLevelTitle.setText(""+mData.get(position).getSendName());
            ((FontsViewHolder) viewHolder).mLevelTime.setText(DateFormat.getShortTime(mData.get(position).getCreateDate(),dateString));
            // No placeholder and no transform here; the target is the CircleImageView itself, and
            // person_tx shows only if the load fails.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getSendHeadPath())
                    .error(R.drawable.person_tx)
                    .animate(R.anim.item_alpha_in)
                    .into(((FontsViewHolder) viewHolder).mLevelImage);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData != null ? mData.size() : 0;
    }

    public interface OnRvItemClick {
        void onItemClick(View view, int postion);
    }

    class FontsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.level_image)
        CircleImageView mLevelImage;
        @BindView(R.id.level_title)
        TextView mLevelTitle;
        @BindView(R.id.level_content)
        TextView mLevelContent;
        @BindView(R.id.level_time)
        TextView mLevelTime;
        @BindView(R.id.level_layout)
        RelativeLayout mLevelLayout;
        public FontsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mOnRvItemClick != null) {
                // getAdapterPosition may be RecyclerView.NO_POSITION (-1) if the position is
                // unknown when the click is handled; it is passed on unchanged.
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }


    /**
     * Opens a connection to IMAGEPATH on a new thread just to read the Date header. Malformed URLs
     * and I/O errors are printed and nothing is posted, so dateString stays as it was.
     */
    public void GetNetTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL mURL = new URL(MyApplication.IMAGEPATH);

                    URLConnection mConnection = mURL.openConnection();
                    mConnection.connect();
                    // Without a Date header this is 0, which formats as 1970-01-01 08:00:00 in
                    // GMT+08.
                    long mDate = mConnection.getDate();
                    Date date   =   new Date(mDate);
                    SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // A fixed GMT+08 zone keeps the text the same whatever the device's time zone.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    dateString   =   formatter.format(date);
                    Message message =  handler.obtainMessage();
                    message.obj = dateString;
                    handler.sendMessage(message);
                } catch (MalformedURLException mE) {
                    mE.printStackTrace();
                } catch (IOException mE) {
                    mE.printStackTrace();
                }
            }
        }).start();

    }
}
