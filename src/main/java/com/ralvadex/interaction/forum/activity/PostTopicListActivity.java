/*
 * Lets the user pick a forum topic and hands it back to the calling activity as the RESULT_OK
 * extra "topicListData". On creation it builds a TopicListLoader presenter and asks it for the
 * default list. That list comes back through onTopicDataListLoaded and fills the main RecyclerView
 * with a recent section and a hot section. Typing in the search box sends a keyword search, and
 * its reply fills a second RecyclerView that covers the first. When canCreateTopic is set and the
 * text has more than one non-blank character, a row offers to create that topic; tapping it asks
 * the presenter to create it, and onTopicLoaded finishes with the new topic. Tracing
 * instrumentation calls wrap onCreate and the other lifecycle methods.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.TopicCallbacks;
import presenter.TopicListLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.PostTopicListAdapter;
import com.ralvadex.interaction.forum.model.PostTopicData;
import com.ralvadex.interaction.forum.model.PostTopicDataList;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the view for the inherited presenter field. Each presenter callback below updates only
 * the two lists, the loading view, the create row or the blocking dialog.
 */
@NBSInstrumented
public class PostTopicListActivity extends BaseInteractionActivity<TopicListLoader> implements TopicCallbacks.TopicView, ItemClickListener {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.forum_rv_topic)
    RecyclerView mRvTopic;
    /**
     * The visibility of this list decides which adapter onItemClick reads from. Code that hides it
     * therefore sends later taps back to the main list.
     */
    @BindView(R2.id.forum_rv_covert_search_topic)
    RecyclerView mRvSearchTopic;
    @BindView(R2.id.forum_et_search)
    EditText mEtSearch;
    @BindView(R2.id.forum_iv_del)
    ImageView mIvDel;
    @BindView(R2.id.forum_loading_container)
    FrameLayout mFlContainer;
    @BindView(R2.id.forum_create_topic_ll)
    LinearLayout mTopicLl;
    @BindView(R2.id.forum_tv_topic_name)
    TextView mTopicNameTv;

    private PostTopicListAdapter topicAdapter;
    /**
     * Same adapter class as topicAdapter. The only difference is setCurrentPosition(1), applied in
     * initViews.
     */
    private PostTopicListAdapter searchAdapter;
    private Loading loadingView;
    /**
     * Read once from the intent in onCreate and never changed afterwards. While false, the
     * create-topic row is never shown.
     */
    private boolean canCreateTopic;

    /**
     * Adds no extra, so the picker opens with topic creation turned off.
     */
    public static void startForResult(Activity context, int requestCode) {
        context.startActivityForResult(newIntent(context), requestCode);
    }

    public static void startForResultWithCreate(Activity context, boolean canCreateTopic, int requestCode) {
        context.startActivityForResult(newIntentWithCreate(context, canCreateTopic), requestCode);
    }

    /**
     * The order matters. clearSelection must create the presenter before requestTopic uses it, and
     * initViews must create the adapters and loadingView before bindListeners and setStatus
     * dereference them. The empty keyword asks for the default recent and hot list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            // A missing extra falls back to false.
            canCreateTopic = getIntent().getBooleanExtra("canCreateTopic", false);
        }
        clearSelection();
        initViews();
        bindListeners();
        loadingView.setStatus(Loading.Status.START);
        presenter.requestTopic("");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindListeners() {
        topicAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit with non-empty text sends a new search. The keyword is passed twice,
                // with a fresh 32-character hex id made by stripping the dashes from a random
                // UUID.
                if (null != presenter && null != s && s.length() > 0) {
                    presenter.requestTopicSubmit(s.toString(), s.toString(), UUID.randomUUID().toString().replaceAll("-", ""));
                    mIvDel.setVisibility(View.VISIBLE);
                } else {
                    // Empty text hides the results list, so taps go back to the main list.
                    mRvSearchTopic.setVisibility(View.GONE);
                    mIvDel.setVisibility(View.GONE);
                }

                // Runs after the search branch whatever its outcome. A lone space (length 1,
                // trimmed 0) still triggers a search but hides the create row.
                if (canCreateTopic) {
                    // For example, "a" hides the row while "ab" shows it with that text.
                    if (null != s && s.toString().trim().length() > 1) {
                        showTopicName(s.toString());
                    } else {
                        mTopicLl.setVisibility(View.GONE);
                        // An empty list is installed only when the adapter holds null. Existing
                        // results are left as they are.
                        if (null != searchAdapter && null == searchAdapter.getData()) {
                            searchAdapter.setData5(new ArrayList<>());
                        }
                    }
                }
            }
        });

        // Starting a drag on either list closes the keyboard so it does not cover the rows.
        mRvSearchTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    hideSoftInput();
                }
            }
        });

        mRvTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    hideSoftInput();
                }
            }
        });

        // Retries the default request only from the ERROR state. It first switches back to the
        // spinner so repeated taps show progress.
        loadingView.setLoadingListener(new Loading.ReloadListener() {

            @Override
            public void reload(Loading.Status status) {
                if ((Loading.Status.ERROR.equals(status)) && presenter != null) {
                    if (loadingView != null) {
                        loadingView.setStatus(Loading.Status.START);
                    }
                    presenter.requestTopic("");
                }
            }
        });
    }

    private void hideSoftInput() {
        DensityUtils2.hideKeyboard(this, mEtSearch);
    }

    /**
     * Reached through the click listeners set up by the view binding for the delete icon and the
     * create row.
     */
    @OnClick({R2.id.forum_iv_del, R2.id.forum_create_topic_ll})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.forum_iv_del) {
            if (mEtSearch != null) {
                // Clearing the text fires afterTextChanged with empty input, and that hides the
                // results list and this icon.
                mEtSearch.setText("");
            }
        } else if (id == R.id.forum_create_topic_ll) {
            if (mTopicNameTv != null) {
                String text = mTopicNameTv.getText().toString();
                // Only the first '#' is removed, so "#abc" becomes "abc" and "##a" becomes "#a".
                if (text.startsWith("#")) {
                    text = text.replaceFirst("#", "");
                }
                if (null != presenter) {
                    // The dialog stays up until onTopicLoaded or onTopicRequestFailed dismisses
                    // it. If the presenter is null, no dialog is shown, but the click is still
                    // tracked.
                    presenter.requestTopicPage(text, 37, 56);
                    LoadingDialog.show(this, "创建中...");
                }
                EventTracker.trackClick("chuangjianhuati");
            }
        }
    }

    /**
     * The boolean is read back in onCreate under the same "canCreateTopic" key.
     */
    public static Intent newIntentWithCreate(Activity activity, boolean canCreateTopic) {
        Intent intent = new Intent(activity, PostTopicListActivity.class);
        intent.putExtra("canCreateTopic", canCreateTopic);
        return intent;
    }

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, PostTopicListActivity.class);
    }

    /**
     * The back arrow in the title bar uses the same path as the system back key, so the activity
     * closes without setting a result.
     */
    private void initViews() {
        titleStyle().defaultStyle().setTitle("选择话题").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new PostTopicListAdapter(this, new ArrayList<>());
        mRvTopic.setAdapter(topicAdapter);

        mRvSearchTopic.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new PostTopicListAdapter(this, new ArrayList<>());
        searchAdapter.setCurrentPosition(1);
        mRvSearchTopic.setAdapter(searchAdapter);

        // The loading overlay lives inside mFlContainer. Its status is driven by the default-list
        // callbacks and its reload listener.
        loadingView = Loading.create(this, mFlContainer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_activity_topic_list;
    }

    /**
     * Reports true until finish has been requested.
     */
    @Override
    public boolean hasSelection() {
        return !isFinishing();
    }

    /**
     * Replaces the presenter with a new loader bound to this activity. onCreate calls it before
     * any request is made.
     */
    @Override
    public void clearSelection() {
        presenter = new TopicListLoader(this);
    }

    /**
     * The chosen topic goes back in the intent under "topicListData". The activity closes straight
     * away.
     */
    private void finishWithTopic(PostTopicData topicData) {
        Intent intent = new Intent();
        intent.putExtra("topicListData", topicData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * position indexes the visible adapter's own list. In the main list, that list includes the
     * section header rows added in onTopicDataListLoaded.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (null != mRvSearchTopic && mRvSearchTopic.isShown()) {
            if (null != searchAdapter && !CollectionUtils.isEmpty(searchAdapter.getData())) {
                finishWithTopic(searchAdapter.getData().get(position));
            }
        } else {
            if (null != topicAdapter && !CollectionUtils.isEmpty(topicAdapter.getData())) {
                finishWithTopic(topicAdapter.getData().get(position));
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returns false, so long clicks are left unhandled.
        return false;
    }

    /**
     * Builds one flat list with an optional header row before each non-empty section. For example,
     * 2 recent and 3 hot topics give 7 rows: header, 2 recent, header, 3 hot. A null topicList
     * leaves the spinner running.
     */
    @Override
    public void onTopicDataListLoaded(String keyword, PostTopicDataList topicList) {
        if (null != topicList) {
            List<PostTopicData> serialTopicList = topicList.serialTopicList;
            List<PostTopicData> hotTopicList = topicList.hotTopicList;
            List<PostTopicData> dataList = new ArrayList<>();

            if (!CollectionUtils.isEmpty(serialTopicList)) {
                PostTopicData topicListData = new PostTopicData();
                // The negative categoryId values mark these entries as section headers rather than
                // real topics.
                topicListData.categoryId = -100;
                topicListData.topicName = "最近浏览";
                dataList.add(topicListData);
                dataList.addAll(serialTopicList);
            }

            if (!CollectionUtils.isEmpty(hotTopicList)) {
                PostTopicData topicListData = new PostTopicData();
                topicListData.categoryId = -200;
                topicListData.topicName = "热门话题";
                dataList.add(topicListData);
                dataList.addAll(hotTopicList);
            }

            if (null != topicAdapter) {
                topicAdapter.setData5(dataList);

                if (!CollectionUtils.isEmpty(dataList)) {
                    if (null != loadingView) {
                        loadingView.setStatus(Loading.Status.SUCCESS);
                    }
                } else {
                    if (null != loadingView) {
                        // Both sections empty: the empty state is shown with a message and an
                        // empty second argument.
                        loadingView.setStatus(Loading.Status.EMPTY, "还没有话题，稍后再关联", "");
                    }
                }
            }
        }
    }

    @Override
    public void onTopicLoadFailed(String keyword, Throwable e) {
        // The error state is used only when the main list has no rows. A failed retry therefore
        // keeps topics that are already shown.
        if (null != loadingView && (topicAdapter == null || topicAdapter.getDataCount() <= 0)) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void onTopicListLoaded(String keyword, List<PostTopicData> topicDataList) {
        // Replies whose keyword no longer matches the text box are ignored.
        if (null == mEtSearch
                || null == keyword
                || !keyword.equals(mEtSearch.getText().toString())) {
            return;
        }
        // The results list becomes visible before the empty check, so both branches below draw
        // into it.
        if (null != mRvSearchTopic) {
            mRvSearchTopic.setVisibility(View.VISIBLE);
        }
        // Empty results fall back to updateSearchState.
        if (CollectionUtils.isEmpty(topicDataList)) {
            updateSearchState();
        } else {
            searchAdapter.setData5(topicDataList);
        }
    }

    /**
     * Sets what an empty search result shows. With creation allowed and more than one non-blank
     * character, it shows the create row above an empty list. Otherwise it hides the create row
     * and shows the single marker row.
     */
    private void updateSearchState() {
        if (canCreateTopic && mEtSearch.getText().toString().trim().length() > 1) {
            mTopicLl.setVisibility(View.VISIBLE);
            mRvSearchTopic.setVisibility(View.VISIBLE);
            searchAdapter.setData5(new ArrayList<>());
        } else {
            mTopicLl.setVisibility(View.GONE);
            mRvSearchTopic.setVisibility(View.VISIBLE);
            List<PostTopicData> data = new ArrayList<>();

            // single marker item shown when the search has no usable result
            PostTopicData postTopicData = new PostTopicData();
            postTopicData.categoryId = -1000;
            data.add(postTopicData);
            searchAdapter.setData5(data);
        }
    }

    @Override
    public void onTopicSubmitFailed(String keyword, Throwable e) {
        // Hiding the results list sends later taps back to the main list. It also shows the
        // default topics again.
        if (null != mRvSearchTopic) {
            mRvSearchTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the result from the created topic's name and id. The categoryId is the same 37 passed
     * to requestTopicPage. The loading dialog is closed before finishing.
     */
    @Override
    public void onTopicLoaded(String topicName, String topicId) {
        PostTopicData postTopicData = new PostTopicData();
        postTopicData.categoryId = 37;
        postTopicData.topicId = topicId;
        postTopicData.topicName = topicName;
        LoadingDialog.dismiss(this);
        finishWithTopic(postTopicData);
    }

    @Override
    public void onTopicRequestFailed(String keyword, Throwable e) {
        // The picker stays open after a failed create, so the user can try again or pick an
        // existing topic.
        ForumHelper.showApiError(e, getString(R.string.interaction_forum_create_topic_fail));
        LoadingDialog.dismiss(this);
    }

    private void showTopicName(String topicName) {
        // Only mTopicLl is null-checked. mRvSearchTopic and mTopicNameTv are used without checks.
        if (null != mTopicLl) {
            mTopicLl.setVisibility(View.VISIBLE);
            mRvSearchTopic.setVisibility(View.VISIBLE);
            mTopicNameTv.setText(getString(R.string.interaction_forum_jing, topicName));
        }
    }

    /**
     * This override and the lifecycle overrides below only report the event to the tracing
     * instrumentation around the normal superclass behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
