/*
 * Hosts three child fragments in one frame and switches between them from three radio buttons. A
 * tab choice goes through setTabIndex, which updates the indicator views, the checked buttons and
 * topicType, and then onCheckedChanged. That method creates the tab's fragment on first use and
 * passes it to switchContent, which hides the current child and adds or shows the target in one
 * transaction. onAttachFragment picks up children that the child fragment manager restores, so
 * they are reused rather than created again. The add-post button opens the post editor with the
 * current topicType when a user ID is stored, and the login screen otherwise.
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
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.shizuishan.R;
import com.galvovex.shizuishan.base.BaseFragment;
import com.galvovex.shizuishan.fragment.circle.BusinessFragment;
import com.galvovex.shizuishan.fragment.circle.HelpFragment;
import com.galvovex.shizuishan.fragment.circle.SideFragment;
import com.galvovex.shizuishan.ui.circle.AddPostActivity;
import com.galvovex.shizuishan.ui.person.LoginActivity;
import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.NotchModelUtils;
import com.galvovex.shizuishan.view.PreventFastOnClickListener;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Circle page with three tabs: SideFragment, BusinessFragment and HelpFragment.
 * A hosting context implementing {@link CircleFragment.OnFragmentInteractionListener}
 * receives interaction events.
 */
public class CircleFragment extends BaseFragment {

