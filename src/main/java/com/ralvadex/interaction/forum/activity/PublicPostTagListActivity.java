/*
 * Shows the tags of one forum as a list and returns the chosen tag to the calling activity. A
 * caller starts it for a result with a forum id. onCreate reads the id, builds the list and
 * loading views, installs a new TagListLoader presenter and asks it for tags. The presenter
 * answers through the TagView2 callbacks, which either set the Loading widget's status or hand the
 * tags to the adapter. Tapping a tag sets RESULT_OK with the tag's id and name and finishes; the
 * Loading widget's retry calls reload, which repeats the same request.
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
import com.ralvadex.interaction.forum.adapter.PublicPostTagListAdapter;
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
public class PublicPostTagListActivity extends BaseInteractionActivity<TagListLoader> implements TagCallbacks.TagView2,
        PublicPostTagListAdapter.OnTagClickListener, Loading.LoadingListener {

    /**
     * Filled in by PublicPostTagListActivity_ViewBinding, which throws if the id is missing from
     * the layout or the view has another type.
     */
    @BindView(R.id.interaction_community_topic_list)
    RecyclerView mTopicList;
    @BindView(R.id.interaction_community_content_loading)
    FrameLayout flLoadingView;

    private PublicPostTagListAdapter adapter;

    private Loading loading;
    /**
     * Forum whose tags are requested; stays 0 when the intent has no "forumId" extra.
     */
    private int forumId;

    /**
     * When a tag is picked, the caller's onActivityResult for requestCode receives "tagId" and
     * "forumTagName" extras.
     */
    public static void start(Activity activity, int forumId, int requestCode) {
        activity.startActivityForResult(createIntent(activity, forumId), requestCode);
    }

    public static Intent createIntent(Activity activity, int forumId) {
        Intent intent = new Intent(activity, PublicPostTagListActivity.class);
        intent.putExtra("forumId", forumId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_publict_post_tag_list_layout;
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            forumId = getIntent().getIntExtra("forumId", 0);
        }
        // Order matters: setAdapterListener dereferences the adapter that initViews creates, and
        // clearSelection assigns the presenter that the request below is sent to.
        initViews();
        setAdapterListener();
        clearSelection();
        // "getTag" is the same key reload uses, so a retry repeats exactly this call for the same
        // forumId.
        presenter.requestTags("getTag", forumId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setAdapterListener() {
        adapter.setOnTagClickListener(this);
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitle("选择分类");
        loading = Loading.create(this, flLoadingView);
        loading.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mTopicList.setLayoutManager(layoutManager);
        adapter = new PublicPostTagListAdapter();
        mTopicList.setAdapter(adapter);
    }

    /**
     * A null tag finishes without setResult, so the caller gets Android's default RESULT_CANCELED
     * and no extras.
     */
    @Override
    public void onTagClick(TagBean tag) {
        if (tag != null) {
            Intent intent = new Intent();
            intent.putExtra("tagId", tag.id);
            intent.putExtra("forumTagName", tag.name);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    /**
     * Answers true until the activity is finishing, for example after finish() in onTagClick.
     */
    @Override
    public boolean hasSelection() {
        return !isFinishing();
    }

    /**
     * Replaces the presenter with a new TagListLoader bound to this view; onCreate depends on this
     * before its first request.
     */
    @Override
    public void clearSelection() {
        presenter = new TagListLoader(this);
    }

    @Override
    public void onTagsLoading() {
        // Each status callback checks loading because it exists only after initViews has run.
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onTagsEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void onTagsLoadFailed() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    @Override
    public void onTagsSelectionCleared() {
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    /**
     * Only replaces the adapter's data; the Loading widget's status is not changed here.
     */
    @Override
    public void onTagsLoaded(List<TagBean> tags) {
        adapter.setTags(tags);
    }

    /**
     * The status argument is ignored; every retry re-sends the same request for the current
     * forumId.
     */
    @Override
    public void reload(Loading.Status status) {
        if (presenter != null) {
            presenter.requestTags("getTag", forumId);
        }
    }

    /**
     * This and the lifecycle overrides below wrap the superclass call in the instrumentation
     * agent's begin and end hooks and add no behavior of their own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
