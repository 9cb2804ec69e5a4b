/*
 * Shows a mixed news feed of Recommend items in a RecyclerView, using twelve row kinds.
 * getItemViewType turns each item's allType, newsType, isBigImg and image fields into an Item_Type
 * ordinal. onCreateViewHolder inflates the matching layout and holder for that ordinal, and
 * onBindViewHolder fills the holder through instanceof checks. addAllData swaps in a new list and
 * starts GetNetTime, a worker thread that reads the server's Date header and posts it back through
 * a Handler. That sets dateString, which FontViewHolder rows use to format their time, and redraws
 * the list. Each holder passes clicks, with the adapter position, to the OnRvItemClick given to
 * the constructor.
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
import com.galvovex.shizuishan.bean.Recommend;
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

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The caller's list object itself, not a copy: addAllData and the constructor store the
     * reference, and clear() empties it in place.
     */
    private List<Recommend> mData;
    /**
     * Stays null until the first GetNetTime result arrives, so rows bound before that pass null to
     * DateFormat.getShortTime. It is written both on the worker thread and in handleMessage.
     */
    private String dateString;
    /**
     * Set only by addAllData. GetNetTime reads it on its worker thread, so addAllData must run
     * before any GetNetTime call.
     */
    private Handler handler;
    //替换数据，并获取网络时间后再次刷新
    public void addAllData(List<Recommend> data){
        mData = data;
        // A Handler built without a Looper binds to the calling thread's Looper. addAllData must
        // therefore be called on a thread that has one, normally the main thread, so handleMessage
        // and its notifyDataSetChanged run there. Each call creates a new Handler and a new worker
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        // Starts the background time fetch; its result triggers a second refresh later through the
        // handler above.
        GetNetTime();
        // Redraws at once with the new list and the previous dateString, without waiting for the
        // network result.
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so the caller's list passed in also becomes empty, and notifies
     * the view.
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }
    /**
     * Static, so every NewsAdapter instance shares it: the most recently constructed adapter's
     * context is the one all instances use for inflating, Glide and resources.
     */
    private static Context mContext;

    /**
     * Stores the click listener and the list reference as given; dataList may be null, in which
     * case getItemCount reports 0.
     */
    public NewsAdapter(Context context,List<Recommend> dataList,OnRvItemClick onRvItemClick) {
        mContext = context;
        mOnRvItemClick = onRvItemClick;
        mData = dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Stays null if the view type matches none of the branches; getItemViewType only returns
        // ordinals 0 to 11, and each of those has a branch.
        RecyclerView.ViewHolder holder = null;
        if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal()){
            // Inflates with a null parent, so the layout root's layout_ attributes are not
            // resolved against the RecyclerView.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_image_item,null);
            holder = new ImageViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_font_item,null);
            holder = new FontViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.special_item,null);
            holder = new SpecialViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_more_item,null);
            holder = new MoreViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_trade_item,null);
            holder = new TradeViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_5.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_topic_item,null);
            holder = new TopicViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_6.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_image_more,null);
            holder = new ImageMoreViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_7.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_activity_item,null);
            holder = new ActivityViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_8.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_video_item,null);
            holder = new VideoViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_9.ordinal()){
            // Types 9 and 10 inflate the same news_live_item layout but use different holder
            // classes, and onBindViewHolder tells them apart by class to fill the status
            // differently.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_live_item,null);
            holder = new LiveViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_10.ordinal()){
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_live_item,null);
            holder = new LiveReviewViewHolder(mView);
        }else if (position == Item_Type.RECYCLEVIEW_ITEM_TYPE_11.ordinal()){
            // Type 11 is the only row whose holder finds its views with findViewById instead of
            // ButterKnife.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.special_small_item,null);
            holder = new SpecialSmallViewHolder(mView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return ((mData.get(position).getAllType() == 0 && mData.get(position).getIsBigImg() == 1 && mData.get(position).getNewsType() == 0) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal() : //大图新闻
                (mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 0) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal() :
                (mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 5)?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal() :
                (mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 3) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal() :
                (mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 4 && mData.get(position).getIsBigImg() == 0) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal() : //小图专题
                (mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 4 && mData.get(position).getIsBigImg() == 1) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_11.ordinal() : //大图专题
                (mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 1) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal() : //多图新闻
                (mData.get(position).getAllType() == 1 && TextUtils.isEmpty(mData.get(position).getImgOne()) && TextUtils.isEmpty(mData.get(position).getImgTwo()) && TextUtils.isEmpty(mData.get(position).getImgThree())) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal() : //交易
                (mData.get(position).getAllType() == 1 && (!TextUtils.isEmpty(mData.get(position).getImgOne())) && (!TextUtils.isEmpty(mData.get(position).getImgTwo())) && (!TextUtils.isEmpty(mData.get(position).getImgThree()))) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_5.ordinal() : //话题新闻
                (mData.get(position).getAllType() == 1) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_6.ordinal() :
                (mData.get(position).getAllType() == 2) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_7.ordinal() : //活动新闻
                (mData.get(position).getAllType() == 3) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_8.ordinal() : //视频新闻
                (mData.get(position).getAllType() == 4) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_9.ordinal() : //直播
                (mData.get(position).getAllType() == 5) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_10.ordinal() : //直播回顾
                         Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String[] time = mData.get(position).getCreateDate().split(" ");
        // The holder checks are separate ifs, but each holder is one class, so only one block runs
        // per row. A big-image row loads IMAGEPATH plus imgOne with default_photo as both
        // placeholder and error image.
        if (viewHolder instanceof ImageViewHolder){
            ((ImageViewHolder) viewHolder).mNewImageTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo).error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((ImageViewHolder) viewHolder).mNewImageImage);
        }
        // For font rows, the read count shown further down is getStartReadCount() plus
        // getReadCount(); for example, 100 and 5 show 105.
        if (viewHolder instanceof FontViewHolder){
            // For a top item, one leading space is added to the title and an image span covers it.
            // For example, the title "ABC" becomes " ABC" and characters 0 to 1 (the space) are
            // drawn as the sticky icon.
            if (mData.get(position).getIsTop() == 1){//是否顶置
                SpannableString spanString = new SpannableString(" "+mData.get(position).getTitle());
                Drawable tvDrawable = ContextCompat.getDrawable(mContext,R.drawable.news_sticky);
                // An ImageSpan draws the drawable within its bounds, and a fresh drawable's bounds
                // are empty, so without this the icon would not show.
                tvDrawable.setBounds(0, 0, tvDrawable.getMinimumWidth(), tvDrawable.getMinimumHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(tvDrawable);
                spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((FontViewHolder) viewHolder).mNewsTitle.setText(spanString);
            }else {
                ((FontViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            }
            ((FontViewHolder) viewHolder).mNewsSource.setVisibility(View.VISIBLE);
            // An empty or null source hides the view with INVISIBLE, which keeps its space in the
            // row. Both branches set the visibility because recycled holders keep the state of
            // their previous row.
            if (!TextUtils.isEmpty(mData.get(position).getSource())){//是否有原始出处
                ((FontViewHolder) viewHolder).mNewsSource.setVisibility(View.VISIBLE);
                ((FontViewHolder) viewHolder).mNewsSource.setText(mData.get(position).getSource());
            }else {
                ((FontViewHolder) viewHolder).mNewsSource.setVisibility(View.INVISIBLE);
            }
            //转化时间显示格式
            ((FontViewHolder) viewHolder).mNewsTime.setText(DateFormat.getShortTime(mData.get(position).getCreateDate(),dateString));

            ((FontViewHolder) viewHolder).mNewsRead.setText(String.valueOf(mData.get(position).getStartReadCount() + mData.get(position).getReadCount()));
            // Loads imgOne into the small image, passing the context and 3 to GlideRoundTransform,
            // with default_small as placeholder and error image.
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((FontViewHolder) viewHolder).mNewsImage);
        }
        // For special rows the sticky icon is the title's left compound drawable instead of a
        // span.
        if (viewHolder instanceof SpecialViewHolder){
            if (mData.get(position).getIsTop() == 1){
                // setCompoundDrawables uses the drawable's current bounds, so they are set from
                // its minimum size first.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(drawable,null,null,null);
            }else {
                // The null drawables passed below remove any sticky icon left from a recycled top
                // item.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(null,null,null,null);
            }
            ((SpecialViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            // Loads imgOne into the special image with default_photo as placeholder and error
            // image.
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((SpecialViewHolder) viewHolder).mNewsImage);
        }
        // Large special rows (type 11) show special_small_image only for top items and use GONE
        // otherwise, so the view takes no space. special_small_tv is always shown.
        if (viewHolder instanceof SpecialSmallViewHolder){
            if(mData.get(position).getIsTop() == 1){//是否顶置
                ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
            }else {
                ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.GONE);
            }
            ((SpecialSmallViewHolder) viewHolder).specialTv.setVisibility(View.VISIBLE);
            ((SpecialSmallViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.center_defult)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.center_defult)
                    .animate(R.anim.item_alpha_in)
                    .into(((SpecialSmallViewHolder) viewHolder).mNewsImage);
        }
        // Rows with several images set or clear the sticky icon on the title the same way as
        // special rows, then load imgOne, imgTwo and imgThree into three separate image views.
        if (viewHolder instanceof MoreViewHolder){
            if (mData.get(position).getIsTop() == 1){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((MoreViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(drawable,null,null,null);
            }else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((MoreViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(null,null,null,null);
            }
            ((MoreViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) viewHolder).mOneImage);
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgTwo())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) viewHolder).mTwoImage);
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgThree())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) viewHolder).mThreeImage);
        }
        // Trade rows show only text. String concatenation turns a null title or content into the
        // text "null".
        if (viewHolder instanceof TradeViewHolder){
            ((TradeViewHolder) viewHolder).mNewsTitle.setText("" + mData.get(position).getTitle());
            ((TradeViewHolder) viewHolder).mNewsMessage.setText("" + mData.get(position).getTContent());
        }
        // Type 5 is chosen only when all three image strings pass !TextUtils.isEmpty, which is
        // false for null, so imgOne, imgTwo and imgThree are non-null here.
        if (viewHolder instanceof TopicViewHolder){
            ((TopicViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((TopicViewHolder) viewHolder).mTopicOne);
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgTwo().toString())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((TopicViewHolder) viewHolder).mTopicTwo);
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgThree().toString())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((TopicViewHolder) viewHolder).mTopicThree);
        }
        if (viewHolder instanceof ImageMoreViewHolder){
            ((ImageMoreViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle());
            ((ImageMoreViewHolder) viewHolder).mNewsRead.setText("" + mData.get(position).getTContent());
            // Type 6 rows may have an empty or null getImgOne(); the error drawable is shown
            // then.
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((ImageMoreViewHolder) viewHolder).mNewsImage);
        }
        // Activity rows show a status text for newsStatus 0, 1 or 2. For any other value the text
        // is not set, so a recycled view keeps its previous text.
        if (viewHolder instanceof ActivityViewHolder){
            ((ActivityViewHolder) viewHolder).mNewsTitle.setText(mData.get(position).getTitle().toString());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((ActivityViewHolder) viewHolder).mActivityImage);
            // Each status value maps to one fixed text; none of the branches changes the drawable.
            if (mData.get(position).getNewsStatus() == 0){
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("未开始");
            }else if (mData.get(position).getNewsStatus() == 1){
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("正在进行");
            }else if (mData.get(position).getNewsStatus() == 2){
                ((ActivityViewHolder) viewHolder).mActivityStatus.setText("已结束");
            }
        }
        // Video rows load imgOne into the video image and set the title; a null title shows as
        // "null" because of the concatenation.
        if (viewHolder instanceof VideoViewHolder){
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((VideoViewHolder) viewHolder).mNewsVideoImage);
            ((VideoViewHolder) viewHolder).mNewsVideoTitle.setText("" + mData.get(position).getTitle());
        }
        // Live rows set both a status text and a right-hand icon for newsStatus 0, 1 or 2; other
        // values leave both as they were.
        if (viewHolder instanceof LiveViewHolder){
            ((LiveViewHolder) viewHolder).mNewsLiveTitle.setText(mData.get(position).getTitle().toString());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext,3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((LiveViewHolder) viewHolder).mNewsLiveImage);
            // setCompoundDrawablesWithIntrinsicBounds sizes each icon from its intrinsic
            // dimensions, so no manual setBounds is needed here.
            if (mData.get(position).getNewsStatus() == 0){//直播预告
                ((LiveViewHolder) viewHolder).mNewsLiveStatus.setText("直播预告");
                ((LiveViewHolder) viewHolder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_herald),null);
            }else if (mData.get(position).getNewsStatus() == 1){//正在直播中
                ((LiveViewHolder) viewHolder).mNewsLiveStatus.setText("正在直播");
                ((LiveViewHolder) viewHolder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_now),null);
            }else if (mData.get(position).getNewsStatus() == 2){
                ((LiveViewHolder) viewHolder).mNewsLiveStatus.setText("直播回顾");
                ((LiveViewHolder) viewHolder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_review),null);
            }
        }
        // Review rows use the same layout as live rows, but always show the review text and icon,
        // whatever newsStatus is.
        if (viewHolder instanceof LiveReviewViewHolder){
            ((LiveReviewViewHolder) viewHolder).mNewsLiveTitle.setText(""+mData.get(position).getTitle());
            Glide.with(mContext).load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((LiveReviewViewHolder) viewHolder).mNewsLiveImage);

            ((LiveReviewViewHolder) viewHolder).mNewsLiveStatus.setText("直播回顾");
            ((LiveReviewViewHolder) viewHolder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.live_review),null);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null, so a null list passed to the constructor shows an
        // empty feed.
        return mData != null ? mData.size() : 0;
    }

    /**
     * The view type numbers are the ordinals of these constants. getItemViewType and
     * onCreateViewHolder both call ordinal(), so they stay in step if the order changes, but a new
     * constant needs a branch in each method.
     */
    public enum Item_Type{
        RECYCLEVIEW_ITEM_TYPE_0,//大图新闻
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_2,//小图专题
        RECYCLEVIEW_ITEM_TYPE_3,//多图新闻
        RECYCLEVIEW_ITEM_TYPE_4,//交易
        RECYCLEVIEW_ITEM_TYPE_5,//话题
        RECYCLEVIEW_ITEM_TYPE_6,
        RECYCLEVIEW_ITEM_TYPE_7,//活动
        RECYCLEVIEW_ITEM_TYPE_8,//视频
        RECYCLEVIEW_ITEM_TYPE_9,//直播
        RECYCLEVIEW_ITEM_TYPE_10,//直播回顾
        RECYCLEVIEW_ITEM_TYPE_11//大图专题
    }

    /**
     * Can be null; every holder checks it before forwarding a click.
     */
    private OnRvItemClick mOnRvItemClick;

    /**
     * Receives the clicked row view and getAdapterPosition(), which is RecyclerView.NO_POSITION
     * (-1) if the row's position is not known, for example right after it is removed.
     */
    public interface OnRvItemClick {
        void onItemClick(View view,int position);
    }

    /**
     * Holder for type 0. Like every holder here, it is an inner class, so onClick reads the
     * enclosing adapter's mOnRvItemClick.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.new_image_image)
        ImageView mNewImageImage;
        @BindView(R.id.new_image_title)
        TextView mNewImageTitle;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Fills the @BindView fields through NewsAdapter$ImageViewHolder_ViewBinding; this
            // throws if the layout lacks either id.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped silently when no listener was given.
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 1, the default row kind: small image, title, source, relative time and read
     * count.
     */
    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.news_image)
        ImageView mNewsImage;
        @BindView(R.id.news_source)
        TextView mNewsSource;
        @BindView(R.id.news_time)
        TextView mNewsTime;
        @BindView(R.id.news_read)
        TextView mNewsRead;

        /**
         * The listener is set on the whole row, so a tap anywhere in the row reports the row view,
         * not a child view.
         */
        public FontViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 2; onBindViewHolder sets its title and image.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.news_image)
        ImageView mNewsImage;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }


    /**
     * Holder for type 11. Its four fields are set by findViewById in the constructor, so each is
     * null if the id is missing from special_small_item, and no exception is thrown at
     * construction.
     */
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
            specialImage = (ImageView) itemView.findViewById(R.id.special_small_image);
            specialTv = (TextView) itemView.findViewById(R.id.special_small_tv);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 3. Only the title and the three image views are filled; news_source and
     * news_read are bound but never set.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.one_image)
        ImageView mOneImage;
        @BindView(R.id.two_image)
        ImageView mTwoImage;
        @BindView(R.id.three_image)
        ImageView mThreeImage;
        @BindView(R.id.news_source)
        TextView mNewsSource;
        @BindView(R.id.news_read)
        TextView mNewsRead;

        public MoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 4, with two text views and no image.
     */
    class TradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.news_message)
        TextView mNewsMessage;

        public TradeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 5, with three image slots filled from imgOne, imgTwo and imgThree.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.topic_one)
        ImageView mTopicOne;
        @BindView(R.id.topic_two)
        ImageView mTopicTwo;
        @BindView(R.id.topic_three)
        ImageView mTopicThree;

        public TopicViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 6. Its news_read view shows the TContent string.
     */
    class ImageMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.news_image)
        ImageView mNewsImage;
        @BindView(R.id.news_read)
        TextView mNewsRead;

        public ImageMoreViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 7; the status text depends on newsStatus.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.activity_image)
        ImageView mActivityImage;
        @BindView(R.id.activity_status)
        TextView mActivityStatus;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 8, with only a title and a cover image.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_video_title)
        TextView mNewsVideoTitle;
        @BindView(R.id.news_video_image)
        ImageView mNewsVideoImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 9; it shares its layout and ids with LiveReviewViewHolder.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_live_image)
        ImageView mNewsLiveImage;
        @BindView(R.id.news_live_title)
        TextView mNewsLiveTitle;
        @BindView(R.id.news_live_status)
        TextView mNewsLiveStatus;
        public LiveViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }

    /**
     * Holder for type 10; its status always shows the review text and icon.
     */
    class LiveReviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.news_live_image)
        ImageView mNewsLiveImage;
        @BindView(R.id.news_live_title)
        TextView mNewsLiveTitle;
        @BindView(R.id.news_live_status)
        TextView mNewsLiveStatus;
        public LiveReviewViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view,getAdapterPosition());
            }
        }
    }


    /**
     * Runs on a new thread because the network call cannot run on the main thread. Each call
     * starts a separate thread, and nothing stops earlier ones, so results can arrive in any
     * order.
     */
    public void GetNetTime() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Connects to the base image address only to read the response's Date header;
                    // the response body is never read.
                    URL mURL = new URL(MyApplication.IMAGEPATH); //取得资源对象
                    URLConnection mConnection = mURL.openConnection(); //生成连接对象
                    mConnection.connect(); //发出连接
                    // getDate returns the Date header as milliseconds since the epoch, or 0 if the
                    // header is absent, which formats as the epoch instant.
                    long mDate = mConnection.getDate(); //取得网站日期时间
                    Date date = new Date(mDate);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Formats in UTC+8 whatever the device time zone is; for example, midnight UTC
                    // becomes "08:00:00". This matches the "yyyy-MM-dd HH:mm:ss" form that
                    // getShortTime receives alongside createDate.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    // Written here on the worker thread, then written again with the same value in
                    // handleMessage on the handler's thread.
                    dateString = formatter.format(date);
                    Log.i("网络时间", dateString);
                    // Uses the handler created by addAllData, so the message is delivered on that
                    // handler's thread, where the refresh happens.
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
}
