/*
 * Shows a list of photo models in a three-column grid, lets the user drag them into a new order,
 * and hands the order back to the caller. Callers build the launch intent with createIntent, which
 * stores the list under the "picSortList" key. onCreate reads that list back, builds the adapter
 * and attaches an ItemTouchHelper driven by ItemDragCallback. Done writes the adapter's current
 * data into the same intent under the same key and returns RESULT_OK. Cancel finishes without
 * setting a result. Lifecycle and input callbacks are wrapped in NBS instrumentation calls.
 */
package com.ralvadex.interaction.forum.activity;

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

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.ItemDragCallback;
import com.ralvadex.interaction.forum.adapter.PicSortAdapter;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@NBSInstrumented
public class PicSortActivity extends BaseInteractionActivity {
    public NBSTraceUnit traceUnit;

    private RecyclerView picRecyclerView;

    private PicSortAdapter adapter;

    /**
     * The reordered list comes back in the caller's onActivityResult with this requestCode and
     * RESULT_OK; start() launches the same screen with no way to receive it.
     */
    public static void startForResult(Activity activity, ArrayList<TopicPhotoModel> inputList, int requestCode) {
        activity.startActivityForResult(createIntent(activity, inputList), requestCode);
    }

    public static void start(Activity activity, ArrayList<TopicPhotoModel> inputList) {
        activity.startActivity(createIntent(activity, inputList));
    }

    public static Intent createIntent(Activity activity, ArrayList<TopicPhotoModel> inputList) {
        Intent intent = new Intent(activity, PicSortActivity.class);
        // This key must match the one read in initAdapter and written in onClick, or the list is
        // lost in one direction.
        intent.putParcelableArrayListExtra("picSortList", inputList);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before the base setup and is closed by activityCreateEndIns once the grid
        // and adapter are ready.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        picRecyclerView = (RecyclerView) findViewById(R.id.interaction_community_pic_rv);
        // Three columns: for example seven pictures lay out in rows of 3, 3 and 1.
        picRecyclerView.setLayoutManager(new GridLayoutManager(PicSortActivity.this, 3));
        initAdapter();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_pic_sort_activity;
    }

    /**
     * If the intent carries no list, adapter stays null and the grid stays empty; Done then does
     * nothing, because onClick checks adapter for null.
     */
    private void initAdapter() {
        if (getIntent() != null) {
            ArrayList<TopicPhotoModel> picList = getIntent().getParcelableArrayListExtra("picSortList");
            if (picList != null) {
                adapter = new PicSortAdapter(PicSortActivity.this, picList);
                picRecyclerView.setAdapter(adapter);
                // Enables drag-to-reorder of the pictures
                ItemDragCallback callback = new ItemDragCallback(adapter);
                ItemTouchHelper helper = new ItemTouchHelper(callback);
                helper.attachToRecyclerView(picRecyclerView);
            }
        }
    }

    /**
     * Both ids are routed here by the generated view binding; the unchecked cast assumes
     * adapter.getData() really is an ArrayList of TopicPhotoModel.
     */
    @SuppressWarnings("unchecked")
    @OnClick({R2.id.interaction_community_cancel_tv, R2.id.interaction_community_done_tv})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.interaction_community_cancel_tv) {
            // No setResult call, so a caller waiting for a result gets the default canceled code.
            finish();
        } else if (view.getId() == R.id.interaction_community_done_tv) {
            if (adapter != null) {
                ArrayList<TopicPhotoModel> picList = (ArrayList<TopicPhotoModel>) adapter.getData();
                // The launching intent is reused, so any other extras it carried go back to the
                // caller, with the list replaced by the new order.
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("picSortList", picList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // The exit call runs on every path, including Done with a null adapter, where the screen
        // stays open.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are recorded and then passed on unchanged, so Back still behaves as usual.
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
