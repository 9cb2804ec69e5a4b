/*
 * Shows one day's newspaper in two switchable views. One is a vertically snapping list of page
 * images, where tapping a spot opens the article drawn there; the other is a table of contents
 * grouped under sticky page headers. The chosen day is kept in shared preferences under
 * newsPaperDate: it is set to today when the view is created and replaced from a popup month
 * calendar. For each day, three POSTs go to the same endpoint: one collects article boxes for tap
 * hit-testing, one collects page image URLs and IDs, and one fills the contents list and its
 * headers. A date pick increments requestGeneration before clearing the shared lists, so replies
 * that still carry the old value are dropped.
 */
package com.galvovex.shizuishan.fragment.column;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.CalendarAdapter;
import com.galvovex.shizuishan.adapter.PaperListAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.PaperList;
import com.galvovex.shizuishan.bean.PaperListHeader;
import com.galvovex.shizuishan.ui.newspaper.NewsPaperDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.DensityUtil;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阅读
 */
public class ReadNewspaperFragment extends BaseFragment implements PaperListAdapter.OnRvItemClick {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.newspaper_date)
    Button mNewspaperDate;
    @BindView(R.id.newspager_rgp)
    RadioGroup mNewspagerRgp;
    @BindView(R.id.newspaper_page)
    RadioButton mNewspaperPage;
    @BindView(R.id.newspaper_list)
    RadioButton mNewspaperList;
    @BindView(R.id.paper_center_layout)
    LinearLayout mPaperCenterLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.newspaper_recyclerView)
    RecyclerView newspaperRecyclerView;
    @BindView(R.id.paperlist_recyclerView)
    RecyclerView mPaperlistRecyclerView;
    @BindView(R.id.newsPager_translucent)
    TextView mNewsPagerTranslucent;
    /**
     * Kept so initPaper can remove the previous sticky decoration before adding a new one;
     * decorations that were never removed would all draw their headers.
     */
    private StickyDecoration decoration;
    private PaperList mPaperList;
    /**
     * Articles for the contents list, in page order and then chapter order; index i matches
     * mHeadLists index i and the contents row at position i.
     */
    private ArrayList<PaperList> mPaperLists;
    /**
     * Page image URLs; index i is the same page as listId index i and the image row at position i.
     */
    private ArrayList<String> mList;
    private ArrayList<String> listId;
    /**
     * One group header per article, in step with mPaperLists, so the sticky decoration can name
     * any row by its position.
     */
    private ArrayList<PaperListHeader> mHeadLists;
    private PaperListHeader header;
    private PaperListAdapter mPaperListAdapter;
    private WebViewPagerAdapter myAdapter;
    /**
     * Distance in pixels a finger may move before a touch on a page image stops counting as a tap;
     * it is read from ViewConfiguration on each bind.
     */
    private int scaledPagingTouchSlop;
    private float startX;
    private float startY;

    public ReadNewspaperFragment() {
        // Required empty public constructor
    }

    /**
     * Height in pixels that turns a tap's Y on a page image into a 0 to 1 fraction, matching the
     * fractional article boxes.
     */
    private int ViewHight;
    private int BottomHight;

    /**
     * Screen metrics; widthPixels divides a tap's X to get its fraction.
     */
    private DisplayMetrics dd;
    private PaperList newsPaper;
    /**
     * Every article of the day, with its page ID and X1..Y2 box, filled by initXY and searched on
     * each page tap.
     */
    private ArrayList<PaperList> newsPaperLists;
    private boolean IfMove;
    /**
     * Each request captures this value when it starts; a date pick increments it, and a callback
     * whose captured value no longer matches returns without touching the lists or the loading
     * state.
     */
    private int requestGeneration;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ReadNewspaperFragment.
     */
    public static ReadNewspaperFragment newInstance() {
        ReadNewspaperFragment fragment = new ReadNewspaperFragment();

        return fragment;
    }

    /**
     * Nothing loads here; loading starts from onCreateView once the views are bound.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_readnewspaper, container, false);
        unbinder = ButterKnife.bind(this, view);

        //默认当前日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The stored date is reset to today on each new view, so the first three requests ask for
        // the current day, in the same yyyy-MM-dd form the calendar writes back.
        AppSharePreferenceMgr.remove(getActivity(), "newsPaperDate");
        AppSharePreferenceMgr.put(getActivity(), "newsPaperDate", df.format(new Date()));
        dd = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dd);
        boolean hasSoftKeys = BaseActivity.hasSoftKeys(getActivity().getWindowManager());
        Log.i("分辨率", dd.heightPixels + "");
        if (hasSoftKeys) {
            // Example: a 1920 pixel screen with a 60 pixel status bar and dimensions of 100, 120
            // and 140 pixels gives ViewHight 1500.
            ViewHight = dd.heightPixels - BaseActivity.getStatusHeight(getActivity()) - (getResources().getDimensionPixelSize(R.dimen.news_top))
                    - (getResources().getDimensionPixelSize(R.dimen.top_height)) - (getResources().getDimensionPixelSize(R.dimen.main_bottom));
        } else {
            ViewHight = dd.heightPixels - BaseActivity.getStatusHeight(getActivity()) - (getResources().getDimensionPixelSize(R.dimen.news_top))
                    - (getResources().getDimensionPixelSize(R.dimen.top_height)) - (getResources().getDimensionPixelSize(R.dimen.main_bottom));
        }

        // Requests start only with a network; otherwise the loading layout shows its no-network
        // state and the reload listener below retries.
        if (NetworkUtil.isConnected(getActivity())) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        // Reload clears nothing itself; initViews builds fresh lists before requesting again.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    showShortToast("网络不可用");
                }
            }
        });
        return view;
    }

    /**
     * Creates empty lists, wires the tab and date listeners, then starts the three requests. The
     * lists must exist first, because the callbacks and the contents adapter use them.
     */
    private void initViews() {
        mHeadLists = new ArrayList<>();
        mPaperLists = new ArrayList<>();
        mList = new ArrayList<>();
        listId = new ArrayList<>();

        //设置切换监听
        mNewspagerRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    //版面
                    case R.id.newspaper_page:
                        mNewspaperPage.setChecked(true);
                        mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                        mNewspaperPage.setTextSize(16);
                        mNewspaperList.setChecked(false);
                        mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_title));
                        mNewspaperList.setTextSize(14);
                        newspaperRecyclerView.setVisibility(View.VISIBLE);
                        mPaperlistRecyclerView.setVisibility(View.GONE);

                        // Both lists must hold data for the success state; otherwise both views
                        // stay hidden, so the loading layout's current status, such as empty,
                        // remains visible.
                        if (mPaperLists.size() != 0 && listId.size() != 0) {
                            mLoading.setStatus(LoadingLayout.Success);
                            Log.i("读报", "点击后有数据1" + mPaperLists.size() + "===" + listId.size());
                            newspaperRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("读报", "点击后无数据1" + mPaperLists.size() + "===" + listId.size());
                            newspaperRecyclerView.setVisibility(View.GONE);
                            mPaperlistRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    //目录
                    case R.id.newspaper_list:
                        mNewspaperPage.setChecked(false);
                        mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_title));
                        mNewspaperPage.setTextSize(14);
                        mNewspaperList.setChecked(true);
                        mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                        mNewspaperList.setTextSize(16);
                        newspaperRecyclerView.setVisibility(View.GONE);
                        mPaperlistRecyclerView.setVisibility(View.VISIBLE);

                        if (mPaperLists.size() != 0 && listId.size() != 0) {
                            Log.i("读报", "点击后有数据2" + mPaperLists.size() + "===" + listId.size());
                            mLoading.setStatus(LoadingLayout.Success);
                            mPaperlistRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("读报", "点击后无数据2" + mPaperLists.size() + "===" + listId.size());
                            newspaperRecyclerView.setVisibility(View.GONE);
                            mPaperlistRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        //日期选择
        mNewspaperDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_title));
                mNewspaperPage.setTextSize(14);
                mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_title));
                mNewspaperList.setTextSize(14);
                mNewspaperDate.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                mNewspaperDate.setTextSize(16);
                showPopDate();
            }
        });
        initXY();
        initDates();
        initPaper();
    }

    /**
     * 第一次加载数据  主要是坐标 用于点击后跳转到对应文章
     */
    private void initXY() {
        Log.i("读报日期", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());

        // A new list per call, so articles from an earlier day are not hit-tested against the new
        // pages.
        newsPaperLists = new ArrayList<>();
        // Captures the generation at request time for the staleness checks in both callbacks.
        final int gen = requestGeneration;
        RequestParams params = new RequestParams();
        params.put("Date", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        HttpRequest.post(TodayConfig.GETNEWSPAPER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String string = new String(responseBody);
                        // The body is XML that parseXMLWithPull turns into JSON text; only a Flag
                        // of 0 is read further, from MsgData.pagelist, where each page carries a
                        // ChapterList of articles.
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        Log.i("读报目录", ToolsUtils.parseXMLWithPull(string));
                        // A stale response is dropped after parsing but before any field or view
                        // changes.
                        if (gen != requestGeneration) {
                            return;
                        }
                        // A cast to int throws if Flag is missing or not an Integer. The catch
                        // below then shows the error state.
                        if ((int) data.opt("Flag") == 0) {
                            JSONArray array = data.getJSONObject("MsgData").getJSONArray("pagelist");
                            //版面
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject list = array.optJSONObject(i);
                                JSONArray date = list.getJSONArray("ChapterList");
                                //文章
                                for (int j = 0; j < date.length(); j++) {
                                    JSONObject paper = date.optJSONObject(j);
                                    Gson gson = new Gson();
                                    // Each chapter becomes a PaperList holding its page ID, link,
                                    // ID and the X1, X2, Y1, Y2 box used by the page tap handler.
                                    newsPaper = gson.fromJson(paper.toString(), PaperList.class);
                                    newsPaperLists.add(newsPaper);
                                }
                            }
                            // Only a day with at least one article switches to success and shows
                            // the page images; an empty day leaves the status to the other
                            // requests.
                            if (newsPaperLists.size() > 0)
                                haveDates();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // mLoading is checked for null because the reply can arrive after the
                        // views were unbound.
                        if (gen == requestGeneration && mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                }
            }

            // A failed request shows the error state, from which reload retries.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (gen == requestGeneration && mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    /**
     * Reveals the page images; called only from initXY once articles are known.
     */
    private void haveDates() {
        mLoading.setStatus(LoadingLayout.Success);
        newspaperRecyclerView.setVisibility(View.VISIBLE);
    }

    //获取版面
    private void initDates() {
        // Captured for the same staleness check as in initXY.
        final int gen = requestGeneration;
        Log.i("读报日期", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        RequestParams params = new RequestParams();
        params.put("Date", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());

        HttpRequest.post(TodayConfig.GETNEWSPAPER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String string = new String(responseBody);
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        Log.i("读报列表", ToolsUtils.parseXMLWithPull(string));
                        if (gen != requestGeneration) {
                            return;
                        }
                        if ((int) data.opt("Flag") == 0) {
                            JSONArray array = data.getJSONObject("MsgData").getJSONArray("pagelist");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject list = array.optJSONObject(i);
                                // mList and listId grow together, one entry per page, so image row
                                // i and page ID i describe the same page; the tap handler matches
                                // articles to a row through this ID. Each URL is IMAGEPATH
                                // followed by the page's ImgPath.
                                mList.add(MyApplication.IMAGEPATH + list.opt("ImgPath"));
                                listId.add(list.opt("ID") + "");
                            }
                            // The adapter is built only after every page is added, so it starts
                            // with the full list.
                            initPagers();
                        } else {
                            // A non-zero Flag leads to the empty state when data is missing.
                            noDates();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    //加载数据
    private void initPagers() {
        Log.i("读报列表", mList.toString());
        // A new adapter per load, holding mList itself rather than a copy.
        myAdapter = new WebViewPagerAdapter(getActivity(), mList);
        newspaperRecyclerView.setAdapter(myAdapter);
        newspaperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //按页吸附滚动
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(newspaperRecyclerView);
    }

    //加载数据
    private void initPaper() {
        // The request starts first; its callback later calls addAllData on the adapter that is set
        // at the end of this method.
        initPaperLists();
        //增加StickyItemDecoration  更新之后先remove 在add进去
        if (decoration != null) {
            mPaperlistRecyclerView.removeItemDecoration(decoration);
        }
        decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (mHeadLists.size() > position) {
                            return mHeadLists.get(position).getName();
                        }
                        return null;
                    }
                })
                //设置背景色
                .setGroupBackground(Color.parseColor("#F1F1F1"))
                //设置组高度
                .setGroupHeight(DensityUtil.dip2px(getActivity(), 35))
                .setDivideColor(Color.parseColor("#f4f4f4"))//设置分割线颜色
                .setDivideHeight(DensityUtil.dip2px(getActivity(), 1))//设置分割线高度
                .setGroupTextColor(getResources().getColor(R.color.news_top))//文字颜色
                .setGroupTextSize(DensityUtil.dip2px(getActivity(), 14))//文字大小
                .setTextSideMargin(DensityUtil.dip2px(getActivity(), 10))//设置靠边的偏移量
                .isAlignLeft(true)//文字靠左显示
                .build();
        mPaperlistRecyclerView.addItemDecoration(decoration);
        // The adapter shows mPaperLists and reports row clicks to this fragment's onItemClick.
        mPaperListAdapter = new PaperListAdapter(getActivity(), mPaperLists, this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mPaperlistRecyclerView.setLayoutManager(manager);
        mPaperlistRecyclerView.setAdapter(mPaperListAdapter);
    }

    /**
     * 初始化内容
     */
    private void initPaperLists() {
        // Captured for the same staleness check as in initXY.
        final int gen = requestGeneration;
        Log.i("读报日期", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        RequestParams params = new RequestParams();
        params.put("Date", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());

        HttpRequest.post(TodayConfig.GETNEWSPAPER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String string = new String(responseBody);
                        JSONObject data = new JSONObject(ToolsUtils.parseXMLWithPull(string));
                        Log.i("读报目录2", ToolsUtils.parseXMLWithPull(string));
                        if (gen != requestGeneration) {
                            return;
                        }
                        if ((int) data.opt("Flag") == 0) {
                            JSONArray array = data.getJSONObject("MsgData").getJSONArray("pagelist");
                            //版面
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject list = array.optJSONObject(i);
                                JSONArray date = list.getJSONArray("ChapterList");
                                //文章
                                for (int j = 0; j < date.length(); j++) {
                                    // A header is added per article, not per page, so mHeadLists
                                    // stays the same length as mPaperLists. The name is PageCode,
                                    // a space, then the page Name.
                                    header = new PaperListHeader();
                                    header.setName(list.optString("PageCode") + " " + list.optString("Name"));
                                    mHeadLists.add(header);
                                    JSONObject paper = date.optJSONObject(j);
                                    Gson gson = new Gson();
                                    mPaperList = gson.fromJson(paper.toString(), PaperList.class);
                                    mPaperLists.add(mPaperList);
                                }
                            }

                            Log.i("读报目录22", mPaperLists.toString());
                            // Hands the filled list to the adapter already set in initPaper.
                            mPaperListAdapter.addAllData(mPaperLists);
                            Log.i("读报目录222", mHeadLists.size() + "===" + mHeadLists.toString());
                        } else {
                            Log.i("读报2222", "没有数据");
                            // A non-zero Flag leads to the empty state when data is missing.
                            noDates();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    //没有数据
    private void noDates() {
        // Shows the empty image when either the contents articles or the page IDs are missing;
        // once both are filled, a later call leaves the status as it is.
        if (mPaperLists.size() == 0 || listId.size() == 0) {
            mLoading.setEmptyImage(R.drawable.status_no_news);
            mLoading.setStatus(LoadingLayout.Empty);
        }
    }

    //弹出日期
    private void showPopDate() {
        // A new popup per click, so the calendar always opens on the current month.
        PopCalendar popCalendar = new PopCalendar(getActivity());
        popCalendar.showPopupWindow(mNewspaperDate);
    }

    /**
     * 跳转详情页
     */
    @Override
    public void onItemClick(View v, int position) {
        // position indexes mPaperLists, the same list the contents adapter shows.
        Intent intent = new Intent(getActivity(), NewsPaperDetailsActivity.class);
        intent.putExtra("urlPath", mPaperLists.get(position).getLinkUrl());
        intent.putExtra("id", mPaperLists.get(position).getID());
        getActivity().startActivity(intent);
    }

    /**
     * Forwards to the host only if it implements OnFragmentInteractionListener, as checked in
     * onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so nothing is forwarded to an activity this fragment has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; late callbacks that check mLoading for null
        // then skip their view updates.
        unbinder.unbind();
    }

    /**
     * 日期选择弹窗
     */
    @SuppressWarnings("deprecation")
    public class PopCalendar extends PopupWindow {
        private View contentView;
        private TextView currentMonthTv;
        //手势
        private GestureDetector gestureDetector = null;
        /**
         * Adapter for the month on screen; it is replaced on every month change and read when a
         * day is tapped for its shown year and month.
         */
        private CalendarAdapter calV = null;
        private ViewFlipper flipper = null;
        private GridView gvCalendar = null;
        private int jumpMonth = 0;      // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
        private int jumpYear = 0;       // 年份偏移,默认为0(即当前年)
        /**
         * Today's year, month and day, parsed once in the constructor; CalendarAdapter combines
         * them with the jump offsets.
         */
        private int yearC = 0;
        private int monthC = 0;
        private int dayC = 0;
        private String currentDate = "";
        private Context mContext;
        /**
         * Position of the last accepted day cell.
         */
        private int index;
        private WindowManager windowManager;

        public PopCalendar(Activity context) {
            mContext = context;
            windowManager = (WindowManager) context.getWindowManager();
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            currentDate = sdf.format(date); // 当期日期
            // Pattern yyyy-M-d has no leading zeros, so splitting on '-' yields three plain
            // integers.
            yearC = Integer.parseInt(currentDate.split("-")[0]);
            monthC = Integer.parseInt(currentDate.split("-")[1]);
            dayC = Integer.parseInt(currentDate.split("-")[2]);
            jumpMonth = 0;
            jumpYear = 0;

            //绑定xml布局文件
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.pop_calendar, null);
            //设置显示内容窗口
            setContentView(contentView);
            //宽度填充父窗体
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //WRAP_CONTENT 适合内容的 MATCH_PARENT 填充父窗体的
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);//设置获得焦点
            //设置点击外部区域消失
            setOutsideTouchable(true);
            //update() 对已经显示的细节进行修改
            update();

            ColorDrawable dw = new ColorDrawable(50000000);
            // A background drawable is set so that the outside-touch dismissal configured above
            // also works on older platform versions.
            setBackgroundDrawable(dw);
            currentMonthTv = contentView.findViewById(R.id.currentMonth);
            //手势滑动
            gestureDetector = new GestureDetector(mContext, new MyGestureListener());
            flipper = contentView.findViewById(R.id.flipper);
            // The flipper starts with only the current month's grid at index 0.
            flipper.removeAllViews();
            calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, yearC, monthC, dayC);
            addGridView(); // 添加一个gridView
            gvCalendar.setAdapter(calV);
            flipper.addView(gvCalendar, 0);
            addTextToTopTextView(currentMonthTv);
        }

        //下一月
        private void enterNextMonth() {
            // The new grid is added at index 1 and shown with the left push animation, then the
            // old grid at index 0 is removed, so the flipper again holds one child. The adapter is
            // built after jumpMonth changes so it renders the new offset.
            addGridView(); // 添加一个gridView
            jumpMonth++; // 下一个月

            calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, yearC, monthC, dayC);
            gvCalendar.setAdapter(calV);
            addTextToTopTextView(currentMonthTv);
            flipper.addView(gvCalendar, 1);

            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));
            flipper.showNext();
            flipper.removeViewAt(0);
        }

        //上一月
        private void enterPrevMonth() {
            // Same steps as enterNextMonth, with jumpMonth decreased and the right push
            // animations; showPrevious from index 0 wraps to the new grid at index 1.
            addGridView(); // 添加一个gridView
            jumpMonth--; // 上一个月

            calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth, jumpYear, yearC, monthC, dayC);
            gvCalendar.setAdapter(calV);
            addTextToTopTextView(currentMonthTv);
            flipper.addView(gvCalendar, 1);
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
            flipper.showPrevious();
            flipper.removeViewAt(0);

        }

        /**
         * Only horizontal distance matters. A fling more than 120 pixels leftward goes to the next
         * month, and more than 120 pixels rightward to the previous one; anything shorter is not
         * consumed. Example: start x 400 and end x 250 give 150, so the next month is shown.
         */
        private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1.getX() - e2.getX() > 120) {
                    // 像左滑动
                    enterNextMonth();
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {
                    // 向右滑动
                    enterPrevMonth();
                    return true;
                }
                return false;
            }
        }

        // 添加头部的年份月份
        public void addTextToTopTextView(TextView view) {
            // The title reads the shown year, 年, the shown month, 月 and a tab, all taken from the
            // current calV.
            StringBuffer textDate = new StringBuffer();
            textDate.append(calV.getShowYear()).append("年").append(
                    calV.getShowMonth()).append("月").append("\t");
            view.setText(textDate);
        }

        /**
         * Creates a fresh 7-column grid and assigns it to gvCalendar; callers then set its adapter
         * and add it to the flipper.
         */
        private void addGridView() {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Display display = windowManager.getDefaultDisplay();
            int Width = display.getWidth();
            int Height = display.getHeight();
            gvCalendar = new GridView(mContext);
            gvCalendar.setNumColumns(7);
            gvCalendar.setColumnWidth(40);
            if (Width == 720 && Height == 1280) {
                gvCalendar.setColumnWidth(40);
            }
            gvCalendar.setGravity(Gravity.CENTER_VERTICAL);
            gvCalendar.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除默认背景色
            // Every new grid needs this listener, because the old grid is removed from the flipper
            // on each month change.
            gvCalendar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return PopCalendar.this.gestureDetector.onTouchEvent(event);
                }
            });

            gvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    int startPosition = calV.getStartPosition();//开始位置
                    int endPosition = calV.getEndPosition();//结束位置
                    // Only cells inside a range tied to the adapter's start and end positions
                    // count as a pick. For example, with start 10 and end 40, positions 3 through
                    // 33 are accepted. Any tap still closes the popup below.
                    if (startPosition <= position + 7 && position <= endPosition - 7) {
                        index = position;
                        String scheduleDay = "";
                        String scheduleMonth = "";
                        String scheduleYear = "";
                        // Single-digit days and months get a leading zero, so day 7 of month 3
                        // becomes 07 and 03, matching the yyyy-MM-dd form written in onCreateView.
                        if (Integer.parseInt(calV.getDateByClickItem(position)) > 0 && Integer.parseInt(calV.getDateByClickItem(position)) < 10) {
                            scheduleDay = "0" + calV.getDateByClickItem(position);
                        } else {
                            scheduleDay = calV.getDateByClickItem(position);
                        }

                        if (Integer.parseInt(calV.getShowMonth()) > 0 && Integer.parseInt(calV.getShowMonth()) < 10) {
                            scheduleMonth = "0" + calV.getShowMonth();
                        } else {
                            scheduleMonth = calV.getShowMonth();
                        }

                        scheduleYear = calV.getShowYear();
                        Log.i("读报日期点击", scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                        AppSharePreferenceMgr.remove(mContext, "newsPaperDate");
                        AppSharePreferenceMgr.put(mContext, "newsPaperDate",
                                scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);

                        // Incrementing first makes every in-flight reply for the previous date
                        // fail its generation check; the shared lists are then cleared and the
                        // three requests restarted for the new date.
                        requestGeneration++;
                        mLoading.setStatus(LoadingLayout.Loading);
                        mHeadLists.clear();
                        mPaperLists.clear();
                        mList.clear();
                        listId.clear();
                        initXY();
                        initDates();
                        initPaper();
                        // If the contents tab was selected, this switches back to the page images
                        // through the tab listener.
                        mNewspaperPage.setChecked(true);
                    }

                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
            gvCalendar.setLayoutParams(params);
        }

        /**
         * Closing through a day pick, an outside touch or a second click on the date button comes
         * here. It restores the date button, re-highlights whichever tab is checked and hides the
         * translucent overlay.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            mNewspaperDate.setTextColor(getActivity().getResources().getColor(R.color.news_title));
            mNewspaperDate.setTextSize(14);
            if (mNewspaperPage.isChecked()) {
                mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                mNewspaperPage.setTextSize(16);
            } else if (mNewspaperList.isChecked()){
                mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                mNewspaperList.setTextSize(16);
            }

            mNewsPagerTranslucent.setVisibility(View.GONE);
        }

        /**
         * Closes only if open, so calling it on a closed popup does nothing.
         */
        public void disPopupWindwo() {
            if (this.isShowing()) {
                this.dismiss();
            }
        }

        /**
         * Acts as a toggle: a call while the popup is open dismisses it instead. On API 24 and
         * above, the popup is placed at the screen position just below parent, found with
         * getLocationOnScreen; earlier versions use showAsDropDown. Opening also shows the
         * translucent overlay that dismiss hides.
         */
        public void showPopupWindow(View parent) {

            if (Build.VERSION.SDK_INT >= 24) {
                // 得到parent的位置，分别是x,y
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                int i = location[0];
                int y = location[1];
                if (!isShowing()) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, parent.getHeight() + y);
                    mNewsPagerTranslucent.setVisibility(View.VISIBLE);

                } else {
                    dismiss();
                }

            } else {
                if (!isShowing()) {
                    this.showAsDropDown(parent);
                    mNewsPagerTranslucent.setVisibility(View.VISIBLE);

                } else {
                    dismiss();
                }
            }
        }
    }

    /**
     * 报纸images适配器
     */
    class WebViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        /**
         * The fragment's mList itself, one image URL per page.
         */
        private List<String> listString;

        public WebViewPagerAdapter(Context mContext, List<String> mDatas) {
            this.mContext = mContext;
            this.listString = mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.newspaper_page_item, parent, false);
            NewsPageHolder viewHolder = new NewsPageHolder(mView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof NewsPageHolder) {
                // Glide loads this page's image; position also picks the page ID used to match
                // articles on a tap.
                Glide.with(getActivity()).load(listString.get(position)).into(((NewsPageHolder) holder).pageImage);
                final ViewConfiguration configuration = ViewConfiguration.get(getActivity());
                // Re-read on every bind and shared through the fragment field with all touch
                // listeners.
                scaledPagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

                ((NewsPageHolder) holder).pageImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                ((NewsPageHolder) holder).pageImage.setOnTouchListener(new View.OnTouchListener() {
                    // Tap state for each listener: touchFlag 0 means the finger stayed within the
                    // slop and -1 means it moved; x and y hold the DOWN point.
                    int touchFlag = 0;
                    float x = 0;
                    float y = 0;

                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchFlag = 0;
                                x = event.getX();
                                y = event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //判断是否滑动
                                float xDiff = Math.abs(event.getX() - x);
                                float yDiff = Math.abs(event.getY() - y);
                                //滑动设置touchFlag为-1
                                if (xDiff < scaledPagingTouchSlop && yDiff < scaledPagingTouchSlop) {
                                    touchFlag = 0;
                                } else {
                                    touchFlag = -1;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (touchFlag == 0) {
                                Log.i("外面坐标点抬起", "抬起");
                                float upX = event.getX();
                                float upY = event.getY();
                                // Coordinates become fractions with two decimals, formatted with
                                // US symbols so the decimal point is always '.' for
                                // Double.parseDouble. Example: upX 540 on a 1080 pixel wide screen
                                // gives 0.50, and upY 300 with ViewHight 1500 gives 0.20.
                                String formatX = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(upX / dd.widthPixels);
                                String formatY = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(upY / ViewHight);

                                // Only articles whose PageId equals this row's page ID are
                                // checked, and the first box that holds the point, bounds
                                // included, opens its article. Example: X1 0.10, X2 0.60, Y1 0.10
                                // and Y2 0.30 contain 0.50, 0.20.
                                for (int j = 0; j < newsPaperLists.size(); j++) {
                                    if (listId.get(position).equals(newsPaperLists.get(j).getPageId())) {
                                        Log.i("外面坐标点", upX + "==" + upY + "==" + formatX + "+++" + formatY);
                                        if (newsPaperLists.get(j).getX1() <= Double.parseDouble(formatX)
                                                && newsPaperLists.get(j).getX2() >= Double.parseDouble(formatX)
                                                && newsPaperLists.get(j).getY1() <= Double.parseDouble(formatY)
                                                && newsPaperLists.get(j).getY2() >= Double.parseDouble(formatY)) {
                                            Log.i("外面坐标点", formatX + "+++" + formatY + "+++" + newsPaperLists.get(j).getX1() + "===" + newsPaperLists.get(j).getX2() + "===" +
                                                    newsPaperLists.get(j).getY1() + "===" + newsPaperLists.get(j).getY2());
                                            Intent intent = new Intent(getActivity(), NewsPaperDetailsActivity.class);
                                            intent.putExtra("urlPath", newsPaperLists.get(j).getLinkUrl());
                                            intent.putExtra("id", newsPaperLists.get(j).getID());
                                            Log.i("外面坐标点", newsPaperLists.get(j).getLinkUrl() + "===" + newsPaperLists.get(j).getID());
                                            getActivity().startActivity(intent);
                                            break;
                                        }
                                    }
                                }
                                }
                                break;
                        }
                        // Returning false leaves the event to the image's own touch handling.
                        return false;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts mList directly, so the count follows entries added or cleared after
            // construction.
            return listString.size();
        }

        /**
         * ButterKnife binds pageImage from the item view in the constructor.
         */
        class NewsPageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.newspaper_page_image)
            ImageView pageImage;

            public NewsPageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * A host activity implements this to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.red)
                .init();
    }
}
