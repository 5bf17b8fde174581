/*
 * Lists the car types for one car type id and leads into payment selection. start passes that id
 * and a target id; onCreate reads them, builds the list and the footer loading view, asks the
 * CarTypePresenter for types and shows the START status. The presenter answers through the
 * RongCarTypeView methods, which switch the footer among success, empty and error states and fill
 * the adapter; the footer's reload repeats the same request. Picking a type opens the payment list
 * for a result, and a RESULT_OK from it finishes this screen as well.
 */
package com.ralvadex.rongyun.activity;

import presenter.BasePresenter;
import presenter.CarTypePresenter;
import presenter.RongCarTypeView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.adapter.RongTypeListAdapter;
import com.ralvadex.rongyun.model.RongCarTyepBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

@NBSInstrumented
public class RongCarTypeListActivity extends PresenterActivity implements RongCarTypeView, RongTypeListAdapter.OnCarTypeSelectListener {
    public static final String EXTRA_ASK_DEMAND_CONTENT = "askDemandMessageContent";
    public static final String EXTRA_CAR_TYPE_ID = "rongcartypeid";
    public static final String EXTRA_TARGET_ID = "targetId";
    /**
     * -1 means no id was given; it is both the start value and readIntent's default, and it is
     * passed to the presenter unchanged.
     */
    private long carTypeId = -1;
    private RongTypeListAdapter mAdapter;
    private Loading mLoading;
    private RecyclerView mRecyclerView;
    private String mTargetId;
    public NBSTraceUnit _nbs_trace;

    /**
     * PresenterActivity calls this before readIntent, so the presenter exists before carTypeId is
     * known; the id is therefore passed with each loadCarTypes call.
     */
    @Override
    public BasePresenter createPresenter() {
        return createCarTypePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_car_type_list_activity);
        // readIntent comes before initViews because initViews issues the first load with
        // carTypeId.
        readIntent();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        findViewById(R.id.left_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RongCarTypeListActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.mRecyclerView = (RecyclerView) findViewById(R.id.rong_ry_type_list);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new RongTypeListAdapter();
        this.mAdapter.setOnCarTypeSelectListener(this);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mLoading = Loading.create(this, (ViewGroup) findViewById(R.id.ll_footer));
        // A retry from the footer, for example after setEmpty shows the error state, repeats the
        // load with the same carTypeId.
        this.mLoading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                ((CarTypePresenter) RongCarTypeListActivity.this.presenter).loadCarTypes(RongCarTypeListActivity.this.carTypeId);
            }
        });
        ((CarTypePresenter) this.presenter).loadCarTypes(this.carTypeId);
        // START shows the loading state until a view callback replaces it with SUCCESS, EMPTY or
        // ERROR.
        this.mLoading.setStatus(Loading.Status.START);
    }

    /**
     * The status depends only on the adapter's item count, not on the argument: 3 items give
     * SUCCESS and 0 give EMPTY.
     */
    @Override
    public void setLoading(boolean loading) {
        if (this.mAdapter.getDataCount() > 0) {
            this.mLoading.setStatus(Loading.Status.SUCCESS);
        } else {
            this.mLoading.setStatus(Loading.Status.EMPTY);
        }
    }

    private void readIntent() {
        this.carTypeId = getIntent().getLongExtra(EXTRA_CAR_TYPE_ID, -1);
        this.mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
    }

    /**
     * Started without a request code, so this screen reports nothing back to its caller.
     */
    public static void start(Activity activity, long carTypeId, String targetId) {
        Intent intent = new Intent(activity, RongCarTypeListActivity.class);
        intent.putExtra(EXTRA_CAR_TYPE_ID, carTypeId);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        activity.startActivity(intent);
    }

    /**
     * Passes this activity as the RongCarTypeView that the presenter reports to.
     */
    public CarTypePresenter createCarTypePresenter() {
        return new CarTypePresenter(this);
    }

    @Override
    public void showCarTypes(List<RongCarTyepBean> types) {
        // The footer is updated only when it exists, but the adapter gets the list either way: a
        // null or empty list gives EMPTY, and one or more types give SUCCESS.
        if (this.mLoading != null) {
            if (types == null || types.size() < 1) {
                this.mLoading.setStatus(Loading.Status.EMPTY);
            } else {
                this.mLoading.setStatus(Loading.Status.SUCCESS);
            }
        }
        this.mAdapter.setData(types);
    }

    /**
     * Whatever the flag, shows ERROR with the network-error message and the retry hint; tapping
     * retry goes through the reload listener set in initViews.
     */
    @Override
    public void setEmpty(boolean empty) {
        this.mLoading.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.rong_network_error), DensityUtils2.getString(R.string.rong_click_and_retry));
    }

    @Override
    public void onCarTypeSelected(RongCarTyepBean carTyepBean) {
        // Passes the chosen type's series name and payment list. The result returns to
        // onActivityResult under RongCarPaymentListActivity.REQUEST_CODE.
        RongCarPaymentListActivity.start(this, carTyepBean.csName, carTyepBean.carList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Changing either side of the check stops this screen from closing after a pick.
        super.onActivityResult(requestCode, resultCode, data);
        // A payment option was picked in the payment list, so this list closes too
        if (resultCode == RESULT_OK && requestCode == RongCarPaymentListActivity.REQUEST_CODE) {
            finish();
        }
    }

    /**
     * Only defers to the base, which detaches the presenter and unbinds the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports the key to instrumentation and keeps the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Start and stop notify the NBS state monitor before the base call.
     */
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
