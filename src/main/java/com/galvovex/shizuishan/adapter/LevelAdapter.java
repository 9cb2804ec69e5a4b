/*
 * Shows a comment thread in a RecyclerView: the first row is the original comment and every later
 * row is a reply, shown as a reply prefix, the highlighted name replied to and the text.
 * addAllData swaps in a list, creates a Handler and starts GetNetTime. Its background thread reads
 * the server's clock and hands the formatted time back through that Handler into dateString.
 * onBindViewHolder passes dateString to DateFormat.getShortTime for each row's time label, and row
 * clicks go to the OnRvItemClick given to the constructor.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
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
import com.galvovex.shizuishan.bean.CommentList;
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

/**
 * 评论
 */
public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnRvItemClick mOnRvItemClick;
    private List<CommentList> mData;
    /**
     * Server time as yyyy-MM-dd HH:mm:ss in GMT+08, written only on the Handler's thread; null
     * until the first network reply arrives.
     */
    private String dateString;
    private Handler handler;

    public LevelAdapter(Context context, List<CommentList> dataList, LevelAdapter.OnRvItemClick onRvItemClick) {
        this.mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }

    public void addAllData(List<CommentList> data) {
        mData = data;
        // The no-argument Handler attaches to the Looper of the calling thread, so addAllData must
        // run on a thread with a Looper, normally the main thread, for the time to reach the UI.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();
        // Refreshes at once with the current dateString; the Handler refreshes again when the
        // network time arrives.
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list object itself, which is the same one the caller passed in, so the
        // caller's list is cleared too.
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FontsViewHolder viewHolder;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.comment_level_item, null);
        viewHolder = new FontsViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FontsViewHolder) {
            // Position 0 is the top comment, drawn on the login_btn colour with its content
            // unstyled.
            if (i == 0) {
                ((FontsViewHolder) viewHolder).mLevelLayout.setBackgroundColor(mContext.getResources().getColor(R.color.login_btn));
                ((FontsViewHolder) viewHolder).mLevelContent.setText(mData.get(i).getXCmtContent());
            } else {
                ((FontsViewHolder) viewHolder).mLevelLayout.setBackgroundColor(mContext.getResources().getColor(R.color.level));
                // 对样式进行设置
                String string = "回复@" + mData.get(i).getAnswerUserName() + ": " + mData.get(i).getXCmtContent();
                SpannableString spannableString = new SpannableString(string);
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.textStyle);
                // The span starts at 3, right after the three-character reply prefix, and runs for
                // the name's length. With name "Ann" and content "hi" the text is "回复@Ann: hi",
                // and indices 3 to 6 cover "Ann". The + "" makes a null name count as "null", four
                // characters, matching what the concatenation above wrote.
                spannableString.setSpan(textAppearanceSpan, 3, (mData.get(i).getAnswerUserName() + "").length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 放入TextView中
                ((FontsViewHolder) viewHolder).mLevelContent.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
            ((FontsViewHolder) viewHolder).mLevelTitle.setText(mData.get(i).getUserName() + "");
            ((FontsViewHolder) viewHolder).mLevelTime.setText(DateFormat.getShortTime(mData.get(i).getCreateDate(),dateString));
            // The avatar path is appended to the shared image base URL; the placeholder shows
            // while loading and also on failure.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(i).getHeadPath())
                    .placeholder(R.drawable.person_tx)
                    .error(R.drawable.person_tx)
                    .animate(R.anim.item_alpha_in)
                    .into(((FontsViewHolder) viewHolder).mLevelImage);
        }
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
            // The whole row is clickable; the listener gets the row view and its current adapter
            // position.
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

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public interface OnRvItemClick {
        void onItemClick(View view, int position);
    }

    //获取网络时间
    public void GetNetTime() {
        // Opens a connection to the image server and reads the Date response header, which getDate
        // returns as milliseconds since the epoch, or 0 when it is absent. It then formats that
        // instant in GMT+08 off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL mURL = null;
                try {
                    mURL = new URL(MyApplication.IMAGEPATH);    //取得资源对象
                    URLConnection mConnection = mURL.openConnection();  //生成连接对象
                    mConnection.connect(); //发出连接
                    long mDate = mConnection.getDate(); //取得网站日期时间（时间戳）
                    Date date = new Date(mDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));  //时区设置为东八区
                    String netDate = formatter.format(date);
                    // handler is only assigned in addAllData, so this thread must be started after
                    // that has set it.
                    Message msg = handler.obtainMessage();
                    msg.obj = netDate;
                    handler.sendMessage(msg);
                } catch (MalformedURLException mE) {
                    // On failure nothing is posted, so dateString keeps its previous value.
                    mE.printStackTrace();
                } catch (IOException mE) {
                    mE.printStackTrace();
                }
            }
        }).start();
    }
}
