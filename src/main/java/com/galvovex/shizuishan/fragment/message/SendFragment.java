/*
 * Shows a pull-to-refresh list of the current user's messages of one type. The list is fetched by
 * posting the stored user ID and the type to the message-list endpoint, and the XML-wrapped JSON
 * reply is decoded into Send objects. onCreateView checks connectivity and, when connected,
 * initViews builds the adapter over mList and calls initData, whose reply drives the loading and
 * empty layouts. Clicking an unread message posts a mark-read request, while clicking a read one
 * opens a screen chosen by its ReleaseType. Each resume or un-hide also posts the user ID to an
 * account check that closes the activity when the account is reported disabled.
 */
package com.galvovex.shizuishan.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.adapter.SendAdapter;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.Send;
import com.galvovex.shizuishan.fragment.PersonFragment;
import com.galvovex.shizuishan.ui.broke.BrokeDetailsActivity;
import com.galvovex.shizuishan.ui.interact.LiveNowWebActivity;
import com.galvovex.shizuishan.ui.news.NewsDetailsActivity;
import com.galvovex.shizuishan.ui.news.NewsImageActivity;
import com.galvovex.shizuishan.ui.person.MyOrganizationActivity;
import com.galvovex.shizuishan.ui.post.PostDetailsActivity;
import com.galvovex.shizuishan.ui.reporter.ReporterManuscriptDetailsActivity;
import com.galvovex.shizuishan.ui.settle.SettleVoteActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.NetworkUtil;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's messages of one type and opens the related content on click.
 * Use the {@link SendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SendFragment extends BaseFragment implements SendAdapter.OnRvItemClick, OnRefreshListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key under which onSaveInstanceState stores whether the fragment was hidden; onCreate reads
     * it back to reapply that state.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    @BindView(R.id.send_recyclerView)
    RecyclerView mSendRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.empty_reload_btn)
    TextView mEmptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Message type taken from the arguments in onCreate; initData reads the same argument directly
     * rather than this field.
     */
    private int mParam1;
    private SendAdapter adapter;
    /**
     * Backing list handed to the adapter and indexed by adapter position in the click handlers;
     * initViews replaces it with a new empty list on every call.
     */
    private ArrayList<Send> mList;
    /**
     * Holds only the most recently decoded item while a response is parsed.
     */
    private Send message;

    private OnFragmentInteractionListener mListener;
    /**
     * Assigned in onCreateView and released in onDestroyView, so it must not be used after the
     * view is destroyed.
     */
    Unbinder unbinder;
    public SendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment SendFragment.
     */
    public static SendFragment newInstance(int param1) {
        // The type goes into the arguments Bundle rather than a constructor parameter, so it is
        // still available when the system recreates the fragment through the empty constructor.
        SendFragment fragment = new SendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; loading starts from onCreateView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
        // On recreation the saved hidden flag is reapplied through a transaction, so a fragment
        // that was hidden before the process or activity was rebuilt does not reappear.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the hidden flag is saved; the message list is fetched again rather than restored.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send, container, false);
        unbinder= ButterKnife.bind(this,view);
        setStatusColor();
        // When offline, only the No_Network status is set; the adapter, list and refresh listener
        // stay unset until a reload finds a connection.
        if (NetworkUtil.isConnected(getActivity())) {
            initViews();
        } else {
            mLoading.setStatus(LoadingLayout.No_Network);

        }
        // Reload reruns the whole initViews setup when connected; otherwise it keeps the
        // No_Network status and shows a toast.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (NetworkUtil.isConnected(getActivity())) {
                    mLoading.setStatus(LoadingLayout.Loading);
                    initViews();
                }else {
                    mLoading.setStatus(LoadingLayout.No_Network);
                    Toast.makeText(getActivity(),"网络不可用",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }


    /**
     * Builds a fresh list and adapter on each call, so a retry starts from an empty list;
     * load-more is turned off because the request carries no paging parameter.
     */
    private void initViews() {
        mList = new ArrayList<>();
        adapter = new SendAdapter(getActivity(), mList, this);
        mSendRecyclerView.setAdapter(adapter);
        mSendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSendRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(getActivity(), R.color.divider)));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadmore(false);
        initData();
    }

    private void initData() {
        RequestParams params=new RequestParams();
        // User ID comes from shared preferences, with an empty string as the default when none is
        // stored.
        params.put("UserID",AppSharePreferenceMgr.get(getActivity(), "userID","").toString());
        // Same key as ARG_PARAM1, so this is the type passed to newInstance.
        params.put("Type",getArguments().getInt("param1"));
        HttpRequest.post(TodayConfig.GETMESSAGELIST, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody!=null){
                    try {
                        String content=new String(responseBody);
                        // The body is XML that ToolsUtils.parseXMLWithPull turns into the JSON
                        // text parsed here.
                        JSONObject json=new JSONObject(ToolsUtils.parseXMLWithPull(content));
                        Log.i("评论列表",ToolsUtils.parseXMLWithPull(content));
                        // Flag 0 marks success; a missing or non-integer Flag throws inside the
                        // try and is only printed, leaving the loading status as it was.
                        if ((Integer) json.opt("Flag")== 0){
                            JSONObject json_data = json.getJSONObject("MsgData");
                            JSONArray jsonArray = json_data.getJSONArray("ListJson");
                            // Each element of ListJson is mapped by Gson onto a Send and appended
                            // to mList.
                            for (int x = 0; x < jsonArray.length(); x++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(x);
                                Gson gson=new Gson();
                                message= gson.fromJson(jsonObject.toString(),Send.class);
                                mList.add(message);
                            }
                            // For example, a reply whose ListJson is [] leaves mList at size 0, so
                            // the loading layout is hidden and the empty layout shown; its button
                            // restores the loading view and calls initViews to fetch again.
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
                                adapter.addAllData(mList);
                            }
                        }else {
                            // A non-zero Flag shows the error status; the empty layout is not
                            // shown.
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The view may already be unbound when the reply arrives, leaving mLoading null.
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Error);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the adapter and fetches again; finishRefresh is called right after the request is
        // issued, so the refresh indicator stops before the reply arrives.
        adapter.clear();
        initData();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(View v, final int position) {
        // An unread item (IsRead 0) is not opened on this click: the click only posts its ID as
        // read, and the details open on a later click once the item is read.
        if (mList.get(position).getIsRead()==0){
            RequestParams params=new RequestParams();
            params.put("MsgId",mList.get(position).getID());
            HttpRequest.post(TodayConfig.READMESSAGE, params, new HttpRequest.HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (responseBody!=null){
                        try {
                            String content=new String(responseBody);
                            Log.i("清除未读消息",ToolsUtils.parseXMLWithPull(content));
                            JSONObject json=new JSONObject(ToolsUtils.parseXMLWithPull(content));
                            if ((Integer) json.opt("Flag")== 0){
                                // MsgData 0 in a successful reply reloads the list through
                                // autoRefresh, which calls onRefresh, and sends message 0 to
                                // PersonFragment's static handler.
                                if (json.optInt("MsgData")==0){
                                    refreshLayout.autoRefresh();
                                    PersonFragment.handler.sendEmptyMessage(0);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        }else {
            initDetails(position);
        }

    }

    /**
     * Chooses the target screen from ReleaseType 0 to 8; any other value starts nothing.
     */
    private void initDetails(int position) {
        if (mList.get(position).getReleaseType() == 0) {
            // News items with NewsType 1 go to the image screen with only the ID and file path;
            // other news types pass the full set of title, cover and comment extras.
            if (mList.get(position).getNewsType() == 1) {
                Intent intent=new Intent(getActivity(), NewsImageActivity.class);
                intent.putExtra("id",""+mList.get(position).getReleaseID());
                intent.putExtra("htmlPath",""+mList.get(position).getFilePath());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("newsType", mList.get(position).getNewsType());
                intent.putExtra("urlPath", "" + mList.get(position).getFilePath());
                intent.putExtra("title", "" + mList.get(position).getResTitle());
                intent.putExtra("imagePath", "" + mList.get(position).getCoverPath());
                intent.putExtra("id", "" + mList.get(position).getReleaseID());
                intent.putExtra("isComment", mList.get(position).getIsCloseComment());
                startActivity(intent);
            }
        } else if (mList.get(position).getReleaseType() == 1) {//关注
            Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
            intent.putExtra("newsType", 3);
            // The file path is appended after a "#" to the ATTENTIONPATH base, for example "#abc"
            // when FilePath is "abc".
            intent.putExtra("urlPath", TodayConfig.ATTENTIONPATH + "#" + mList.get(position).getFilePath());
            intent.putExtra("title", mList.get(position).getResTitle());
            intent.putExtra("imagePath", mList.get(position).getCoverPath());
            intent.putExtra("id", mList.get(position).getReleaseID());
            intent.putExtra("type", 1);
            intent.putExtra("isComment", 1);
            startActivity(intent);
        } else if (mList.get(position).getReleaseType() == 2) {//直播
            Intent intent = new Intent(getActivity(), LiveNowWebActivity.class);
            // The live URL is MyApplication.IMAGEPATH followed directly by the file path, with no
            // separator added.
            intent.putExtra("livePath", MyApplication.IMAGEPATH + mList.get(position).getFilePath());
            intent.putExtra("liveTitle", "" + mList.get(position).getResTitle());
            intent.putExtra("liveInfo", "");
            intent.putExtra("liveId", "" + mList.get(position).getReleaseID());
            startActivity(intent);
        } else if (mList.get(position).getReleaseType() == 3) {//爆料
            Intent intent = new Intent(getActivity(), BrokeDetailsActivity.class);
            // For example, ReleaseID 42 gives ATTENTIONPATH + "#newsDetail?id=42".
            intent.putExtra("url", TodayConfig.ATTENTIONPATH + "#newsDetail?id=" + mList.get(position).getReleaseID());
            startActivity(intent);
        } else if (mList.get(position).getReleaseType() == 4) {
            // Type 4 opens nothing and closes the host activity.
            getActivity().finish();
        } else if (mList.get(position).getReleaseType() == 5) {//无跳转

        } else if (mList.get(position).getReleaseType() == 6) {//投稿
            Intent intent = new Intent(getActivity(), ReporterManuscriptDetailsActivity.class);
            // Same pattern as the type 3 URL, but with the manuDetail route.
            intent.putExtra("url", TodayConfig.ATTENTIONPATH + "#manuDetail?id=" + mList.get(position).getReleaseID());
            startActivity(intent);
        } else if (mList.get(position).getReleaseType() == 7) {//组织
            Intent intent = new Intent(getActivity(), MyOrganizationActivity.class);
            startActivity(intent);
        } else if (mList.get(position).getReleaseType() == 8) {//投票
            Intent intent = new Intent(getActivity(), SettleVoteActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("url", TodayConfig.ATTENTIONPATH + "#" + mList.get(position).getFilePath());
            startActivity(intent);
        }
    }

    /**
     * Forwards to the host only when onAttach found a listener; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: a host that does not implement the interface simply gets no
        // callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which is why onFailure checks mLoading.
        unbinder.unbind();
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar red while this fragment controls it.
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }

    /**
     * Optional callback for the hosting activity, notified through
     * {@link #onButtonPressed(Uri)}.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reruns the account check each time the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            initDatas();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs the account check on every resume, so a return from a detail screen checks the
        // account again.
        initDatas();
    }
    private void initDatas() {
        RequestParams params = new RequestParams();
        // Posts the same stored user ID under the key "id".
        params.put("id", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {

                    try {
                        String content = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(content));
                        JSONObject json = new JSONObject(ToolsUtils.parseXMLWithPull(content));
                        // Only a non-zero Flag whose ErrMsg equals the disabled-member text is
                        // acted on: the activity is finished, a toast shown, the stored userID
                        // removed and PersonFragment signalled; other errors are ignored.
                        if ((Integer) json.opt("Flag") != 0) {
                            if (json.optString("ErrMsg").equals("该会员已停用")) {
                                getActivity().finish();

                                Toast.makeText(getActivity(), "该会员已停用", Toast.LENGTH_SHORT).show();
                                AppSharePreferenceMgr.remove(getActivity(), "userID");
                                PersonFragment.handler.sendEmptyMessage(0);
                            }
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
}
