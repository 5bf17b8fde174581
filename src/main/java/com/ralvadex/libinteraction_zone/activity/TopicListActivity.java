/*
 * Topic picker screen. It loads recent and hot topics through the presenter into one list,
 * searches on every edit of the search box, and returns the tapped topic to the caller as a
 * result. Search matches appear in a second list laid over the main one, and which list is visible
 * decides where a tap is read from. Setup order matters: the presenter is created first, then the
 * views and adapters, then the listeners that use them, and only then the initial load. A Loading
 * widget over the container shows progress, empty and error states, and its reload retries the
 * load after an error.
 */
package com.ralvadex.libinteraction_zone.activity;

import presenter.TopicListContract;
import presenter.TopicListPresenterImpl;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.adapter.TopicListAdapter;
import com.ralvadex.libinteraction_zone.model.TopicData;
import com.ralvadex.libinteraction_zone.model.TopicDataList;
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

@NBSInstrumented
public class TopicListActivity extends BaseInteractionActivity<TopicListPresenterImpl> implements TopicListContract.TopicListView, ItemClickListener {
    public NBSTraceUnit traceUnit;
    /**
     * These view fields are filled by TopicListActivity_ViewBinding, which reads them directly, so
     * they must stay non-private and keep their names.
     */
    @BindView(R.id.zone_rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.zone_rv_covert_search_topic)
    RecyclerView mRvSearchTopic;
    @BindView(R.id.zone_et_search)
    EditText mEtSearch;
    @BindView(R.id.zone_iv_del)
    ImageView mIvDel;
    @BindView(R.id.zone_fl_container)
    FrameLayout mFlContainer;
    /**
     * topicAdapter holds the merged recent and hot list with its header rows; searchAdapter holds
     * the rows of the search overlay.
     */
    private TopicListAdapter topicAdapter;
    private TopicListAdapter searchAdapter;
    /**
     * Created at the end of initViews, so it is null before that; the callbacks below check it for
     * null before use.
     */
    private Loading loading;

