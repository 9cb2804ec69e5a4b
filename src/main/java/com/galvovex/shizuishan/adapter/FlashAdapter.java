/*
 * Feeds a RecyclerView of news items and picks one of five row layouts for each item: position 0
 * is always the ImageViewHolder row, and the other rows are chosen from each item's news type and
 * big-image flag. getItemViewType returns an Item_Type ordinal, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills that holder from the same list entry.
 * Images load with Glide from MyApplication.IMAGEPATH plus the item's image path. addAllData also
 * starts a background request whose server Date header becomes dateString, the reference time for
 * article times, and refreshes the list when it arrives. Row clicks go to the OnRvItemClick
 * callback with the adapter position.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.galvovex.shizuishan.bean.NewsList;
import com.galvovex.shizuishan.utils.CenterAlignImageSpan;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideRoundTransform;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 新闻显示列表
 */


public class FlashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * May be null; every holder checks it before forwarding a click.
     */
    private OnRvItemClick mOnRvItemClick;
    private Context mContext;
    /**
     * Held by reference, not copied: the constructor and addAllData store the caller's list, and
     * clear() empties that same list.
     */
    private List<NewsList> mData;
    /**
     * Server time formatted as yyyy-MM-dd HH:mm:ss in GMT+08. It is null until GetNetTime's first
     * result arrives and is passed to DateFormat.getShortTime for every FontViewHolder row.
     */
    private String dateString;
    /**
     * Created by addAllData on the calling thread; GetNetTime's worker thread posts the formatted
     * time through it so the refresh runs on that thread.
     */
    private Handler handler;

    /**
     * Each constant's ordinal is the view type. getItemViewType returns it and onCreateViewHolder
     * compares against it, so TYPE_0 is 0 and TYPE_4 is 4.
     */
    public enum Item_Type {
        // 枚举的定义顺序很关键，不能随意更改
        /**
         * 轮播图
         */
        RECYCLEVIEW_ITEM_TYPE_0,
        /**
         * 文章样式一
         */
        RECYCLEVIEW_ITEM_TYPE_1,
        /**
         * 文章样式二
         */
        RECYCLEVIEW_ITEM_TYPE_2,
        /**
         * 专题样式
         */
        RECYCLEVIEW_ITEM_TYPE_3,
        /**
         * 专题小图样式
         */
        RECYCLEVIEW_ITEM_TYPE_4;
    }

    //设置监听器
    public interface OnRvItemClick{
        /**
         * position is getAdapterPosition(), which can be RecyclerView.NO_POSITION (-1) when the
         * row's position is not currently known.
         */
        void onItemClick(View view, int position);
    }

    //添加和清空数据
    public void addAllData(List<NewsList> data){
        mData = data;
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, and handleMessage then runs on that thread. It has to be assigned
        // before GetNetTime starts, because the worker thread reads handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Storing the posted string and refreshing makes the FontViewHolder rows format
                // their times against the server time instead of the earlier value.
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();
        // Refreshes at once with whatever dateString holds now; a second refresh follows when the
        // network time arrives.
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list and notifies the adapter. This throws if the list is null.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Starts no time request and creates no handler, so dateString stays null until addAllData is
     * called.
     */
    public FlashAdapter(Context context, List<NewsList> dataList, OnRvItemClick onRvItemClick) {
        this.mContext = context;
        this.mOnRvItemClick = onRvItemClick;
        this.mData = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView;
        RecyclerView.ViewHolder holder = null;
        // The int compared here is the value getItemViewType returned, not an adapter position;
        // each ordinal selects one layout and holder pair.
        if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal()) {
             // With a null root the inflater applies no parent LayoutParams, so the root
             // layout_width and layout_height of the item layout are not used at this step.
             mView = LayoutInflater.from(mContext).inflate(R.layout.flash_image_item, null);
            holder = new FlashAdapter.ImageViewHolder(mView);
        } else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {
             mView = LayoutInflater.from(mContext).inflate(R.layout.news_font_item, null);
            holder = new FlashAdapter.FontViewHolder(mView);
        }else if(position == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.news_more_item, null);
            holder = new FlashAdapter.MoreViewHolder(mView);
        }else if(position == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.special_item, null);
            holder = new FlashAdapter.SpecialViewHolder(mView);
        }else if(position == Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.special_small_item, null);
            holder = new FlashAdapter.SpecialSmallViewHolder(mView);
        }
        return holder;
    }

    /**
     * Position 0 never reads the list and is always TYPE_0. Other rows go by newsType: 0, 3 and 5
     * give TYPE_1, 1 gives TYPE_2, and 4 gives TYPE_3 when isBigImg is 0 or TYPE_4 when it is 1.
     * Anything else, such as newsType 2, or newsType 4 with isBigImg 2, falls back to TYPE_1.
     * Example: position 3 with newsType 4 and isBigImg 1 returns 4, so a SpecialSmallViewHolder is
     * built.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal()
                : (mData.get(position).getNewsType()==0) || (mData.get(position).getNewsType()==5) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()
                : (mData.get(position).getNewsType()==1) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()
                : (mData.get(position).getNewsType()==3) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()
                : (mData.get(position).getNewsType()==4) && (mData.get(position).getIsBigImg()==0) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()
                : (mData.get(position).getNewsType()==4) && (mData.get(position).getIsBigImg()==1) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()
                : Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The superclass forwards to the two-argument onBindViewHolder, so payloads are ignored
        // and every partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each holder class extends RecyclerView.ViewHolder directly, so exactly one of these
        // instanceof branches matches a given holder.
        if (viewHolder instanceof ImageViewHolder) {
            ((ImageViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());

            // Prefixing "" turns a null imgFour into the text "null", which catches a missing
            // value before toString() is called. imgFour is loaded when it is present and
            // non-empty; otherwise imgOne is loaded.
            if ((""+mData.get(position).getImgFour()).equals("null") || TextUtils.isEmpty(mData.get(position).getImgFour().toString())){
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                        .placeholder(R.drawable.default_photo)
                        .error(R.drawable.default_photo)
                        .animate(R.anim.item_alpha_in)
                        .into(((ImageViewHolder) viewHolder).news_image);
            }else {
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position).getImgFour())
                        .placeholder(R.drawable.default_photo)
                        .error(R.drawable.default_photo)
                        .animate(R.anim.item_alpha_in)
                        .into(((ImageViewHolder) viewHolder).news_image);
            }
        }
        if (viewHolder instanceof SpecialViewHolder) {
            // An isTop of 1 puts the sticky icon left of the title, and any other value clears the
            // compound drawables. Clearing matters because a recycled holder would otherwise keep
            // the icon from an earlier item.
            if (mData.get(position).getIsTop() == 1 ) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                // setCompoundDrawables draws only within the drawable's bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(null, null, null, null);
            }
            ((SpecialViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((SpecialViewHolder) viewHolder).mNewsImage);
        }
        if (viewHolder instanceof SpecialSmallViewHolder) {
            ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
            // specialImage ends up visible only for isTop 1 and GONE otherwise, taking no space;
            // specialTv is always made visible.
            if (mData.get(position).getIsTop() == 1 ) {
                ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
            } else {
                ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.GONE);
            }

            ((SpecialSmallViewHolder) viewHolder).specialTv.setVisibility(View.VISIBLE);
            ((SpecialSmallViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.center_defult)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.center_defult)
                    .animate(R.anim.item_alpha_in)
                    .into(((SpecialSmallViewHolder) viewHolder).mNewsImage);
        }


        if (viewHolder instanceof FontViewHolder) {
            // Same isTop rule as the other layouts, but here the icon is placed inside the title
            // text as a span instead of as a compound drawable.
            if (mData.get(position).getIsTop() == 1 ) {
                //在news_title前添加TextView的drawable
                SpannableString spanString = new SpannableString(" " + mData.get(position).getTitle());
                Drawable tvDrawable = ContextCompat.getDrawable(mContext, R.drawable.news_sticky);
                tvDrawable.setBounds(0, 0, tvDrawable.getMinimumWidth(), tvDrawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(tvDrawable);
                // The span covers index 0 to 1, exactly the added space, and EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge out of the span.
                spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((FontViewHolder) viewHolder).news_title.setText(spanString);
            } else {
                ((FontViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
            }

            ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
            // An empty or null source makes the view INVISIBLE rather than GONE, so it keeps its
            // space. The time below is formatted against dateString, and the read count shown is
            // startReadCount plus readCount: 100 and 23 display as 123.
            if (!TextUtils.isEmpty(mData.get(position).getSource())){
                ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                ((FontViewHolder) viewHolder).news_source.setText(mData.get(position).getSource());
            } else {
                ((FontViewHolder) viewHolder).news_source.setVisibility(View.INVISIBLE);
            }
            ((FontViewHolder) viewHolder).news_time.setText(DateFormat.getShortTime(mData.get(position).getReleaseDate(), dateString));
            ((FontViewHolder) viewHolder).news_read.setText(String.valueOf(mData.get(position).getStartReadCount()+mData.get(position).getReadCount()));
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((FontViewHolder) viewHolder).image);
        }

        if (viewHolder instanceof MoreViewHolder) {
            // Same sticky-icon rule and bounds setup as the SpecialViewHolder branch.
            if (mData.get(position).getIsTop() == 1 ) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((MoreViewHolder) viewHolder).news_title.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((MoreViewHolder) viewHolder).news_title.setCompoundDrawables(null, null, null, null);
            }
            ((MoreViewHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
            // The three thumbnails load imgOne, imgTwo and imgThree into one, two and three, in
            // that order.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) viewHolder).one);
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgTwo())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) viewHolder).two);
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgThree())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) viewHolder).three);
        }
    }

    //获取网络时间
    public void GetNetTime(){
        // The connection runs on a new thread because Android rejects network calls on the main
        // thread with NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request goes to MyApplication.IMAGEPATH only to read the response's Date
                    // header; the body is never read.
                    URL mURL = new URL(MyApplication.IMAGEPATH);//取得资源对象
                    URLConnection mConnection = mURL.openConnection();//生成连接对象
                    mConnection.connect();//发出连接
                    // getDate returns the Date header as milliseconds since the epoch, or 0 when
                    // the header is absent.
                    long mDate = mConnection.getDate();//取得网站日期时间
                    Date date = new Date(mDate);
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Fixing the zone to GMT+08 makes the string independent of the device's time
                    // zone setting.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    // Written here on the worker thread, then written again with the same value by
                    // handleMessage on the handler's thread.
                    dateString = formatter.format(date);
                    // Relies on handler having been assigned by addAllData before this thread
                    // started.
                    Message msg = handler.obtainMessage();
                    msg.obj = dateString;
                    handler.sendMessage(msg);
                } catch (MalformedURLException mE) {
                    // On either failure only the stack trace is printed and no message is sent, so
                    // dateString keeps its previous value and no refresh follows.
                    mE.printStackTrace();
                } catch (IOException mE) {
                    mE.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData != null ? mData.size() : 0;
    }

    /** 轮播图布局 **/
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView news_title;
        private ImageView news_image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Each holder registers itself as the whole row's click listener, so a tap anywhere on
            // the row reaches onClick.
            itemView.setOnClickListener(this);
            // findViewById returns null for an id the layout lacks, which would leave the field
            // null.
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_image = (ImageView) itemView.findViewById(R.id.news_image);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null){
                // getAdapterPosition gives the row's position at click time, not the position it
                // was bound with.
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /** 文章布局的第一种样式 **/
    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView news_title;
        private TextView news_source;
        private TextView news_read;
        private ImageView image;
        private TextView news_time;

        public FontViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_source = (TextView) itemView.findViewById(R.id.news_source);
            news_read = (TextView) itemView.findViewById(R.id.news_read);
            // The thumbnail field is looked up by R.id.news_image.
            image = (ImageView) itemView.findViewById(R.id.news_image);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null){
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /** 文章布局的第二种样式 **/
    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView news_title;
        private TextView news_source;
        private TextView news_read;
        private ImageView one;
        private ImageView two;
        private ImageView three;

        public MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_source = (TextView) itemView.findViewById(R.id.news_source);
            news_read = (TextView) itemView.findViewById(R.id.news_read);
            // The ImageViews come from one_image, two_image and three_image, which
            // onBindViewHolder fills from imgOne, imgTwo and imgThree.
            one = (ImageView) itemView.findViewById(R.id.one_image);
            two = (ImageView) itemView.findViewById(R.id.two_image);
            three = (ImageView) itemView.findViewById(R.id.three_image);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null){
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /** 专题布局样式**/
    class SpecialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.news_image)
        ImageView mNewsImage;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // ButterKnife.bind builds the ViewBinding for this class, which fills mNewsTitle and
            // mNewsImage from itemView.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null){
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /** 专题布局小图样式**/
    class SpecialSmallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mNewsTitle;
        private ImageView mNewsImage;
        private ImageView specialImage;
        private TextView specialTv;

        public SpecialSmallViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNewsTitle = (TextView) itemView.findViewById(R.id.news_title);
            mNewsImage = (ImageView) itemView.findViewById(R.id.news_image);
            // specialImage and specialTv are shown or hidden per item in onBindViewHolder.
            specialImage = (ImageView) itemView.findViewById(R.id.special_small_image);
            specialTv = (TextView) itemView.findViewById(R.id.special_small_tv);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null){
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
