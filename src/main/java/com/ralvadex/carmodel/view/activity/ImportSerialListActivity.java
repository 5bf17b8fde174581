/*
 * Shows the car series list for the brand whose id and name arrive as intent extras, and opens the
 * car list for a tapped series. onCreate binds the views, sets the title, attaches a Loading
 * overlay to the content frame and asks the HomeImportPresenter2 for the list under one request
 * tag. The presenter answers through onRequestSuccess or onRequestFail, and the overlay moves
 * through start, success, empty or error states. The presenter's isHomeImportVisible flag is
 * shared state: once a list has been shown it stays true, and later failures no longer replace the
 * screen with the error overlay.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.HomeImportPresenter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.ImportSerialListAdapter;
import com.ralvadex.carmodel.bean.ImportSerialBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系列表
 */
@NBSInstrumented
public class ImportSerialListActivity extends BaseCarModelActivity implements Loading.LoadingListener {

    @BindView(R.id.loading_content)
    FrameLayout mLoadingContent;
    @BindView(R.id.recycle_serial)
    RecyclerView mRecyclerView;

    public NBSTraceUnit _nbs_trace;
    private Loading loadingView;
    private ImportSerialListAdapter adapter;

    @IntentParam(value = "masterId")
    String masterId;

    @IntentParam(value = "masterName")
    String masterName;

    /**
     * A final String with a literal initializer is a compile-time constant, which is what lets it
     * serve as a case label in onRequestSuccess.
     */
    private final String serialListTag = "TAG_SERIAL_LIST";

    private Unbinder unbinder;

    @Override
    public BasePresenter2 createPresenter() {
        // Every presenter cast in this class depends on this returning a HomeImportPresenter2.
        return createSerialPresenter();
    }

    public static Intent newIntent(Context context, String masterId, String masterName) {
        Intent intent = new Intent(context, ImportSerialListActivity.class);
        intent.putExtra("masterId", masterId);
        intent.putExtra("masterName", masterName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup is measured too;
        // activityCreateEndIns at the end closes that span.
        NBSTraceEngine.startTracing(this.getClass().getName());//埋点使用
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_import_car_serial_list);
        unbinder = ButterKnife.bind(this);

        initViews();
        loadSerials();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().defaultStyle()
                .setTitle(this.masterName == null ? "" : this.masterName);
        loadingView = Loading.create(this, mLoadingContent);
        loadingView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadSerials() {
        // The overlay is set to START before each request, so a retry from the error state also
        // shows loading again.
        loadingView.setStatus(Loading.Status.START);
        ((HomeImportPresenter2) presenter).loadSerialList(serialListTag, masterId);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    public HomeImportPresenter2 createSerialPresenter() {
        return new HomeImportPresenter2(this);
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        loadingView.setStatus(Loading.Status.SUCCESS);
        // Only the series list tag is handled; results for any other tag leave the overlay at
        // SUCCESS.
        switch (tag) {
            case serialListTag:
                // Data that is not a CacheResult is treated as a failure, but the error only shows
                // if no list has been displayed yet.
                if (data instanceof CacheResult) {
                    handleCacheData((CacheResult) data);
                }else if (!((HomeImportPresenter2) presenter).isHomeImportVisible) {
                    loadingView.setStatus(Loading.Status.ERROR,"网络错误", "重试");
                }
                break;
        }
    }

    private void handleCacheData(CacheResult data){
        Object mCacheData = data.getData();
        if (mCacheData != null){
            if (mCacheData instanceof HttpResult){
                HttpResult httpResult = (HttpResult) mCacheData;
                // A result is accepted only when its status equals SUCC_STATE and its data is an
                // ArrayList; any other status or data type falls through to the guarded error
                // branch.
                if (httpResult.status == HttpResult.SUCC_STATE && httpResult.data instanceof ArrayList) {
                    ((HomeImportPresenter2) presenter).isHomeImportVisible = true;
                    // The cast is unchecked; element types are not verified here.
                    List<ImportSerialBean> resultData = (List<ImportSerialBean>)httpResult.data;
                    showSerialList(resultData);
                }else if (!((HomeImportPresenter2) presenter).isHomeImportVisible) {
                    loadingView.setStatus(Loading.Status.ERROR,"网络错误", "重试");
                }
            }else if (!((HomeImportPresenter2) presenter).isHomeImportVisible){
                loadingView.setStatus(Loading.Status.ERROR,"网络错误", "重试");
            }
        }else if (!((HomeImportPresenter2) presenter).isHomeImportVisible){
            loadingView.setStatus(Loading.Status.ERROR,"网络错误", "重试");
        }
    }

    private void showSerialList(List<ImportSerialBean> data) {

        if (data == null || data.isEmpty()) {
            // An empty or null list shows the empty state with no retry label.
            loadingView.setStatus(Loading.Status.EMPTY, "暂无车辆", "");
            return;
        }
        // The first non-empty result builds the adapter and its click listener; later results only
        // swap the data and redraw every row.
        if (adapter == null) {
            adapter = new ImportSerialListAdapter(ImportSerialListActivity.this, data);
            adapter.setClickListener(new ImportSerialListAdapter.OnSerialClickListener() {
                @Override
                public void onClick(ImportSerialBean bean) {
                    if (bean == null) return;
                    String targetId = bean.getModelId();
                    // The title is the brand and model names joined with no separator, for example
                    // "A" and "B" give "AB".
                    String targetTitle = bean.getBrandName() + bean.getModelName();
                    ImportSerialListActivity.this.startActivity(
                            ImportCarListActivity.newIntent(ImportSerialListActivity.this, targetId, targetTitle));
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setSerials(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable error) {
        // Failures are ignored once a list is on screen, so the old list stays visible.
        if (!((HomeImportPresenter2) presenter).isHomeImportVisible) {
            loadingView.setStatus(Loading.Status.ERROR,"网络错误", "重试");
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retry reloads for any overlay status.
        loadSerials();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle hook brackets the super call with the instrumentation begin and end calls
        // so the base class work is timed.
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
