/*
 * Shows the signed-in user's own posts in a paged list with swipe-to-delete rows, loaded from a
 * server endpoint. onCreate binds the views and, when online, calls initViews, which builds the
 * adapter and calls initData. initData posts the page index and user id, parses the JSON in the
 * response and appends the posts to mList. Pull-to-refresh resets to page 1 and load-more advances
 * curPage. The activity's mList and the adapter's mData refer to the same list, so clearing or
 * appending through either one shows in both. A tap on a row or on its delete button first
 * re-checks the account through GETMANAGER: a disabled account closes the screen, otherwise the
 * tap opens PostDetailsActivity or the delete confirmation dialog.
 */
package com.galvovex.shizuishan.ui.person;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseActivity;
import com.galvovex.shizuishan.bean.Post;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.status_view)
    View mStatusView;

    /**
     * Static and public, so one field is shared by every instance; it is assigned with
     * findViewById in onCreate before ButterKnife.bind, and the handler below also uses it.
     */
    public static SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.post_recyclerView)
    RecyclerView mPostRecyclerView;
    private PostAdapter mAdapter;
    private ArrayList<Post> mList;
    private Post post;
    /**
     * The 1-based page sent as pageIndex; initViews and onRefresh reset it to 1 and onLoadmore
     * increments it.
     */
    private int curPage = 1;
    /**
     * Set from the PageCount field of each successful response; finishLoadmore compares it with
     * the adapter's item count.
     */
    private int PageCount;
    /**
     * Written by the adapter's account check: empty after a Flag 0 reply, or the server's ErrMsg
     * when the account is reported disabled; getStatus reads it to decide whether a delete may go
     * ahead.
     */
    private String userStatus;
    private boolean mFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        ButterKnife.bind(this);
        initTitle(this, R.id.menu_title, "我的帖子");
        initBtnBack(this);
        NotchModelUtils.getNotch(PostActivity.this, mStatusView);
        // 页面初始化
        if (NetworkUtil.isConnected(this)) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);
        }

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(PostActivity.this)) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                } else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(PostActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(mStatusView).statusBarColor(R.color.red).init();
    }


    /**
     * Every resource lookup passes through here; a system font scale other than 1 is reset to 1
     * and written back into the Resources configuration, so text sizes in this activity ignore the
     * system font setting.
     */
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) { // 非默认值
            configuration.fontScale = 1; //设置默认值
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    protected void initViews() {
        // Each call starts over: a new list and adapter replace the old ones and page 1 is
        // requested; the empty-state reload button calls this again.
        mList = new ArrayList<>();
        curPage = 1;
        mAdapter = new PostAdapter(this, mList);
        mPostRecyclerView.setAdapter(mAdapter);
        mPostRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPostRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.divider)));
        // The adapter calls onDel only after its account check passes, with the row's current
        // adapter position; the dialog is keyed by that row's post ID.
        mAdapter.setOnDelListener(new onSwipeListener() {
            @Override
            public void onDel(final int pos) {
                popDialog(mList.get(pos).getID().toString(), pos);
            }

            @Override
            public void onEdit(int pos) {

            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initData();
    }

    /**
     * Shows a bottom sheet that asks the user to confirm deleting the post with this id at list
     * position pos.
     */
    private void popDialog(final String id, final int pos) {
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.delete_dialog, null);

        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;//设置x坐标
        // Setting y to the display height pushes the dialog toward the bottom of the window.
        params.y = this.getWindowManager().getDefaultDisplay().getHeight();//设置y坐标
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);

        //点击对话框外部可取消
        dialog.setCanceledOnTouchOutside(true);

        //显示对话框
        dialog.show();

        TextView photo_selected = inflate.findViewById(R.id.photo_selected);
        TextView photo_cancel = inflate.findViewById(R.id.photo_cancel);
        photo_selected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Confirming sends the delete request and removes the row locally without waiting
                // for the server's reply; autoRefresh then runs onRefresh, which clears the list
                // and requests page 1 again.
                deletePost(id);
                mList.remove(pos);
                mAdapter.notifyItemRemoved(pos);
                mRefreshLayout.autoRefresh();
                dialog.dismiss();
            }

        });
        photo_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Posts the id to the delete endpoint; a Flag of 0 in the JSON extracted from the response
     * shows a success toast, while other flags, parse errors and failures show nothing.
     */
    private void deletePost(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpRequest.post(TodayConfig.DELETETOPIC, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (null != responseBody) {
                        String ret = new String(responseBody);
                        String content = ToolsUtils.parseXMLWithPull(ret);
                        Log.i("删除帖子", content);
                        JSONObject json = new JSONObject(content);
                        // Flag is read as an Integer and unboxed; a missing or non-integer Flag
                        // throws and falls into the catch below.
                        int flag = (int) json.opt("Flag");
                        if (flag == 0) {
                            showShortToast("删除帖子成功");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing the adapter also empties mList, because both point to the same list, so the
        // page 1 results are appended to an empty list.
        mAdapter.clear();
        curPage = 1;
        initData();
        // The refresh indicator closes right after the request is sent, not when its response
        // arrives.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        // Refreshing on every later resume also reloads the list after returning from the details
        // screen; the first resume is skipped because onCreate already requested page 1.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            mRefreshLayout.autoRefresh();
        }
        super.onResume();
    }

    /**
     * The page counter advances before the request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page is appended in initData, and finishLoadmore closes the indicator once the
        // response arrives.
        curPage++;
        initData();
    }

    private void finishLoadmore() {
        // This only closes the load-more indicator, so it returns at once when curPage is 1, as it
        // is after a refresh or the first load.
        if (mRefreshLayout == null || mAdapter == null || curPage <= 1) {
            return;
        }
        // The footer is marked as having no more data only when the adapter holds exactly
        // PageCount items, e.g. PageCount 23 with 23 rows loaded; any other count just ends the
        // current load.
        if (PageCount == mAdapter.getItemCount()) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        } else
            mRefreshLayout.finishLoadmore();
    }

    @Override
    protected void initData() {
        // Requests page curPage with a page size of 10 for the userID stored in preferences, with
        // IsDraft set to 0.
        RequestParams params = new RequestParams();
        params.put("pageIndex", curPage);
        params.put("PageSize", 10);
        params.put("userId", AppSharePreferenceMgr.get(this, "userID", "").toString());
        params.put("IsDraft", 0);

        HttpRequest.post(TodayConfig.GETTOPIC, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    if (null != responseBody) {
                        String ret = new String(responseBody);
                        // The body goes through ToolsUtils.parseXMLWithPull and the text it
                        // returns is parsed as JSON; MsgData holds ListJson, which carries this
                        // page's posts, and PageCount.
                        String content = ToolsUtils.parseXMLWithPull(ret);
                        JSONObject json = new JSONObject(content);
                        Log.i("我的帖子列表", ToolsUtils.parseXMLWithPull(ret));
                        int flag = (int) json.opt("Flag");
                        if (flag == 0) {
                            JSONObject returnobject = json.getJSONObject("MsgData");
                            JSONArray postArray = returnobject.getJSONArray("ListJson");
                            PageCount = returnobject.getInt("PageCount");
                            // Each array element is turned into a Post by Gson and appended, so
                            // pages loaded by load-more build up after the earlier ones in the
                            // same list.
                            for (int i = 0; i < postArray.length(); i++) {
                                JSONObject json_news = postArray.getJSONObject(i); // 遍历 json 对象
                                Gson gson = new Gson();
                                post = gson.fromJson(json_news.toString(), Post.class);
                                mList.add(post);
                            }
                            // The size checked is that of the whole accumulated list, so the empty
                            // view appears only when no page has produced a post; an empty later
                            // page keeps the existing rows.
                            if (mList.size() == 0) {
                                mLoading.setStatus(LoadingLayout.Success);
                                mLoading.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                                mEmptyReloadBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mLoading.setVisibility(View.VISIBLE);
                                        mEmptyLayout.setVisibility(View.GONE);
                                        mLoading.setStatus(LoadingLayout.Loading);
                                        initViews();
                                    }
                                });
                            } else {
                                mLoading.setStatus(LoadingLayout.Success);
                                // mList is already the adapter's list, so this only re-sets the
                                // same reference and calls notifyDataSetChanged.
                                mAdapter.addAllData(mList);
                            }

                        } else {
                            // A non-zero Flag shows the loading layout's error state.
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after every success callback, whether or not the body parsed, and the
                // failure path calls it too, so a load-more indicator is closed whichever way the
                // request ends.
                finishLoadmore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mLoading.setStatus(LoadingLayout.Error);
                finishLoadmore();
            }
        });
    }

    /**
     * A message with what 0 triggers autoRefresh on the static refresh layout; any other value is
     * ignored after MyHandler's own handling.
     */
    private final Handler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mRefreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * finished activity reachable; its own handleMessage only prints the message.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<PostActivity> mActivity;

        public MyHandler(PostActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mActivity.get() == null) {
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 re-checks the account; the activity finishes only when the server
        // reports the account as disabled.
        if (requestCode == 200) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(this, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String ret = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(ret));
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(ret));
                        int flag = (int) json.opt("Flag");
                        if (flag == 0) {
                        } else {
                            String errMsg = json.optString("ErrMsg");
                            if (errMsg.equals("该会员已停用")) {
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Row callbacks from the adapter; onDel receives the adapter position of the row to delete.
     */
    interface onSwipeListener {
        void onDel(int pos);

        void onEdit(int pos);
    }

    /**
     * Adapter over the same list the activity fills; each row's root is a SwipeMenuLayout holding
     * the item layout and a delete button.
     */
    class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Post> mData;
        private Context mContext;
        private onSwipeListener mOnSwipeListener;

        public PostAdapter(Context mContext, List<Post> list) {
            this.mContext = mContext;
            mData = list;
        }

        /**
         * Replaces the backing list; initData passes mList, the same list given to the
         * constructor, so the reference stays shared.
         */
        public void addAllData(List<Post> list) {
            mData = list;
            notifyDataSetChanged();
        }

        /**
         * Clears the backing list in place, which also empties the activity's mList.
         */
        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view is inflated without a parent, so the layout params of the XML root are not
            // applied.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.post_item, null);
            CollectionViewHolder viewHolder = new CollectionViewHolder(mView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // The item root must be a SwipeMenuLayout or this cast fails; setIos(false) returns
            // the same layout, which is then set to swipe left.
            SwipeMenuLayout layout = ((SwipeMenuLayout) viewHolder.itemView).setIos(false);
            if (position % 2 == 0) {
            } else {
            }
            layout.setLeftSwipe(true);
            if (viewHolder instanceof CollectionViewHolder) {
                ((CollectionViewHolder) viewHolder).mPostItemState.setVisibility(View.VISIBLE);
                ((CollectionViewHolder) viewHolder).mPostItemTitle.setText(mData.get(position).getTitle().toString());
                ((CollectionViewHolder) viewHolder).mPostItemContent.setText(mData.get(position).getContentNoHtml() + "");
                // The T in CreateDate is replaced, and the yyyy-MM-dd parser reads only the
                // leading date and ignores the rest; the date is shown with slashes, so text
                // shaped like 'yyyy-MM-ddTHH:mm:ss' becomes 'yyyy/MM/dd'. Text that does not parse
                // leaves the time view unchanged.
                String time = mData.get(position).getCreateDate().toString().replace("T", "  ");
                SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = dFormat.parse(time);
                    String s = dFormat.format(d).replace("-", "/");
                    ((CollectionViewHolder) viewHolder).mPostItemTime.setText(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Audit status 0, 1 and 2 select the waiting, passed and rejected labels, each
                // with its own colour.
                if (mData.get(position).getAuditStatus() == 0) {
                    ((CollectionViewHolder) viewHolder).mPostItemState.setTextColor(getResources().getColor(R.color.post_wait));
                    ((CollectionViewHolder) viewHolder).mPostItemState.setText("等待审核");
                } else if (mData.get(position).getAuditStatus() == 1) {
                    ((CollectionViewHolder) viewHolder).mPostItemState.setTextColor(getResources().getColor(R.color.post_pass));
                    ((CollectionViewHolder) viewHolder).mPostItemState.setText("审核通过");
                } else if (mData.get(position).getAuditStatus() == 2) {
                    ((CollectionViewHolder) viewHolder).mPostItemState.setTextColor(getResources().getColor(R.color.post_reject));
                    ((CollectionViewHolder) viewHolder).mPostItemState.setText("审核驳回");
                }

                //点击
                ((CollectionViewHolder) viewHolder).mPostItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the row tap (flag 1) and the delete button (flag 2) go through the
                        // account check before acting; position is the one captured at bind time.
                        getUserInfo(1, position, viewHolder);
                    }
                });

                //删除
                ((CollectionViewHolder) viewHolder).mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the delete button does nothing, not even the
                        // account check.
                        if (mOnSwipeListener != null) {
                            getUserInfo(2, position, viewHolder);
                        }
                    }
                });
            }

        }

        /**
         * Checks the stored user against GETMANAGER and then hands the same flag to getStatus; a
         * failed request, a null body or an unparseable body means getStatus is never called, so
         * the tap has no effect.
         */
        private void getUserInfo(final int flag, final int position, final RecyclerView.ViewHolder viewHolder) {
            RequestParams params = new RequestParams();
            params.put("id", AppSharePreferenceMgr.get(mContext, "userID", "").toString());
            HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        if (responseBody != null) {
                            String ret = new String(responseBody);
                            Log.i("用户信息", ToolsUtils.parseXMLWithPull(ret));
                            JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(ret));
                            int resultFlag = (int) json.opt("Flag");
                            if (resultFlag == 0) {
                                // userStatus is activity state shared by all rows; a non-zero Flag
                                // with any other ErrMsg leaves the value from the previous check.
                                userStatus = "";
                            } else {
                                String errMsg = json.optString("ErrMsg");
                                if (errMsg.equals("该会员已停用")) {
                                    userStatus = json.optString("ErrMsg");
                                }
                            }
                            getStatus(flag, position, viewHolder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });

        }

        /**
         * Flag 1 opens the post's details; flag 2 either signs a disabled user out or asks for
         * deletion.
         */
        private void getStatus(int flag, int position, RecyclerView.ViewHolder viewHolder) {
            switch (flag) {
                case 1:
                    Intent i;
                    // Both branches start PostDetailsActivity with the same extras, built from the
                    // post's ID, title and image path; a rejected post (status 2) also carries
                    // state 2.
                    if (mData.get(position).getAuditStatus() == 2) {
                        i = new Intent(PostActivity.this, PostDetailsActivity.class);
                        i.putExtra("newsType", 3);
                        i.putExtra("urlPath", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION +
                                "postBarDetail?id=" + mList.get(position).getID());
                        i.putExtra("title", (mList.get(position).getTitle()));
                        i.putExtra("imagePath", (mList.get(position).getImgPath()));
                        i.putExtra("id", (mList.get(position).getID()));
                        i.putExtra("type", 1);
                        i.putExtra("state", 2);
                        i.putExtra("isComment", 1);
                        startActivity(i);
                    } else {
                        i = new Intent(PostActivity.this, PostDetailsActivity.class);
                        i.putExtra("newsType", 3);
                        i.putExtra("urlPath", TodayConfig.ATTENTIONPATH + TodayConfig.ALLATTENTION +
                                "postBarDetail?id=" + mList.get(position).getID());
                        i.putExtra("title", (mList.get(position).getTitle()));
                        i.putExtra("imagePath", (mList.get(position).getImgPath()));
                        i.putExtra("id", (mList.get(position).getID()));
                        i.putExtra("type", 1);
                        i.putExtra("isComment", 1);
                        startActivity(i);
                    }
                    break;
                case 2:
                    // A non-empty userStatus means the account was reported disabled: the screen
                    // closes, the stored userID is removed and PersonFragment's handler gets
                    // message 0.
                    if (!TextUtils.isEmpty(userStatus)) {
                        finish();
                        Toast.makeText(PostActivity.this, "该会员已停用", Toast.LENGTH_SHORT).show();
                        AppSharePreferenceMgr.remove(PostActivity.this, "userID");
                        PersonFragment.handler.sendEmptyMessage(0);
                    } else {
                        // The current adapter position is used instead of the bound position,
                        // because earlier deletions may have shifted the rows.
                        mOnSwipeListener.onDel(viewHolder.getAdapterPosition());
                    }
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mData != null ? mData.size() : 0;
        }

        class CollectionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.post_item_title)
            TextView mPostItemTitle;
            @BindView(R.id.post_item_time)
            TextView mPostItemTime;
            @BindView(R.id.post_item_layout)
            LinearLayout mPostItemLayout;
            @BindView(R.id.post_item_content)
            TextView mPostItemContent;
            @BindView(R.id.btnDelete)
            Button mBtnDelete;
            @BindView(R.id.post_item_state)
            TextView mPostItemState;

            public CollectionViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the matching _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        public void setOnDelListener(onSwipeListener mOnDelListener) {
            this.mOnSwipeListener = mOnDelListener;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled on key down by finishing directly, so the superclass never sees that
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending handler messages so none reach the static refresh layout after this
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
