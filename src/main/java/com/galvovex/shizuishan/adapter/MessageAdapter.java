/*
 * Shows reply messages in a RecyclerView, one row per Message with the sender's avatar, the
 * sender's name, a time string and two spanned lines quoting the reply and the text it answers.
 * addAllData swaps in the list, creates a Handler and calls GetNetTime. GetNetTime's background
 * thread reads the Date header from the server at IMAGEPATH and posts it back formatted. The
 * handler stores that string in dateString and redraws, and each row's creation date is then
 * passed with it to DateFormat.getShortTime. Row clicks go to the OnRvItemClick given to the
 * constructor.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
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
import com.galvovex.shizuishan.bean.Message;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideCircleTransform;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnRvItemClick mOnRvItemClick;
    private Context mContext;
    private List<Message> mData;
    private Handler handler;
    /**
     * Server time as "yyyy-MM-dd HH:mm:ss" in GMT+08; null until the first GetNetTime result is
     * handled, so rows bound before then pass null to getShortTime.
     */
    private String dateString;
    public MessageAdapter(Context mContext, List<Message> dataList, OnRvItemClick mOnRvItemClick) {
        this.mContext = mContext;
        this.mOnRvItemClick = mOnRvItemClick;
        this.mData = dataList;
    }
    /**
     * Must run on a thread with a Looper, normally the main thread, because new Handler() binds to
     * the calling thread's Looper and handleMessage then runs there; each call creates a new
     * handler and starts a new network thread.
     */
    public void addAllData(List<Message> data) {
        mData = data;
        // The handler must exist before the background thread calls obtainMessage, so the thread
        // is started after it.
        handler =new Handler()
        {
            public void handleMessage(android.os.Message msg)
            {
                // Runs on the handler's thread; the redraw rebinds every row so their times use
                // the new server time.
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            };
        };
        GetNetTime();
        // Redraws at once with the new list, before the server time comes back.
        notifyDataSetChanged();
    }
    /**
     * Mutates whatever list was last passed in, including the caller's own list, and notifies
     * the view.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // With a null parent, the layout_ attributes on the row's root element are not applied
        // against the RecyclerView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.message_item, null);
        MessageViewHolder viewHolder = new MessageViewHolder(mView);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MessageViewHolder) {
            ((MessageViewHolder) viewHolder).mCommentTime.setText(DateFormat.getShortTime(mData.get(position).getCreateDate(),dateString));
            Log.i("发出的图片地址",MyApplication.IMAGEPATH+mData.get(position).getSendHeadPath());

            // For a reply to Bob reading "hi", this builds "回复@Bob : hi".
            String string = "回复@" + mData.get(position).getGetName() +" : "+mData.get(position).getXCmtContent();

            SpannableString ss = new SpannableString(string);
            // The span covers only the name: "回复@" is three characters, so for a three-letter name
            // the styled range is [3, 6), leaving the prefix and the text after the name plain.
            ss.setSpan(new TextAppearanceSpan(mContext,R.style.textStyle),3,mData.get(position).getGetName().toString().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((MessageViewHolder) viewHolder).mMessageSendComment.setText(ss, TextView.BufferType.SPANNABLE);

            String string2 = "@" + mData.get(position).getGetName() + " : "+mData.get(position).getGetContent();
            SpannableString ss2 = new SpannableString(string2);
            // Same idea with a one-character "@" prefix: for a three-letter name the styled range
            // is [1, 4).
            ss2.setSpan(new TextAppearanceSpan(mContext,R.style.textStyle),1,mData.get(position).getGetName().toString().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((MessageViewHolder) viewHolder).mMessageGetComment.setText(ss2, TextView.BufferType.SPANNABLE);

            ((MessageViewHolder) viewHolder).mCommentTitle.setText(mData.get(position).getSendName().toString());
            // The avatar URL is IMAGEPATH plus the sender's head path; person_tx shows while
            // loading and on failure, and the image passes through GlideCircleTransform.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+mData.get(position).getSendHeadPath())
                    .placeholder(R.drawable.person_tx)
                    .error(R.drawable.person_tx)
                    .animate(R.anim.item_alpha_in)
                    .transform(new GlideCircleTransform(mContext))
                    .into(((MessageViewHolder) viewHolder).mMessageCommentImage);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be drawn before data arrives.
        return mData != null ? mData.size() : 0;
    }
    public interface OnRvItemClick {
        void onItemClick(View view, int postion);
    }
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.message_comment_image)
        ImageView mMessageCommentImage;
        @BindView(R.id.comment_title)
        TextView mCommentTitle;
        @BindView(R.id.comment_time)
        TextView mCommentTime;
        @BindView(R.id.message_send_comment)
        TextView mMessageSendComment;
        @BindView(R.id.message_get_comment)
        TextView mMessageGetComment;
        public MessageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void onClick(View v) {
            if (mOnRvItemClick != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row's position
                // is unknown when the click is handled, for example after a data change not yet
                // laid out; the callback gets that value as it is.
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
    /**
     * Connects to IMAGEPATH only to read the response's Date header; nothing from the body is
     * used. Failures are only printed, so dateString keeps its old value and no redraw is posted.
     */
    public void GetNetTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL mURL = new URL(MyApplication.IMAGEPATH);

                    URLConnection mConnection = mURL.openConnection();
                    mConnection.connect();
                    // getDate returns 0 when the header is absent, which formats as 1970-01-01
                    // 08:00:00 in GMT+08.
                    long mDate = mConnection.getDate();
                    Date date   =   new Date(mDate);
                    SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Fixing the zone at GMT+08 makes the string independent of the device's time
                    // zone setting.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    dateString   =   formatter.format(date);
                    android.os.Message message =  handler.obtainMessage();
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
