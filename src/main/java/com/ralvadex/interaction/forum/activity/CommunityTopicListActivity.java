/*
 * Lets the user pick a forum topic and returns it to the calling activity. Callers open it with
 * start, which uses REQUEST_CODE, and read the chosen TagBean from the EXTRA_TOPIC_MODEL extra.
 * onCreate builds the loading view and list adapter, wires item clicks, creates a TagListLoader
 * through clearSelection and requests the tags. The loader then reports back through the TagView2
 * callbacks, which set the loading status or fill the adapter. Tapping a topic finishes the
 * activity with RESULT_OK, and a reload from the loading view repeats the same request.
 */
package com.ralvadex.interaction.forum.activity;

import presenter.TagCallbacks;
import presenter.TagListLoader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.CommunityTopicListAdapter;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class CommunityTopicListActivity extends BaseInteractionActivity<TagListLoader> implements TagCallbacks.TagView2, CommunityTopicListAdapter.ItemClickListener, Loading.OnReloadListener {
    /**
     * Callers must match this code in onActivityResult to recognise a result that came from start.
     */
    public static final int REQUEST_CODE = 100;
    public static final String EXTRA_TOPIC_MODEL = "topic_model";

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.interaction_community_topic_list)
    RecyclerView mTopicList;
    @BindView(R2.id.interaction_community_content_loading)
    FrameLayout flLoadingView;

    private CommunityTopicListAdapter topicAdapter;
    private Loading loading;

    /**
     * This needs an Activity rather than any Context, because the choice comes back through
     * startActivityForResult.
     */
    public static void start(Activity context) {
        context.startActivityForResult(createIntent(context), REQUEST_CODE);
    }

    /**
     * Builds an explicit intent with no extras, which start then launches for a result.
     */
    public static Intent createIntent(Activity context) {
        return new Intent(context, CommunityTopicListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initListeners needs the topicAdapter created in initViews, and presenter callbacks use
        // loading, so both run before the first request.
        initViews();
        initListeners();
        // This has to run before requestTags, because it is where presenter gets created.
        clearSelection();
        presenter.requestTags("getTag", 0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_topic_list_layout;
    }

    private void initListeners() {
        topicAdapter.setItemClickListener(this);
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitle("选择话题");
        loading = Loading.create(this, flLoadingView);
        loading.setLoadingListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mTopicList.setLayoutManager(linearLayoutManager);
        topicAdapter = new CommunityTopicListAdapter();
        mTopicList.setAdapter(topicAdapter);
    }

    @Override
    public void onItemClick(TagBean item) {
        Intent intent = new Intent();
        // This putExtra overload needs TagBean to be Serializable or Parcelable. The caller reads
        // the value back under EXTRA_TOPIC_MODEL.
        intent.putExtra(EXTRA_TOPIC_MODEL, item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean hasSelection() {
        // Returns true while the activity is not finishing.
        return !isFinishing();
    }

    @Override
    public void clearSelection() {
        // Each call replaces presenter with a new TagListLoader bound to this view, and reload
        // uses whichever loader was stored last.
        presenter = new TagListLoader(this);
    }

    @Override
    public void onTagsLoading() {
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void onTagsEmpty() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void onTagsLoadFailed() {
        loading.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void onTagsSelectionCleared() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void onTagsLoaded(List<TagBean> tagBeans) {
        // This only refills the adapter and does not change the loading status.
        topicAdapter.setTags(tagBeans);
    }

    @Override
    public void reload(Loading.Status status) {
        // Whatever status triggered the reload, the same request is repeated on the current
        // presenter.
        presenter.requestTags("getTag", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override either brackets the super call with begin and end tracing calls
        // or reports the start or stop to the state monitor first.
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
