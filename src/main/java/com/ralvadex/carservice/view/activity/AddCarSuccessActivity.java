/*
 * A screen shown after a car is added. It offers an authentication step and a grid of tools. start
 * packs hasDriverLicense and ownerId into the intent under the same keys the generated
 * ParamInjector reads into the annotated fields. onCreate sets the layout and calls initViews,
 * which hides the authentication group when a licence is present, sets a five-column grid and asks
 * the presenter for tools. onToolsLoaded builds the adapter, whose taps route to each tool's
 * urlschema. The lifecycle overrides wrap their super calls in monitoring-agent calls.
 */
package com.ralvadex.carservice.view.activity;

import presenter.AddCarSuccessPresenter;
import presenter.BuriedPointTracker;
import presenter.HeaderListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.ralvadex.carservice.adapter.AddCarToolsAdapter;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.CarServiceView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

@NBSInstrumented
public class AddCarSuccessActivity extends CarServiceBaseActivity implements CarServiceView {

    /**
     * The three bound views are assigned by AddCarSuccessActivity_ViewBinding and cleared again by
     * its unbind.
     */
    @BindView(R2.id.rl_all_tools)
    RecyclerView rlAllTools;
    @BindView(R2.id.group_authentication)
    View groupAuthentication;
    @BindView(R2.id.tv_all_tools)
    TextView tvAllTools;
    /**
     * Replaced with a new instance on every onToolsLoaded call.
     */
    private AddCarToolsAdapter toolsAdapter;
    /**
     * Set from the intent extra of the same key and defaults to false. When true, the
     * authentication prompt is hidden.
     */
    @IntentParam(
            key = "hasDriverLicense"
    )
    boolean hasDriverLicense;
    /**
     * Set from the intent extra of the same key. It is forwarded to the edit-car screen when
     * authentication is chosen.
     */
    @IntentParam(key = "ownerId")
    int ownerId;
    public NBSTraceUnit traceUnit;

    public static void start(Activity activity, boolean hasDriverLicense, int ownerId) {
        Intent intent = new Intent(activity, AddCarSuccessActivity.class);
        intent.putExtra("hasDriverLicense", hasDriverLicense);
        intent.putExtra("ownerId", ownerId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_add_car_success);
        // Clearing the window background leaves the layout alone to paint the screen.
        getWindow().setBackgroundDrawable(null);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void initViews() {
        titleStyle().defaultStyle();
        // Drivers who already have a licence skip the authentication prompt.
        groupAuthentication.setVisibility(hasDriverLicense ? View.GONE : View.VISIBLE);
        // The tools grid has five columns. The presenter is cast to AddCarSuccessPresenter, the
        // type createPresenter returns.
        rlAllTools.setLayoutManager(new GridLayoutManager(this, 5));
        ((AddCarSuccessPresenter) presenter).requestAllTools();
    }

    /**
     * Wired through the view binding's debouncing listener. After opening the edit-car screen with
     * the owner id, finish removes this screen, so Back does not return to it.
     */
    @OnClick(R2.id.tv_authentication_btn)
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.tv_authentication_btn) {
            BuriedPointTracker.onAuthenticationClick();
            CarServiceEditCarActivity.start(this, ownerId, 2);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public AddCarSuccessPresenter createPresenter() {
        return new AddCarSuccessPresenter(this);
    }

    public void showToast(String params) {
        ToastUtils.show(params);
    }

    @Override
    public void showError(String params) {

    }

    @Override
    public void onRequestStart(String name) {

    }

    @Override
    public void onRequestSuccess(String name, Object params) {

    }

    @Override
    public void onRequestFail(String name, Throwable error) {

    }

    /**
     * A null or empty list hides the tools title. An adapter is still built from the list and
     * attached to the grid.
     */
    @Override
    public void onToolsLoaded(List<FullServiceBean> list) {
        tvAllTools.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        toolsAdapter = new AddCarToolsAdapter(this, list);
        toolsAdapter.setOnItemClickListener(new HeaderListener() {
            @Override
            public void onHeaderBind(View view, int position) {
                // Routes to the tapped tool first, then reads the button query parameter from the
                // same urlschema and sends it as the tracking value.
                FullServiceBean item = toolsAdapter.getItem(position);
                String urlschema = item.getUrlschema();
                Router2.build(urlschema).go(AddCarSuccessActivity.this);
                Uri mUri = Uri.parse(urlschema);
                String cn = mUri.getQueryParameter("button");
                BuriedPointTracker.onToolClick(cn);
            }

            @Override
            public boolean onHeaderTouch(View view, int position) {
                return false;
            }
        });
        rlAllTools.setAdapter(toolsAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent, then leaves handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // The activity start is reported before super.onStart, and the end mark comes after it, so
        // the measurement spans the superclass work.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
