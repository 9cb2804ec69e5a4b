/*
 * Lists PersonActivity entries in a RecyclerView, showing each one's name, a date text and a
 * status label, with dates read against time taken from the server. addAllData stores the list,
 * creates the Handler and starts GetNetTime. GetNetTime's background thread reads the Date header
 * from IMAGEPATH and posts it back as text. The Handler stores that text in dateString and
 * redraws. Binding passes each creation date, together with dateString, to
 * DateFormat.getShortTime.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.PersonActivity;
import com.galvovex.shizuishan.utils.DateFormat;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PersonActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnRvItemClick mOnRvItemClick;
    private List<PersonActivity> mData;
    /**
     * Server time as yyyy-MM-dd HH:mm:ss in GMT+08. It is null until the first fetch completes,
     * and it keeps the previous fetch's value if a later fetch fails.
     */
    private String dateString;
    /**
     * Created by addAllData; GetNetTime posts to it, so GetNetTime must run after addAllData has
     * set this field.
     */
    private Handler handler;


    public PersonActivityAdapter(Context context, List<PersonActivity> dataList, OnRvItemClick onRvItemClick) {
        mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }

    public void addAllData(List<PersonActivity> data) {
        mData = data;
        // The no-argument Handler binds to the calling thread's Looper. addAllData therefore has
        // to run on a thread that has one, normally the main thread, and handleMessage redraws
        // there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();
        // Redraws at once with the old dateString; the Handler redraws again when the fetched time
        // arrives.
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void GetNetTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL mURL = new URL(com.galvovex.shizuishan.MyApplication.IMAGEPATH);//取得资源对象
                    URLConnection mConnection = mURL.openConnection();//生成连接对象
                    mConnection.connect();//发出连接
                    // getDate gives 0 when the response has no Date header, which would format as
                    // the epoch in GMT+08.
                    long mDate = mConnection.getDate();//取得网站日期时间
                    final Date date = new Date(mDate);//转换为标准时间对象
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    // dateString is written here from the worker thread, and handleMessage writes
                    // the same value again on the Handler's thread.
                    dateString = formatter.format(date);
                    Message msg = handler.obtainMessage();
                    msg.obj = dateString;
                    handler.sendMessage(msg);
                } catch (MalformedURLException mE) {
                    // On a bad URL or a network failure no message is sent, so rows keep the
                    // previous dateString.
                    mE.printStackTrace();
                } catch (IOException mE) {
                    mE.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.person_activity_item, null);
        PersonActivityViewHolder viewHolder = new PersonActivityViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PersonActivityViewHolder) {
            ((PersonActivityViewHolder) viewHolder).personActivityTitle.setText(mData.get(position).getName());
            ((PersonActivityViewHolder) viewHolder).personActivityDate.setText(DateFormat.getShortTime(mData.get(position).getCreateDate(), dateString));
            // isOpen values 0 and 1 get their own labels; any other value, negative ones included,
            // shows the third label.
            if (mData.get(position).getIsOpen() == 0) {
                ((PersonActivityViewHolder) viewHolder).personActivityButton.setText("未开始");
            } else if (mData.get(position).getIsOpen() == 1) {
                ((PersonActivityViewHolder) viewHolder).personActivityButton.setText("进行中");
            } else {
                ((PersonActivityViewHolder) viewHolder).personActivityButton.setText("已结束");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    class PersonActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.person_activity_title)
        TextView personActivityTitle;
        @BindView(R.id.person_activity_button)
        TextView personActivityButton;
        @BindView(R.id.person_activity_date)
        TextView personActivityDate;

        public PersonActivityViewHolder(View itemView) {
            super(itemView);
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

    public interface OnRvItemClick {
        void onItemClick(View view, int position);
    }

}
