/*
 * Shows a list of car series and returns the one the user picks to the calling activity. onCreate
 * sets the title, creates the loading view and adapter, builds a CarListPresenter around this
 * activity and asks it to load data. After that, the presenter drives the screen through the IView
 * callbacks, which switch the loading status or hand the list to the adapter. Tapping a car ends
 * the activity with RESULT_OK and the car's serial id and name as extras. The remaining overrides
 * wrap lifecycle and key events with tracing calls.
 */
package com.ralvadex.interaction.forum.activity;

import mvp.CarListContract;
import mvp.CarListPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.R2;
import com.ralvadex.interaction.forum.adapter.TopicCarListAdapter;
import com.ralvadex.libinteraction_community.model.TopicCarModel;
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
public class CommunityCarListActivity extends BaseInteractionActivity<CarListPresenter> implements CarListContract.IView, TopicCarListAdapter.OnCarClickListener, Loading.OnReloadListener {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.interaction_community_car_list)
    RecyclerView mCarList;
    @BindView(R2.id.interaction_community_loading_view)
    LinearLayout mLoadingView;

    private TopicCarListAdapter carAdapter;
    private Loading loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        // activityCreateEndIns closes it once the first load has been requested.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        titleStyle().defaultStyle().setTitle("车型社区");
        // initViews and initPresenter must both run before loadData, because the callbacks the
        // presenter reaches use loading and carAdapter.
        initViews();
        initPresenter();
        presenter.loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_topic_car_list_layout;
    }

    private void initViews() {
        loading = Loading.create(this, mLoadingView);
        loading.setLoadingListener(this);
        carAdapter = new TopicCarListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCarList.setLayoutManager(linearLayoutManager);
        mCarList.setAdapter(carAdapter);
        carAdapter.setListener(this);
    }

    @Override
    public boolean isActive() {
        // Returns true until the activity starts finishing, which tells a caller whether this view
        // can still be updated.
        return !isFinishing();
    }

    @Override
    public void initPresenter() {
        // Each call replaces presenter with a new CarListPresenter bound to this view.
        presenter = new CarListPresenter(this);
    }

    @Override
    public void showLoading() {
        loading.setStatus(Loading.Status.START);
    }

    @Override
    public void showSuccess() {
        loading.setStatus(Loading.Status.SUCCESS);
    }

    @Override
    public void showError() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void showCarList(List<TopicCarModel> topicCarModels) {
        // This only fills the adapter and leaves the loading status to the other callbacks.
        carAdapter.setCars(topicCarModels);
    }

    @Override
    public void reload(Loading.Status status) {
        // The status argument is ignored, and every reload repeats the same loadData request.
        presenter.loadData();
    }

    @Override
    public void onCarClick(TopicCarModel model) {
        Intent intent = new Intent();
        intent.putExtra("serialId", model.serialId);
        intent.putExtra("carName", model.serialName);
        // The caller's onActivityResult receives RESULT_OK with the extras serialId and carName,
        // and finish then closes this screen.
        setResult(RESULT_OK, intent);
        finish();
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
