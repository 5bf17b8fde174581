/*
 * Lists the cars being compared in a RecyclerView, using photo-count data. It lets the user swap
 * one car for another or close the screen and return the list of cars kept. onCreate builds the
 * adapter, splits imgCarIds and asks the presenter for the photo counts of carIds, and
 * onRequestSuccess hands that data to the adapter. The other-car button opens a car selector for a
 * result, and onActivityResult passes the chosen car back to the caller. Both exits use result
 * code 103 and are told apart by their extras.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CompareCarChangePresenter;
import presenter.GsonProvider2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CompareCarChangeAdapter;
import com.ralvadex.carmodel.bean.CompareChangeBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class CompareCarChangeActivity extends BaseCarModelActivity {

    /**
     * Tag sent with the photo-count request and checked in onRequestSuccess, so only that
     * request's result reaches the adapter.
     */
    private static final String PHOTO_COUNTS_TAG = "S_TAG_GET_PHOTO_COUNTS";
    private static final String LOG_TAG = "CompareCarChangeActivit";
    @BindView(R2.id.carmodel_ll_other)
    LinearLayout mLlOther;
    @BindView(R2.id.carmodel_rcv_car_list)
    RecyclerView mRcvCarList;
    private CompareCarChangeAdapter adapter;
    @IntentParam(key = "carIds")
    String carIds;
    @IntentParam(key = "oldCarId")
    String oldCarId;
    @IntentParam(key = "imgCarIds")
    String imgCarIds;
    public NBSTraceUnit traceUnit;
    private List<String> imgCarIdList;

    public CompareCarChangePresenter createPresenter() {
        return new CompareCarChangePresenter(this);
    }


    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    /**
     * oldCarId is turned into a string, so 42 becomes "42". The param injector casts each extra to
     * String, and a raw int would fail that cast and leave the field null.
     */
    public static Intent createIntent(Context context, String carIds, String content, int oldCarId) {
        Intent intent = new Intent(context, CompareCarChangeActivity.class);
        intent.putExtra("carIds", carIds);
        intent.putExtra("oldCarId", oldCarId + "");
        intent.putExtra("imgCarIds", content);
        return intent;
    }

    /**
     * Handles any returned intent, whatever its request or result code. The car JSON under
     * INTENT_CAR_KEY is parsed, and if it yields a bean, the old id, the new id and the raw JSON
     * go back to the caller with code 103 and the screen finishes. With no data, or JSON that
     * parses to null, the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String carStr = data.getStringExtra("INTENT_CAR_KEY");
            Gson gson = GsonProvider2.getGson();
            // parsing goes through the NBS agent when the instance is a Gson
            ThreeLevelCarBean threeLevelCarBean = (!(gson instanceof Gson)
                    ? gson.fromJson(carStr, ThreeLevelCarBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, carStr, ThreeLevelCarBean.class));
            if (threeLevelCarBean != null) {
                String carId = String.valueOf(threeLevelCarBean.getCarId());
                Intent intent = new Intent();
                intent.putExtra("oldCarId", oldCarId);
                intent.putExtra("newCarId", carId);
                intent.putExtra("INTENT_CAR_KEY", carStr);
                setResult(103, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Sets car_model as the ref type for events reported through Eventor, before the layout is
        // inflated.
        HashMap<String, Object> par = new HashMap<>();
        par.put("reftype","car_model");
        Eventor.setRefParams(par);
        setContentView(R.layout.carmodel_activity_compare_car_change);
        // The adapter is created before initData starts the request, because onRequestSuccess
        // writes into it.
        initRecyclerView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        try {
            // Splits the comma list, so "1,2" gives ["1","2"]. If imgCarIds is null, the exception
            // is caught, imgCarIdList stays null, and null is what the adapter receives.
            imgCarIdList = Arrays.asList(imgCarIds.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No request is made when carIds is null or empty, so onRequestSuccess never runs and the
        // adapter gets no data.
        if (!TextUtils.isEmpty(carIds)) {
            ((CompareCarChangePresenter) presenter).loadPhotoCounts(PHOTO_COUNTS_TAG, carIds);
        }
    }

    private void initRecyclerView() {
        mRcvCarList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompareCarChangeAdapter(this);
        mRcvCarList.setAdapter(adapter);
    }


    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Results with other tags or other types are ignored. The adapter gets the photo counts,
        // the image id list and the old car id, then redraws.
        if (PHOTO_COUNTS_TAG.equals(tag) && result instanceof CompareChangeBean) {
            adapter.setData(((CompareChangeBean) result).getPhotoCounts(), imgCarIdList, oldCarId);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Failures are only logged, with nothing shown to the user.
        Logger.error(LOG_TAG, "onRequestFail: ");
    }

    @OnClick({R2.id.carmodel_ll_other, R2.id.carmodel_iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.carmodel_ll_other) {
            EventTracker.track("qitachekuan");
            // Adding is refused once the adapter holds ten or more items. Otherwise the selector
            // opens with request code 102 and the current ids wrapped in brackets, so "1,2"
            // becomes "[1,2]".
            if (adapter.getItemCount() >= 10) {
                ToastUtils.show("最多10款车对比，请先删除其他车款");
            } else {
                Intent carSelector = CarSelectorActivity.newIntent(this, "", "INTENT_CAR_KEY", 3, 15, 2, "", "[" + carIds + "]");
                startActivityForResult(carSelector, 102);
            }
        } else if (view.getId() == R.id.carmodel_iv_close) {
            // Closing returns isDelete and the adapter's current car id list under the same code
            // 103 used for a replacement.
            Intent intent = new Intent();
            intent.putExtra("isDelete", true);
            intent.putStringArrayListExtra("carIdList", adapter.getCarIdList());
            setResult(103, intent);
            finish();
        }
    }

    /**
     * Each lifecycle and key override reports to the NBS agent around the framework call and
     * otherwise keeps the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
