/*
 * Switches between two child fragments, an all-attention list and a my-attention list, inside
 * R.id.frame using two radio buttons. Each tap goes through setTabIndex, which updates the buttons
 * and calls onCheckedChanged. That method creates the child on first use and hands it to
 * switchContent, which hides the current child and adds or shows the new one, so both keep their
 * state. The second tab needs a non-empty stored userID: without one, a tap opens LoginActivity,
 * and onResume and onHiddenChanged fall back to the first tab. The starting tab comes from the
 * COLUMN argument set by newInstance.
 */
package com.galvovex.shizuishan.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.fragment.settle.AllAttentionFragment;
import com.galvovex.shizuishan.fragment.settle.MyAttentionFragment;
import com.galvovex.shizuishan.ui.news.SearchActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.view.CustomRadioButton;
import com.galvovex.shizuishan.view.PreventFastOnClickListener;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 冶金贴吧
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SettleFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SettleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettleFragment extends BaseFragment {

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String COLUMN = "column";

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.settle_all)
    CustomRadioButton mSettleAll;
    @BindView(R.id.settle_my)
    CustomRadioButton mSettleMy;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.login_status)
    View mLoginStatus;

    public SettleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettleFragment.
     */
    public static SettleFragment newInstance(int intPage) {
        // Stores intPage under COLUMN; initViews reads it, where 1 opens the second tab and any
        // other value leaves the first.
        SettleFragment fragment = new SettleFragment();
        Bundle args = new Bundle();
        args.putInt(COLUMN, intPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settle, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }

        initViews();
        return view;
    }

    private void initViews() {

        mSettleAll.setOnClickListener(new GoodsDetailPreventFastClick());
        mSettleMy.setOnClickListener(new GoodsDetailPreventFastClick());

        // Tab 0 is always selected first, so with COLUMN 1 the all-attention child is added and
        // then hidden when the my-attention child is added. getArguments() is dereferenced
        // directly, so the fragment must come from newInstance.
        setTabIndex(0);
        if(getArguments().getInt(COLUMN)==1){
            setTabIndex(1);
        }else if (getArguments().getInt(COLUMN)==0){
            setTabIndex(0);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(mLoginStatus).statusBarColor(R.color.red).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen while logged out forces the first tab, so the my-attention list
        // is not left showing.
        if(TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())){
            setTabIndex(0);
        }
    }

    public void setTabIndex(int idx) {
        // Accepts only 0 and 1; for example, idx 2 or -1 returns without touching the buttons or
        // the content.
        if (idx < 0 || idx >= 2) {
            return;
        }

        switch (idx){
            case 0 :
                mSettleAll.setChecked(true);
                mSettleMy.setChecked(false);
                break;

            case 1 :
                mSettleAll.setChecked(false);
                mSettleMy.setChecked(true);
                break;
            default:
                break;
        }
        // Runs even when idx is already the current tab; switchContent then does nothing, because
        // mFragment already equals the target.
        onCheckedChanged( idx);
    }

    private void onCheckedChanged(int id) {
        switch (id) {

            case 0:
                // Children are created once and reused; all and my may already have been filled by
                // onAttachFragment when the child manager restores them.
                if(all == null){
                    all = AllAttentionFragment.newInstance("");
                }
                switchContent(mFragment, all);
                break;
            case 1:
                if(my == null){
                    my = MyAttentionFragment.newInstance("");
                }
                switchContent(mFragment, my);
                break;
            default:
                break;
        }
    }

    /**
     * from is the child now shown and is null only before the first switch. On that first call the
     * target is added, or shown if already added, and becomes mFragment. Later calls do nothing
     * when the target is already current; otherwise from is hidden and the target is added or
     * shown in one transaction. For example, going from all to my the first time adds my, and
     * going back hides my and shows all. Commits allow state loss, so a switch after state is
     * saved does not throw.
     */
    private void switchContent(final Fragment from, final Fragment to) {
        if (from == null) {
            // 第一次初始化
            mFragment = to;
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.add(R.id.frame, to).commitAllowingStateLoss();
            } else {
                transaction.show(to).commitAllowingStateLoss();

            }
        } else {
            if (mFragment != to) {
                mFragment = to;
                final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) { // 先判断是否被add过
                    transaction.hide(from).add(R.id.frame, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Child currently shown in R.id.frame, passed as from on the next switch.
     */
    private Fragment mFragment;
    /**
     * Cached children for tab 0 and tab 1.
     */
    private Fragment all;
    private Fragment my;

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Re-links children attached by the child fragment manager, such as restored ones, so
        // onCheckedChanged reuses them instead of adding a second copy.
        if (childFragment instanceof AllAttentionFragment) {
            all = (AllAttentionFragment) childFragment;
        } else if (childFragment instanceof MyAttentionFragment) {
            my = (MyAttentionFragment) childFragment;
        }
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, a logged-out user is sent back to tab 0, while a logged-in one gets
        // message 0 posted to the static AllAttentionFragment.handler.
        if(!hidden){
            if(TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())){
                setTabIndex(0);
            }else {
                AllAttentionFragment.handler.sendEmptyMessage(0);
            }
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
        // Clears the bound views; the child fragments stay referenced in all, my and mFragment.
        unbinder.unbind();
    }

    /**
     * 防止快速点击的私有类的代理实现
     */
    private class GoodsDetailPreventFastClick extends PreventFastOnClickListener {
        /**
         * Tab 0 is open to everyone. Tab 1 switches only when a userID is stored; otherwise
         * LoginActivity starts with attentionState 1 and the in_anim/out_anim transition, and the
         * current tab stays unchanged.
         */
        @Override
        public void OnClickLis(View v) {
            if (v.getId() == mSettleAll.getId()) {
                setTabIndex(0);
            } else if (v.getId() == mSettleMy.getId()) {
                if(!TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())){
                    setTabIndex(1);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("attentionState", 1);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
                }
            }
        }
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // Opens SearchActivity through the startActivity(Class) overload available to this
        // fragment.
        startActivity(SearchActivity.class);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
