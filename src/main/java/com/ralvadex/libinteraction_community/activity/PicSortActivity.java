/*
 * Shows the topic photos passed in as a three-column grid with drag handling attached, then hands
 * the list back to the caller. Callers open it through start or startForResult, which both pack
 * the list under the "picSortList" extra, and onCreate reads that extra back to build the adapter.
 * Pressing done writes the adapter's current list into the same intent under the same key and
 * returns it with RESULT_OK, while cancel just closes. The lifecycle overrides surround each super
 * call with tracing calls.
 */
package com.ralvadex.libinteraction_community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.adapter.ItemDragCallback;
import com.ralvadex.libinteraction_community.adapter.PicSortAdapter;
import com.ralvadex.libinteraction_community.model.TopicPhotoModel;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 话题图片排序
 */
@NBSInstrumented
public class PicSortActivity extends BaseInteractionActivity {
    public NBSTraceUnit traceUnit;
    private RecyclerView recyclerView;
    /**
     * Stays null when the intent carries no photo list, which is why onClick checks it before
     * reading data.
     */
    private PicSortAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.interaction_community_pic_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initAdapter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_community_pic_sort_activity;
    }

    /**
     * With no intent or no "picSortList" extra, neither the adapter nor the drag helper is
     * created, the grid stays empty, and done does nothing.
     */
    private void initAdapter() {
        if (getIntent() != null) {
            ArrayList<TopicPhotoModel> list = getIntent().getParcelableArrayListExtra("picSortList");
            if (list != null) {
                adapter = new PicSortAdapter(this, list);
                recyclerView.setAdapter(adapter);
                // ItemTouchHelper turns drag gestures on the grid into calls on this callback,
                // which decides what moves are allowed.
                ItemDragCallback callback = new ItemDragCallback();
                new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
            }
        }
    }

    public static void startForResult(Activity context, ArrayList<TopicPhotoModel> photoModelList, int requestCode) {
        context.startActivityForResult(createIntent(context, photoModelList), requestCode);
    }

    public static void start(Activity context, ArrayList<TopicPhotoModel> photoModelList) {
        context.startActivity(createIntent(context, photoModelList));
    }

    /**
     * Both start methods build their intent here, so the extra key always matches the one read in
     * initAdapter and onClick.
     */
    public static Intent createIntent(Activity context, ArrayList<TopicPhotoModel> photoModelList) {
        Intent intent = new Intent(context, PicSortActivity.class);
        intent.putParcelableArrayListExtra("picSortList", photoModelList);
        return intent;
    }

    /**
     * The binding class wires this to the cancel and done views; a click from any other view id
     * reaches only the instrumentation calls.
     */
    @OnClick({R.id.interaction_community_cancel_tv, R.id.interaction_community_done_tv})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.interaction_community_cancel_tv) {
            finish();
        } else if (view.getId() == R.id.interaction_community_done_tv && adapter != null) {
            // getData must return an ArrayList; any other List type fails this cast.
            ArrayList<TopicPhotoModel> list = (ArrayList<TopicPhotoModel>) adapter.getData();
            // The launching intent is reused as the result, so its other extras go back too, and
            // "picSortList" is replaced by the adapter's current list.
            Intent intent = getIntent();
            intent.putParcelableArrayListExtra("picSortList", list);
            setResult(RESULT_OK, intent);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end reports surround the super call, so the measured span covers the base
        // class's restart work.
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
        // onStart and onStop both notify the state monitor before calling super; only onStart also
        // reports an end event afterwards.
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
