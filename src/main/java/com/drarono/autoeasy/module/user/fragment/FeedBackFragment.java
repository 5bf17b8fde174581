/*
 * Shows common feedback questions as an expandable list filled by a FeedBackContract presenter.
 * onActivityCreated builds the list and adapter, then calls presenter.start(). From then on the
 * presenter drives the view through the interface methods: it replaces or appends FeedModel pages,
 * shows the empty hint, ends refreshing and toggles paging and the ask button. Pull-up loading,
 * onResume and the diagnosis button also call the presenter, so it must be bound through
 * setPresenter or bindPresenter before onActivityCreated. Group taps toggle a question and log it,
 * and feedback count changes go to preferences and the host activity.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.FeedModel;
import com.drarono.autoeasy.module.user.FeedBackPublishActivity;
import com.drarono.autoeasy.module.user.NetworkDiagnosticsActivity;
import com.drarono.autoeasy.module.user.UserFeedBackAboutActivity;
import com.drarono.autoeasy.module.user.contract.FeedBackContract;
import com.drarono.autoeasy.module.user.adapter.FeedBackAdapter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PresenterBinder;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.pull.EndLoadExpandableListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 意见反馈-常见问题页面
 */

public class FeedBackFragment extends BaseFragment implements
        ExpandableListView.OnGroupClickListener, PullToRefreshBase.OnRefreshListener2<ExpandableListView>,
        FeedBackContract.FeedBackView {
    private static final String TAG = "FeedBackFragment";
    @BindView(R.id.feedback_net_diagnosis_layout)
    RelativeLayout mNetDiagnosis;
    @BindView(R.id.user_feedback_ask_question_layout)
    LinearLayout mAskButtonLayout;
    @BindView(R.id.feed_back_content_list2)
    EndLoadExpandableListView mPTRListView;


    /**
     * The ExpandableListView inside mPTRListView; the adapter, the group listener and the empty
     * view all act on this inner list, not on the wrapper.
     */
    private ExpandableListView listView;
    private FeedBackAdapter adapter;
    private FeedBackContract.FeedBackPresenter presenter;
    public int currentPage = 1;

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // Because of the cast, a presenter of any other contract fails here with
        // ClassCastException rather than later.
        bindPresenter((FeedBackContract.FeedBackPresenter) basePresenter);
    }

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.user_fragment_feedback, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and adapter are set up first so that adapter is already non-null if start()
        // pushes data synchronously through setFeedList or appendFeedList.
        initListView();
        presenter.start();
    }

    private void initListView() {
        // Pull gestures are turned off on the wrapper; whether the next page may load is switched
        // separately through setLoadNextPageEnabled.
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = mPTRListView.getRefreshableView();
        // A null indicator removes the default group arrow, so rows show only what the adapter
        // draws.
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(this);
        mPTRListView.setOnRefreshListener(this);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new FeedBackAdapter(mActivity);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Expanding passes false, so the group opens without animation.
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
        }

        FeedBackAdapter adapter = (FeedBackAdapter) parent.getExpandableListAdapter();
        Object obj = adapter.getGroup(groupPosition);

        // Starts empty, and the concatenation turns the id into text, e.g. id 12 gives "12"; a
        // group that isn't a FeedModel is logged with an empty id.
        String question_id = "";
        if (obj instanceof FeedModel) {
            question_id = question_id + ((FeedModel) obj).getId();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("question_id", question_id);
        AnalyticsTracker.trackEvent("my_feedback_commonproblem", params);
        LogUtil.debug("lixk", (((FeedModel) obj).getQuestion() + "_____And______" + question_id));

        // Returning true consumes the click, so the list does not toggle the group a second time
        // after the code above.
        return true;
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh loading state once the presenter has finished a load.
        mPTRListView.onRefreshComplete();
    }

    @Override
    public void showEmptyView() {
        // The empty view is attached to the inner list, not the wrapper, with the no-feeds
        // message.
        ResourceUtils.showEmptyView(listView, ResourceUtils.getString(R.string.no_any_feeds_message));
    }

    @Override
    public void openNetworkDiagnosis() {
        NetworkDiagnosticsActivity.start(mActivity);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setLoadNextPageEnabled(boolean enabled) {
        mPTRListView.setIsLoadNextPage(enabled);
    }

    @Override
    public void setAskButtonVisible(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
        mAskButtonLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFeedList(List<FeedModel> feedList) {
        adapter.setFeeds(feedList);
    }

    @Override
    public void appendFeedList(List<FeedModel> feedList) {
        adapter.addFeeds(feedList);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return this.isAdded();
    }

    public void bindPresenter(FeedBackContract.FeedBackPresenter presenter) {
        this.presenter = PresenterBinder.checkNotNull(presenter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Each pull-up asks the presenter for more data; the fragment passes no page number.
        presenter.loadData();
        LogUtil.debug("lixk", "FeedBackFragment------------------------onPullUpToRefresh");
    }

    @OnClick(R.id.user_feedback_ask_question_layout)
    public void askQuestionButtonClick() {
        FeedBackPublishActivity.start(mActivity);
        AnalyticsTracker.onEvent("my_feedback_feedback");
    }

    @OnClick(R.id.feedback_net_diagnosis_layout)
    public void netDiagnosisButtonClick() {
        presenter.startNetDiagnosis();
        AnalyticsTracker.onEvent("my_feedback_network");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after the base class, so the presenter is told again each time the
        // screen comes back to the foreground.
        presenter.resume();
    }

    @Override
    public void onFeedCountChanged(int totalCount) {
        // The total is stored under "feedback_count" and committed at once. Only when the host is
        // a UserFeedBackAboutActivity does it learn whether any feedback exists, e.g. 0 gives
        // false and 3 gives true.
        PreferenceUtil.put("feedback_count", totalCount);
        PreferenceUtil.commit();

        if (mActivity instanceof UserFeedBackAboutActivity) {
            ((UserFeedBackAboutActivity) mActivity).setHasFeedback(totalCount > 0);
        }
    }
}
