package com.galvovex.shizuishan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galvovex.shizuishan.MyApplication;
import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.bean.UserInfo;
import com.galvovex.shizuishan.ui.person.ActivityActivity;
import com.galvovex.shizuishan.ui.person.ApproveActivity;
import com.galvovex.shizuishan.ui.person.AttentionActivity;
import com.galvovex.shizuishan.ui.person.BrokeActivity;
import com.galvovex.shizuishan.ui.person.CollectionActivity;
import com.galvovex.shizuishan.ui.person.DraftActivity;
import com.galvovex.shizuishan.ui.person.EditActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.ui.person.MessageActivity;
import com.galvovex.shizuishan.ui.person.MyOrganizationActivity;
import com.galvovex.shizuishan.ui.person.OpinionActivity;
import com.galvovex.shizuishan.ui.person.PostActivity;
import com.galvovex.shizuishan.ui.person.ReporterSubmitActivity;
import com.galvovex.shizuishan.ui.person.RuleActivity;
import com.galvovex.shizuishan.ui.person.SettingActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.PersonCircleImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.ImmersionOwner;
import com.gyf.barlibrary.ImmersionProxy;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PersonFragment extends Fragment implements ImmersionOwner {
    private OnFragmentInteractionListener mListener;
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    public PersonFragment() {
        // Required empty public constructor
    }

    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
        // Showing the fragment again re-checks login state, because login or logout may have
        // happened in another activity while it was hidden.
        if (!hidden) {
            initView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @BindView(R.id.login_status)
    View mLoginStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        // Preferences and context are assigned before initView(), because the static helpers it
        // starts read them.
        mSharedPreferences = getActivity().getSharedPreferences(SHARED_PREFERENCES_USERINFO, Context.MODE_PRIVATE);
        preferences = getActivity().getSharedPreferences("LoginTime", Context.MODE_PRIVATE);
        context = getActivity();
        mPersonLoginLayout = (LinearLayout) view.findViewById(R.id.person_login_layout);
        mPersonCenterLayout = (LinearLayout) view.findViewById(R.id.person_center_layout);
        mPersonTopLayout = (RelativeLayout) view.findViewById(R.id.person_top_layout);
        mPersonApproveLayout = (LinearLayout) view.findViewById(R.id.person_approve_layout);
        mPersonEditLayout = (RelativeLayout) view.findViewById(R.id.person_edit_layout);
        mPersonLoginAfter = (LinearLayout) view.findViewById(R.id.person_login_after);
        mPersonCenterLayoutAfter = (LinearLayout) view.findViewById(R.id.person_center_layout_after);
        mPersonMessage = (RelativeLayout) view.findViewById(R.id.person_message);
        mPersonBurst = (RelativeLayout) view.findViewById(R.id.person_burst);
        mPersonPost = (RelativeLayout) view.findViewById(R.id.person_post);
        mPersonReporter = (RelativeLayout) view.findViewById(R.id.person_reporter);
        mPersonDraft = (RelativeLayout) view.findViewById(R.id.person_draft);
        mPersonName = (TextView) view.findViewById(R.id.person_name);
        mPersonIntegral = (TextView) view.findViewById(R.id.person_integral);
        mPersonImageOut = (PersonCircleImageView) view.findViewById(R.id.person_image_out);
        mPersonSign = (TextView) view.findViewById(R.id.person_sign);
        mPersonRealName = (TextView) view.findViewById(R.id.person_realName);
        mPersonUnit = (TextView) view.findViewById(R.id.person_unit);
        mPersonAttest = (TextView) view.findViewById(R.id.person_attest);
        mPersonMainStation = (TextView) view.findViewById(R.id.person_top_organize);
        mPersonMainBurst = (TextView) view.findViewById(R.id.burst_number);
        mPersonMainAttention = (TextView) view.findViewById(R.id.attention_number);
        mMessageNumber = (TextView) view.findViewById(R.id.message_number);
        // ButterKnife binds mLoginStatus and the click handlers. It must run before initView(),
        // which uses mLoginStatus.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The status-bar spacer is shown only from KITKAT onward, where ImmersionBar can draw
        // under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLoginStatus.setVisibility(View.VISIBLE);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
        // A non-empty "userID" in "share_data" is the only login test. It toggles the logged-in
        // and logged-out layout groups as exact opposites.
        if (!TextUtils.isEmpty(mSharedPreferences.getString("userID", ""))) {
            mPersonLoginLayout.setVisibility(View.GONE);
            mPersonCenterLayout.setVisibility(View.GONE);
            mPersonTopLayout.setVisibility(View.VISIBLE);
            mPersonEditLayout.setVisibility(View.VISIBLE);
            mPersonLoginAfter.setVisibility(View.VISIBLE);
            mPersonCenterLayoutAfter.setVisibility(View.VISIBLE);
            mPersonMessage.setVisibility(View.VISIBLE);
            mPersonBurst.setVisibility(View.VISIBLE);
            mPersonPost.setVisibility(View.VISIBLE);
            mPersonReporter.setVisibility(View.VISIBLE);
            mPersonDraft.setVisibility(View.VISIBLE);
        } else {
            mPersonLoginLayout.setVisibility(View.VISIBLE);
            mPersonCenterLayout.setVisibility(View.VISIBLE);
            mPersonTopLayout.setVisibility(View.GONE);
            mPersonEditLayout.setVisibility(View.GONE);
            mPersonLoginAfter.setVisibility(View.GONE);
            mPersonCenterLayoutAfter.setVisibility(View.GONE);
            mPersonMessage.setVisibility(View.GONE);
            mPersonBurst.setVisibility(View.GONE);
            mPersonPost.setVisibility(View.GONE);
            mPersonReporter.setVisibility(View.GONE);
            mPersonDraft.setVisibility(View.GONE);
        }
        // Network refreshes run only for a logged-in user. initView() also runs on every un-hide,
        // so showing the tab again re-fetches everything.
        if (!TextUtils.isEmpty(mSharedPreferences.getString("userID", ""))) {
            initCount();
            initData();
            initSign();
            initNums();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onVisible() applies the same status-bar setup again, so both places need to stay in
        // step.
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Views, preferences and profile values are static so the static Handler and the static
     * request methods can reach them. Each onCreateView() overwrites them, so they always point at
     * the most recently created view tree.
     */
    static SharedPreferences mSharedPreferences;
    private static String SHARED_PREFERENCES_USERINFO = "share_data";
    Unbinder unbinder;
    static RelativeLayout mPersonTopLayout;
    static LinearLayout mPersonLoginLayout;
    static LinearLayout mPersonCenterLayout;
    static LinearLayout mPersonLoginAfter;
    static LinearLayout mPersonCenterLayoutAfter;
    static LinearLayout mPersonApproveLayout;
    static RelativeLayout mPersonEditLayout;
    static RelativeLayout mPersonMessage;
    static RelativeLayout mPersonBurst;
    static RelativeLayout mPersonPost;
    static RelativeLayout mPersonReporter;
    static RelativeLayout mPersonDraft;
    static TextView mPersonName;
    static TextView mPersonIntegral;
    static PersonCircleImageView mPersonImageOut;

    /**
     * This is set to the hosting activity in onCreateView(). It is used by Glide, toasts and the
     * Handler after requests complete.
     */
    public static Context context;
    static TextView mPersonSign;
    static TextView mPersonRealName;
    static TextView mPersonUnit;
    static TextView mPersonAttest;
    static TextView mPersonMainStation;
    static TextView mPersonMainBurst;
    static TextView mPersonMainAttention;
    static TextView mMessageNumber;
    static boolean IsSign;

    static String title, headPath, phone;
    static String realName, unit, address, birthday, intro;
    /**
     * Sex defaults to 2 until initData() succeeds. This value is passed unchanged to EditActivity.
     */
    static int sex = 2;
    static int integral, approveType;

    private void isTodayFirstLogin() {
        initLoginFirst();
    }

    private void initLoginFirst() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        // The date is stored before the request is sent, so a failed request still counts as
        // today's first login in "LoginTime".
        preferences.edit().putString("FirstTime", df.format(new Date())).apply();
        final RequestParams params = new RequestParams();
        params.put("CurrentScoreRule", "每日首次登录");
        params.put("userId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("RelativeId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("relativeTable", "manager_user");
        HttpRequest.post(TodayConfig.USERRULE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        Log.i("是否第一次登录", ToolsUtils.parseXMLWithPullB(response));
                        // The server's "true" means the daily-login score was granted. Either way
                        // the page is re-rendered through the Handler.
                        if (ToolsUtils.parseXMLWithPullB(response).equals("true")) {
                            Toast.makeText(getActivity(), "登录成功+10积分", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                        }
                        handler.sendEmptyMessage(0);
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

    private SharedPreferences preferences;

    /**
     * This Handler is static and redraws the shared static views, so any callback can call
     * handler.sendEmptyMessage(0) to re-render the login state without holding a fragment
     * reference. It relies on context and the static views having been set by onCreateView()
     * first. It is created with no Looper argument, so it binds to the thread that loads the
     * class.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (context == null) {
                        break;
                    }
                    // The preferences are read again from the static context rather than from the
                    // instance field. This is because a "disabled member" branch may have just
                    // removed "userID" through AppSharePreferenceMgr, and the login check below
                    // must see that removal.
                    mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_USERINFO, Context.MODE_PRIVATE);
                    if (!TextUtils.isEmpty(mSharedPreferences.getString("userID", ""))) {
                        mPersonLoginLayout.setVisibility(View.GONE);
                        mPersonCenterLayout.setVisibility(View.GONE);
                        mPersonTopLayout.setVisibility(View.VISIBLE);
                        mPersonEditLayout.setVisibility(View.VISIBLE);
                        mPersonLoginAfter.setVisibility(View.VISIBLE);
                        mPersonCenterLayoutAfter.setVisibility(View.VISIBLE);
                        mPersonMessage.setVisibility(View.VISIBLE);
                        mPersonBurst.setVisibility(View.VISIBLE);
                        mPersonPost.setVisibility(View.VISIBLE);
                        mPersonReporter.setVisibility(View.VISIBLE);
                        mPersonDraft.setVisibility(View.VISIBLE);
                    } else {
                        mPersonLoginLayout.setVisibility(View.VISIBLE);
                        mPersonCenterLayout.setVisibility(View.VISIBLE);
                        mPersonTopLayout.setVisibility(View.GONE);
                        mPersonEditLayout.setVisibility(View.GONE);
                        mPersonLoginAfter.setVisibility(View.GONE);
                        mPersonCenterLayoutAfter.setVisibility(View.GONE);
                        mPersonMessage.setVisibility(View.GONE);
                        mPersonBurst.setVisibility(View.GONE);
                        mPersonPost.setVisibility(View.GONE);
                        mPersonReporter.setVisibility(View.GONE);
                        mPersonDraft.setVisibility(View.GONE);
                    }
                    // These four requests run even when "userID" is empty, unlike initView(). In
                    // that case each one posts an empty id.
                    initCount();
                    initData();
                    initSign();
                    initNums();
                    break;
            }
        }
    };

    static void initNums() {
        RequestParams params = new RequestParams();
        params.put("UserId", mSharedPreferences.getString("userID", ""));
        HttpRequest.post(TodayConfig.GETNOREADNUM, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("未读数量", ToolsUtils.parseXMLWithPullB(response));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        // MsgData is turned into text and then parsed, so a missing value gives
                        // "null", which throws. In that case the badge keeps its previous state. A
                        // count of 0 hides the badge.
                        if (Integer.parseInt(jsonObject.opt("MsgData") + "") == 0) {
                            mMessageNumber.setVisibility(View.GONE);
                        } else {
                            mMessageNumber.setVisibility(View.VISIBLE);
                            mMessageNumber.setText(jsonObject.opt("MsgData") + "");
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

    static void initSign() {
        Log.i("是否签到", "是否签到" + mSharedPreferences.getString("userID", ""));
        RequestParams params = new RequestParams();
        params.put("userId", mSharedPreferences.getString("userID", ""));
        HttpRequest.post(TodayConfig.ISSIGN, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("是否签到", ToolsUtils.parseXMLWithPullB(response));
                        // IsSign holds the raw boolean the server returns. The code treats true as
                        // "may still sign today" and false as "already signed", which is why false
                        // disables the button here and why userSign() only calls sign() when it is
                        // true.
                        IsSign = Boolean.parseBoolean(ToolsUtils.parseXMLWithPullB(response));
                        Log.i("是否签到2", IsSign + "");
                        if (!IsSign) {
                            mPersonSign.setText("已签到");
                            mPersonSign.setClickable(false);
                        } else {
                            mPersonSign.setClickable(true);
                            mPersonSign.setText("签到");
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

    static void initCount() {
        RequestParams params = new RequestParams();
        params.put("id", mSharedPreferences.getString("userID", ""));
        HttpRequest.post(TodayConfig.GETUSERCOUNT, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(response));
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        // The cast requires "Flag" to be an Integer. A missing or non-integer Flag
                        // throws, and the catch below swallows it, leaving the counts unchanged.
                        if ((int) object.opt("Flag") == 0) {
                            JSONObject msgData = object.getJSONObject("MsgData");
                            JSONObject listObject = msgData.getJSONObject("ListJson");
                            mPersonMainBurst.setText(listObject.opt("FactNewCount") + "");
                            mPersonMainAttention.setText(listObject.opt("AttCount") + "");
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

    static void initData() {
        RequestParams params = new RequestParams();
        params.put("id", mSharedPreferences.getString("userID", ""));
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(response));
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        // Flag 0 means success. Any other Flag is only acted on when ErrMsg is the
                        // disabled-member text, and then the stored userID is removed and the page
                        // is re-rendered as logged out.
                        if ((int) object.opt("Flag") == 0) {
                            JSONObject MsgData = object.getJSONObject("MsgData");
                            title = MsgData.opt("Title") + "";
                            headPath = MsgData.opt("HeadPath") + "";
                            phone = MsgData.opt("Telephone") + "";
                            // Casting to int throws if "Sex" or "Integral" is missing or not an
                            // Integer. Everything after that point, including setView() and the
                            // approval layout, is then skipped.
                            sex = (int) MsgData.opt("Sex");
                            integral = (int) MsgData.opt("Integral");
                            realName = MsgData.opt("RealName") + "";
                            unit = MsgData.opt("Company") + "";
                            address = MsgData.opt("Address") + "";
                            birthday = MsgData.opt("Birthday") + "";
                            intro = MsgData.opt("Remark") + "";
                            // approveType drives the header badge. A value of 2 shows the name and
                            // unit, 1 shows the pending text, 0 shows the attest entry, and 3
                            // shows the attest entry with the rejected text. Any other value
                            // leaves the views as they were.
                            approveType = MsgData.optInt("ApproveType");
                            setView();
                            isReporter(mSharedPreferences.getString("userID", ""));
                            // opt() plus "" turns a missing or JSON-null value into the text
                            // "null", so this compares against that string instead of checking for
                            // null.
                            if (!(MsgData.opt("MainStationName") + "").equals("null")) {
                                mPersonMainStation.setText("主组织：" + MsgData.opt("MainStationName"));
                            }
                            if (approveType == 2) {
                                mPersonApproveLayout.setVisibility(View.VISIBLE);
                                mPersonAttest.setVisibility(View.GONE);
                                mPersonRealName.setText(realName);
                                // Same "null" text check as above: the unit label keeps its
                                // previous text when Company is absent.
                                if (!unit.equals("null")) {
                                    mPersonUnit.setText(unit);
                                }
                            } else if (approveType == 1) {
                                mPersonApproveLayout.setVisibility(View.VISIBLE);
                                mPersonAttest.setVisibility(View.GONE);
                                mPersonRealName.setText("审核中");
                                mPersonUnit.setVisibility(View.GONE);
                            } else if (approveType == 0) {
                                mPersonAttest.setVisibility(View.VISIBLE);
                                mPersonApproveLayout.setVisibility(View.GONE);
                            } else if (approveType == 3) {
                                mPersonAttest.setVisibility(View.VISIBLE);
                                mPersonAttest.setText("认证驳回");
                                mPersonApproveLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (object.optString("ErrMsg").equals("该会员已停用")) {
                                Toast.makeText(context, "该会员已停用", Toast.LENGTH_SHORT).show();
                                AppSharePreferenceMgr.remove(context, "userID");
                                handler.sendEmptyMessage(0);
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

    static void isReporter(String userID) {
        RequestParams params = new RequestParams();
        params.put("userId", userID);
        HttpRequest.post(TodayConfig.ISREPORTER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("是否是小记者", ToolsUtils.parseXMLWithPullB(response));
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        // Flag 0 is the only case that shows the reporter entry. This overrides
                        // the VISIBLE that initView() set for logged-in users.
                        if ((int) jsonObject.opt("Flag") == 0) {
                            mPersonReporter.setVisibility(View.VISIBLE);
                        } else {
                            mPersonReporter.setVisibility(View.GONE);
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

    static void setView() {
        mPersonName.setText(title + "");
        Log.i("获取用户头像", headPath);
        // A null headPath is joined as the text "null" onto IMAGEPATH. The error drawable is shown
        // whenever the load fails.
        Glide.with(context).load(MyApplication.IMAGEPATH + headPath).error(R.drawable.person_tx).into(mPersonImageOut);
        mPersonIntegral.setText(integral + "");
    }

    @OnClick({R.id.person_login, R.id.person_login_btn, R.id.person_message, R.id.person_burst,
            R.id.person_collection, R.id.person_sign, R.id.person_opinion, R.id.person_draft,
            R.id.person_organize, R.id.person_attention, R.id.person_activity, R.id.person_reporter,
            R.id.person_post, R.id.person_rule, R.id.person_setting, R.id.person_organize_after,
            R.id.person_collection_after, R.id.person_activity_after, R.id.person_attention_after, R.id.person_attest, R.id.person_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_draft:
                Intent intentd = new Intent(getActivity(), DraftActivity.class);
                startActivity(intentd);
                break;
            case R.id.person_login:
                getIntentLogin();
                break;
            case R.id.person_opinion:
                // Only the opinion entry checks login locally. The other entries in the logged-out
                // layout always open login.
                if (!TextUtils.isEmpty(mSharedPreferences.getString("userID", ""))) {
                    Intent intent = new Intent(getActivity(), OpinionActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                } else {
                    getIntentLogin();
                }
                break;
            case R.id.person_activity:
                getIntentLogin();
                break;
            case R.id.person_organize:
                getIntentLogin();
                break;
            case R.id.person_collection:
                getIntentLogin();
                break;
            case R.id.person_attention:
                getIntentLogin();
                break;
            case R.id.person_login_btn:
                getIntentLogin();
                break;
            case R.id.person_sign:
                initData1();
                break;
            case R.id.person_reporter:
                Intent intentr = new Intent(getActivity(), ReporterSubmitActivity.class);
                startActivity(intentr);
                break;
            case R.id.person_activity_after:
                Intent intentp = new Intent(getActivity(), ActivityActivity.class);
                startActivity(intentp);
                break;
            case R.id.person_organize_after:
                Intent intento = new Intent(getActivity(), MyOrganizationActivity.class);
                intento.putExtra("approveType", approveType);
                startActivity(intento);
                break;
            case R.id.person_collection_after:
                getUserInfo(2);
                break;
            case R.id.person_attention_after:
                Intent intenta = new Intent(getActivity(), AttentionActivity.class);
                startActivity(intenta);
                break;
            case R.id.person_message:
                getUserInfo(1);
                break;
            case R.id.person_post:
                getUserInfo(3);
                break;
            case R.id.person_edit:
                getUserInfo(4);
                break;
            case R.id.person_burst:
                Intent intentb = new Intent(getActivity(), BrokeActivity.class);
                startActivity(intentb);
                break;
            case R.id.person_rule:
                Intent intentR = new Intent(getActivity(), RuleActivity.class);
                startActivityForResult(intentR, 330);
                break;
            case R.id.person_setting:
                Intent intentS = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(intentS, 330);
                break;
            case R.id.person_attest:
                Intent intentApprove = new Intent(getActivity(), ApproveActivity.class);
                startActivity(intentApprove);
                break;
        }
    }

    private void getIntentLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("state", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
    }

    /**
     * The profile is re-fetched before signing in, so a disabled member is logged out instead of
     * scored.
     */
    private void initData1() {
        RequestParams params = new RequestParams();
        params.put("id", mSharedPreferences.getString("userID", ""));
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(response));
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        if ((int) object.opt("Flag") == 0) {
                            userSign();
                        } else {
                            if (object.optString("ErrMsg").equals("该会员已停用")) {
                                Toast.makeText(context, "该会员已停用", Toast.LENGTH_SHORT).show();
                                AppSharePreferenceMgr.remove(context, "userID");
                                handler.sendEmptyMessage(0);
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

    private void userSign() {
        // IsSign comes from the last initSign() answer, or is forced to false after a successful
        // sign(). While it is false, tapping only disables the view and sends no scoring request.
        if (IsSign) {
            sign();
        } else {
            mPersonSign.setClickable(false);
        }
    }

    private String userStatus;

    /**
     * Every tap re-fetches the profile before opening a screen, so a member disabled on the server
     * is logged out here instead of being allowed into the screen. Ids selects the target in
     * ViewOnClick(): 1 is messages, 2 is collection, 3 is posts, and 4 is edit.
     */
    private void getUserInfo(final int Ids) {
        RequestParams params = new RequestParams();
        params.put("id", AppSharePreferenceMgr.get(context, "userID", "").toString());
        HttpRequest.post(TodayConfig.GETMANAGER, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        Log.i("用户信息", ToolsUtils.parseXMLWithPull(response));
                        JSONObject object = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        if ((int) object.opt("Flag") == 0) {
                            // userStatus is an instance field and is reset only when Flag is 0. If
                            // Flag is non-zero with some other ErrMsg, the previous value is kept.
                            userStatus = "";
                        } else {
                            if (object.optString("ErrMsg").equals("该会员已停用")) {
                                userStatus = "该会员已停用";
                            }
                        }
                        // This runs only when a response body arrives. Network failures do
                        // nothing, so the tap has no visible effect.
                        ViewOnClick(Ids);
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
     * A non-empty userStatus means the server reported the member as disabled. Each branch then
     * clears "userID" and re-renders as logged out instead of navigating.
     */
    private void ViewOnClick(int IDs) {
        switch (IDs) {
            case 1:
                if (!TextUtils.isEmpty(userStatus)) {
                    Toast.makeText(context, "该会员已停用", Toast.LENGTH_SHORT).show();
                    AppSharePreferenceMgr.remove(context, "userID");
                    handler.sendEmptyMessage(0);
                } else {
                    Intent intentM = new Intent(context, MessageActivity.class);
                    startActivityForResult(intentM, 330);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(userStatus)) {
                    Toast.makeText(context, "该会员已停用", Toast.LENGTH_SHORT).show();
                    AppSharePreferenceMgr.remove(context, "userID");
                    handler.sendEmptyMessage(0);
                } else {
                    Intent intentC = new Intent(getActivity(), CollectionActivity.class);
                    startActivityForResult(intentC, 330);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(userStatus)) {
                    Toast.makeText(context, "该会员已停用", Toast.LENGTH_SHORT).show();
                    AppSharePreferenceMgr.remove(context, "userID");
                    handler.sendEmptyMessage(0);
                } else {
                    Intent intentP = new Intent(getActivity(), PostActivity.class);
                    startActivityForResult(intentP, 330);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(userStatus)) {
                    Toast.makeText(context, "该会员已停用", Toast.LENGTH_SHORT).show();
                    AppSharePreferenceMgr.remove(context, "userID");
                    handler.sendEmptyMessage(0);
                } else {
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    // These extras carry the values cached by the last initData(). If that call
                    // never succeeded, they are null, apart from sex, which is 2.
                    intent.putExtra("title", title);
                    intent.putExtra("headPath", MyApplication.IMAGEPATH + headPath);
                    intent.putExtra("sex", sex);
                    intent.putExtra("Address", address);
                    intent.putExtra("Birthday", birthday);
                    intent.putExtra("intro", intro);
                    startActivityForResult(intent, 330);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result refreshes the profile, whatever the request or result code. Rule, setting,
        // message, collection, post and edit all use request 330, and all of them return here.
        initData();
    }

    private void sign() {
        RequestParams params = new RequestParams();
        params.put("CurrentScoreRule", "签到");
        params.put("userId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("RelativeId", AppSharePreferenceMgr.get(getActivity(), "userID", "").toString());
        params.put("relativeTable", "manager_user");
        HttpRequest.post(TodayConfig.USERRULE, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        Log.i("签到接口", ToolsUtils.parseXMLWithPullB(response));
                        if (ToolsUtils.parseXMLWithPullB(response).equals("true")) {
                            Toast.makeText(getActivity(), "签到成功+5积分", Toast.LENGTH_SHORT).show();
                            mPersonSign.setText("已签到");
                            // Setting IsSign to false keeps a second tap from posting the sign-in
                            // rule again before initSign() runs again.
                            IsSign = false;
                            initData();
                        } else {
                            Toast.makeText(getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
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

    /**
     * The id is stored first because the daily-login request reads "userID" back from preferences.
     */
    private void saveInfo(UserInfo userInfo) {
        AppSharePreferenceMgr.put(getActivity(), "userID", userInfo.getID().toString());
        isTodayFirstLogin();
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onVisible() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() clears only the ButterKnife bindings. The static view fields and context are
        // cleared below while they still point at this tree.
        unbinder.unbind();
        if (getView() != null && mPersonName == getView().findViewById(R.id.person_name)) {
            clearStaticViews();
        }
        mImmersionProxy.onDestroy();
    }

    private static void clearStaticViews() {
        context = null;
        mPersonTopLayout = null; mPersonLoginLayout = null; mPersonCenterLayout = null;
        mPersonLoginAfter = null; mPersonCenterLayoutAfter = null; mPersonApproveLayout = null;
        mPersonEditLayout = null; mPersonMessage = null; mPersonBurst = null; mPersonPost = null;
        mPersonReporter = null; mPersonDraft = null; mPersonName = null; mPersonIntegral = null;
        mPersonImageOut = null; mPersonSign = null; mPersonRealName = null; mPersonUnit = null;
        mPersonAttest = null; mPersonMainStation = null; mPersonMainBurst = null;
        mPersonMainAttention = null; mMessageNumber = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears pending messages on the shared static Handler, which also covers messages
        // posted for any other instance.
        handler.removeCallbacksAndMessages(null);
        ImmersionBar.with(this).destroy();
    }

}
