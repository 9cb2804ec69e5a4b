/*
 * Shows Send messages in a RecyclerView with title, content, formatted creation time, an unread
 * marker and an optional remark. addAllData installs the new list and creates a Handler on the
 * calling thread. It then starts GetNetTime, which reads the server's Date header on a background
 * thread and formats it in GMT+08. The formatted time is posted back, and the handler stores it in
 * dateString and refreshes again. Row taps go to the OnRvItemClick given to the constructor.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Send;
import com.galvovex.shizuishan.utils.DateFormat;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Send> mData;
    private Context mContext;
    private SendAdapter.OnRvItemClick mOnRvItemClick;
    /**
     * Created in addAllData; GetNetTime's thread posts through it, so addAllData must run before
     * GetNetTime.
     */
    private Handler handler;
    /**
     * Server time in yyyy-MM-dd HH:mm:ss form, written by the background thread and again by the
     * handler.
     */
    private String dateString;

    public SendAdapter(Context context,List<Send> dataList,SendAdapter.OnRvItemClick onrvitemclick){
        this.mContext=context;
        this.mOnRvItemClick=onrvitemclick;
        this.mData=dataList;
    }
    public void addAllData(List<Send> data) {

        mData = data;

        // The no-argument Handler constructor ties it to the calling thread's Looper, so
        // addAllData must run on a thread that has one, normally the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();


        // The list is shown at once; the handler refreshes a second time when the network time
        // arrives.
        notifyDataSetChanged();
    }
    /**
     * Clears in place and notifies the RecyclerView.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(mContext).inflate(R.layout.send_item,null);
        MessageViewHolder viewHolder=new MessageViewHolder(mView);
        return viewHolder;
    }

    /**
     * Every view's text and visibility is set on each bind because holders are reused across rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof MessageViewHolder){
            ((MessageViewHolder)viewHolder).mMessageSendComment.setText(""+mData.get(position).getMsgContent());
            ((MessageViewHolder)viewHolder).mCommentTime.setText(DateFormat.getTime(mData.get(position).getCreateDate()));
            ((MessageViewHolder)viewHolder).mCommentTitle.setText(""+mData.get(position).getTitle());
            ((MessageViewHolder)viewHolder).mSendIcon.setVisibility(View.VISIBLE);

            // isRead 0 shows the unread icon; any other value hides it.
            if (mData.get(position).getIsRead()==0){
                ((MessageViewHolder)viewHolder).mSendIcon.setVisibility(View.VISIBLE);
            }else {
                ((MessageViewHolder)viewHolder).mSendIcon.setVisibility(View.GONE);
            }
            ((MessageViewHolder)viewHolder).mCommentReason.setVisibility(View.GONE);

            // Concatenating with an empty string turns a null remark into the text null, so this
            // test catches null before toString would be called. The remark view is shown only for
            // a non-null, non-empty value that is not the literal text null.
            String s=""+mData.get(position).getMsgRamark();
            if (s.equals("null") || TextUtils.isEmpty(mData.get(position).getMsgRamark().toString())){
                ((MessageViewHolder)viewHolder).mCommentReason.setVisibility(View.GONE);
            }else {
                ((MessageViewHolder)viewHolder).mCommentReason.setVisibility(View.VISIBLE);
                ((MessageViewHolder)viewHolder).mCommentReason.setText(mData.get(position).getMsgRamark().toString());
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.comment_title)  TextView mCommentTitle;
        @BindView(R.id.comment_time) TextView mCommentTime;
        @BindView(R.id.message_send_comment)  TextView mMessageSendComment;
        @BindView(R.id.send_item_icon)  ImageView mSendIcon;
        @BindView(R.id.comment_reason)  TextView mCommentReason;
        public MessageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time and may be NO_POSITION while the row is being
            // removed; it is passed on unchecked.
            if(mOnRvItemClick!=null){
                mOnRvItemClick.onItemClick(v,getAdapterPosition());
            }
        }
    }

    public interface OnRvItemClick{
        public void onItemClick(View view, int position);
    }

    /**
     * Opens a connection to MyApplication.IMAGEPATH on a new thread and takes the Date response
     * header as the server clock. getDate returns 0 when the header is absent, which formats as
     * the epoch in GMT+08. The text goes to handler as msg.obj; a bad URL or an I/O error is
     * printed and no message is sent.
     */
    public void GetNetTime(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;//取得资源对象
                try {
                    url = new URL(com.galvovex.shizuishan.MyApplication.IMAGEPATH);
                    URLConnection uc = url.openConnection();
                    uc.connect(); //发出连接
                    long ld = uc.getDate(); //取得网站日期时间

                    Date date = new Date(ld); //转换为标准时间对象

                    SimpleDateFormat formatter =
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Uses a fixed UTC+8 zone instead of the device's zone.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    dateString = formatter.format(date);

                    Message msg = handler.obtainMessage();
                    msg.obj= dateString ;
                    handler.sendMessage(msg);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();


    }

}
