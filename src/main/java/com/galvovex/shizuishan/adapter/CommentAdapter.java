/*
 * Shows a list of top-level comments in a RecyclerView, each row with its author, text, time
 * label, avatar and up to two replies. addAllData swaps in a new list, creates a Handler on the
 * calling thread and starts a worker thread that reads the Date header of a request to the image
 * server. The formatted server time comes back through that Handler into dateString, and every row
 * is then redrawn so its time labels are computed against it. Row clicks go to the OnRvItemClick
 * callback together with the adapter position.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rows in display order, kept by reference, so changes made through clear or by the caller
     * appear only after a notify call.
     */
    private List<CommentList> mData;
    private OnRvItemClick mOnRvItemClick;

    public interface OnRvItemClick{
        void onItemClick(View view,int posion);
    }
    public CommentAdapter(Context mContext,List<CommentList> mData,OnRvItemClick mOnRvItemClick) {
        this.mContext=mContext;
        this.mOnRvItemClick=mOnRvItemClick;
        this.mData = mData;
    }
    /**
     * Replaces the list and starts a network time fetch; the handler is created before the thread
     * starts, so the thread always finds it assigned.
     */
    public void addAllData(List<CommentList> mData){
        this.mData=mData;
        // The no-arg Handler binds to the Looper of the thread calling addAllData, so
        // handleMessage runs there; that thread must have a Looper or construction throws. Each
        // call replaces the Handler, and the worker reads the field when it sends, so replies go
        // to the latest one.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Stores the fetched server time and redraws all rows so every time label is
                // recomputed against it.
                dateString=(String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();
        // Redraws at once with the current dateString, which is null until the first fetch
        // completes; the Handler triggers a second redraw when the server time arrives.
        notifyDataSetChanged();
    }
    /**
     * Empties the caller's own list and notifies the view.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent and not attached; RecyclerView adds the row itself.
        View mView= LayoutInflater.from(mContext).inflate(R.layout.comment_list_item,null);
        FontsViewHolder viewHolder=new FontsViewHolder(mView);
        return viewHolder;
    }
    /**
     * Server time as yyyy-MM-dd HH:mm:ss in GMT+08, written by the worker thread and by the
     * Handler and read while binding; volatile makes the worker's write visible to the UI thread.
     */
    private volatile String dateString;
    private Handler handler;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders are recycled, so both blocks are made visible again first. Without this, a row
        // that once had zero or one reply would keep its hidden block when reused for a row with
        // more.
        if(viewHolder instanceof FontsViewHolder){
            ((FontsViewHolder) viewHolder).mMoreComment.setVisibility(View.VISIBLE);
            ((FontsViewHolder) viewHolder).mThreeComment.setVisibility(View.VISIBLE);
            ((FontsViewHolder) viewHolder).mCommentTitle.setText(mData.get(i).getUserName());
            ((FontsViewHolder) viewHolder).mCommentContent.setText(mData.get(i).getXCmtContent());
            ((FontsViewHolder) viewHolder).mCommentTime.setText(DateFormat.getShortTime(mData.get(i).getCreateDate(),dateString));
            // Glide ties the request to mContext's lifecycle and replaces any earlier request on
            // this view, so a recycled avatar does not receive the previous row's image. Load
            // failures show person_tx.
            Glide.with(mContext)
                 .load(MyApplication.IMAGEPATH + mData.get(i).getHeadPath())
                 .error(R.drawable.person_tx)
                 .animate(R.anim.item_alpha_in)
                 .into(((FontsViewHolder) viewHolder).mCommentImage);
            // The reply count picks the layout. With 0 replies, the more-replies block is hidden.
            // With 1, the second slot is filled from child 0 and the third is hidden. With 2 or
            // more, the second and third slots are filled from children 0 and 1, so three replies
            // still show only the first two. getChildList must not return null.
            if(mData.get(i).getChildList().size()==0){
                //更多回复隐藏
                ((FontsViewHolder) viewHolder).mMoreComment.setVisibility(View.GONE);
            }else if(mData.get(i).getChildList().size()==1){
                //第3个评论隐藏
                ((FontsViewHolder) viewHolder).mThreeComment.setVisibility(View.GONE);
                ((FontsViewHolder) viewHolder).mCommentTwoTitle.setText(mData.get(i).getChildList().get(0).getUserName());
                ((FontsViewHolder) viewHolder).mCommentTwoContent.setText(mData.get(i).getChildList().get(0).getXCmtContent());
                ((FontsViewHolder) viewHolder).mCommentTwoTime.setText(DateFormat.getShortTime(mData.get(i).getChildList().get(0).getCreateDate(),dateString));
                Glide.with(mContext)
                     .load(MyApplication.IMAGEPATH+mData.get(i).getChildList().get(0).getHeadPath())
                     .error(R.drawable.person_tx)
                     .animate(R.anim.item_alpha_in)
                     .into(((FontsViewHolder) viewHolder).mCommentTwoImage);
            }else if(mData.get(i).getChildList().size()>=2){
                ((FontsViewHolder) viewHolder).mCommentTwoTitle.setText(mData.get(i).getChildList().get(0).getUserName());
                ((FontsViewHolder) viewHolder).mCommentTwoContent.setText(mData.get(i).getChildList().get(0).getXCmtContent());
                ((FontsViewHolder) viewHolder).mCommentTwoTime.setText(DateFormat.getShortTime(mData.get(i).getChildList().get(0).getCreateDate(),dateString));
                Glide.with(mContext)
                     .load(MyApplication.IMAGEPATH+mData.get(i).getChildList().get(0).getHeadPath())
                     .error(R.drawable.person_tx)
                     .animate(R.anim.item_alpha_in)
                     .into(((FontsViewHolder) viewHolder).mCommentTwoImage);
                ((FontsViewHolder) viewHolder).mCommentThreeTitle.setText(mData.get(i).getChildList().get(1).getUserName());
                ((FontsViewHolder) viewHolder).mCommentThreeContent.setText(mData.get(i).getChildList().get(1).getXCmtContent());
                ((FontsViewHolder) viewHolder).mCommentThreeTime.setText(DateFormat.getShortTime(mData.get(i).getChildList().get(1).getCreateDate(),dateString));
                // Unlike the second slot, this avatar shows person_tx while loading as well as on
                // error, and has no fade-in animation.
                Glide.with(mContext)
                     .load(MyApplication.IMAGEPATH+ mData.get(i).getChildList().get(1).getHeadPath())
                     .placeholder(R.drawable.person_tx)
                     .error(R.drawable.person_tx)
                     .into(((FontsViewHolder) viewHolder).mCommentThreeImage);
            }else {
                ((FontsViewHolder) viewHolder).mCommentTwoTitle.setText(mData.get(i).getChildList().get(0).getUserName());
                ((FontsViewHolder) viewHolder).mCommentTwoContent.setText(mData.get(i).getChildList().get(0).getXCmtContent());
                ((FontsViewHolder) viewHolder).mCommentTwoTime.setText(DateFormat.getShortTime(mData.get(i).getChildList().get(0).getCreateDate(),dateString));
                Glide.with(mContext)
                     .load(MyApplication.IMAGEPATH+mData.get(i).getChildList().get(0).getHeadPath())
                     .error(R.drawable.person_tx)
                     .into(((FontsViewHolder) viewHolder).mCommentTwoImage);
                ((FontsViewHolder) viewHolder).mCommentThreeTitle.setText(mData.get(i).getChildList().get(1).getUserName());
                ((FontsViewHolder) viewHolder).mCommentThreeContent.setText(mData.get(i).getChildList().get(1).getXCmtContent());
                ((FontsViewHolder) viewHolder).mCommentThreeTime.setText(DateFormat.getShortTime(mData.get(i).getChildList().get(1).getCreateDate(),dateString));
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH+ mData.get(i).getChildList().get(1).getHeadPath())
                        .error(R.drawable.person_tx)
                        .into(((FontsViewHolder) viewHolder).mCommentThreeImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return mData!=null?mData.size():0;
    }
    class FontsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.comment_image)
        CircleImageView mCommentImage;
        @BindView(R.id.comment_title)
        TextView mCommentTitle;
        @BindView(R.id.comment_report)
        ImageView mCommentReport;
        @BindView(R.id.add_comment)
        ImageView mAddComment;
        @BindView(R.id.comment_layout)
        RelativeLayout mCommentLayout;
        @BindView(R.id.comment_content)
        TextView mCommentContent;
        @BindView(R.id.comment_time)
        TextView mCommentTime;
        @BindView(R.id.one_comment)
        LinearLayout mOneComment;
        @BindView(R.id.comment_two_image)
        CircleImageView mCommentTwoImage;
        @BindView(R.id.comment_two_title)
        TextView mCommentTwoTitle;
        @BindView(R.id.comment_two_report)
        ImageView mCommentTwoReport;
        @BindView(R.id.add_two_comment)
        ImageView mAddTwoComment;
        @BindView(R.id.comment_two_content)
        TextView mCommentTwoContent;
        @BindView(R.id.comment_two_time)
        TextView mCommentTwoTime;
        @BindView(R.id.two_comment)
        RelativeLayout mTwoComment;
        @BindView(R.id.comment_three_image)
        CircleImageView mCommentThreeImage;
        @BindView(R.id.comment_three_title)
        TextView mCommentThreeTitle;
        @BindView(R.id.comment_three_report)
        ImageView mCommentThreeReport;
        @BindView(R.id.add_three_comment)
        ImageView mAddThreeComment;
        @BindView(R.id.comment_three_content)
        TextView mCommentThreeContent;
        @BindView(R.id.comment_three_time)
        TextView mCommentThreeTime;
        @BindView(R.id.three_comment)
        RelativeLayout mThreeComment;
        @BindView(R.id.open_more_comment)
        TextView mOpenMoreComment;
        @BindView(R.id.more_comment)
        LinearLayout mMoreComment;

        public FontsViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Fills the @BindView fields through CommentAdapter$FontsViewHolder_ViewBinding; if
            // any field lookup fails, the constructor throws.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mOnRvItemClick!=null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) after
                // notifyDataSetChanged until the next layout pass. This adapter triggers that on
                // every data or time update, so the callback can receive -1.
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
    /**
     * Each call starts its own worker thread. Only the response's Date header is used; the body is
     * never read.
     */
    public void GetNetTime(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL mURL;
                try {
                    mURL = new URL(MyApplication.IMAGEPATH);
                URLConnection mConnection;
                mConnection = mURL.openConnection();
                mConnection.connect();
                // getDate is the Date response header in milliseconds since the epoch, or 0 when
                // the header is absent; 0 still formats to a time string.
                long mDate = mConnection.getDate();
                Date date = new Date(mDate);
                    // A new SimpleDateFormat is created per run because instances are not
                    // thread-safe. The fixed GMT+08 zone makes the result independent of the
                    // device zone: a header time of 00:30 UTC becomes 08:30:00 on the same day.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    dateString = formatter.format(date);
                    // obtainMessage takes a pooled Message, and sendMessage queues it on the
                    // Handler's thread, where handleMessage stores the same string again and
                    // redraws.
                    Message msg = handler.obtainMessage();
                    msg.obj = dateString;
                    handler.sendMessage(msg);

            } catch (MalformedURLException mE) {
                // On either failure nothing is sent, so dateString keeps its previous value and no
                // redraw follows.
                mE.printStackTrace();
            } catch (IOException mE) {
                mE.printStackTrace();
            }
        }
    }).start();
    }
}
