/*
 * Shows one day's newspaper in two modes: page images in a vertical pager, and a grouped list of
 * articles. A popup calendar picks the day. The chosen date lives in the shared preference
 * "newsPaperDate", which onCreateView first sets to today. initViews then starts three independent
 * posts of that date to TodayConfig.GETNEWSPAPER, and each parses the same reply into its own
 * structures: article hit boxes (newsPaperLists), page image URLs and IDs (mList, listId), and
 * list rows with their group headers (mPaperLists, mHeadLists). A tap on a page image is turned
 * into fractions of the view and matched against that page's hit boxes. Picking a calendar day
 * clears these lists and reruns the three requests.
 */
package com.galvovex.shizuishan.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.youngkaaa.yviewpager.YPagerAdapter;
import cn.youngkaaa.yviewpager.YViewPager;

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
import com.galvovex.shizuishan.utils.NotchModelUtils;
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
 * The list adapter calls back onItemClick with the tapped row's position.
 */
public class NewspaperFragment extends BaseFragment implements PaperListAdapter.OnRvItemClick {
    @BindView(R.id.newspager_rgp)
    RadioGroup mNewspagerRgp;
    @BindView(R.id.newspaper_ViewPager)
    YViewPager mNewspaperViewPager;
    /**
     * One header per article, kept index-aligned with mPaperLists, so the sticky decoration can
     * look up a row's group name by position.
     */
    private ArrayList<PaperListHeader> mHeadLists;
    /**
     * Articles in list mode, filled by initPaperLists; onItemClick indexes it with adapter
     * positions.
     */
    private ArrayList<PaperList> mPaperLists;
    /**
     * Full page image URLs in page order; entry i is the page whose ID is listId.get(i).
     */
    private ArrayList<String> mList;
    /**
     * One ImageView per page, built by initPagers from mList; the pager adapter's count and items
     * come from this list.
     */
    private List<View> mListViews;
    private WebViewPagerAdapter myAdapter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.paperlist_recyclerView)
    RecyclerView mPaperlistRecyclerView;
    private PaperListAdapter mPaperListAdapter;
    private StickyDecoration decoration;
    @BindView(R.id.newspaper_list)
    RadioButton mNewspaperList;
    @BindView(R.id.newspaper_date)
    Button mNewspaperDate;
    @BindView(R.id.newspaper_page)
    RadioButton mNewspaperPage;
    @BindView(R.id.newsPager_translucent)
    TextView mNewsPagerTranslucent;
    /**
     * Page IDs as strings, parallel to mList; a pager position maps through this list to the
     * getPageId of that page's articles.
     */
    private ArrayList<String> listId;
    /**
     * 滚动临界点
     */
    private int scaledPagingTouchSlop;

    private PaperList mPaperList;

    @BindView(R.id.login_status)
    View mLoginStatus;
    @BindView(R.id.paper_center_layout)
    LinearLayout mPaperCenterLayout;
    @BindView(R.id.paper_top_layout)
    RelativeLayout mPaperTopLayout;
    /**
     * Screen metrics filled in onCreateView; widthPixels is the divisor that turns a tap's x into
     * a fraction of the page width.
     */
    private DisplayMetrics dd;
    /**
     * Pixel height of the page image area, the divisor for a tap's y.
     */
    private int ViewHight;


    Unbinder unbinder;
    private int BottomHight;
    private PaperListHeader header;
    /**
     * Every article of the day with its hit box bounds, filled by initXY and searched when a page
     * image is tapped.
     */
    private ArrayList<PaperList> newsPaperLists;
    private PaperList newsPaper;
    private float startX;
    private float startY;
    private boolean IfMove;
    /**
     * Set in onAttach only when the host activity implements OnFragmentInteractionListener, and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public NewspaperFragment() {
        // Required empty public constructor
    }

    public static NewspaperFragment newInstance() {
        NewspaperFragment fragment = new NewspaperFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty; loading starts from onCreateView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_newspaper, container, false);
        // Binding must come before any @BindView field is touched; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, view);
        // Replaces any stored date with today's in zero-padded year-month-day form, the same form
        // the calendar writes. Every request reads this key, so it must be set before initViews
        // runs.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        AppSharePreferenceMgr.remove(getActivity(), "newsPaperDate");
        AppSharePreferenceMgr.put(getActivity(), "newsPaperDate", df.format(new Date()));
        // On API 19 and up, the status-bar placeholder view is shown and handed to
        // NotchModelUtils.getNotch; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
        dd = new DisplayMetrics();
        // Fills dd with the default display's metrics, used for both the height calculation below
        // and tap-to-fraction conversion.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dd);
        boolean hasNav = BaseActivity.hasSoftKeys(getActivity().getWindowManager());
        Log.i("分辨率", dd.heightPixels + "");
        if (hasNav) {
            // Screen height minus the status bar and three layout dimensions. For example, 1920 px
            // with a 60 px status bar and dimensions of 120, 100 and 140 px gives 1500.
            ViewHight = dd.heightPixels - BaseActivity.getStatusHeight(getActivity())
                    - getResources().getDimensionPixelSize(R.dimen.news_top)
                    - getResources().getDimensionPixelSize(R.dimen.top_height)
                    - getResources().getDimensionPixelSize(R.dimen.main_bottom);

        } else {
            ViewHight = dd.heightPixels - BaseActivity.getStatusHeight(getActivity())
                    - getResources().getDimensionPixelSize(R.dimen.news_top)
                    - getResources().getDimensionPixelSize(R.dimen.top_height)
                    - getResources().getDimensionPixelSize(R.dimen.main_bottom);

        }


        // Nothing is requested without a connection; the no-network state offers a reload that
        // retries the same check.
        if (NetworkUtil.isConnected(getActivity())) {

            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A successful retry shows the loading state and reruns initViews, which allocates
                // fresh lists so earlier partial data is dropped.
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

    private void initViews() {
        // New list objects on every call; the calendar path clears them instead, so these fields
        // must exist before any response handler runs.
        mHeadLists = new ArrayList<>();
        mPaperLists = new ArrayList<>();
        mList = new ArrayList<>();

        mListViews = new ArrayList<>();
        listId = new ArrayList<>();


        // The radio group switches between list mode (RecyclerView) and page mode (pager). Text
        // style is set by hand: the selected tab uses news_top at 16sp, the other news_title at
        // 14sp.
        mNewspagerRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int resId) {
                switch (resId) {
                    case R.id.newspaper_list:
                        mNewspaperPage.setChecked(false);
                        mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_title));
                        mNewspaperPage.setTextSize(14);
                        mNewspaperList.setChecked(true);
                        mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                        mNewspaperList.setTextSize(16);
                        mNewspaperViewPager.setVisibility(View.GONE);
                        mPaperlistRecyclerView.setVisibility(View.VISIBLE);
                        // Content shows only when both the article list and the page IDs have
                        // arrived. Otherwise both views are hidden, leaving whatever the loading
                        // layout shows.
                        if (mPaperLists.size() != 0 && listId.size() != 0) {
                            Log.i("读报", "点击后有数据2" + mPaperLists.size() + "===" + listId.size());

                            mLoading.setStatus(LoadingLayout.Success);
                            mPaperlistRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("读报", "点击后无数据2" + mPaperLists.size() + "===" + listId.size());

                            mNewspaperViewPager.setVisibility(View.GONE);
                            mPaperlistRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.newspaper_page:
                        mNewspaperPage.setChecked(true);
                        mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                        mNewspaperPage.setTextSize(16);
                        mNewspaperList.setChecked(false);
                        mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_title));
                        mNewspaperList.setTextSize(14);
                        mNewspaperViewPager.setVisibility(View.VISIBLE);
                        mPaperlistRecyclerView.setVisibility(View.GONE);
                        // Same rule as list mode: the pager shows only when both article rows and
                        // page IDs are present.
                        if (mPaperLists.size() != 0 && listId.size() != 0) {
                            mLoading.setStatus(LoadingLayout.Success);
                            Log.i("读报", "点击后有数据1" + mPaperLists.size() + "===" + listId.size());
                            mNewspaperViewPager.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("读报", "点击后无数据1" + mPaperLists.size() + "===" + listId.size());
                            mNewspaperViewPager.setVisibility(View.GONE);
                            mPaperlistRecyclerView.setVisibility(View.GONE);

                        }
                        break;
                }
            }
        });
        // While the calendar is open, both tabs are dimmed and the date button is highlighted;
        // PopCalendar.dismiss restores the tab styles.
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
        // The three requests run independently and may answer in any order: hit boxes, then page
        // images for the pager, then list rows.
        initXY();
        initDates();
        initPaper();

    }

    /**
     * Requests the day's articles only to collect their hit boxes. newsPaperLists is replaced at
     * the start of each call, so boxes from an earlier date are dropped.
     */
    private void initXY() {
        Log.i("读报日期", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());

        newsPaperLists = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("Date", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        HttpRequest.post(TodayConfig.GETNEWSPAPER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String object = new String(bytes);
                        // The body is XML; ToolsUtils.parseXMLWithPull turns it into a string that
                        // is then parsed as JSON.
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(object));
                        android.util.Log.i("读报目录", ToolsUtils.parseXMLWithPull(object));
                        // Only a Flag of 0 is handled. A missing or non-integer Flag throws here
                        // and falls into the catch, which just prints the trace.
                        if (((int) json.opt("Flag")) == 0) {
                            // Flattens every page's ChapterList into one list, each entry mapped
                            // by Gson onto PaperList. The page an article belongs to is read later
                            // from its getPageId.
                            JSONArray data = json.getJSONObject("MsgData").getJSONArray("pagelist");
                            for (int i = 0; i < data.length(); i++) {
                                JSONArray msgs = data.optJSONObject(i).getJSONArray("ChapterList");

                                for (int j = 0; j < msgs.length(); j++) {
                                    JSONObject obj = msgs.optJSONObject(j);
                                    Gson gson = new Gson();
                                    newsPaper = gson.fromJson(obj.toString(), PaperList.class);
                                    newsPaperLists.add(newsPaper);
                                }

                            }
                            // Switches to success and shows the pager only when at least one
                            // article was parsed; with none, the loading state is left as it was.
                            if (newsPaperLists.size() >0){
                                haveDates();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });

    }

    private void haveDates() {
        mLoading.setStatus(LoadingLayout.Success);
        mNewspaperViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the pager's source: one image URL and one ID per page. A non-zero Flag leads to
     * noDates.
     */
    private void initDates() {
        Log.i("读报日期", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());

        RequestParams params = new RequestParams();
        params.put("Date", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        HttpRequest.post(TodayConfig.GETNEWSPAPER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String object = new String(bytes);
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(object));
                        Log.i("读报列表", ToolsUtils.parseXMLWithPull(object));
                        if (((int) json.opt("Flag")) == 0) {
                            JSONArray data = json.getJSONObject("MsgData").getJSONArray("pagelist");

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject msgs = data.optJSONObject(i);
                                // ImgPath is a relative path prefixed with
                                // MyApplication.IMAGEPATH; a missing value is appended as the text
                                // "null".
                                mList.add(MyApplication.IMAGEPATH + msgs.opt("ImgPath"));

                                // Adding "" turns the ID into a string, such as 12 into "12", so
                                // the tap handler can compare it with equals.
                                listId.add(msgs.opt("ID") + "");

                            }
                            // Called once, after every page has been added, so the adapter sees
                            // the full list.
                            initPagers();

                        } else {
                            noDates();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // The view can already be unbound when a late failure arrives, since ButterKnife
                // clears bound fields on unbind.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
            }
        });


    }

    /**
     * Appends one ImageView per URL to mListViews and installs a new adapter. The list is appended
     * to, not reset, so callers must clear mListViews first; the calendar path does this.
     */
    private void initPagers() {
        Log.i("读报列表", mList.toString());
        for (int i = 0; i < mList.size(); i++) {

            addView(mListViews, mList.get(i), i);

        }
        myAdapter = new WebViewPagerAdapter();
        mNewspaperViewPager.setAdapter(myAdapter);
    }

    private void addView(List<View> viewList, String urlPath, int position) {
        ImageView img = new ImageView(getActivity());
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // FIT_XY stretches the image to the view's bounds, so a point's fraction of the view
        // equals its fraction of the page image, which is what the hit boxes use.
        img.setScaleType(ImageView.ScaleType.FIT_XY);


        // Glide loads the image asynchronously; the view is added to the list right away and
        // filled in later.
        Glide.with(getActivity())
                .load(urlPath)
                .into(img);
        img.setLayoutParams(margin);
        viewList.add(img);
    }

    /**
     * Starts the list request, then rebuilds the sticky group decoration and adapter.
     */
    private void initPaper() {
        initPaperLists();

        // The old decoration is removed before a new one is added, so reloading a date does not
        // stack group headers.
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
                .setGroupBackground(Color.parseColor("#F1F1F1"))
                .setGroupHeight(DensityUtil.dip2px(getActivity(), 35))
                .setDivideColor(Color.parseColor("#f4f4f4"))
                .setDivideHeight(DensityUtil.dip2px(getActivity(), 1))
                .setGroupTextColor(getResources().getColor(R.color.news_top))
                .setGroupTextSize(DensityUtil.dip2px(getActivity(), 14))//设置组文字
                .setTextSideMargin(DensityUtil.dip2px(getActivity(), 10))//item内容的左边距
                .isAlignLeft(true)
                .build();

        mPaperlistRecyclerView.addItemDecoration(decoration);
        // initPaperLists has already been issued, but its response handler calls
        // mPaperListAdapter, so the adapter must be assigned here before any response is
        // delivered.
        mPaperListAdapter = new PaperListAdapter(getActivity(), mPaperLists, this);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);


        mPaperlistRecyclerView.setLayoutManager(manager);
        mPaperlistRecyclerView.setAdapter(mPaperListAdapter);
    }

    /**
     * Fills the list rows and their parallel headers from the same endpoint.
     */
    private void initPaperLists() {
        Log.i("读报日期", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        RequestParams params = new RequestParams();
        params.put("Date", AppSharePreferenceMgr.get(getActivity(), "newsPaperDate", "").toString());
        HttpRequest.post(TodayConfig.GETNEWSPAPER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                if (bytes != null) {
                    try {
                        String object = new String(bytes);
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(object));
                        Log.i("读报目录2", ToolsUtils.parseXMLWithPull(object));
                        if (((int) json.opt("Flag")) == 0) {
                            JSONArray data = json.getJSONObject("MsgData").getJSONArray("pagelist");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject list = data.optJSONObject(i);

                                JSONArray msgs = list.getJSONArray("ChapterList");
                                for (int n = 0; n < msgs.length(); n++) {
                                    // A header is created per article, not per page, so both lists
                                    // stay the same length. With PageCode "02" and Name "Sports",
                                    // every article of that page gets "02 Sports", and the
                                    // decoration draws one group header over them.
                                    header = new PaperListHeader();
                                    header.setName(list.optString("PageCode") + " " + list.optString("Name"));
                                    mHeadLists.add(header);
                                    JSONObject obj = msgs.optJSONObject(n);
                                    Gson gson = new Gson();
                                    mPaperList = gson.fromJson(obj.toString(), PaperList.class);
                                    mPaperLists.add(mPaperList);
                                }

                            }
                            Log.i("读报目录22", mPaperLists.toString());
                            mPaperListAdapter.addAllData(mPaperLists);
                            Log.i("读报目录222", mHeadLists.size() + "===" + mHeadLists.toString());

                        } else {
                            Log.i("读报2222", "没有数据");
                            noDates();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });


    }

    /**
     * Shows the empty image only if either the article list or the page IDs is still empty, so one
     * empty reply does not hide data the other request already delivered.
     */
    private void noDates() {
        if (mPaperLists.size() == 0 || listId.size() == 0) {
            mLoading.setEmptyImage(R.drawable.status_no_news);
            mLoading.setStatus(LoadingLayout.Empty);
        }
    }

    /**
     * Each click builds a new calendar, which starts at the current month.
     */
    private void showPopDate() {
        PopCalendar PopCalendar = new PopCalendar(getActivity());
        PopCalendar.showPopupWindow(mNewspaperDate);
    }

    /**
     * 列表的点击事件
     *
     * @param v
     * @param position
     */
    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), NewsPaperDetailsActivity.class);
        intent.putExtra("urlPath", mPaperLists.get(position).getLinkUrl());
        intent.putExtra("id", mPaperLists.get(position).getID());
        getActivity().startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, which the failure handler in initDates
        // checks for.
        unbinder.unbind();
    }

    /**
     * Pager adapter over the prebuilt page views in mListViews; each view is its own key object.
     */
    class WebViewPagerAdapter extends YPagerAdapter {

        private boolean doNotifyDataSetChangedOnce = false;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ((YViewPager) container).addView(mListViews.get(position), 0);
            Log.i("读报加载", "读报====");
            // The empty click listener makes the view clickable, so it consumes ACTION_DOWN and
            // therefore receives the ACTION_UP that the touch listener below waits for.
            mListViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ViewConfiguration configuration = ViewConfiguration.get(getActivity());
            scaledPagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

            // A touch counts as a tap on ACTION_UP while touchFlag is still 0. It is converted to
            // fractions of the view and matched against this page's hit boxes.
            mListViews.get(position).setOnTouchListener(new View.OnTouchListener() {
                int touchFlag = 0;
                float x = 0;
                float y = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchFlag = 0;
                            x = event.getX();
                            y = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (touchFlag == 0) {
                                Log.i("外面坐标点抬起", "抬起");
                                float x = event.getX();
                                float y = event.getY();
                                // 触点在版面图中的相对坐标
                                String w = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(x / dd.widthPixels);
                                String h = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(y / ViewHight);
                                for (int i = 0; i < newsPaperLists.size(); i++) {
                                    // Only articles whose page ID equals this position's entry in
                                    // listId are tested.
                                    if (listId.get(position).equals(newsPaperLists.get(i).getPageId())) {
                                        Log.i("外面坐标点", x + "==" + y + "==" + w + "+++" + h);
                                        // Inclusive box test on both axes. The first article that
                                        // contains the point opens its detail page, and break
                                        // stops the search, so overlapping boxes resolve to the
                                        // earlier article in the list.
                                        if (newsPaperLists.get(i).getX1() <= Double.parseDouble(w) && newsPaperLists.get(i).getX2() >= Double.parseDouble(w) && newsPaperLists.get(i).getY1() <= Double.parseDouble(h) && newsPaperLists.get(i).getY2() >= Double.parseDouble(h)) {
                                            Log.i("外面坐标点", w + "+++" + h + "+++" + newsPaperLists.get(i).getX1() + "===" + newsPaperLists.get(i).getX2() + "===" + newsPaperLists.get(i).getY1() + "===" + newsPaperLists.get(i).getY2());
                                            //点击图片时跳转
                                            Intent intent = new Intent(getActivity(), NewsPaperDetailsActivity.class);
                                            intent.putExtra("urlPath", newsPaperLists.get(i).getLinkUrl());
                                            intent.putExtra("id", newsPaperLists.get(i).getID());
                                            Log.i("外面坐标点", newsPaperLists.get(i).getLinkUrl() + "===" + newsPaperLists.get(i).getID());
                                            getActivity().startActivity(intent);
                                            break;

                                        }

                                    }
                                }
                            }
                            break;
                    }
                    // Returning false lets the view's own handling (the click listener) run after
                    // this one.
                    return false;
                }
            });
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            // The flag starts false, so normally only the page view count is returned.
            if (doNotifyDataSetChangedOnce) {
                doNotifyDataSetChangedOnce = false;
                notifyDataSetChanged();
            }
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager only; it stays in mListViews for reuse.
            container.removeView((View) object);
        }

    }

    /**
     * Calendar popup: a ViewFlipper holds one seven-column month grid. Horizontal flings swap in
     * the next or previous month, and tapping a day stores that date and reloads the fragment's
     * data.
     */
    public class PopCalendar extends PopupWindow {
        private GestureDetector gestureDetector = null;
        private Context mContext;


        private View contentView;
        private TextView currentMonthTv;// 日历头的年份，月份
        private CalendarAdapter calV = null;
        private ViewFlipper flipper = null;
        private GridView gvCalendar = null;
        private int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
        private int jumpYear = 0; // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

        /**
         * Today's year, month and day, fixed when the popup is built; each month's adapter is
         * built from these plus the jump offsets.
         */
        private int yearC = 0;
        private int monthC = 0;
        private int dayC = 0;
        private String currentDate = "";
        private WindowManager windowManager;
        private int index;

        public PopCalendar(Activity context) {
            this.mContext = context;
            windowManager = context.getWindowManager();
            Date date = new Date();
            // The pattern has no zero padding, so splitting on "-" gives three plain integers
            // (year, month, day) that parse directly.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            currentDate = sdf.format(date); // 当期日期
            yearC = Integer.parseInt(currentDate.split("-")[0]); // 得到当前的年份
            monthC = Integer.parseInt(currentDate.split("-")[1]); // 得到本月
            dayC = Integer.parseInt(currentDate.split("-")[2]);// 得到当前日期是哪天

            jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
            jumpYear = 0; // 滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

            this.contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pop_calendar, null);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Focusable and outside-touchable, so a touch outside closes the popup through the
            // overridden dismiss.
            setFocusable(true);
            setOutsideTouchable(true);
            update();
            ColorDrawable dw = new ColorDrawable(50000000);
            setBackgroundDrawable(dw);

            currentMonthTv = (TextView) contentView
                    .findViewById(R.id.currentMonth);

            // The month grids pass their touches to this detector, which turns flings into month
            // changes.
            gestureDetector = new GestureDetector(mContext, new MyGestureListener());

            flipper = (ViewFlipper) contentView.findViewById(R.id.flipper);
            // The flipper starts empty and holds exactly one grid, the month at jump offset 0.
            flipper.removeAllViews();
            calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth,
                    jumpYear, yearC, monthC, dayC);
            addGridView();
            gvCalendar.setAdapter(calV);
            flipper.addView(gvCalendar, 0);
            addTextToTopTextView(currentMonthTv);
        }


        /**
         * addGridView replaces gvCalendar with a new grid, then the offset moves one month
         * forward. The new grid is added at index 1, shown with showNext, and the old grid at
         * index 0 is removed, leaving one child again.
         */
        private void enterNextMonth() {
            addGridView(); // 添加一个gridView
            jumpMonth++; // 下一个月

            calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth,
                    jumpYear, yearC, monthC, dayC);
            gvCalendar.setAdapter(calV);
            addTextToTopTextView(currentMonthTv);

            flipper.addView(gvCalendar, 1);
            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_left_out));
            flipper.showNext();
            flipper.removeViewAt(0);
        }


        /**
         * Mirrors enterNextMonth. With two children, showPrevious from index 0 wraps to index 1,
         * the new grid, before the old grid at index 0 is removed.
         */
        private void enterPrevMonth() {
            addGridView(); // 添加一个gridView
            jumpMonth--; // 上一个月

            calV = new CalendarAdapter(mContext, mContext.getResources(), jumpMonth,
                    jumpYear, yearC, monthC, dayC);
            gvCalendar.setAdapter(calV);
            addTextToTopTextView(currentMonthTv);

            flipper.addView(gvCalendar, 1);

            flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_right_out));
            flipper.showPrevious();
            flipper.removeViewAt(0);
        }

        /**
         * Only horizontal travel counts, and velocity is ignored. A drag from x 400 to x 250 (150
         * > 120) goes to the next month; from 250 to 400 (-150) goes to the previous one.
         */
        private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                if (e1.getX() - e2.getX() > 120) {
                    enterNextMonth();
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {
                    enterPrevMonth();
                    return true;
                }
                return false;
            }
        }

        public void addTextToTopTextView(TextView view) {

            // Header text is the adapter's shown year and month with 年 and 月, then a tab
            // character.
            StringBuffer textDate = new StringBuffer();
            textDate.append(calV.getShowYear()).append("年")
                    .append(calV.getShowMonth()).append("月").append("\t");
            view.setText(textDate);
        }

        private void addGridView() {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // 取得屏幕的宽度和高度
            Display display = windowManager.getDefaultDisplay();
            int Width = display.getWidth();
            int Height = display.getHeight();

            gvCalendar = new GridView(mContext);

            // Seven columns give one column per weekday, so each grid row is a week.
            gvCalendar.setNumColumns(7);
            gvCalendar.setColumnWidth(40);
            if (Width == 720 && Height == 1280) {
                gvCalendar.setColumnWidth(40);
            }
            gvCalendar.setGravity(Gravity.CENTER_VERTICAL);
            // 去除默认底色
            gvCalendar.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gvCalendar.setOnTouchListener(new View.OnTouchListener() {
                        // 将gridview中的触摸事件回传给gestureDetector
                        public boolean onTouch(View v, MotionEvent event) {

                            // Returning the detector's result means a recognised fling is consumed
                            // and does not also become an item click.
                            return gestureDetector.onTouchEvent(event);
                        }
                    });

            gvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    //点击任何一个item，得到这个item的日期(排除点击的是周日到周六(点击不响应))
                    int startPosition = calV.getStartPosition();
                    int endPosition = calV.getEndPosition();
                    if (startPosition <= position + 7 && position <= endPosition - 7) {
                        index = position;
                        String scheduleDay;
                        // Days 1 to 9 get a leading zero, so "5" becomes "05"; the month is padded
                        // the same way below. This makes the stored date match the zero-padded
                        // form onCreateView writes.
                        if (Integer.parseInt(calV.getDateByClickItem(position)) > 0 && Integer.parseInt(calV.getDateByClickItem(position)) < 10) {
                            scheduleDay = "0" + calV.getDateByClickItem(position);
                        } else {
                            scheduleDay = calV.getDateByClickItem(position);
                        }

                        String scheduleMonth;
                        if (Integer.parseInt(calV.getShowMonth()) > 0 && Integer.parseInt(calV.getShowMonth()) < 10) {
                            scheduleMonth = "0" + calV.getShowMonth();
                        } else {
                            scheduleMonth = calV.getShowMonth();
                        }
                        String scheduleYear = calV.getShowYear();
                        Log.i("读报日期点击", scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                        // The new date is stored before the reload, since every request reads it
                        // from preferences.
                        AppSharePreferenceMgr.remove(mContext, "newsPaperDate");
                        AppSharePreferenceMgr.put(mContext, "newsPaperDate", scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                        mLoading.setStatus(LoadingLayout.Loading);
                        // All shared lists are emptied before reloading, because initPagers and
                        // the response handlers append to them. initXY resets newsPaperLists
                        // itself.
                        mHeadLists.clear();
                        mPaperLists.clear();
                        mList.clear();
                        mListViews.clear();
                        listId.clear();
                        initXY();
                        initDates();
                        initPaper();
                        // Returns to page mode. If the page button was not already checked, the
                        // radio group's listener runs its page branch.
                        mNewspaperPage.setChecked(true);

                    }
                    // Any tap closes the popup, including taps outside the accepted range.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });

            gvCalendar.setLayoutParams(params);

        }

        /**
         * Every close path (day tap, outside touch, button toggle) comes through here. It
         * un-highlights the date button, restores the style of whichever tab is checked, and hides
         * the overlay.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            mNewspaperDate.setTextColor(getActivity().getResources().getColor(R.color.news_title));
            mNewspaperDate.setTextSize(14);
            if (mNewspaperPage.isChecked()) {
                mNewspaperPage.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                mNewspaperPage.setTextSize(16);
            } else if (mNewspaperList.isChecked()) {
                mNewspaperList.setTextColor(getActivity().getResources().getColor(R.color.news_top));
                mNewspaperList.setTextSize(16);
            }

            mNewsPagerTranslucent.setVisibility(View.GONE);
        }

        /**
         * Closes the popup only if it is currently showing.
         */
        public void disPopupWindwo() {
            if (isShowing()) {
                dismiss();
            }
        }

        /**
         * Toggles the popup under the button and shows a translucent overlay while it is open.
         */
        public void showPopupWindow(View parent) {
            // On API 24 and up, the popup is placed in screen coordinates at x 0, just below the
            // button: a button at y 200 with height 96 puts the popup's top at 296. Older versions
            // use showAsDropDown.
            if (Build.VERSION.SDK_INT >= 24) {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                // 未显示则显示在按钮下方，否则关闭
                if (!isShowing()) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, y + parent.getHeight());
                    mNewsPagerTranslucent.setVisibility(View.VISIBLE);
                } else {
                    dismiss();
                }
            } else {
                // 未显示则显示在按钮下方，否则关闭
                if (!isShowing()) {
                    showAsDropDown(parent);
                    mNewsPagerTranslucent.setVisibility(View.VISIBLE);
                } else {
                    dismiss();
                }
            }


        }
    }


    /**
     * Forwards uri to the host activity only when onAttach found a listener.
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
        mListener = null;
    }

    @Override
    public void initImmersionBar() {
        // Configures ImmersionBar to color the status bar red, using mLoginStatus as the status
        // bar view.
        ImmersionBar.with(this)
                .statusBarView(mLoginStatus)
                .statusBarColor(R.color.red)
                .init();
    }

    /**
     * Implemented by the hosting activity to receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
