/*
 * Shows the payment options of one car series and reports the user's pick. A caller launches it
 * through start with the series name and the option list; readIntent copies them into fields
 * before initViews builds the title and list from them. When the adapter reports a selection,
 * onCarSelected packs the series name, the full list and the chosen option into one event on the
 * default EventBus, returns RESULT_OK and finishes. The remaining lifecycle overrides wrap the
 * base calls with NBS instrumentation hooks.
 */
package com.ralvadex.rongyun.activity;

import presenter.BasePresenter;
import presenter.SimpleBasePresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.adapter.RongPaymentAdapter;
import com.ralvadex.rongyun.model.RongCarPaymentBean;
import com.ralvadex.rongyun.model.RongCarTyepBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class RongCarPaymentListActivity extends PresenterActivity implements RongPaymentAdapter.OnPaymentSelectListener {
    /**
     * start writes, and readIntent reads, only EXTRA_CAR_LIST and EXTRA_CAR_SERIA.
     */
    public static final String EXTRA_CAR_LIST = "rongcarpaymentbean";
    public static final String EXTRA_CAR_SERIA = "rongcarpaymentCarSeria";
    public static final String EXTRA_CAR_SERIA_ALT = "rongcarpaymentCarSeria1";
    public static final int REQUEST_CODE = 10011;
    /**
     * Both stay null if the intent lacks the extras, and are then passed to the title and the
     * adapter as they are.
     */
    private ArrayList<RongCarPaymentBean> carList;
    private String csName;
    private RongPaymentAdapter mAdapter;
    RecyclerView mRecyclerView;
    TextView mTitleView;
    public NBSTraceUnit _nbs_trace;

    /**
     * Returns a SimpleBasePresenter, which PresenterActivity stores and later detaches; nothing
     * else in this screen calls it.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPaymentPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the create span covers binding and presenter
        // setup, and activityCreateEndIns closes it once the views are built.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_car_payment_list_activity);
        // readIntent must run before initViews, which reads csName and carList; in the other order
        // the title and list would be set from nulls.
        readIntent();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // The back button finishes without setResult, so the caller receives RESULT_CANCELED and
        // stays open.
        findViewById(R.id.left_img_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RongCarPaymentListActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.mRecyclerView = (RecyclerView) findViewById(R.id.rong_ry_payment_list);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mTitleView = (TextView) findViewById(R.id.title_header_txt);
        this.mAdapter = new RongPaymentAdapter();
        this.mAdapter.setOnPaymentSelectListener(this);
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mTitleView.setText(this.csName);
        this.mAdapter.setData(this.carList);
    }

    private void readIntent() {
        this.csName = getIntent().getStringExtra(EXTRA_CAR_SERIA);
        // The cast is unchecked, so element types are not verified here; a missing extra leaves
        // carList null.
        this.carList = (ArrayList) getIntent().getSerializableExtra(EXTRA_CAR_LIST);
    }

    /**
     * Both extras go into one Bundle, and the screen is started for a result, so the launching
     * activity receives it in onActivityResult.
     */
    public static void start(Activity activity, String csName, ArrayList<RongCarPaymentBean> carList) {
        Intent intent = new Intent(activity, RongCarPaymentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CAR_LIST, carList);
        bundle.putString(EXTRA_CAR_SERIA, csName);
        intent.putExtras(bundle);
        // The caller matches on REQUEST_CODE to close itself when a pick returns.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public SimpleBasePresenter createPaymentPresenter() {
        return new SimpleBasePresenter();
    }

    @Override
    public void onCarSelected(RongCarPaymentBean bean) {
        // The event reuses the same list object this screen received, so subscribers get the whole
        // list as well as the chosen entry.
        RongCarTyepBean carTyepBean = new RongCarTyepBean();
        carTyepBean.csName = this.csName;
        carTyepBean.carList = this.carList;
        carTyepBean.selectCar = bean;
        // Broadcast the chosen car, then report RESULT_OK so the caller closes as well
        EventBus.getDefault().post(carTyepBean);
        // The original intent is returned as the result data, so the caller gets back the same
        // extras it sent.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Only reports the key to instrumentation and keeps the default handling, so Back still
     * finishes with RESULT_CANCELED.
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
     * Start and stop report the activity to the NBS state monitor before the base call.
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
