/*
 * Feeds a RecyclerView home list that combines an optional banner header with news rows in several
 * layouts. When mBannerList is non-empty, position 0 is a header holding a carousel built from the
 * banners, and every data row moves down by HEAD_COUNT, so the bind code reads mData at position -
 * 1; with no banners, positions are mData indices directly. getItemViewType turns each NewsList's
 * newsType and isBigImg into a view-type id, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it with text and Glide-loaded images. addAllData starts a background read
 * of the server's time, which a Handler hands back to feed each row's relative time label.
 */
package com.galvovex.shizuishan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.bean.BannerNews;
import com.galvovex.shizuishan.bean.NewsList;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.news.SpecialDetailsActivity;
import com.galvovex.shizuishan.utils.CenterAlignImageSpan;
import com.galvovex.shizuishan.utils.DateFormat;
import com.galvovex.shizuishan.utils.GlideImageLoader;
import com.galvovex.shizuishan.utils.GlideRoundTransform;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 首页多布局adapter
 */
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned for the header row. It equals the ordinal of
     * Item_Type.RECYCLEVIEW_ITEM_TYPE_0, so both forms name the same id.
     */
    private final static int TYPE_HEAD = 0;
    /**
     * Count of header rows placed ahead of the data when banners exist. It is subtracted from
     * adapter positions to index mData, e.g. position 4 reads mData index 3.
     */
    private static final int HEAD_COUNT = 1;

    private Context mContext;
    /**
     * Held by reference, not copied, so clear() and later changes act on the caller's own list.
     */
    private List<NewsList> mData;//数据源

    /**
     * Banner entries. Whether this list is empty decides if a header row exists; getItemViewType,
     * getItemCount and each holder branch of onBindViewHolder all check it, so it must never be
     * null.
     */
    private List<BannerNews> mBannerList;
    private View mHeaderView;

    private OnRvItemClick mOnRvItemClick;//条目点击监听
    /**
     * Server time formatted as "yyyy-MM-dd HH:mm:ss" in GMT+08, passed to DateFormat.getShortTime
     * with each row's creation date. It stays null until the first GetNetTime fetch succeeds.
     */
    private String dateString;
    /**
     * Built with the no-argument constructor inside addAllData, so it is tied to the looper of the
     * thread that called addAllData; handleMessage and its notifyDataSetChanged run there.
     */
    private Handler handler;

    /**
     * Swaps in the new list reference. It then creates the handler before GetNetTime starts,
     * because the worker thread posts its result to that handler.
     */
    public void addAllData(List<NewsList> list1) {
        mData = list1;
        // A fresh Handler is made on every call. A fetch started earlier still posts to the
        // handler it captured, and that handler also writes dateString and refreshes this adapter.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Stores the formatted server time and rebinds every row so the time labels are
                // recomputed against it.
                dateString = (String) msg.obj;
                notifyDataSetChanged();
            }
        };
        GetNetTime();
        // Refreshes right away so rows appear before the network time arrives; until then the time
        // labels use whatever dateString already holds.
        notifyDataSetChanged();
    }

    /**
     * Clears the lists shared with the caller in place and refreshes the view.
     */
    public void clear() {
        mBannerList.clear();
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps both lists by reference. bannerList must be non-null because its size is read without
     * a check. A null dataList only makes getItemCount return zero.
     */
    public BannerAdapter(Context context, List<NewsList> dataList, List<BannerNews> bannerList, OnRvItemClick onRvItemClick) {
        this.mContext = context;
        this.mOnRvItemClick = onRvItemClick;
        this.mData = dataList;
        this.mBannerList = bannerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Left null if type matches none of the branches below.
        RecyclerView.ViewHolder holder = null;
        //如果注册HeadView，返回HeadView，否则继续执行下面
        if (type == 0 && type == TYPE_HEAD) {
            // Inflated against the RecyclerView with attachToRoot false, so the header's root
            // layout parameters are resolved; the row layouts below pass a null parent instead.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_banner_header, viewGroup, false);
            holder = new HeadHolder(itemView);
        } else if (type == FlashAdapter.Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {//普通文章
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_font_item, null);
            holder = new FontViewHolder(mView);
        } else if (type == FlashAdapter.Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {//多图文章
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_more_item, null);
            holder = new MoreViewHolder(mView);
        } else if (type == FlashAdapter.Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {//专题
            View mView = LayoutInflater.from(mContext).inflate(R.layout.special_item, null);
            holder = new SpecialViewHolder(mView);
        }  else if (type == Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()) {//专题有大图
            View mView = LayoutInflater.from(mContext).inflate(R.layout.special_small_item, null);
            holder = new SpecialSmallViewHolder(mView);
        }
        return holder;
    }

    /**
     * Ordinals act as view-type ids. Reordering or inserting constants changes the ids produced by
     * getItemViewType and matched in onCreateViewHolder.
     */
    public enum Item_Type {
        RECYCLEVIEW_ITEM_TYPE_0,//header
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_2,
        RECYCLEVIEW_ITEM_TYPE_3,
        RECYCLEVIEW_ITEM_TYPE_4,
    }
    /**
     * 获取item类型
     */
    @Override
    public int getItemViewType(int position) {

        // With banners, adapter position p maps to mData index p - HEAD_COUNT.
        if (mBannerList.size() != 0) {//有轮播图
            if (position == 0) {
                return TYPE_HEAD;
            } else {//第一条不是轮播图广告
                // newsType 0, 3, 5 and any unmatched value give a plain row (TYPE_1), and 1 gives
                // the three-image row (TYPE_2). Type 4 picks the special row when isBigImg is 0,
                // the big-image special row when it is 1, and a plain row otherwise. Example:
                // position 3 reads mData index 2, and newsType 4 with isBigImg 1 yields TYPE_4.
                return mData.get(position - HEAD_COUNT).getNewsType()==0 || mData.get(position - HEAD_COUNT).getNewsType()==5?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
                        mData.get(position - HEAD_COUNT).getNewsType() == 1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal():
                        mData.get(position - HEAD_COUNT).getNewsType()==3?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
                        mData.get(position - HEAD_COUNT).getNewsType() == 4 && mData.get(position - HEAD_COUNT).getIsBigImg()==0 ? FlashAdapter.Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal():
                        mData.get(position - HEAD_COUNT).getNewsType() == 4 && mData.get(position - HEAD_COUNT).getIsBigImg()==1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal():
                                Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
            }
        } else {
            // Without banners, position 0 always gets a plain row whatever its newsType. Later
            // positions index mData directly.
            if (position == 0) {
                return Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
            } else {//第一条不是轮播图广告
               // Same mapping as the banner branch, but with no header offset.
               return mData.get(position).getNewsType()==0 || mData.get(position).getNewsType()==5?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
                       mData.get(position).getNewsType()==1?Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal():
                       mData.get(position).getNewsType()==3?Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal():
                       mData.get(position).getNewsType()==4 && mData.get(position).getIsBigImg()==0?FlashAdapter.Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal():
                       mData.get(position).getNewsType()==4 && mData.get(position).getIsBigImg()==1?Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal():
                               Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
            }
        }
    }

    /**
     * Payloads are ignored. The base implementation forwards to the two-argument onBindViewHolder,
     * so a partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatch is by holder class, not by view type. Each holder kind has its own block, and
        // within each block the banner check chooses between position - 1 and position as the
        // mData index.
        if (viewHolder instanceof HeadHolder) {
            ((HeadHolder) viewHolder).mBanner.setVisibility(View.VISIBLE);
            ((HeadHolder) viewHolder).mBannerLayout.setVisibility(View.VISIBLE);
            // Builds parallel URL and title lists, one entry per banner in list order. Carousel
            // page i therefore matches mBannerList index i in the click listener below.
            if (mBannerList.size() != 0) {
                ArrayList<String> bannerLists = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < mBannerList.size(); i++) {
                    // Joining with "" turns a null imgFour into the text "null", so a missing
                    // imgFour falls back to imgone. A stored literal "null" is treated the same
                    // way.
                    if ((mBannerList.get(i).getImgFour() + "").equals("null")) {
                        // Image URLs are MyApplication.IMAGEPATH followed by the stored relative
                        // path.
                        bannerLists.add(MyApplication.IMAGEPATH + mBannerList.get(i).getImgone());
                        Log.i("轮播图片地址11", MyApplication.IMAGEPATH + mBannerList.get(i).getImgone() + "==" + mBannerList.size());
                        titles.add(mBannerList.get(i).getTitle());
                    } else {
                        bannerLists.add(MyApplication.IMAGEPATH + mBannerList.get(i).getImgFour());
                        titles.add(mBannerList.get(i).getTitle());
                        Log.i("轮播图片地址22", MyApplication.IMAGEPATH + mBannerList.get(i).getImgFour());
                    }
                }
                ((HeadHolder) viewHolder).mBanner.setBannerStyle(5);
                ((HeadHolder) viewHolder).mBanner.setImageLoader(new GlideImageLoader());
                ((HeadHolder) viewHolder).mBanner.setDelayTime(4000);
                ((HeadHolder) viewHolder).mBanner.setImages(bannerLists);
                ((HeadHolder) viewHolder).mBanner.setBannerTitles(titles);
                ((HeadHolder) viewHolder).mBanner.start();
                ((HeadHolder) viewHolder).mBanner.setOnBannerListener(new OnBannerListener() {
                    // The carousel is reconfigured, restarted and given a new listener each time
                    // the header is bound.
                    @Override
                    public void OnBannerClick(int position) {
                        // Here position is the carousel page index, which shadows the adapter
                        // position, and it indexes mBannerList directly. newsType 0 and 3 open
                        // NewsDetailsActivity with the same extras, 1 opens NewsImageActivity with
                        // only id and htmlPath, 4 opens SpecialDetailsActivity, and any other type
                        // does nothing.
                        if (mBannerList.get(position).getNewsType() == 0) {
                            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                            intent.putExtra("newsType", mBannerList.get(position).getNewsType());
                            intent.putExtra("urlPath", mBannerList.get(position).getFilePath() + "");//内容类型详情页网址
                            intent.putExtra("title", mBannerList.get(position).getTitle() + "");//标题
                            intent.putExtra("imagePath", mBannerList.get(position).getImgone() + "");//图片地址
                            intent.putExtra("id", mBannerList.get(position).getID() + "");
                            intent.putExtra("isComment", mBannerList.get(position).getIsCloseComment());
                            Log.i("ID", mBannerList.get(position).getID() + "");
                            mContext.startActivity(intent);
                        } else if (mBannerList.get(position).getNewsType() == 1) {//图片新闻
                            Intent intent = new Intent(mContext, NewsImageActivity.class);
                            intent.putExtra("id", mBannerList.get(position).getID() + "");
                            intent.putExtra("htmlPath", mBannerList.get(position).getFilePath() + "");
                            Log.i("ID", mBannerList.get(position).getID() + "");
                            mContext.startActivity(intent);
                        }else if (mBannerList.get(position).getNewsType() == 3) {//外链文章
                            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                            intent.putExtra("newsType", mBannerList.get(position).getNewsType());
                            intent.putExtra("urlPath", mBannerList.get(position).getFilePath() + "");//内容类型详情页网址
                            intent.putExtra("title", mBannerList.get(position).getTitle() + "");//标题
                            intent.putExtra("imagePath", mBannerList.get(position).getImgone() + "");//图片地址
                            intent.putExtra("id", mBannerList.get(position).getID() + "");
                            intent.putExtra("isComment", mBannerList.get(position).getIsCloseComment());
                            mContext.startActivity(intent);
                        } else if (mBannerList.get(position).getNewsType() == 4) {//专题
                            // The special-topic banner also passes title and imagePath; the
                            // matching branch in the non-banner header click passes only id.
                            Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
                            intent.putExtra("id", mBannerList.get(position).getID() + "");
                            intent.putExtra("title", mBannerList.get(position).getTitle() + "");//标题
                            intent.putExtra("imagePath", mBannerList.get(position).getImgone() + "");//图片地址
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {//没有轮播图
                ((HeadHolder) viewHolder).mBanner.setVisibility(View.GONE);
                ((HeadHolder) viewHolder).mBannerLayout.setVisibility(View.VISIBLE);
                ((HeadHolder) viewHolder).news_title.setText(mData.get(position).getTitle());
                // This header path reads mData at the unshifted position. The image prefers
                // imgFour and falls back to imgOne when imgFour is null, the text "null" or empty.
                if (("" + mData.get(position).getImgFour()).equals("null") || TextUtils.isEmpty("" + mData.get(position).getImgFour())) {
                    Glide.with(mContext)
                            .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                            .placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .animate(R.anim.item_alpha_in)
                            .into(((HeadHolder) viewHolder).news_image);
                } else {
                    Glide.with(mContext)
                            .load(MyApplication.IMAGEPATH + mData.get(position).getImgFour())
                            .placeholder(R.drawable.default_photo)
                            .error(R.drawable.default_photo)
                            .animate(R.anim.item_alpha_in)
                            .into(((HeadHolder) viewHolder).news_image);
                }

                ((HeadHolder) viewHolder).news_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same routing by newsType as the banner click, but read from mData at the
                        // position captured when the row was bound.
                        if (mData.get(position).getNewsType() == 0) {//文章
                            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                            intent.putExtra("newsType", mData.get(position).getNewsType());
                            intent.putExtra("urlPath", mData.get(position).getFilePath() + "");//内容类型详情页网址
                            intent.putExtra("title", mData.get(position).getTitle() + "");//标题
                            intent.putExtra("imagePath", mData.get(position).getImgOne() + "");//图片地址
                            intent.putExtra("id", mData.get(position).getID() + "");
                            intent.putExtra("isComment", mData.get(position).getIsCloseComment());
                            Log.i("ID", mData.get(position).getID());
                            mContext.startActivity(intent);
                        } else if (mData.get(position).getNewsType() == 1) {//图片新闻
                            Intent intent = new Intent(mContext, NewsImageActivity.class);
                            intent.putExtra("id", mData.get(position).getID() + "");
                            intent.putExtra("htmlPath", mData.get(position).getFilePath() + "");
                            Log.i("ID", mData.get(position).getID());
                            mContext.startActivity(intent);
                        }else if (mData.get(position).getNewsType() == 3) {//外链文章
                            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                            intent.putExtra("newsType", mData.get(position).getNewsType());
                            intent.putExtra("urlPath", mData.get(position).getFilePath() + "");//内容类型详情页网址
                            intent.putExtra("title", mData.get(position).getTitle() + "");//标题
                            intent.putExtra("imagePath", mData.get(position).getImgOne() + "");//图片地址
                            intent.putExtra("id", mData.get(position).getID() + "");
                            intent.putExtra("isComment", mData.get(position).getIsCloseComment());
                            mContext.startActivity(intent);
                        } else if (mData.get(position).getNewsType() == 4) {//专题
                            Intent intent = new Intent(mContext, SpecialDetailsActivity.class);
                            intent.putExtra("id", mData.get(position).getID() + "");
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
        // Special rows: with banners the mData index is position - 1, otherwise it is position
        // itself.
        if (viewHolder instanceof SpecialViewHolder) {
            if (mBannerList.size() != 0) {
                // isTop 1 puts the sticky icon left of the title. The else branch clears the
                // compound drawables so a recycled holder does not keep the icon from an earlier
                // item.
                if (mData.get(position - 1).getIsTop() == 1) {
                    // setCompoundDrawables draws a drawable only with bounds already set, so the
                    // bounds are set to the drawable's minimum width and height.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(null, null, null, null);
                }
                ((SpecialViewHolder) viewHolder).mNewsTitle.setText(mData.get(position - 1).getTitle());
                // default_photo covers both the loading and the failure state, and the image fades
                // in using item_alpha_in.
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position - 1).getImgOne())
                        .placeholder(R.drawable.default_photo)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_photo)
                        .animate(R.anim.item_alpha_in)
                        .into(((SpecialViewHolder) viewHolder).mNewsImage);
            } else {
                // Same binding as above without the header offset.
                if (mData.get(position).getIsTop() == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((SpecialViewHolder) viewHolder).mNewsTitle.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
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

        }
        // Big-image special rows: specialImage is shown only when isTop is 1, and specialTv is
        // always made visible.
        if (viewHolder instanceof SpecialSmallViewHolder) {
            if (mBannerList.size() != 0) {
                ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
                // Visibility is set in both branches, so a recycled holder never keeps the marker
                // state of its previous item.
                if (mData.get(position-1).getIsTop()==1){
                    ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
                }else {
                    ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.GONE);
                }
                ((SpecialSmallViewHolder) viewHolder).specialTv.setVisibility(View.VISIBLE);
                ((SpecialSmallViewHolder) viewHolder).mNewsTitle.setText(mData.get(position-1).getTitle());
                // These rows use center_defult as the placeholder and error image instead of
                // default_photo.
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position-1).getImgOne())
                        .placeholder(R.drawable.center_defult)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.center_defult)
                        .animate(R.anim.item_alpha_in)
                        .into(((SpecialSmallViewHolder) viewHolder).mNewsImage);
            } else {
                ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
                if (mData.get(position).getIsTop()==1){
                    ((SpecialSmallViewHolder) viewHolder).specialImage.setVisibility(View.VISIBLE);
                }else {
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

        }
        // Plain rows show a pinned item's icon inside the title text. The title is prefixed with
        // one space, and a CenterAlignImageSpan replaces that character, so the icon flows with
        // the text instead of sitting beside it.
        if (viewHolder instanceof FontViewHolder) {
            if (mBannerList.size() != 0) {
                // Reads mData[position - 1]. The time label passes createDate and dateString (null
                // before GetNetTime succeeds) to DateFormat.getShortTime. The read label adds
                // readCount and startReadCount inside parentheses before joining with "", so 120
                // and 30 show "150", not "12030".
                if (mData.get(position - 1).getIsTop() == 1) {
                    SpannableString spanString = new SpannableString(" " + mData.get(position - 1).getTitle());
                    Drawable tvDrawable = ContextCompat.getDrawable(mContext, R.drawable.news_sticky);
                    tvDrawable.setBounds(0, 0, tvDrawable.getMinimumWidth(), tvDrawable.getMinimumHeight());
                    CenterAlignImageSpan span = new CenterAlignImageSpan(tvDrawable);
                    // The span covers only the added space, characters 0 to 1.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                    spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((FontViewHolder) viewHolder).news_title.setText(spanString);
                } else {
                    ((FontViewHolder) viewHolder).news_title.setText(mData.get(position - 1).getTitle());

                }
                ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                // An empty or null source hides the label with INVISIBLE, which keeps its space in
                // the layout, unlike GONE.
                if (!TextUtils.isEmpty(mData.get(position - 1).getSource())) {
                    ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                    ((FontViewHolder) viewHolder).news_source.setText(mData.get(position - 1).getSource());
                } else {
                    ((FontViewHolder) viewHolder).news_source.setVisibility(View.INVISIBLE);
                }
                ((FontViewHolder) viewHolder).news_time.setText(DateFormat.getShortTime(mData.get(position - 1).getCreateDate(), dateString));
                ((FontViewHolder) viewHolder).news_read.setText("" + (mData.get(position - 1).getReadCount() + mData.get(position - 1).getStartReadCount()));
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position - 1).getImgOne())
                        .placeholder(R.drawable.default_small)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_small)
                        .animate(R.anim.item_alpha_in)
                        .into(((FontViewHolder) viewHolder).image);
            } else {
                // Same plain-row binding on mData[position], with no header offset.
                if (mData.get(position).getIsTop() == 1) {
                    SpannableString spanString = new SpannableString(" " + mData.get(position ).getTitle());
                    Drawable tvDrawable = ContextCompat.getDrawable(mContext, R.drawable.news_sticky);
                    // In this no-banner path the icon bounds are 10 larger in width and height
                    // than in the banner path, so the pinned icon draws larger here.
                    tvDrawable.setBounds(0, 0, tvDrawable.getMinimumWidth() + 10, tvDrawable.getMinimumHeight() + 10);
                    CenterAlignImageSpan span = new CenterAlignImageSpan(tvDrawable);
                    spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((FontViewHolder) viewHolder).news_title.setText(spanString);
                } else {
                    ((FontViewHolder) viewHolder).news_title.setText(mData.get(position ).getTitle());
                }
                ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mData.get(position ).getSource())) {
                    ((FontViewHolder) viewHolder).news_source.setVisibility(View.VISIBLE);
                    ((FontViewHolder) viewHolder).news_source.setText(mData.get(position ).getSource());
                } else {
                    ((FontViewHolder) viewHolder).news_source.setVisibility(View.INVISIBLE);
                }
                ((FontViewHolder) viewHolder).news_time.setText(DateFormat.getShortTime(mData.get(position ).getCreateDate(), dateString));
                ((FontViewHolder) viewHolder).news_read.setText("" + (mData.get(position).getReadCount() + mData.get(position).getStartReadCount()));
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position).getImgOne())
                        .placeholder(R.drawable.default_small)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_small)
                        .animate(R.anim.item_alpha_in)
                        .into(((FontViewHolder) viewHolder).image);
            }
        }
        // Three-image rows use the same sticky-icon logic as special rows and load imgOne, imgTwo
        // and imgThree into their own views.
        if (viewHolder instanceof MoreViewHolder) {
            if (mBannerList.size() != 0) {
                if (mData.get(position - 1).getIsTop() == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((MoreViewHolder) viewHolder).news_title.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((MoreViewHolder) viewHolder).news_title.setCompoundDrawables(null, null, null, null);
                }
                ((MoreViewHolder) viewHolder).news_title.setText(mData.get(position - 1).getTitle());
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position - 1).getImgOne())
                        .placeholder(R.drawable.default_small)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_small)
                        .animate(R.anim.item_alpha_in)
                        .into(((MoreViewHolder) viewHolder).one);
                // Each image slot has its own load, so a missing path only turns that slot into
                // default_small.
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position - 1).getImgTwo())
                        .placeholder(R.drawable.default_small)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_small)
                        .animate(R.anim.item_alpha_in)
                        .into(((MoreViewHolder) viewHolder).two);
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position - 1).getImgThree())
                        .placeholder(R.drawable.default_small)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_small)
                        .animate(R.anim.item_alpha_in)
                        .into(((MoreViewHolder) viewHolder).three);

            } else {
                // No-banner variant: the same logic applied to mData[position].
                if (mData.get(position ).getIsTop() == 1) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((MoreViewHolder) viewHolder).news_title.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_sticky);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //画博文图片的范围
                    ((MoreViewHolder) viewHolder).news_title.setCompoundDrawables(null, null, null, null);
                }
                ((MoreViewHolder) viewHolder).news_title.setText(mData.get(position ).getTitle());
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position ).getImgOne())
                        .placeholder(R.drawable.default_small)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .error(R.drawable.default_small)
                        .animate(R.anim.item_alpha_in)
                        .into(((MoreViewHolder) viewHolder).one);
                Glide.with(mContext)
                        .load(MyApplication.IMAGEPATH + mData.get(position ).getImgTwo())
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
    }

    /**
     * banner头
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mBannerLayout;
        private Banner mBanner;
        private TextView news_title;
        private ImageView news_image;

        /**
         * Views are looked up by id. The banner path uses mBanner, and the non-banner header path
         * fills news_title and news_image inside mBannerLayout.
         */
        public HeadHolder(View itemView) {
            super(itemView);
            mBannerLayout = (RelativeLayout) itemView.findViewById(R.id.banner_layout);
            mBanner = (Banner) itemView.findViewById(R.id.convenientBanner);
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_image = (ImageView) itemView.findViewById(R.id.news_image);
        }
    }

    /**
     * True only for position 0. It does not check mBannerList, unlike getItemViewType.
     */
    public boolean isHead(int position) {
        return position == 0;
    }

    /**
     * Plain-row holder. A click reports getAdapterPosition, which counts the header row when
     * banners exist, so a listener that indexes mData must subtract 1 in that case.
     */
    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
            image = (ImageView) itemView.findViewById(R.id.news_image);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
                // pending, and that value is passed on as is.
                mOnRvItemClick.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView news_title;
        private ImageView news_image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    /**
     * Holder for three-image rows. Clicks report the raw adapter position to mOnRvItemClick, the
     * same as the other row holders.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
            one = (ImageView) itemView.findViewById(R.id.one_image);
            two = (ImageView) itemView.findViewById(R.id.two_image);
            three = (ImageView) itemView.findViewById(R.id.three_image);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * BannerAdapter$SpecialViewHolder_ViewBinding, which assigns them directly from another class
     * in this package, so they must not be private.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.news_title)
        TextView mNewsTitle;
        @BindView(R.id.news_image)
        ImageView mNewsImage;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // The Unbinder returned here is not kept, so the bound views stay assigned for the
            // holder's whole lifetime.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, this.getAdapterPosition());
            }
        }
    }
    /**
     * Holder for big-image special rows. specialImage and specialTv are the extra marker views
     * toggled in onBindViewHolder.
     */
    class SpecialSmallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNewsTitle;
        private ImageView mNewsImage;
        private ImageView specialImage;
        private TextView specialTv;

        public SpecialSmallViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNewsTitle =  (TextView) itemView.findViewById(R.id.news_title);
            mNewsImage = (ImageView) itemView.findViewById(R.id.news_image);
            specialImage = (ImageView) itemView.findViewById(R.id.special_small_image);
            specialTv = (TextView) itemView.findViewById(R.id.special_small_tv);
        }

        @Override
        public void onClick(View view) {
            if (mOnRvItemClick != null) {
                mOnRvItemClick.onItemClick(view, this.getAdapterPosition());
            }
        }
    }

    /**
     * 设置Item点击监听
     */
    public interface OnRvItemClick {
        /**
         * postion is the raw adapter position, including the header row when banners exist.
         */
        void onItemClick(View view, int postion);
    }

    /**
     * Opens a connection to MyApplication.IMAGEPATH only to read the HTTP Date header, formats it
     * in GMT+08 and posts it to handler. On a URL or IO failure it only prints the stack trace, so
     * no message is sent and dateString keeps its earlier value.
     */
    public void GetNetTime() {
        // Runs on a new thread because connect() blocks on the network, which Android does not
        // allow on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL mURL = new URL(MyApplication.IMAGEPATH);
                    URLConnection mConnection = mURL.openConnection();
                    mConnection.connect();
                    // URLConnection.getDate returns 0 when the server sends no Date header; that
                    // becomes the epoch, which formats as "1970-01-01 08:00:00" in GMT+08.
                    long mDate = mConnection.getDate();
                    Date date = new Date(mDate);
                    // A new SimpleDateFormat is made on each run, so no formatter is shared
                    // between threads.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //注意，这里必须设置为中国的时区，GMT指的是格林尼治时间，会与北京时间差8小时
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    dateString = formatter.format(date);
                    // Precondition: handler must already be set, as addAllData does just before it
                    // calls this method.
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

    /**
     * Row count is the data size, plus one header row when banners exist; e.g. 10 items with 3
     * banners give 11 rows, and with no banners 10.
     */
    @Override
    public int getItemCount() {

        // A null mData gives zero rows; with banners the header row comes on top of the data.
        return mData != null ? mData.size() + (mBannerList.size() != 0 ? HEAD_COUNT : 0) : 0;

    }
}
