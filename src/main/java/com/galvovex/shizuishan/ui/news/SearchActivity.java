/*
 * Search screen that shows the user's past search terms and a list of hot searches, runs a keyword
 * search against the server, and opens a tapped result in the matching detail screen. onCreate
 * binds the views and calls initViews, which wires the three lists to their adapters and fires the
 * history and hot-search requests. Every way to start a search (keyboard search action, search
 * button or icon, history tag, hot item) hides the idle panels, empties the result adapter, resets
 * curPage to 1 and calls addDates. The list requests post through HttpRequest, turn the XML reply
 * into JSON with ToolsUtils and act only when Flag is 0; the clear request instead checks for the
 * text true. Results pile up in mLists and mTitle, which the result adapter shares, and load-more
 * raises curPage to append the next page.
 */
package com.galvovex.shizuishan.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.HotAdapter;
import com.galvovex.shizuishan.adapter.SearchAdapter;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.Hot;
import com.galvovex.shizuishan.bean.Search;
import com.galvovex.shizuishan.ui.circle.TopicDetailsActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.interact.LiveReviewActivity;
import com.galvovex.shizuishan.ui.interact.NoLiveActivity;
import com.galvovex.shizuishan.ui.interact.SignUpActivity;
import com.galvovex.shizuishan.ui.interact.VoteActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.ui.settle.SettleDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.SoftInputUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements SearchAdapter.OnRvItemClick, OnLoadmoreListener, HotAdapter.OnHotItemClick {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views can be used before that call;
     * initViews and NotchModelUtils rely on it running first.
     */
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.search_recyclerView)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowlayout;
    @BindView(R.id.clear_search)
    ImageView mClearSearch;
    /**
     * Holds the result list; it is shown during a search while the history layout, hot layout and
     * hot line form the idle panels, and every search path swaps the two groups.
     */
    @BindView(R.id.search_list_layout)
    LinearLayout mSearchListLayout;
    @BindView(R.id.history_layout)
    RelativeLayout mHistoryLayout;
    @BindView(R.id.search_no)
    ImageView mSearchNo;
    @BindView(R.id.hot_recyclerView)
    RecyclerView mHotRecyclerView;
    @BindView(R.id.hot_layout)
    LinearLayout mHotLayout;
    @BindView(R.id.hot_line)
    View mHotLine;
    /**
     * Used by both tag adapters to inflate one TextView per history term; it is set at the start
     * of initViews, before the history request can return.
     */
    private LayoutInflater mInflater;

    /**
     * Result rows in the order the pages arrived; the same list is handed to SearchAdapter, and
     * onItemClick and getLiveType index into it by adapter position.
     */
    private ArrayList<Search> mLists;
    private SearchAdapter mAdapter;
    /**
     * Holds only the row most recently parsed in addDates.
     */
    private Search mSearch;

    /**
     * Page number sent as pageindex, starting at 1; each new search resets it to 1 and each
     * load-more adds 1.
     */
    private int curPage = 1;
    /**
     * History terms from the server, in reply order; it backs the flow layout, and tag positions
     * index into it.
     */
    private ArrayList<String> mTags;
    /**
     * Hot-search items shared with HotAdapter; onHotItemClick reads the term at the clicked
     * position from this list.
     */
    private ArrayList<Hot> mHotLists;
    private HotAdapter mHotAdapter;
    private Hot hot;
    /**
     * One SearchText per result row at the same index as mLists; for example, after two full pages
     * both lists hold 20 entries.
     */
    private ArrayList<String> mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Sizes the bound status view for screens with a notch, before initViews fills the rest of
        // the screen.
        NotchModelUtils.getNotch(this, mStatusView);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        mInflater = LayoutInflater.from(this);
        // Focusing the box and asking for a visible soft input opens the keyboard as soon as the
        // screen appears.
        mSearchEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mLists = new ArrayList<>();
        mHotLists = new ArrayList<>();
        mTags = new ArrayList<>();
        mTitle = new ArrayList<>();
        // The hot adapter is built on mHotLists, with this activity as its click listener.
        mHotAdapter = new HotAdapter(this, mHotLists, this);
        mHotRecyclerView.setAdapter(mHotAdapter);
        LinearLayoutManager hotlinearLayoutManager = new LinearLayoutManager(this);
        mHotRecyclerView.setLayoutManager(hotlinearLayoutManager);

        // The result adapter receives both parallel lists, mLists and mTitle, plus this activity
        // as its row click listener.
        mAdapter = new SearchAdapter(this, mLists, this, mTitle);
        mSearchRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mSearchRecyclerView.setLayoutManager(linearLayoutManager);
        mSearchRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.divider)));
        // Pull-to-refresh is off; only load-more at the bottom stays enabled, and it is handled by
        // onLoadmore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets the editor
                // carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    SoftInputUtils.hideSoftInput(SearchActivity.this);
                    // The trimmed text decides, so a query of only spaces counts as empty.
                    // Clearing the adapter and resetting curPage before addDates makes a new query
                    // start at page one on an empty list.
                    if (!TextUtils.isEmpty(mSearchEdit.getText().toString().trim())) {
                        mHistoryLayout.setVisibility(View.GONE);
                        mHotLayout.setVisibility(View.GONE);
                        mHotLine.setVisibility(View.GONE);
                        mSearchListLayout.setVisibility(View.VISIBLE);
                        mAdapter.clear();
                        curPage = 1;
                        addDates(mSearchEdit.getText().toString().trim());
                    } else {
                        // With no keyword, the screen shows a prompt and goes back to the history
                        // and hot panels, hiding the results.
                        showShortToast("请输入关键词");
                        mHistoryLayout.setVisibility(View.VISIBLE);
                        mHotLayout.setVisibility(View.VISIBLE);
                        mHotLine.setVisibility(View.VISIBLE);
                        mSearchListLayout.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        // Both requests are asynchronous, and each fills its own panel whenever its reply comes
        // back.
        getTagsDate();
        getHotHistory();
    }

    @Override
    public Resources getResources() {
        // Forces the font scale back to 1 so the system font-size setting never enlarges this
        // screen's text; for example, a fontScale of 1.3 is reset to 1 and the configuration is
        // updated.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 热门搜索列表
     */
    private void getHotHistory() {
        RequestParams params = new RequestParams();
        // Asks the server for the top 5 hot terms.
        params.put("TopCount", 5);
        HttpRequest.post(TodayConfig.HOTHISTORY, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] errorResponse) {
                if (errorResponse != null) {
                    try {
                        String errorStr = new String(errorResponse);
                        // The reply body is XML whose payload ToolsUtils extracts as JSON text; it
                        // is parsed once for the object and again for the log line.
                        JSONObject errorJson = new JSONObject(ToolsUtils.parseXMLWithPull(errorStr));
                        Log.i("热门搜索", ToolsUtils.parseXMLWithPull(errorStr));
                        // The cast throws if Flag is not an Integer; the catch only prints the
                        // trace, so the hot panel stays as it was, just as it does for any
                        // non-zero Flag.
                        int Error = (int) errorJson.get("Flag");
                        if (Error == 0) {
                            JSONArray objectsArray = errorJson.getJSONArray("MsgData");
                            for (int i = 0; i < objectsArray.length(); i++) {
                                JSONObject objects = objectsArray.getJSONObject(i);
                                Gson gson = new Gson();
                                // Each element of the MsgData array is mapped to a Hot by Gson and
                                // appended to the shared list.
                                hot = gson.fromJson(objects.toString(), Hot.class);
                                mHotLists.add(hot);
                            }
                            // Hands the adapter the same list it was constructed with, after the
                            // loop has appended every item.
                            mHotAdapter.addAllData(mHotLists);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, and the hot panel stays empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar red and draws it into the bound status view.
        ImmersionBar.with(this)
                .statusBarView(mStatusView)
                .statusBarColor(R.color.red)
                .init();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onHotItemClick(View v, int position) {
        // Puts the chosen term in the box with the caret at its end (a four-character term puts
        // the selection at 4), so a later load-more re-reads this same text.
        mSearchEdit.setText(mHotLists.get(position).getSearchContent());
        mSearchEdit.setSelection(mHotLists.get(position).getSearchContent().length());
        mHistoryLayout.setVisibility(View.GONE);
        mHotLayout.setVisibility(View.GONE);
        mHotLine.setVisibility(View.GONE);
        mSearchListLayout.setVisibility(View.VISIBLE);
        mAdapter.clear();
        curPage = 1;
        SoftInputUtils.hideSoftInput(SearchActivity.this);
        addDates(mHotLists.get(position).getSearchContent());
    }

    /**
     * 标签列表
     */
    private void getTagsDate() {
        RequestParams params = new RequestParams();
        // Asks for up to 10 history terms for the stored userID, falling back to the empty default
        // when none is stored.
        params.put("TopCount", 10);
        params.put("UserID", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.HISTORYSEARCH, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] errorResponse) {
                if (errorResponse != null) {
                    try {
                        String errorStr = new String(errorResponse);
                        JSONObject errorJson = new JSONObject(ToolsUtils.parseXMLWithPull(errorStr));
                        Log.i("搜索记录", ToolsUtils.parseXMLWithPull(errorStr));
                        int Error = (int) errorJson.get("Flag");
                        if (Error == 0) {
                            JSONArray objectsArray = errorJson.getJSONArray("MsgData");
                            for (int i = 0; i < objectsArray.length(); i++) {
                                JSONObject objects = objectsArray.getJSONObject(i);
                                Log.i("搜索记录", (String) objects.opt("SearchContent"));
                                // Each element contributes its SearchContent field, appended in
                                // reply order.
                                mTags.add((String) objects.opt("SearchContent"));
                            }
                            // Called once, after the loop, so the tag adapter is built over the
                            // whole list.
                            initTags();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    private void initTags() {
        // Hides the clear icon when there is no history; nothing in this screen shows it again.
        if (mTags.size() == 0) {
            mClearSearch.setVisibility(View.GONE);
        }
        // A new TagAdapter over mTags; each tag inflates tag_tv without attaching it and shows the
        // term as its text.
        mFlowlayout.setAdapter(new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, mFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // A tag tap runs the same search steps as a hot item, using the tag text as the query, and
        // returns false.
        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mSearchEdit.setText(mTags.get(position));
                mSearchEdit.setSelection(mTags.get(position).length());
                mHistoryLayout.setVisibility(View.GONE);
                mHotLayout.setVisibility(View.GONE);
                mHotLine.setVisibility(View.GONE);
                mSearchListLayout.setVisibility(View.VISIBLE);
                mAdapter.clear();
                curPage = 1;
                SoftInputUtils.hideSoftInput(SearchActivity.this);
                addDates(mTags.get(position));
                return false;
            }
        });

    }

    /**
     * menu_back closes the screen, clear_search asks the server to clear history, and search_image
     * and search_btn share the same empty check as the keyboard action.
     */
    @OnClick({R.id.menu_back, R.id.clear_search, R.id.search_image, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.clear_search:
                clearSearch();
                break;
            case R.id.search_image:
            case R.id.search_btn:
                SoftInputUtils.hideSoftInput(SearchActivity.this);
                if (!TextUtils.isEmpty(mSearchEdit.getText().toString().trim())) {
                    mHistoryLayout.setVisibility(View.GONE);
                    mHotLayout.setVisibility(View.GONE);
                    mHotLine.setVisibility(View.GONE);
                    mSearchListLayout.setVisibility(View.VISIBLE);
                    mAdapter.clear();
                    curPage = 1;
                    addDates(mSearchEdit.getText().toString().trim());
                } else {
                    showShortToast("请输入关键词");
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mHotLayout.setVisibility(View.VISIBLE);
                    mHotLine.setVisibility(View.VISIBLE);
                    mSearchListLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void clearSearch() {
        // Asks the server to clear this user's history. Only a reply that parses to exactly true
        // hides the clear icon, empties mTags and sets a fresh adapter on the emptied list so the
        // flow layout redraws with no tags; any other reply leaves the tags in place.
        RequestParams params = new RequestParams();
        params.put("UserID", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.CLEARHISTORY, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] errorResponse) {
                if (errorResponse != null) {
                    try {
                        String errorStr = new String(errorResponse);
                        if (ToolsUtils.parseXMLWithPullB(errorStr).equals("true")) {
                            mClearSearch.setVisibility(View.GONE);
                            mTags.clear();
                            mFlowlayout.setAdapter(new TagAdapter<String>(mTags) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, mFlowlayout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Chooses the target screen from AllType, then NewsType or NewsStatus. Within AllType 0,
        // NewsType 0, 5, 3 and 6 open NewsDetailsActivity, 4 opens the special page and 1 the
        // image page; any other NewsType falls through to the final else, which also opens
        // NewsDetailsActivity.
        if (mLists.get(position).getAllType() == 0 && mLists.get(position).getNewsType() == 0) {
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("newsType", mLists.get(position).getNewsType());
            // Appending the empty string turns each extra into a String, so a null field arrives
            // as the text null.
            intent.putExtra("urlPath", mLists.get(position).getFilePath() + "");
            intent.putExtra("title", mLists.get(position).getTitle() + "");
            intent.putExtra("imagePath", mLists.get(position).getImgOne() + "");
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("isComment", mLists.get(position).getIsCloseComment());
            Log.i("ID", mLists.get(position).getID());
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 0 && mLists.get(position).getNewsType() == 5) {
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("newsType", mLists.get(position).getNewsType());
            intent.putExtra("urlPath", mLists.get(position).getFilePath() + "");
            intent.putExtra("title", mLists.get(position).getTitle() + "");
            intent.putExtra("imagePath", mLists.get(position).getImgOne() + "");
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("isComment", mLists.get(position).getIsCloseComment());
            Log.i("ID", mLists.get(position).getID());
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 0 && mLists.get(position).getNewsType() == 3) {
            Intent intent = new Intent(SearchActivity.this, NewsDetailsActivity.class);
            intent.putExtra("newsType", mLists.get(position).getNewsType());
            intent.putExtra("urlPath", mLists.get(position).getFilePath() + "");
            intent.putExtra("title", mLists.get(position).getTitle() + "");
            intent.putExtra("imagePath", mLists.get(position).getImgOne() + "");
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("isComment", mLists.get(position).getIsCloseComment());
            Log.i("ID", mLists.get(position).getID());
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 0 && mLists.get(position).getNewsType() == 6) {
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("newsType", mLists.get(position).getNewsType());
            intent.putExtra("urlPath", mLists.get(position).getFilePath() + "");
            intent.putExtra("title", mLists.get(position).getTitle() + "");
            intent.putExtra("imagePath", mLists.get(position).getImgOne() + "");
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("isComment", mLists.get(position).getIsCloseComment());
            Log.i("ID", mLists.get(position).getID());
            startActivity(intent);
        }else if (mLists.get(position).getAllType() == 0 && mLists.get(position).getNewsType() == 4) {
            Intent intent = new Intent(this, SpecialDetailsActivity.class);
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("htmlPath", mLists.get(position).getFilePath() + "");
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 0 && mLists.get(position).getNewsType() == 1) {
            Intent intent = new Intent(this, NewsImageActivity.class);
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("htmlPath", mLists.get(position).getFilePath() + "");
            Log.i("ID", mLists.get(position).getID());
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 1) {
            // AllType 1 opens the topic screen with only the id.
            Intent intent = new Intent(this, TopicDetailsActivity.class);
            intent.putExtra("id", mLists.get(position).getID() + "");
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 2) {
            // AllType 2 opens sign-up for NewsType 0 and voting for NewsType 1; any other NewsType
            // does nothing.
            if (mLists.get(position).getNewsType() == 0) {
                Intent intent = new Intent(this, SignUpActivity.class);
                intent.putExtra("id", mLists.get(position).getID() + "");
                intent.putExtra("title", mLists.get(position).getTitle() + "");
                startActivity(intent);
            } else if (mLists.get(position).getNewsType() == 1) {
                // Voting needs a stored userID; without one the login screen opens with the in and
                // out animations instead.
                if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(SearchActivity.this, "userID", "").toString())) {
                    Intent intent = new Intent(this, VoteActivity.class);
                    intent.putExtra("id", mLists.get(position).getID() + "");
                    intent.putExtra("title", mLists.get(position).getTitle() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                }
            }
        } else if (mLists.get(position).getAllType() == 3) {
            // AllType 3 builds its detail URL from the two config parts plus onLineEduDetail?id=
            // and the row id, and sends fixed newsType 3 and type 2; here the id and title are
            // passed as they are, not converted to text.
            Intent intent = new Intent(this, PostDetailsActivity.class);
            intent.putExtra("newsType", 3);
            intent.putExtra("urlPath", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "onLineEduDetail?id=" + mLists.get(position).getID());
            intent.putExtra("title", mLists.get(position).getTitle());
            intent.putExtra("imagePath", mLists.get(position).getImgOne() + "");
            intent.putExtra("id", mLists.get(position).getID());
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 4) {
            // AllType 4 branches on NewsStatus: 0 opens the not-started page, 1 first asks the
            // server which player to use, and 2 opens the replay; any other status does nothing.
            if (mLists.get(position).getNewsStatus() == 0) {
                Intent intent = new Intent(this, NoLiveActivity.class);
                intent.putExtra("liveTitle", mLists.get(position).getTitle() + "");
                intent.putExtra("liveInfo", mLists.get(position).getTlecastInformation() + "");
                intent.putExtra("id", mLists.get(position).getID() + "");
                intent.putExtra("liveImage", mLists.get(position).getImgOne() + "");
                startActivity(intent);
            } else if (mLists.get(position).getNewsStatus() == 1) {
                getLiveType(mLists.get(position).getID() + "", position);
            } else if (mLists.get(position).getNewsStatus() == 2) {
                Intent intent = new Intent(this, LiveReviewActivity.class);
                intent.putExtra("liveTitle", mLists.get(position).getTitle() + "");
                intent.putExtra("liveInfo", mLists.get(position).getTlecastInformation() + "");
                intent.putExtra("liveImage", mLists.get(position).getImgOne() + "");
                intent.putExtra("livePath", mLists.get(position).getFilePath() + "");
                intent.putExtra("id", mLists.get(position).getID() + "");
                startActivity(intent);
            }
        } else if (mLists.get(position).getAllType() == 5) {
            // AllType 5 always opens the replay screen with the same extras as a status-2 live
            // item.
            Intent intent = new Intent(this, LiveReviewActivity.class);
            intent.putExtra("liveTitle", mLists.get(position).getTitle() + "");
            intent.putExtra("liveInfo", mLists.get(position).getTlecastInformation() + "");
            intent.putExtra("liveImage", mLists.get(position).getImgOne() + "");
            intent.putExtra("livePath", mLists.get(position).getFilePath() + "");
            intent.putExtra("id", mLists.get(position).getID() + "");
            startActivity(intent);
        } else if (mLists.get(position).getAllType() == 7) {
            // AllType 7 opens the station detail page, using a URL built like the AllType 3 one
            // but with stationDetail?id=.
            Intent intent = new Intent(this, SettleDetailsActivity.class);
            intent.putExtra("url", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION + "stationDetail?id=" + mLists.get(position).getID());
            startActivity(intent);
        } else {
            // Any AllType not matched above, and AllType 0 with an unlisted NewsType, opens the
            // news detail screen.
            Intent intent = new Intent(this, NewsDetailsActivity.class);
            intent.putExtra("newsType", mLists.get(position).getNewsType());
            intent.putExtra("urlPath", mLists.get(position).getFilePath() + "");
            intent.putExtra("title", mLists.get(position).getTitle() + "");
            intent.putExtra("imagePath", mLists.get(position).getImgOne() + "");
            intent.putExtra("id", mLists.get(position).getID() + "");
            intent.putExtra("isComment", mLists.get(position).getIsCloseComment());
            Log.i("ID", mLists.get(position).getID());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next page for the text currently in the box; for example, after page 1 of a
        // query it sends pageindex 2 with the same title. finishLoadmore runs right away, before
        // the reply, so the footer closes while the new rows are still on their way and are
        // appended later.
        curPage++;
        addDates(mSearchEdit.getText().toString().trim());
        refreshlayout.finishLoadmore();
    }

    /**
     * 搜索列表
     */
    private void addDates(String title) {
        RequestParams params = new RequestParams();
        // pagesize is fixed at 10, and pageindex comes from curPage as set by the caller.
        params.put("pageindex", curPage);
        params.put("pagesize", 10);
        params.put("title", title);//搜索内容
        params.put("UserID", AppSharePreferenceMgr.get(SearchActivity.this, "userID", "").toString());
        HttpRequest.post(TodayConfig.ALLSEARCH, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] errorResponse) {
                if (errorResponse != null) {
                    try {
                        String errorStr = new String(errorResponse);
                        JSONObject errorJson = new JSONObject(ToolsUtils.parseXMLWithPull(errorStr));
                        Log.i("搜索列表", ToolsUtils.parseXMLWithPull(errorStr));
                        int Error = (int) errorJson.get("Flag");
                        if (Error == 0) {
                            // Here MsgData is an object whose ListJson field holds the rows,
                            // unlike the hot and history replies, where MsgData is the array
                            // itself.
                            JSONObject msgData = errorJson.getJSONObject("MsgData");
                            JSONArray objectsArray = msgData.getJSONArray("ListJson");
                            for (int i = 0; i < objectsArray.length(); i++) {
                                JSONObject objects = objectsArray.getJSONObject(i);
                                Gson gson = new Gson();
                                mSearch = gson.fromJson(objects.toString(), Search.class);
                                // SearchText comes from the top level of the reply and is added
                                // once per row, which keeps mTitle aligned index by index with
                                // mLists.
                                mTitle.add(errorJson.get("SearchText") + "");
                                mLists.add(mSearch);
                            }
                            Log.i("搜索列表", mLists.size() + mLists.toString());
                            // The adapter gets the whole accumulated lists, not just this page.
                            mAdapter.addAllData(mLists, mTitle);
                            // Runs after each successful page; a first page with zero rows
                            // switches to the no-results image.
                            noSearch();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    /**
     * 是否有搜索结果
     */
    private void noSearch() {
        // Counts all accumulated rows, so an empty later page still leaves the earlier results
        // visible.
        if (mLists.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mSearchNo.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mSearchNo.setVisibility(View.GONE);
        }
    }

    private void getLiveType(String id, int position) {
        // Asks the server for the video type of the live item, then opens the web player when
        // LiveVideoType is 1 and the native player for any other value. The row is looked up by
        // position in mLists only when the reply arrives.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpRequest.post(TodayConfig.GETVIDEOMODEL, params, new HttpRequest.HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] errorResponse) {
                if (errorResponse != null) {
                    try {
                        String errorStr = new String(errorResponse);
                        JSONObject errorJson = new JSONObject(ToolsUtils.parseXMLWithPull(errorStr));
                        Log.i("直播类型", ToolsUtils.parseXMLWithPull(errorStr));
                        int Error = (int) errorJson.get("Flag");
                        if (Error == 0) {
                            // A JSON null MsgData turns into the text null; this check skips
                            // getJSONObject, which would throw on it, so no screen opens.
                            if (!(errorJson.get("MsgData") + "").equals("null")) {
                                JSONObject msgData = errorJson.getJSONObject("MsgData");
                                if (msgData.getInt("LiveVideoType") == 1) {
                                    Intent intent = new Intent(SearchActivity.this, LiveNowWebActivity.class);
                                    intent.putExtra("livePath", mLists.get(position).getFilePath() + "");
                                    intent.putExtra("liveTitle", mLists.get(position).getTitle() + "");
                                    intent.putExtra("liveInfo", mLists.get(position).getTlecastInformation() + "");
                                    intent.putExtra("liveId", mLists.get(position).getID() + "");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SearchActivity.this, LiveNowActivity.class);
                                    intent.putExtra("livePath", mLists.get(position).getFilePath() + "");
                                    intent.putExtra("liveTitle", mLists.get(position).getTitle() + "");
                                    intent.putExtra("liveInfo", mLists.get(position).getTlecastInformation() + "");
                                    intent.putExtra("liveId", mLists.get(position).getID() + "");
                                    startActivity(intent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure nothing opens, and the tap has no visible effect.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

}
