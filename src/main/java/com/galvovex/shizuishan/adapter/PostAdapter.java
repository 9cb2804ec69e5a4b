/*
 * Shows a list of Post items in a RecyclerView, each row a swipe menu with a title, creation time,
 * audit state label and delete button. The caller supplies the list and may install an
 * onSwipeListener; addAllData swaps in a new list and clear empties the current one, each followed
 * by a full refresh. Tapping a row opens TopicDetailsActivity with the post id. Both a row tap and
 * a delete tap first call getUserInfo, which asks the server about the stored user and, if the
 * account is reported disabled, drops the saved user id and signals PersonFragment.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.bean.Post;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.loopj.android.http.RequestParams;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor and addAllData keep the caller's list reference without copying it, so clear
     * also empties the caller's list.
     */
    private List<Post> mData;
    private Context mContext;
    /**
     * Null until setOnDelListener is called; while it is null the delete button does nothing.
     */
    private PostAdapter.onSwipeListener mOnSwipeListener;
    // Assigned by PostAdapter_ViewBinding, so they cannot be private.
    @BindView(R.id.post_item_reply)TextView mPostItemReply;
    @BindView(R.id.post_item_collection)TextView mPostItemCollection;
    public PostAdapter(Context context,List<Post> dataList){
        this.mContext=context;
        this.mData=dataList;
    }

    /**
     * Replaces the reference instead of appending, so rows from the previous list are gone after
     * the refresh.
     */
    public void addAllData(List<Post> data) {

        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Empties the current list in place and notifies the RecyclerView.
     */
    public void clear() {
        // Throws NullPointerException if the adapter was built or refilled with a null list.
        mData.clear();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates post_item with no parent; the new holder fills its view fields in its own
        // constructor.
        View mView= LayoutInflater.from(mContext).inflate(R.layout.post_item,null);
        CollectionViewHolder viewHolder=new CollectionViewHolder(mView);
        return viewHolder;
    }

    /**
     * Each row's root view must be a SwipeMenuLayout, or the cast here throws ClassCastException.
     * Every bind sets text, visibility and listeners afresh because holders are reused across
     * rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        //去除默认ios阻塞式交互效果
        ((SwipeMenuLayout)viewHolder.itemView).setIos(false)
                .setLeftSwipe(true);
        if (viewHolder instanceof CollectionViewHolder) {
            ((CollectionViewHolder)viewHolder).mPostItemState.setVisibility(View.VISIBLE);

            ((CollectionViewHolder)viewHolder).mPostItemTitle.setText(mData.get(position).getTitle().toString());

            // The stored date has a T between date and time; swapping it for two spaces matches
            // the pattern's double space. parse reads only as far as the pattern, so trailing
            // seconds are ignored, and the result is reformatted with slashes. For example,
            // YYYY-MM-DDThh:mm:ss becomes YYYY/MM/DD  hh:mm.
            String time=mData.get(position).getCreateDate().toString();
            String a= time.replace("T","  ");
            SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            try {
                Date date = dFormat.parse(a);
                String b=dFormat.format(date);
                String c=b.replace("-","/");
                ((CollectionViewHolder)viewHolder).mPostItemTime.setText(c);
            } catch (ParseException e) {
                // On a parse failure the time view is not set, so a reused holder keeps the time
                // it showed before.
                e.printStackTrace();
            }

            if (mData.get(position).getAuditStatus()!=2){
                ((CollectionViewHolder)viewHolder).mPostItemState.setVisibility(View.GONE);
            }else {
                if (mData.get(position).getAuditStatus()==0){
                    ((CollectionViewHolder)viewHolder).mPostItemState.setText("未审核");
                }else if (mData.get(position).getAuditStatus()==1){
                    ((CollectionViewHolder)viewHolder).mPostItemState.setText("通过");
                }else if ((mData.get(position).getAuditStatus()==2)){
                    ((CollectionViewHolder)viewHolder).mPostItemState.setText("驳回");
                }
            }
            ((CollectionViewHolder)viewHolder).mPostItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUserInfo(1);
                    Intent intent=new Intent(mContext, TopicDetailsActivity.class);
                    // The post id travels as a string extra under the key id; position here is the
                    // value captured when the row was bound.
                    intent.putExtra("id",mData.get(position).getID().toString());
                    mContext.startActivity(intent);
                }
            });

            //点击监听
            ((CollectionViewHolder) viewHolder).mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it reflects moves or removals
                    // since binding; it can be RecyclerView.NO_POSITION when the row is leaving
                    // the adapter.
                    if (null != mOnSwipeListener) {
                        getUserInfo(2);
                        mOnSwipeListener.onDel(viewHolder.getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Posts the saved userID (empty string when none is stored) to TodayConfig.GETMANAGER. The
     * reply body is passed through ToolsUtils.parseXMLWithPull and the result is parsed as JSON
     * before Flag and ErrMsg are checked. Any parsing or cast error is only printed.
     */
    private void getUserInfo(final int flag) {
        RequestParams mRequestParams=new RequestParams();
        mRequestParams.put("id", AppSharePreferenceMgr.get(mContext,"userID","").toString());

        HttpRequest.post(TodayConfig.GETMANAGER, mRequestParams, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if(bytes!=null){
                    JSONObject obj2 = null;
                    try {
                        String reponseStr = new String(bytes);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(reponseStr));

                        obj2 = new JSONObject(ToolsUtils.parseXMLWithPull(reponseStr));

                        // opt returns an Object; the cast works only for an Integer, so a missing
                        // Flag or one of another type throws and lands in the catch.
                        int Flag = (int) obj2.opt("Flag");
                        if (Flag != 0) {
                            String errorMsg=obj2.optString("ErrMsg");
                            // Only this exact message, which says the member account is disabled,
                            // leads to the toast, removal of the stored userID and message 0 to
                            // PersonFragment.handler; other nonzero Flags change nothing.
                            if (errorMsg.equals("该会员已停用")){
                                Toast.makeText(mContext, "该会员已停用", Toast.LENGTH_SHORT).show();
                                AppSharePreferenceMgr.remove(mContext,"userID");
                                PersonFragment.handler.sendEmptyMessage(0);
                            }
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData!=null?mData.size():0;
    }

    /**
     * The binding class assigns the five view fields directly, so they must not be private.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_item_title)TextView mPostItemTitle;
        @BindView(R.id.post_item_time)TextView mPostItemTime;
        @BindView(R.id.post_item_layout)LinearLayout mPostItemLayout;
        @BindView(R.id.btnDelete)Button mBtnDelete;
        @BindView(R.id.post_item_state)TextView mPostItemState;
        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PostAdapter.onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(PostAdapter.onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * This adapter calls only onDel, passing the adapter position of the row whose delete button
     * was tapped.
     */
    public interface onSwipeListener {
        void onDel(int pos);
        void onEdit(int pos);
    }
}
