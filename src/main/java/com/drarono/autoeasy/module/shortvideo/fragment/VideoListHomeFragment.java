/*
 * Hosts two child list fragments under one tab bar and switches between them by showing one and
 * hiding the other in a single child-fragment transaction. On activity creation, the starting tab
 * comes from the "type" query parameter of a VIEW intent. Both children are then found by tag or
 * created, added once to the same holder, and one of them is shown. Tab clicks update currentType,
 * swap visibility and bold the chosen label. The visibility callbacks read currentType to decide
 * which analytics list event to report.
 */
package com.drarono.autoeasy.module.shortvideo.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarono.analytics.Analytics4;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;

/**
 * 短视频首页TabFragment
 */
public class VideoListHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tab type values, compared with the deep-link query value and with currentType for analytics,
     * so links must send exactly these strings.
     */
    private static final String RECOMMEND_TYPE = "推荐";
    private static final String ACTIVITY_TYPE = "活动";

    private static final String TYPE_QUERY_KEY = "type";

    /**
     * Child fragment tags; looking children up by these tags lets a recreated host reuse restored
     * children instead of adding second copies.
     */
    private static final String RECOMMEND_TAG = "video_list_recommend";
    private static final String ACTIVITY_TAG = "video_list_activity";

    private static final int TAB_COUNT = 2;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_activity)
    TextView tvActivity;

    /**
     * Starts as the recommend type, but a deep link can set it to null or an unknown string;
     * switchTab shows recommend for those, while the analytics callbacks then match neither
     * branch.
     */
    private String currentType;

    private RecommendVideoListFragment recommendFragment;
    private ActivityVideoFragment       activityFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.fragment_video_list_home, inflater, container);
    }

    public static VideoListHomeFragment newInstance() {
        return new VideoListHomeFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type must be set before initViews, because initViews passes it straight to
        // switchTab.
        initType();
        initViews();
    }

    private void initType() {
        // The default is set first, so any intent that is not a VIEW with data keeps the recommend
        // tab.
        currentType = RECOMMEND_TYPE;
        readTypeFromIntent();
    }

    private void readTypeFromIntent() {
        // Any exception thrown while reading the intent resets the tab to recommend.
        try {
            Intent intent = mActivity.getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // Example: data whose type parameter equals the activity constant opens the
                    // activity tab, while a link with no type parameter yields null here.
                    currentType = data.getQueryParameter(TYPE_QUERY_KEY);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            currentType = RECOMMEND_TYPE;
        }
    }

    private void initViews() {
        tvRecommend.setOnClickListener(this);
        tvActivity.setOnClickListener(this);

        // Both children are created once and kept, and restored ones are reused. Tabs switch by
        // hide/show, so each list keeps its state.
        recommendFragment = (RecommendVideoListFragment) getChildFragmentManager().findFragmentByTag(RECOMMEND_TAG);
        if (recommendFragment == null) {
            recommendFragment = RecommendVideoListFragment.newInstance();
        }
        activityFragment = (ActivityVideoFragment) getChildFragmentManager().findFragmentByTag(ACTIVITY_TAG);
        if (activityFragment == null) {
            activityFragment = ActivityVideoFragment.newInstance();
        }

        switchTab(currentType);
    }

    /**
     * Adds both children to the same holder unless they are already added, once per view setup.
     */
    private void switchTab(String type) {
        FragmentTransaction ft= getChildFragmentManager().beginTransaction();

        // The isAdded checks stop a restored child from being added to the manager a second time
        // when the view is rebuilt.
        if (!recommendFragment.isAdded()) {
            ft.add(R.id.container_fragment_holder, recommendFragment, RECOMMEND_TAG);
        }
        if (!activityFragment.isAdded()) {
            ft.add(R.id.container_fragment_holder, activityFragment, ACTIVITY_TAG);
        }

        // a deep link without a type parameter falls back to the recommend tab
        switch (type == null ? RECOMMEND_TYPE : type) {
            case RECOMMEND_TYPE:
                ft.show(recommendFragment);
                ft.hide(activityFragment);
                break;
            case ACTIVITY_TYPE:
                ft.hide(recommendFragment);
                ft.show(activityFragment);
                break;
            // Any other string, such as an unrecognised link value, behaves like the recommend
            // case.
            default:
                ft.show(recommendFragment);
                ft.hide(activityFragment);
        }

        // Allowing state loss lets the commit run even after state is saved, but such a change may
        // be missing after restore.
        ft.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Compares by identity with the bound labels; a click from any other view commits an empty
        // transaction.
        if (v == tvRecommend) {
            currentType = RECOMMEND_TYPE;
            ft.hide(activityFragment);
            ft.show(recommendFragment);

            // The selected label is drawn bold and the other regular.
            tvRecommend.setTypeface(Typeface.DEFAULT_BOLD);
            tvActivity.setTypeface(Typeface.DEFAULT);

        } else if (v == tvActivity) {
            currentType = ACTIVITY_TYPE;
            ft.hide(recommendFragment);
            ft.show(activityFragment);

            tvRecommend.setTypeface(Typeface.DEFAULT);
            tvActivity.setTypeface(Typeface.DEFAULT_BOLD);
        }

        ft.commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reports only when this fragment becomes unhidden while its user-visible hint is also
        // true.
        if (!hidden && getUserVisibleHint()) {
            if (TextUtils.equals(currentType, RECOMMEND_TYPE)) {
                Analytics4.reportVideoRecommendList();//视频推荐列表上报
            } else if (TextUtils.equals(currentType, ACTIVITY_TYPE)) {
                Analytics4.reportVideoActivityList();//视频活动列表上报
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reports on each call with true, such as when a pager selects this page; a null or
        // unknown currentType reports nothing.
        if (isVisibleToUser) {
            if (TextUtils.equals(currentType, RECOMMEND_TYPE)) {
                Analytics4.reportVideoRecommendList();//视频推荐列表上报
            } else if (TextUtils.equals(currentType, ACTIVITY_TYPE)) {
                Analytics4.reportVideoActivityList();//视频活动列表上报
            }
        }
    }
}
