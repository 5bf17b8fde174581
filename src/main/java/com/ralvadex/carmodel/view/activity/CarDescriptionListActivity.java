/*
 * Screen that shows a CarDescriptionListFragment in R.id.container, configured by the int list
 * type held in where. newIntent builds the launch intent and puts the type in the "where" extra,
 * which the generated injector copies into the field. onCreate sets the layout and title, then
 * showFragment either reuses a fragment already in the container or adds a new one built from
 * where. The lifecycle and key overrides wrap the base calls with tracing hooks. The request
 * callbacks do nothing here.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.DescriptionListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.view.fragment.CarDescriptionListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

@NBSInstrumented
@ActivityRouter(path = "xuanche.cardescriptions", name = "车单列表")
public class CarDescriptionListActivity extends BaseCarModelActivity {
    /**
     * showFragment sets this, either to the fragment already in the container or to a newly
     * created one.
     */
    private CarDescriptionListFragment fragment;
    public NBSTraceUnit traceUnit;
    /**
     * Keeps the default of 1 when the extra is absent or cannot be read.
     */
    @IntentParam(key = "where")
    public int where = 1;

    @Override
    public BasePresenter2 createPresenter() {
        // Goes through createTitleHelper, so overriding that method changes the presenter this
        // returns.
        return createTitleHelper();
    }

    public static Intent newIntent(Context context, int where) {
        Intent intent = new Intent(context, CarDescriptionListActivity.class);
        // Unsupported entry types fall back to 1
        if (!CarParamManager.isSpecialType(where)) {
            where = CarParamManager.LIST_TYPE_1;
        }
        // Stored as an int, so the injector takes its Integer branch when it reads the extra back.
        intent.putExtra("where", where);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after the fragment is shown, so the traced
        // span covers the whole setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // The layout must be set before showFragment, because it supplies the R.id.container the
        // fragment is added to.
        setContentView(R.layout.carmodel_activity_car_description_list);
        titleStyle().defaultStyle().setTitle("帮您选车");
        showFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showFragment() {
        // After recreation the fragment manager has already restored the fragment, and adding a
        // new one would stack a second copy in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CarDescriptionListFragment) {
            this.fragment = (CarDescriptionListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        this.fragment = CarDescriptionListFragment.newInstance(this.where);
        // The commit runs asynchronously, so the fragment is not yet attached when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.container, this.fragment).commit();
    }

    public DescriptionListPresenter createTitleHelper() {
        return new DescriptionListPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key press is recorded first, and the base class's result is returned unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestStart(String requestTag) {
    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {
    }

    @Override
    public void onRequestFail(String requestTag, Throwable e) {
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket super.onRestart so that its work is included in the
        // measurement.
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
        // The start is reported before the base class runs its own onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // No end hook follows super.onStop; only the stop itself is reported.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