    /**
     * On a pick, the caller receives RESULT_OK with the chosen TopicData under the extra
     * "topicListData"; backing out leaves the default canceled result.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = newIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // creates the presenter
        clearSelection();
        // Must come before bindListeners, which dereferences both adapters and the Loading widget
        // created here.
        initViews();
        bindListeners();
        // An empty keyword asks for the default topic list; START stays shown until showTopicList
        // or showTopicListError changes it.
        loading.setStatus(Loading.Status.START);
        presenter.loadTopicList("");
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
                // A search runs on each change while the text is non-empty. The text is passed
                // twice along with a random id: a UUID with its four hyphens removed, giving 32
                // hex characters. Replies can arrive out of order, so showSearchResults compares
                // each reply's keyword with the current text.
                if (null != presenter && (s != null) && (s.length() > 0)) {
                    presenter.searchTopics(s.toString(),
                            s.toString(),
                            String.valueOf(UUID.randomUUID().toString()).replaceAll("-", ""));
                    mIvDel.setVisibility(View.VISIBLE);
                } else {
                    // With the overlay hidden, onItemClick reads taps from the main list again.
                    mRvSearchTopic.setVisibility(View.GONE);
                    mIvDel.setVisibility(View.GONE);
                }
            }
        });

        mRvSearchTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard closes as soon as the user starts scrolling a list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        mRvTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                // Only the ERROR status triggers a retry; reload calls in any other status are
                // ignored.
                if (Loading.Status.ERROR.equals(status) && null != presenter) {
                    if (loading != null) {
                        loading.setStatus(Loading.Status.START);
                    }
                    presenter.loadTopicList("");
                }
            }
        });
    }

    private void hideKeyboard() {
        DensityUtils2.hideKeyboard(this, mEtSearch);
    }

    @OnClick({R.id.zone_iv_del})
    public void onViewClick(View view) {
        if (view.getId() == R.id.zone_iv_del) {
            if (mEtSearch != null) {
                // Clearing the text fires afterTextChanged with empty input, which hides both the
                // overlay and this delete icon.
                mEtSearch.setText("");
            }
        }
    }

    public static Intent newIntent(Activity activity) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        return intent;
    }

    private void initViews() {
        titleStyle().defaultStyle()
                .setTitle("选择话题")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        onBackPressed();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        //TopicList
        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicListAdapter(this, new ArrayList<TopicData>());
        mRvTopic.setAdapter(topicAdapter);

        //SearchTopicList
        mRvSearchTopic.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new TopicListAdapter(this, new ArrayList<TopicData>());
        // Only the search adapter gets filter type 1; the main list keeps the adapter's own
        // setting.
        searchAdapter.setFilterType(1);
        mRvSearchTopic.setAdapter(searchAdapter);

        // The widget is attached over mFlContainer, where it covers the lists while it shows a
        // status.
        loading = Loading.create(this, mFlContainer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_zone_activity_topic_list;
    }

    @Override
    public boolean hasSelection() {
        // Reports true for as long as the activity is not finishing.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Each call replaces the presenter with a new instance bound to this view.
        presenter = new TopicListPresenterImpl(this);
    }

    private void returnTopicResult(TopicData topicListData) {
        Intent intent = new Intent();
        // The extra key must match what the caller reads.
        intent.putExtra("topicListData", topicListData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The visible list decides which adapter the position indexes: the search overlay while it
        // is shown, the main list otherwise.
        if (null != mRvSearchTopic && mRvSearchTopic.isShown()) {
            if (searchAdapter != null && !CollectionUtils.isEmpty((Collection) searchAdapter.getData())) {
                TopicData topicListData = searchAdapter.getData()
                        .get(position);
                returnTopicResult(topicListData);
            }
        } else {
            if (topicAdapter != null && !CollectionUtils.isEmpty((Collection) topicAdapter.getData())) {
                TopicData topicListData = topicAdapter.getData()
                        .get(position);
                returnTopicResult(topicListData);
            }
        }

    }

    @Override
    public void showTopicList(String key, TopicDataList data) {
        if (data != null) {
            List<TopicData> serialTopicList = data.serialTopicList;
            List<TopicData> hotTopicList = data.hotTopicList;
            List<TopicData> list = new ArrayList<>();
            // The merged list has a header row with categoryId -100, then the recent topics, then
            // a header row with -200, then the hot topics. A section with no topics also has no
            // header. For example, 2 recent and 3 hot topics give 2+1+3+1 = 7 rows.
            if (!CollectionUtils.isEmpty((Collection) serialTopicList)) {
                // section header row
                TopicData label = new TopicData();
                label.categoryId = -100;
                label.topicName = "最近浏览";
                list.add(label);
                list.addAll(serialTopicList);
            }
            if (!CollectionUtils.isEmpty((Collection) hotTopicList)) {
                // section header row
                TopicData label = new TopicData();
                label.categoryId = -200;
                label.topicName = "热门话题";
                list.add(label);
                list.addAll(hotTopicList);
            }
            if (topicAdapter != null) {
                topicAdapter.setData5(list);
                // The list is empty only when both sources are empty, and then the EMPTY state is
                // shown instead of an empty list.
                if (CollectionUtils.isEmpty((Collection) list)) {
                    if (loading != null) {
                        loading.setStatus(Loading.Status.EMPTY);
                    }
                } else {
                    if (loading != null) {
                        loading.setStatus(Loading.Status.SUCCESS);
                    }
                }
            }
        }
    }

    @Override
    public void showTopicListError(String keyword, Throwable e) {
        // The error state is shown only when nothing is on screen yet, so a failed reload leaves
        // an existing list visible.
        if (loading != null && (topicAdapter == null || topicAdapter.getDataCount() <= 0)) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void showSearchResults(String keyword, List<TopicData> topicSearchList) {
        // A reply that arrives after the box was cleared is dropped, so the overlay does not
        // reappear.
        if (mEtSearch != null && mEtSearch.getText().length() == 0) {
            return;
        }
        if (mRvSearchTopic != null) {
            mRvSearchTopic.setVisibility(View.VISIBLE);
        }
        // Matches are shown only when they are non-empty and their keyword equals the current
        // text. For example, a late reply for "a" that arrives after the user has typed "ab" fails
        // the equality check and shows the placeholder row instead.
        if (!CollectionUtils.isEmpty((Collection) topicSearchList) && mEtSearch != null && keyword != null && keyword.equals(mEtSearch.getText().toString()))
            searchAdapter.setData5(topicSearchList);
        else {
            // placeholder row for an empty or outdated search result
            List<TopicData> list = new ArrayList<>();
            TopicData topicListData = new TopicData();
            // categoryId -1000 marks the single placeholder row.
            topicListData.categoryId = -1000;
            list.add(topicListData);
            searchAdapter.setData5(list);
        }
    }

    @Override
    public void showSearchError(String key, Throwable e) {
        if (null != mRvSearchTopic) {
            // Hiding the overlay on error makes the main list the visible one again.
            mRvSearchTopic.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle overrides below wrap each super call between the agent's begin and end
        // hooks; the super calls must stay in place.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
