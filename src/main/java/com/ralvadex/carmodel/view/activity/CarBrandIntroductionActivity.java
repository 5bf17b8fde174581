/*
 * Shows a brand's introduction as a multi-type list. It reads a brand id and name from the
 * launching intent, builds a loading overlay and a RecyclerView inside the content frame, and asks
 * the presenter to load the brand data. Results come back through onRequestStart, onRequestSuccess
 * and onRequestFail, and are only acted on when the tag matches requestTag. On success the
 * response, adapter and loading view go to the presenter's bindData. The overlay's reload callback
 * retries after an error or closes the screen after an empty result, and the lifecycle overrides
 * report events to the NBS tracing agent.
 */
package com.ralvadex.carmodel.view.activity;

import shared.BrandIntroductionPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarItemViewBinder;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CarTextViewBinder;
import com.ralvadex.carmodel.adapter.multi_type_adapter.HeadViewBinder;
import com.ralvadex.carmodel.bean.CarBrandIntroductionResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBrandIntroductionCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBrandIntroductionCarTextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBrandIntroductionHeadBean;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.utils.CarStatHelper;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class CarBrandIntroductionActivity extends BaseCarModelActivity implements Loading.ReloadListener {

    /**
     * Created in initViews and used by every request callback, so no request may start before
     * initViews has run.
     */
    private Loading loadingView;
    public NBSTraceUnit traceUnit;
    /**
     * Sent with each load; the callbacks ignore any tag that differs from this one, compared
     * without regard to case.
     */
    public final String requestTag = "S_TAG_GET_BRAND_DATA";

    private String masterId;
    private String masterName;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;

    public BrandIntroductionPresenter createPresenter() {
        return new BrandIntroductionPresenter(this);
    }

    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    /**
     * The two extra keys must match the ones readIntentExtras reads back.
     */
    public static Intent newIntent(Context context, String masterId, String masterName) {
        Intent intent = new Intent(context, CarBrandIntroductionActivity.class);
        intent.putExtra("masterId", masterId);
        intent.putExtra("masterName", masterName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_brand_introduction);
        readIntentExtras();
        initViews();
        requestBrandData();
        NBSTraceEngine.exitMethod();
    }

    /**
     * Finishes the activity when masterId is null or empty; masterName may be missing without any
     * check.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        masterId = intent.getStringExtra("masterId");
        masterName = intent.getStringExtra("masterName");
        if (TextUtils.isEmpty(masterId)) {
            Logger.log("masterId为空");
            finish();
        }
    }

    /**
     * The id and name both pass through CarStatHelper.convert, and this activity is passed as the
     * callback that receives the tagged results.
     */
    private void requestBrandData() {
        ((BrandIntroductionPresenter) presenter).loadBrandIntroduction(requestTag
                , CarStatHelper.convert(masterId)
                , CarStatHelper.convert(masterName)
                , this);
    }

    /**
     * The loading overlay and the list share the carmodel_content frame, with the RecyclerView
     * added in code. The adapter is given the item list from the presenter's getItems.
     */
    private void initViews() {
        FrameLayout container = (FrameLayout) findViewById(R.id.carmodel_content);
        loadingView = Loading.create(this, container);
        loadingView.setLoadingListener(this);
        recyclerView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        getAdapter().setItems(((BrandIntroductionPresenter) presenter).getItems());
        recyclerView.setAdapter(getAdapter());
        container.addView(recyclerView);
    }

    /**
     * Creates the adapter only once and registers one binder per row bean: head, car item and
     * text. Items of any other class have no binder registered here.
     */
    public MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(MultiTypeBrandIntroductionHeadBean.class, new HeadViewBinder(this));
            adapter.register(MultiTypeBrandIntroductionCarItemBean.class, new CarItemViewBinder(this));
            adapter.register(MultiTypeBrandIntroductionCarTextBean.class, new CarTextViewBinder(this));
        }
        return adapter;
    }

    @Override
    public void onRequestStart(String tag) {
        if (requestTag.equalsIgnoreCase(tag)) {
            loadingView.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // The state is set to SUCCESS first and then changed to EMPTY when data is null or not a
        // CarBrandIntroductionResponseBean. For example, a null payload ends in EMPTY, and
        // reloading from EMPTY closes the screen.
        if (requestTag.equalsIgnoreCase(tag)) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            if (data != null && data instanceof CarBrandIntroductionResponseBean) {
                CarBrandIntroductionResponseBean responseBean = (CarBrandIntroductionResponseBean) data;
                ((BrandIntroductionPresenter) presenter).bindData(responseBean, getAdapter(), loadingView);
            } else {
                loadingView.setStatus(Loading.Status.EMPTY);
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Any failure for this tag shows the error state, whose reload sends the same request
        // again.
        if (requestTag.equalsIgnoreCase(tag)) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            requestBrandData();
        } else if (status == Loading.Status.EMPTY) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This and the following overrides wrap the super calls with NBS lifecycle events.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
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
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
