/*
 * Hosts three child tabs (video, live and activity) in one frame and swaps them by hiding and
 * showing them instead of replacing them. A radio button click, or the column argument at startup,
 * goes to setTabIndex. setTabIndex sets the indicator views and checked states, then calls
 * onCheckedChanged, which creates the tab's fragment on first use and passes it to switchContent.
 * The fields video, live and activity cache the child fragments, and mFragment tracks the one on
 * screen. View fields are bound in onCreateView and cleared in onDestroyView, so tab switching
 * needs to happen between those two calls.
 */
package com.galvovex.shizuishan.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.galvovex.shizuishan.fragment.interact.ActivityFragment;
import com.galvovex.shizuishan.fragment.interact.LiveFragment;
import com.galvovex.shizuishan.fragment.interact.VideoFragment;
import com.galvovex.shizuishan.ui.news.SearchActivity;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.view.CustomRadioButton;
import com.galvovex.shizuishan.view.PreventFastOnClickListener;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 互动
 */
public class InteractFragment extends BaseFragment {

    /**
     * Bundle key for the starting tab; newInstance writes it and initViews reads it.
     */
    private static final String COLUMN = "column";
    Unbinder unbinder;
    @BindView(R.id.interact_live)
    CustomRadioButton mInteractLive;
    @BindView(R.id.interact_video)
    CustomRadioButton mInteractVideo;
    @BindView(R.id.interact_activity)
    CustomRadioButton mInteractActivity;
    @BindView(R.id.interact_one)
    View mInteractOne;
    @BindView(R.id.interact_two)
    View mInteractTwo;
    @BindView(R.id.interact_three)
    View mInteractThree;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.login_status)
    View mLoginStatus;

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so it
     * may be null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Child fragment now shown in the frame; it is null until the first switchContent call and is
     * the "from" side of every later switch.
     */
    private Fragment mFragment;
    /**
     * One cached child per tab, created on first selection and reused so that switching back keeps
     * its state; onAttachFragment also fills these after recreation.
     */
    private Fragment live;
    private Fragment video;
    private Fragment activity;

    /**
     * Use this factory method to createMain a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InteractFragment.
     */
    public static InteractFragment newInstance(int column) {
        // The column goes into the arguments bundle, which the framework keeps when it recreates
        // the fragment.
        InteractFragment fragment = new InteractFragment();
        Bundle args = new Bundle();
        args.putInt(COLUMN, column);
        fragment.setArguments(args);
        return fragment;
    }

    public InteractFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_interact, container, false);
        unbinder = ButterKnife.bind(this, view);
        //设置占位view的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
        // initViews touches bound views, so it must run after ButterKnife.bind.
        initViews();
        return view;
    }

    private void initViews() {
        mInteractLive.setOnClickListener(new GoodsDetailPreventFastClick());
        mInteractVideo.setOnClickListener(new GoodsDetailPreventFastClick());
        mInteractActivity.setOnClickListener(new GoodsDetailPreventFastClick());
        // Video is selected first. Column 1 then switches to live, which hides the video page
        // already added. Column 0 repeats index 0, which switchContent treats as a no-op. Any
        // other value leaves video selected.
        setTabIndex(0);
        if (getArguments().getInt(COLUMN) == 1) {
            setTabIndex(1);
        } else if (getArguments().getInt(COLUMN) == 0) {
            setTabIndex(0);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(mLoginStatus).statusBarColor(R.color.red).init();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Indices outside 0..2 are ignored. Each case shows one indicator and checks one button: 0 is
     * video with indicator one, 1 is live with indicator two, and 2 is activity with indicator
     * three.
     */
    public void setTabIndex(int index) {
        if (index < 0 || index >= 3) {
            return;
        }
        switch (index) {
            case 0:
                mInteractOne.setVisibility(View.VISIBLE);
                mInteractTwo.setVisibility(View.INVISIBLE);
                mInteractThree.setVisibility(View.INVISIBLE);
                mInteractVideo.setChecked(true);
                mInteractLive.setChecked(false);
                mInteractActivity.setChecked(false);
                break;
            case 1:
                mInteractOne.setVisibility(View.INVISIBLE);
                mInteractTwo.setVisibility(View.VISIBLE);
                mInteractThree.setVisibility(View.INVISIBLE);
                mInteractVideo.setChecked(false);
                mInteractLive.setChecked(true);
                mInteractActivity.setChecked(false);
                break;
            case 2:
                mInteractOne.setVisibility(View.INVISIBLE);
                mInteractTwo.setVisibility(View.INVISIBLE);
                mInteractThree.setVisibility(View.VISIBLE);
                mInteractLive.setChecked(false);
                mInteractVideo.setChecked(false);
                mInteractActivity.setChecked(true);
                break;
        }
        onCheckedChanged(index);
    }

    /**
     * Maps the index to its cached child and creates it on first use. The video tab is built with
     * an empty string argument.
     */
    private void onCheckedChanged(int checkId) {
        switch (checkId) {
            case 0://视频
                if (null == video) {
                    video = VideoFragment.newInstance("");
                }
                switchContent(mFragment, video);
                break;
            case 1://直播
                if (null == live) {
                    live = LiveFragment.newInstance();
                }
                switchContent(mFragment, live);
                break;
            case 2://活动
                if (null == activity) {
                    activity = ActivityFragment.newInstance();
                }
                switchContent(mFragment, activity);
                break;
        }
    }

    /**
     * With no current fragment (the first call, or after recreation) it only adds or shows `to`.
     * Otherwise it hides `from` and adds or shows `to` in one transaction, and does nothing when
     * `to` is already current. isAdded chooses between add and show, so a child is never added to
     * the frame twice. commitAllowingStateLoss lets a switch after the state has been saved go
     * through without an IllegalStateException, but that switch may not be restored.
     */
    private void switchContent(Fragment from, Fragment to) {
        if (from == null) {
            mFragment = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.add(R.id.frame, to).commitAllowingStateLoss(); // add下一个到frame中
            } else {
                transaction.show(to).commitAllowingStateLoss(); // 显示下一个
            }
        } else {
            if (mFragment != to) {
                mFragment = to;
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) {    // 先判断是否被add过
                    transaction.hide(from).add(R.id.frame, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到frame中
                } else {
                    transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof LiveFragment) {
            live = (LiveFragment) childFragment;
        } else if (childFragment instanceof VideoFragment) {
            video = (VideoFragment) childFragment;
        } else if (childFragment instanceof ActivityFragment) {
            activity = (ActivityFragment) childFragment;
        }
    }

    /**
     * Forwards the Uri to the host and does nothing when the host does not implement the listener.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; setTabIndex after this would hit null views. A second unbind
        // throws.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Maps a clicked button to its tab by view id: video to 0, live to 1 and activity to 2.
     * initViews gives each button its own instance.
     */
    private class GoodsDetailPreventFastClick extends PreventFastOnClickListener {
        @Override
        public void OnClickLis(View v) {
            if (v.getId() == mInteractVideo.getId()) {
                setTabIndex(0);
            } else if (v.getId() == mInteractLive.getId()) {
                setTabIndex(1);
            } else if (v.getId() == mInteractActivity.getId()) {
                setTabIndex(2);
            }
        }
    }


    /**
     * The binding class attaches this to the search image; it opens SearchActivity through
     * BaseFragment's startActivity helper.
     */
    @OnClick(R.id.search)
    public void onViewClicked() {
        startActivity(SearchActivity.class);
    }
}