    /**
     * Bound views are filled by CircleFragment_ViewBinding during ButterKnife.bind in
     * onCreateView, and set back to null by its unbind.
     */
    @BindView(R.id.circle_side)
    RadioButton mCircleSide;
    @BindView(R.id.add_post)
    ImageView mAddPost;
    @BindView(R.id.circle_business)
    RadioButton mCircleBusiness;
    @BindView(R.id.circle_life)
    RadioButton mCircleLife;
    @BindView(R.id.circle_one)
    View mCircleOne;
    @BindView(R.id.circle_two)
    View mCircleTwo;
    @BindView(R.id.circle_three)
    View mCircleThree;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.login_status)
    View mLoginStatus;
    /**
     * The child fragment now shown; null until the first switch, and compared with the target in
     * switchContent to skip reselecting the same tab.
     */
    private Fragment mFragment;
    /**
     * Set only when the host context implements OnFragmentInteractionListener, and cleared in
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * One fragment per tab, each created lazily on its first selection and then reused, so
     * every tab keeps its state.
     */
    private Fragment side, business, life;
    /**
     * Handle from ButterKnife.bind; calling unbind on it twice throws IllegalStateException.
     */
    Unbinder unbinder;
    /**
     * Mirrors the selected tab index (0 to 2) and is sent to AddPostActivity as the "TopicType"
     * extra.
     */
    private int topicType = 0;

    public CircleFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with no arguments bundle; all setup happens in the lifecycle methods.
     */
    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        unbinder = ButterKnife.bind(this, view);
        // On API 19 and above the status-bar placeholder view is shown and passed to
        // NotchModelUtils.getNotch; below that it is removed from layout with GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLoginStatus.setVisibility(View.VISIBLE);
            NotchModelUtils.getNotch(getActivity(), mLoginStatus);
        } else {
            mLoginStatus.setVisibility(View.GONE);
        }
        // Must follow ButterKnife.bind, because initViews reads the bound buttons and indicator
        // views.
        initViews();
        return view;
    }

    private void initViews() {
        // Each button gets its own listener instance, and each instance picks the tab by comparing
        // view ids.
        mCircleSide.setOnClickListener(new GoodsDetailPreventFastClick());
        mCircleBusiness.setOnClickListener(new GoodsDetailPreventFastClick());
        mCircleLife.setOnClickListener(new GoodsDetailPreventFastClick());
        // Selects the first tab each time the view is created; if mFragment already holds that
        // tab's fragment, switchContent makes no transaction.
        setTabIndex(0);

    }

    @Override
    public void initImmersionBar() {
        // Uses the placeholder view as the status bar, so the bound mLoginStatus must be non-null
        // when this runs.
        ImmersionBar.with(this)
                .statusBarView(mLoginStatus)
                .statusBarColor(R.color.red)
                .init();
    }

    /**
     * Out-of-range indexes return with nothing changed; for example setTabIndex(3) leaves the
     * current tab, topicType and child fragment as they were.
     */
    public void setTabIndex(int index) {
        if (index < 0 || index >= 3) {
            return;
        }
        switch (index) {
            case 0:
                // Hidden indicators use INVISIBLE rather than GONE, so they keep their space and
                // the tab row does not shift.
                mCircleOne.setVisibility(View.VISIBLE);
                mCircleTwo.setVisibility(View.INVISIBLE);
                mCircleThree.setVisibility(View.INVISIBLE);
                mCircleSide.setChecked(true);
                mCircleBusiness.setChecked(false);
                mCircleLife.setChecked(false);
                topicType = 0;
                break;
            case 1:
                mCircleOne.setVisibility(View.INVISIBLE);
                mCircleTwo.setVisibility(View.VISIBLE);
                mCircleThree.setVisibility(View.INVISIBLE);
                mCircleSide.setChecked(false);
                mCircleBusiness.setChecked(true);
                mCircleLife.setChecked(false);
                topicType = 1;
                break;
            case 2:
                mCircleOne.setVisibility(View.INVISIBLE);
                mCircleTwo.setVisibility(View.INVISIBLE);
                mCircleThree.setVisibility(View.VISIBLE);
                mCircleSide.setChecked(false);
                mCircleBusiness.setChecked(false);
                mCircleLife.setChecked(true);
                topicType = 2;
                break;
        }
        // Runs after the views and topicType are updated, so the checked button always matches the
        // fragment shown.
        onCheckedChanged(index);
    }

    /**
     * checkedId is the tab index from setTabIndex, not a view id.
     */
    private void onCheckedChanged(int checkedId) {
        switch (checkedId) {
            case 0:
                // Created only once; the field may already hold a fragment restored through
                // onAttachFragment.
                if (side == null) {
                    side = SideFragment.newInstance();
                }
                switchContent(mFragment, side);
                break;
            case 1:
                if (business == null) {
                    business = BusinessFragment.newInstance();
                }
                switchContent(mFragment, business);
                break;
            case 2:
                if (life == null) {
                    life = HelpFragment.newInstance();
                }
                switchContent(mFragment, life);
                break;
            default:
                break;
        }

    }

    /**
     * from is always mFragment when called from this class, so a null from means no child has been
     * shown yet.
     */
    private void switchContent(Fragment from, Fragment to) {
        // First display: any other tab fragment restored from saved state is hidden, and `to` is
        // added or shown.
        if (from == null) {  // 如果from为空   从to开始显示
            mFragment = to;
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment f : new Fragment[]{side, business, life}) {
                if (f != null && f != to && f.isAdded()) {
                    ft.hide(f);
                }
            }
            // isAdded separates a restored fragment, which only needs show, from a new one; adding
            // an already-added fragment makes FragmentTransaction throw IllegalStateException.
            if (!to.isAdded()) {
                // commitAllowingStateLoss does not throw if the state is already saved, but the
                // switch can then be lost when the state is restored.
                ft.add(R.id.frame, to).commitAllowingStateLoss();
            } else {
                ft.show(to).commitAllowingStateLoss();
            }
        } else {
            // Reselecting the shown tab makes no transaction at all.
            if (mFragment != to) {
                mFragment = to;
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (!to.isAdded()) {
                    // The old child is hidden rather than removed or replaced, so its view and
                    // state stay in place for when its tab is chosen again.
                    ft.hide(from).add(R.id.frame, to).commitAllowingStateLoss();
                } else {
                    ft.hide(from).show(to).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Does nothing when no host listener was found in onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof SideFragment) {
            side = (SideFragment) childFragment;
        } else if (childFragment instanceof BusinessFragment) {
            business = (BusinessFragment) childFragment;
        } else if (childFragment instanceof HelpFragment) {
            life = (HelpFragment) childFragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, which
        // onButtonPressed tolerates.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host it has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound views are null after this, so setTabIndex needs a live view.
        unbinder.unbind();
    }

    /**
     * Optional callback for the hosting context to receive interaction events.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Handles the OnClickLis callback from PreventFastOnClickListener by matching the clicked
     * view's id to one of the three tab buttons; any other id is ignored.
     */
    private class GoodsDetailPreventFastClick extends PreventFastOnClickListener {

        @Override
        public void OnClickLis(View v) {
            if (v.getId() == mCircleSide.getId()) {
                setTabIndex(0);
            } else if (v.getId() == mCircleBusiness.getId()) {
                setTabIndex(1);
            } else if (v.getId() == mCircleLife.getId()) {
                setTabIndex(2);
            }
        }
    }

    /**
     * Counts the user as logged in when the stored "userID" value is non-empty; the "" default
     * means a missing key opens LoginActivity instead of the post editor.
     */
    @OnClick(R.id.add_post)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(AppSharePreferenceMgr.get(getActivity(), "userID", "").toString())) {
            Intent intent = new Intent(getActivity(), AddPostActivity.class);
            intent.putExtra("TopicType", topicType);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_anim, R.anim.out_anim);
        }

    }
}
