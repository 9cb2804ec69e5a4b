/*
 * Shows the district sub-columns of one parent column as three radio-button tabs, each backed by
 * its own child fragment in the frame. onCreateView binds the views and calls initViews, which
 * POSTs the parent id (PID) and SiteID to the column endpoint. On success the XML reply is turned
 * into JSON, each MsgData entry becomes a CountiesColumn in countiesList, and initData wires the
 * buttons and selects tab 0. setTabIndex checks the button, onCheckedChanged lazily creates the
 * child for that index from the matching list entry's ID, and switchContent hides the current
 * child and adds or shows the target. The hidden state is saved and replayed across recreation.
 */
package com.galvovex.shizuishan.fragment.column;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.TodayConfig;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.bean.CountiesColumn;
import com.galvovex.shizuishan.fragment.counties.DistrictFragment;
import com.galvovex.shizuishan.fragment.counties.DistrictFragment1;
import com.galvovex.shizuishan.fragment.counties.DistrictFragment2;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.galvovex.shizuishan.utils.ToolsUtils;
import com.galvovex.shizuishan.view.PreventFastOnClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountiesFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the parent column id; initViews reads the same
     * key as a literal.
     */
    private static final String COLUMN = "column";
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    private OnFragmentInteractionListener mListener;
    /**
     * Filled in response order, so entries 0, 1 and 2 supply the IDs for tabs 0, 1 and 2.
     */
    private List<CountiesColumn> countiesList = new ArrayList<>();
    /**
     * Overwritten for each parsed entry, so after the loop it holds only the last one.
     */
    private CountiesColumn mCountiesColumn;

    @BindView(R.id.cunties_dawukou)
    RadioButton mCuntiesDawukou;
    @BindView(R.id.cunties_huinongqu)
    RadioButton mCuntiesHuinongqu;
    @BindView(R.id.cunties_pingluoqu)
    RadioButton mCuntiesPingluoqu;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    Unbinder unbinder;
    /**
     * district1..district3 belong to tabs 0..2 and are created at most once, either by
     * onCheckedChanged or by re-linking in onAttachFragment.
     */
    private Fragment district1;
    private Fragment district2;
    private Fragment district3;
    /**
     * Child currently shown in the frame; null until the first switchContent call, which takes the
     * add-without-hide branch.
     */
    private Fragment mFragment;


    public CountiesFragment() {
    }

    /**
     * The given string is the parent column id that initViews later sends as PID.
     */
    public static CountiesFragment newInstance(String param1) {
        CountiesFragment fragment = new CountiesFragment();
        Bundle args = new Bundle();
        args.putString(COLUMN, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 恢复时还原碎片的隐藏状态
        if (savedInstanceState != null) {
            // The value was written by onSaveInstanceState; if the key is absent, getBoolean
            // yields false and the fragment is shown.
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
        // Records only the hidden flag, which onCreate replays when the fragment is recreated.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_counties, container, false);
        // Binding has to happen before initViews, because the network callback reaches the bound
        // RadioButtons through initData.
        unbinder = ButterKnife.bind(this, view);

        Log.i("切换刷新", "县区刷新啦");
        // loadData returns at once unless isPrepared and the inherited isVisible flag are both
        // true.
        isPrepared = true;
        loadData();
        initViews();
        return view;
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    private void initViews() {

        RequestParams params = new RequestParams();
        params.put("PID",getArguments().getString("column"));
        params.put("SiteID", TodayConfig.SITEID);

        // The list is not cleared first, so each response's entries are appended after any already
        // present.
        HttpRequest.post(TodayConfig.COLUMN, params, new HttpRequest.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    try {
                        String response = new String(responseBody);
                        // ToolsUtils turns the XML reply into JSON text; it is parsed a second
                        // time only for the log line.
                        JSONObject jsonObject = new JSONObject(ToolsUtils.parseXMLWithPull(response));
                        Log.i("县区栏目", ToolsUtils.parseXMLWithPull(response));
                        // The cast needs Flag to be a JSON integer; any other type throws
                        // ClassCastException, which the catch below absorbs, so initData is
                        // skipped.
                        if ((int)jsonObject.get("Flag") == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("MsgData");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Gson gson = new Gson();
                                mCountiesColumn = gson.fromJson(object.toString(), CountiesColumn.class);
                                countiesList.add(mCountiesColumn);
                            }
                        }
                        // Runs only after the loop, so the list holds the entries before tab 0
                        // looks up its ID; any parse exception skips it.
                        initData();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, so no click listeners are installed and no child is shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void initData() {
        // Each button gets its own listener instance, but all of them route to setTabIndex.
        mCuntiesDawukou.setOnClickListener(new GoodsDetailPreventFastClick());
        mCuntiesHuinongqu.setOnClickListener(new GoodsDetailPreventFastClick());
        mCuntiesPingluoqu.setOnClickListener(new GoodsDetailPreventFastClick());
        setTabIndex(0);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.red).init();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /*防止快速重复点击的点击事件*/
    private class GoodsDetailPreventFastClick extends PreventFastOnClickListener {
        /**
         * Maps the clicked view's id to a tab index; views other than the three buttons do
         * nothing.
         */
        @Override
        public void OnClickLis(View v) {
            if (v.getId() == mCuntiesDawukou.getId()) {
                setTabIndex(0);
            } else if (v.getId() == mCuntiesHuinongqu.getId()) {
                setTabIndex(1);
            } else if (v.getId() == mCuntiesPingluoqu.getId()) {
                setTabIndex(2);
            }
        }
    }

    /**
     * Indices 0 to 4 pass the range check, but only 0 to 2 have cases. For example, 3 changes no
     * button and falls through onCheckedChanged's default, so the current child stays.
     */
    public void setTabIndex(int index) {
        if (index >= 0 && index < 5) {
            switch (index) {
                case 0:
                    // Every button is set explicitly, so exactly one of the three is checked after
                    // each case.
                    mCuntiesDawukou.setChecked(true);
                    mCuntiesHuinongqu.setChecked(false);
                    mCuntiesPingluoqu.setChecked(false);
                    break;
                case 1:
                    mCuntiesDawukou.setChecked(false);
                    mCuntiesHuinongqu.setChecked(true);
                    mCuntiesPingluoqu.setChecked(false);
                    break;
                case 2:
                    mCuntiesDawukou.setChecked(false);
                    mCuntiesHuinongqu.setChecked(false);
                    mCuntiesPingluoqu.setChecked(true);
                    break;
                default:
                    break;
            }
            onCheckedChanged(index);
        }
    }

    private void onCheckedChanged(int checkedId) {
        switch (checkedId) {
            case 0:
                // Tab 0 takes countiesList.get(0) without a size check, unlike tabs 1 and 2.
                if (district1 == null) {
                    district1 = DistrictFragment.newInstance(countiesList.get(0).getID());
                }
                switchContent(mFragment, district1);
                break;
            case 1:
                if (district2 == null) {
                    // With fewer entries than needed, break leaves the switch before
                    // switchContent. For example, with a list of size 2, tab 2 checks its button
                    // but keeps the previous child on screen.
                    if (countiesList.size() < 2) {
                        break;
                    }
                    district2 = DistrictFragment1.newInstance(countiesList.get(1).getID());
                }
                switchContent(mFragment, district2);
                break;
            case 2:
                if (district3 == null) {
                    if (countiesList.size() < 3) {
                        break;
                    }
                    district3 = DistrictFragment2.newInstance(countiesList.get(2).getID());
                }
                switchContent(mFragment, district3);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the child manager so the children live inside this fragment's frame.
     * commitAllowingStateLoss lets the switch run from the network callback even after state has
     * been saved, where commit would throw.
     */
    private void switchContent(Fragment from, Fragment to) {

        // On the first switch there is nothing to hide, so the target is only added, or shown if
        // it was restored already attached.
        if (from == null) {
            mFragment = to;

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            if (!to.isAdded()) {
                // add下一个fragment
                transaction.add(R.id.frame, to).commitAllowingStateLoss();
            } else {
                // 显示下一个fragment
                transaction.show(to).commitAllowingStateLoss();
            }


        } else if (mFragment != to) {
            mFragment = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个
                transaction.hide(from).add(R.id.frame, to).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The child manager reports every attached child, including those it recreates after a
     * restore, so the fields point at those instances and onCheckedChanged reuses them instead of
     * adding a second copy.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof DistrictFragment) {
            district1 = (DistrictFragment) childFragment;
        } else if (childFragment instanceof DistrictFragment1) {
            district2 = (DistrictFragment1) childFragment;
        } else if (childFragment instanceof DistrictFragment2) {
            district3 = (DistrictFragment2) childFragment;
        }
    }
}
