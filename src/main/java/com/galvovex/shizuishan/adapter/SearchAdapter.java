/*
 * Shows a list of Search items in a RecyclerView using thirteen row kinds. getItemViewType turns
 * each item's allType, newsType, isBigImg and image fields into an Item_Type ordinal;
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder by checking its class. Images load through Glide from MyApplication.IMAGEPATH plus the
 * item's path. addAllData swaps the lists and starts GetNetTime, whose worker thread reads the
 * Date header from IMAGEPATH and passes the formatted time to handler, which stores it in
 * dateString and redraws; the time labels are computed against that string. All holders report
 * clicks to one shared OnRvItemClick.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.Search;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideCircleTransform;
import com.galvovex.shizuishan.utils.GlideRoundTransform;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every holder's onClick; when it is null, clicks do nothing.
     */
    private OnRvItemClick mOnRvItemClick;
    private Context mContext;
    /**
     * Kept by reference, not copied: clear() empties the very list passed to the constructor or to
     * addAllData, and getItemCount reports 0 when this is null.
     */
    private List<Search> mData;
    /**
     * Replaced by addAllData and emptied by clear together with mData.
     */
    private List<String> mStrings;
    /**
     * Fetched time formatted as yyyy-MM-dd HH:mm:ss in GMT+08, or null before the first successful
     * fetch. It is passed as the second argument of DateFormat.getShortTime for the big-image and
     * video rows.
     */
    private String dateString;
    /**
     * Created in addAllData with the no-argument constructor, so it posts to the Looper of the
     * thread that calls addAllData. GetNetTime needs it set before its worker sends.
     */
    private Handler handler;

    /**
     * Takes the lists as given and starts no time fetch, so dateString stays null until addAllData
     * runs and its fetch succeeds.
     */
    public SearchAdapter(Context mContext, List<Search> mData , OnRvItemClick mOnRvItemClick , List<String> List) {
        this.mContext = mContext;
        this.mOnRvItemClick = mOnRvItemClick;
        this.mData = mData;
        this.mStrings = List;
    }

    /**
     * Swaps in the new lists and redraws twice: once right away with the current dateString, and
     * again when the fetched time reaches the handler. It must be called on a thread with a
     * Looper, because new Handler() needs one. Each call creates a new handler and a new worker
     * thread.
     */
    public void addAllData(List<Search> data, List<String> strings) {
        this.mData = data;
        this.mStrings = strings;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the thread that created the handler, so the redraw below happens there
                // and not on the worker.
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        // Started after the handler exists, because the worker calls handler.obtainMessage.
        this.GetNetTime();
        // This first redraw uses the old dateString, which may be null or a time from an earlier
        // fetch.
        notifyDataSetChanged();
    }

    /**
     * Fetches a reference time without blocking the caller. A new thread opens a connection to
     * IMAGEPATH, reads getDate(), which is milliseconds since the epoch taken from the Date header
     * or 0 if the header is absent, formats it, and sends it through handler. On
     * MalformedURLException or IOException the stack trace is printed and no message is sent, so
     * dateString keeps its previous value.
     */
    public void GetNetTime(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL mURL = new URL(MyApplication.IMAGEPATH);
                    URLConnection mConnection = mURL.openConnection();
                    // connect() performs the request; getDate below reads the response header.
                    mConnection.connect();
                    long mDate = mConnection.getDate();//获取网站日期时间
                    Date date = new Date(mDate);//转换为标准时间对象
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The zone is fixed at GMT+08, so the string does not depend on the device's
                    // zone; a missing header, read as 0 ms, formats as the epoch plus eight hours.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));//时区
                    //格式转换后的日期
                    dateString = formatter.format(date);
                    // dateString is written here on the worker thread and written again by
                    // handleMessage on the handler's thread.
                    Log.i("网络时间",dateString);

                    // obtainMessage reuses a pooled Message; obj carries the string to
                    // handleMessage.
                    Message msg=handler.obtainMessage();
                    msg.obj=dateString;
                    handler.sendMessage(msg);

                } catch (MalformedURLException mE) {
                    mE.printStackTrace();
                } catch (IOException mE) {
                    mE.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Empties both lists in place and notifies the view.
     */
    public void clear() {
        // mStrings is cleared first, then mData. If either list is null, NullPointerException is
        // thrown before the redraw; a list that does not support clear throws
        // UnsupportedOperationException.
        this.mStrings.clear();
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the 13 Item_Type ordinals has a branch below; any other viewType returns null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal()) {//图文 小图
            // Inflated with a null parent, so the layout_ attributes on the layout's root are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_image_item, null);
            viewHolder = new ImageViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {//图文 大图
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_font_item, null);
            viewHolder = new FontViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {//专题
            View view = LayoutInflater.from(mContext).inflate(R.layout.special_item, null);
            viewHolder = new SpecialViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {//多图新闻
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_more_item, null);
            viewHolder = new MoreViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()) {//交易
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_trade_item, null);
            viewHolder = new TradeViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_5.ordinal()) {//专栏
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_topic_item, null);
            viewHolder = new TopicViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_6.ordinal()) {//图片新闻
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_image_more, null);
            viewHolder = new ImageMoreViewHolder(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_7.ordinal()) {//活动
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_activity_item, null);
            viewHolder = new ActivityViewHolder(view);
        }else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_8.ordinal()) {//新视频 单图
            View view = LayoutInflater.from(mContext).inflate(R.layout.new_news_video_item, null);
            viewHolder = new NewVideoViewHolder(view);
        }else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_9.ordinal()) {//直播 直播预告 正在直播
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_live_item, null);
            // TYPE_9 and TYPE_10 share news_live_item; they differ only in the holder class, which
            // decides how the status label is filled.
            viewHolder = new LiveViewHolder(view);
        }else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_10.ordinal()) {//直播回顾
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_live_item, null);
            viewHolder = new LiveReviewViewHolder(view);
        }else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_11.ordinal()) {//新闻专题
            View view = LayoutInflater.from(mContext).inflate(R.layout.special_small_item, null);
            // The only holder that finds its views with findViewById instead of ButterKnife.
            viewHolder = new SpecialSmallViewHolder(view);
        }else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_12.ordinal()) {//新闻 稿件
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_activity_item, null);
            // TYPE_12 inflates the same layout file as TYPE_7, news_activity_item.
            viewHolder = new NewsAttentionViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Tests the rules from top to bottom and returns the first match, so moving a line changes the
     * results. Rows with allType 0 are sorted by newsType and isBigImg. Rows with allType 1 are
     * sorted by which of imgOne to imgThree are empty, and TextUtils.isEmpty counts both null and
     * "" as empty. allType 2, 3, 4, 5 and 7 each map to one type. Any row that matches no rule
     * falls back to TYPE_1.
     */
    @Override
    public int getItemViewType(int position) {
        // Worked cases: allType 0, newsType 0, isBigImg 1 gives TYPE_0, but isBigImg 0 gives
        // TYPE_1. allType 0, newsType 4 gives TYPE_2 when isBigImg is 0, TYPE_11 when it is 1, and
        // TYPE_1 for any other value. allType 1 gives TYPE_4 with no images, TYPE_5 with all
        // three, and TYPE_6 with only imgOne. allType 6 gives TYPE_1.
        return mData.get(position).getAllType() == 0 && mData.get(position).getIsBigImg() == 1 && mData.get(position).getNewsType() == 0 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_0.ordinal() ://图文 小图
                mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 0 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal() ://图文 大图
                        mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 5 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal() ://图文 大图
                                mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 3 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal() ://图文 大图
                                        mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 4 && mData.get(position).getIsBigImg() == 0 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal() ://专题
                                                mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 4 && mData.get(position).getIsBigImg() == 1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_11.ordinal() ://新闻专题
                                                        mData.get(position).getAllType() == 0 && mData.get(position).getNewsType() == 1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal() ://多图新闻
                                                                mData.get(position).getAllType() == 1 && TextUtils.isEmpty(mData.get(position).getImgOne()) && TextUtils.isEmpty(mData.get(position).getImgTwo()) && TextUtils.isEmpty(mData.get(position).getImgThree()) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal() ://直播交易
                                                                        mData.get(position).getAllType() == 1 && !TextUtils.isEmpty(mData.get(position).getImgOne()) && !TextUtils.isEmpty(mData.get(position).getImgTwo()) && !TextUtils.isEmpty(mData.get(position).getImgThree()) ? Item_Type.RECYCLEVIEW_ITEM_TYPE_5.ordinal() ://直播专栏
                                                                                mData.get(position).getAllType() == 1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_6.ordinal() ://图片新闻
                                                                                        mData.get(position).getAllType() == 2 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_7.ordinal() ://活动
                                                                                                mData.get(position).getAllType() == 3 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_8.ordinal() : //视频
                                                                                                        mData.get(position).getAllType() == 4 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_9.ordinal() : //直播发起
                                                                                                                mData.get(position).getAllType() == 5 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_10.ordinal() : //直播回顾
                                                                                                                        mData.get(position).getAllType() == 7 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_10.ordinal() : //直播回顾
                                                                                                                                Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();//不能识别
    }

    /**
     * Exactly one instanceof block runs, because all the holder classes extend
     * RecyclerView.ViewHolder directly and none extends another. Holders are recycled, so each
     * block must set every view it changes, including visibility; any view left unset keeps the
     * text or image of the row it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        mData.get(position).getCreateDate().split(" ");

        // Small-image row: no transform, and default_photo serves as both placeholder and error
        // image.
        if (holder instanceof ImageViewHolder) {//图文 小图
            ((ImageViewHolder) holder).mNewImageTitle.setText(mData.get(position).getTitle());
            // The URL is IMAGEPATH followed by the item's path. A null path appends the text null,
            // and a failed load shows the error drawable.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((ImageViewHolder) holder).mNewImageImage);
        }

        // The source is shown when non-empty and set GONE otherwise, so a recycled row cannot keep
        // a hidden or stale source. The time label passes the item's createDate together with
        // dateString, which stays null until GetNetTime has delivered a time.
        if (holder instanceof FontViewHolder) {//图文 大图
            ((FontViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle());
            ((FontViewHolder) holder).mNewsSource.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mData.get(position).getSource())){
                ((FontViewHolder) holder).mNewsSource.setVisibility(View.VISIBLE);
                ((FontViewHolder) holder).mNewsSource.setText(mData.get(position).getSource());
            }else{
                ((FontViewHolder) holder).mNewsSource.setVisibility(View.GONE);
            }

            ((FontViewHolder) holder).mNewsTime.setText(DateFormat.getShortTime(mData.get(position).getCreateDate(),dateString));
            // Same load chain as the other rows, but with default_small and a GlideRoundTransform
            // built with 3.
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((FontViewHolder) holder).mNewsImage);
        }

        // Special row, reached with allType 0, newsType 4 and isBigImg 0: a title and one image.
        if (holder instanceof SpecialViewHolder) {//专题
            ((SpecialViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((SpecialViewHolder) holder).mNewsImage);
        }

        // Small special row: specialTv is made visible on every bind, then the title and image are
        // set, with center_defult as both placeholder and error image.
        if (holder instanceof SpecialSmallViewHolder) {//新闻专题
            ((SpecialSmallViewHolder) holder).specialTv.setVisibility(View.VISIBLE);
            ((SpecialSmallViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.center_defult)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.center_defult)
                    .animate(R.anim.item_alpha_in)
                    .into(((SpecialSmallViewHolder) holder).mNewsImage);
        }

        // Multi-image row: the three paths load into three views separately, so a failed load
        // shows default_small only in its own slot.
        if (holder instanceof MoreViewHolder) {//多图新闻
            ((MoreViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) holder).mOneImage);

            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgTwo())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) holder).mTwoImage);

            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgThree())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((MoreViewHolder) holder).mThreeImage);
        }

        // The "" prefix turns a null title or content into the text null instead of throwing.
        if (holder instanceof TradeViewHolder) {//交易
            ((TradeViewHolder) holder).mNewsTitle.setText(""+mData.get(position).getTitle());
            ((TradeViewHolder) holder).mNewsMessage.setText(""+mData.get(position).getNContentText());
        }

        // Column row, reached only through TYPE_5, which requires imgOne, imgTwo and imgThree all
        // to be non-empty, so the toString calls below never meet null.
        if (holder instanceof TopicViewHolder) {//专栏
            ((TopicViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+  mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((TopicViewHolder) holder).mTopicOne);
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+  mData.get(position).getImgTwo().toString())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((TopicViewHolder) holder).mTopicTwo);
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH+  mData.get(position).getImgThree().toString())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((TopicViewHolder) holder).mTopicThree);
        }

        // Image-news row: the view named as the read count shows getNContentText.
        if (holder instanceof ImageMoreViewHolder) {//图片新闻
            ((ImageMoreViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle());
            ((ImageMoreViewHolder) holder).mNewsRead.setText(""+mData.get(position).getNContentText());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_small)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_small)
                    .animate(R.anim.item_alpha_in)
                    .into(((ImageMoreViewHolder) holder).mNewsImage);
        }

        // Activity row: the title and the image path are dereferenced with toString, so a null
        // title or imgOne throws NullPointerException.
        if (holder instanceof ActivityViewHolder) {//活动
            ((ActivityViewHolder) holder).mNewsTitle.setText(mData.get(position).getTitle().toString());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((ActivityViewHolder) holder).mActivityImage);
            // newsStatus 0, 1 and 2 select the not-started, in-progress and ended labels. Any
            // other value sets nothing and leaves the label from the previous row.
            if (mData.get(position).getNewsStatus() == 0) {
                ((ActivityViewHolder) holder).mActivityStatus.setText("未开始");
            } else if (mData.get(position).getNewsStatus() == 1) {
                ((ActivityViewHolder) holder).mActivityStatus.setText("正在进行");
            } else if (mData.get(position).getNewsStatus() == 2) {
                ((ActivityViewHolder) holder).mActivityStatus.setText("已结束");
            }
        }

        // Video row: the source avatar and name are shown and loaded when the source is non-empty,
        // and set GONE otherwise. The date uses DateFormat.getShortTime with dateString, as in the
        // big-image row.
        if (holder instanceof NewVideoViewHolder) {//视频 单图
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((NewVideoViewHolder) holder).mNewsVideoImage);
            ((NewVideoViewHolder) holder).mNewsVideoTitle.setText(""+mData.get(position).getTitle());

            ((NewVideoViewHolder) holder).mNewsVideoSubjectImage.setVisibility(View.VISIBLE);
            ((NewVideoViewHolder) holder).mNewsVideoSubjectTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mData.get(position).getSource())){
                ((NewVideoViewHolder) holder).mNewsVideoSubjectImage.setVisibility(View.VISIBLE);
                ((NewVideoViewHolder) holder).mNewsVideoSubjectTitle.setVisibility(View.VISIBLE);
                // The avatar comes from getSourcePic, uses person_tx as placeholder and error
                // image, and is passed through GlideCircleTransform.
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position).getSourcePic())
                        .placeholder(R.drawable.person_tx)
                        .error(R.drawable.person_tx)
                        .animate(R.anim.item_alpha_in)
                        .transform(new GlideCircleTransform(mContext))
                        .into(((NewVideoViewHolder) holder).mNewsVideoSubjectImage);
                ((NewVideoViewHolder) holder).mNewsVideoSubjectTitle.setText(""+mData.get(position).getSource());
            }else{
                ((NewVideoViewHolder) holder).mNewsVideoSubjectImage.setVisibility(View.GONE);
                ((NewVideoViewHolder) holder).mNewsVideoSubjectTitle.setVisibility(View.GONE);
            }
            ((NewVideoViewHolder) holder).mNewsVideoSubjectDate.setText(DateFormat.getShortTime(mData.get(position).getCreateDate(),dateString));
        }

        // Live row: status 0, 1 and 2 each set a label and a drawable in the third, right-hand
        // slot of setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom). Other values
        // keep the recycled row's label and drawable.
        if (holder instanceof LiveViewHolder) {//直播 直播预告 正在直播
            ((LiveViewHolder) holder).mNewsLiveTitle.setText(mData.get(position).getTitle().toString());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne().toString())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((LiveViewHolder) holder).mNewsLiveImage);
            // Each status branch loads a new Drawable from resources on every bind.
            if (mData.get(position).getNewsStatus() == 0) {
                ((LiveViewHolder) holder).mNewsLiveStatus.setText("直播预告");
                ((LiveViewHolder) holder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        mContext.getResources().getDrawable(R.drawable.live_herald), null);
            } else if (mData.get(position).getNewsStatus() == 1) {
                ((LiveViewHolder) holder).mNewsLiveStatus.setText("正在直播");
                ((LiveViewHolder) holder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        mContext.getResources().getDrawable(R.drawable.live_now), null);
            } else if (mData.get(position).getNewsStatus() == 2) {
                ((LiveViewHolder) holder).mNewsLiveStatus.setText("直播回顾");
                ((LiveViewHolder) holder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        mContext.getResources().getDrawable(R.drawable.live_review), null);
            }
        }

        // Review row, used for allType 5 and 7: it ignores newsStatus and always shows the review
        // label with the live_review drawable.
        if (holder instanceof LiveReviewViewHolder) {//直播回顾
            ((LiveReviewViewHolder) holder).mNewsLiveTitle.setText(""+mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.default_photo)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.drawable.default_photo)
                    .animate(R.anim.item_alpha_in)
                    .into(((LiveReviewViewHolder) holder).mNewsLiveImage);
            ((LiveReviewViewHolder) holder).mNewsLiveStatus.setText("直播回顾");
            ((LiveReviewViewHolder) holder).mNewsLiveStatus.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    mContext.getResources().getDrawable(R.drawable.live_review), null);
        }

        // Attention row: a circular avatar from imgOne with person_tx as fallback, plus the
        // content text and the subject-type text.
        if (holder instanceof NewsAttentionViewHolder) {//新闻 稿件
            ((NewsAttentionViewHolder) holder).mNewsAttentionTitle.setText(""+mData.get(position).getTitle());
            Glide.with(mContext)
                    .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                    .placeholder(R.drawable.person_tx)
                    .error(R.drawable.person_tx)
                    .animate(R.anim.item_alpha_in)
                    .transform(new GlideCircleTransform(mContext))
                    .into(((NewsAttentionViewHolder) holder).mNewsAttentionImage);
            ((NewsAttentionViewHolder) holder).mNewsAttentionContent.setText(""+mData.get(position).getNContentText());
            ((NewsAttentionViewHolder) holder).mNewsAttentionType.setText(""+mData.get(position).getSubjectTypeText());
        }
    }

    @Override
    public int getItemCount() {
        // A null mData counts as zero rows, so the list shows empty instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    //Item的类型
    public enum Item_Type {
        /**
         * Each constant's ordinal is its int viewType. getItemViewType and onCreateViewHolder both
         * use ordinal(), so reordering the constants keeps them in step but renumbers the types;
         * TYPE_0 is 0 and TYPE_12 is 12.
         */
        RECYCLEVIEW_ITEM_TYPE_0,//图文 小图
        RECYCLEVIEW_ITEM_TYPE_1,//图文 大图
        RECYCLEVIEW_ITEM_TYPE_2,//专题
        RECYCLEVIEW_ITEM_TYPE_3,//多图新闻
        RECYCLEVIEW_ITEM_TYPE_4,//直播交易
        RECYCLEVIEW_ITEM_TYPE_5,//直播专栏
        RECYCLEVIEW_ITEM_TYPE_6,//图片新闻
        RECYCLEVIEW_ITEM_TYPE_7,//活动
        RECYCLEVIEW_ITEM_TYPE_8,//视频 单图
        RECYCLEVIEW_ITEM_TYPE_9,//直播 直播预告 正在直播
        RECYCLEVIEW_ITEM_TYPE_10,//直播回顾
        RECYCLEVIEW_ITEM_TYPE_11,//新闻专题
        RECYCLEVIEW_ITEM_TYPE_12,//新闻 稿件
    }

    //Item点击的监听接口
    public interface OnRvItemClick {
        /**
         * position comes from getAdapterPosition at click time, so it can be
         * RecyclerView.NO_POSITION (-1) while an update is pending; view is the row's itemView.
         */
        void onItemClick(View v, int position);
    }


    //图文 小图
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Filled by ButterKnife.bind through SearchAdapter$ImageViewHolder_ViewBinding, looked up
         * by id in the row view.
         */
        @BindView(R.id.new_image_image)//小图
        ImageView mNewImageImage;
        @BindView(R.id.new_image_title)//标题
        TextView mNewImageTitle;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The click listener is set on the whole row, so the callback receives itemView.
            itemView.setOnClickListener(this);
            // bind throws if the inflated layout lacks one of the annotated ids, or has it with
            // another view class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                // The position is read at click time rather than stored at bind time, so it
                // follows later inserts and removals.
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    //图文 大图
    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_title)//新闻名称
        TextView mNewsTitle;
        @BindView(R.id.news_source)//新闻来源
        TextView mNewsSource;
        @BindView(R.id.news_time)//时间
        TextView mNewsTime;
        @BindView(R.id.news_read)//阅读量
        TextView mNewsRead;
        @BindView(R.id.news_image)//新闻图
        ImageView mNewsImage;

        public FontViewHolder(View itemView) {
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

    //专题
    class SpecialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_image)//专题图
        ImageView mNewsImage;
        @BindView(R.id.news_title)//标题
        TextView mNewsTitle;

        public SpecialViewHolder(View itemView) {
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
    //新闻专题
    class SpecialSmallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These four fields are set by findViewById in the constructor, which returns null for an
         * id that is not present and raises no exception at construction.
         */
        private ImageView mNewsImage;//专题图
        private TextView mNewsTitle;//标题
        private ImageView specialImage;//专题logo
        private TextView specialTv;//专题titile

        public SpecialSmallViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            this.mNewsTitle = (TextView) itemView.findViewById(R.id.news_title);
            this.mNewsImage = (ImageView) itemView.findViewById(R.id.news_image);
            this.specialImage = (ImageView) itemView.findViewById(R.id.special_small_image);
            this.specialTv = (TextView) itemView.findViewById(R.id.special_small_tv);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

    //多图新闻
    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_title)//新闻标题
        TextView mNewsTitle;
        @BindView(R.id.one_image)//图片1
        ImageView mOneImage;
        @BindView(R.id.two_image)//图片2
        ImageView mTwoImage;
        @BindView(R.id.three_image)//图片3
        ImageView mThreeImage;
        @BindView(R.id.news_source)//新闻来源
        TextView mNewsSource;
        @BindView(R.id.news_read)//阅读量
        TextView mNewsRead;

        public MoreViewHolder(View itemView) {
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

    //图片新闻
    class ImageMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_title)//标题
        TextView mNewsTitle;
        @BindView(R.id.news_read)//阅读量
        TextView mNewsRead;
        @BindView(R.id.news_image)//图片
        ImageView mNewsImage;

        public ImageMoreViewHolder(View itemView) {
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

    //专栏
    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_title)//新闻标题
        TextView mNewsTitle;
        @BindView(R.id.topic_one)//专栏图片 1
        ImageView mTopicOne;
        @BindView(R.id.topic_two)//专栏图片 2
        ImageView mTopicTwo;
        @BindView(R.id.topic_three)//专栏图片 3
        ImageView mTopicThree;

        public TopicViewHolder(View itemView) {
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

    /**
     * Title-and-image holder; its two views are bound by id through
     * SearchAdapter$VideoViewHolder_ViewBinding.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_video_title)//新闻标题
        TextView mNewsVideoTitle;
        @BindView(R.id.news_video_image)//视频图片
        ImageView mNewsVideoImage;

        public VideoViewHolder(View itemView) {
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

    //新视频 单图
    class NewVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_video_title)//新闻标题
        TextView mNewsVideoTitle;
        @BindView(R.id.news_video_image)//视频图片
        ImageView mNewsVideoImage;
        @BindView(R.id.news_video_subject_image)//来源头像
        ImageView mNewsVideoSubjectImage;
        @BindView(R.id.news_video_subject_title)//来源名称
        TextView mNewsVideoSubjectTitle;
        @BindView(R.id.news_video_subject_date)//时间
        TextView mNewsVideoSubjectDate;
        @BindView(R.id.news_video_subject_layout)//来源布局
        LinearLayout mNewsVideoSubjectLayout;

        public NewVideoViewHolder(View itemView) {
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

    //直播 直播预告 正在直播
    class LiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_live_image)//直播新闻图
        ImageView mNewsLiveImage;
        @BindView(R.id.news_live_title)//标题
        TextView mNewsLiveTitle;
        /**
         * Holds both the status text and the right-hand status drawable set in onBindViewHolder.
         */
        @BindView(R.id.news_live_status)//直播状态
        TextView mNewsLiveStatus;

        public LiveViewHolder(View itemView) {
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

    //直播回顾
    class LiveReviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_live_image)//直播新闻图
        ImageView mNewsLiveImage;
        @BindView(R.id.news_live_title)//标题
        TextView mNewsLiveTitle;
        /**
         * Set to the review label and the live_review drawable on every bind.
         */
        @BindView(R.id.news_live_status)//直播状态回顾
        TextView mNewsLiveStatus;

        public LiveReviewViewHolder(View itemView) {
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

    //活动
    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_title)//标题
        TextView mNewsTitle;
        @BindView(R.id.activity_image)//活动图
        ImageView mActivityImage;
        /**
         * Filled from newsStatus 0, 1 or 2, and left untouched for other values.
         */
        @BindView(R.id.activity_status)//活动状态
        TextView mActivityStatus;

        public ActivityViewHolder(View itemView) {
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

    //交易
    class TradeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_title)//标题
        TextView mNewsTitle;
        /**
         * Receives getNContentText with an empty-string prefix.
         */
        @BindView(R.id.news_message)//正文
        TextView mNewsMessage;

        public TradeViewHolder(View itemView) {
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

    //新闻 稿件
    class NewsAttentionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.news_attention_image)//稿件图片
        ImageView mNewsAttentionImage;
        @BindView(R.id.news_attention_title)//稿件标题
        TextView mNewsAttentionTitle;
        /**
         * Shows getSubjectTypeText.
         */
        @BindView(R.id.news_attention_item_type)//稿件类型
        TextView mNewsAttentionType;
        @BindView(R.id.news_attention_content)//稿件内容
        TextView mNewsAttentionContent;

        public NewsAttentionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Same click forwarding as the other holders: nothing happens when no listener was
            // given.
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }

}
