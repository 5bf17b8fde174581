/*
 * Shows the car trims of one model and returns the one the user picks to the calling screen.
 * onCreate binds the views, sets up the Loading overlay and asks ImportConditionsPresenter for
 * conditions under TAG_CONDITIONS. The success callback passes the result to showConditions, which
 * has the presenter build the rows and then creates or refreshes the adapter. A failure puts the
 * overlay into its error state, and its retry calls reload, which sends the same request again.
 * Picking a row sets RESULT_OK with the car id and name and closes the screen.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.ImportConditionsPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.ImportConditionsCarAdapter;
import com.ralvadex.carmodel.bean.ImportCarConditions;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

@NBSInstrumented
public class ImportConditionsCarActivity extends BaseCarModelActivity implements Loading.LoadingListener {

    /**
     * These four fields use the same keys that createIntent writes. The three-argument
     * createIntent sets no carId or exteriorColor extra.
     */
    @IntentParam("modelId")
    String modelId;
    @IntentParam("allCarItem")
    boolean allCarItem;
    @IntentParam("carId")
    String carId;
    @IntentParam("exteriorColor")
    String exteriorColor;

    public NBSTraceUnit traceUnit;
    private ImportConditionsCarAdapter adapter;
    /**
     * A final String set from a literal is a compile-time constant, so it can be a case label in
     * the switch statements below. Responses whose tag differs from this one are ignored.
     */
    private final String conditionsTag = "TAG_CONDITIONS";

    @BindView(2131493758)
    FrameLayout mLoadingContent;
    @BindView(2131493948)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private Loading loading;

    /**
     * The presenter field is later cast to ImportConditionsPresenter, which only works because
     * this returns the instance made by createHelper.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createHelper();
    }

    public static Intent createIntent(Context context, String modelId, boolean isAll) {
        Intent intent = new Intent(context, ImportConditionsCarActivity.class);
        intent.putExtra("modelId", modelId);
        intent.putExtra("allCarItem", isAll);
        return intent;
    }

    public static Intent createIntent(Context context, String modelId, String carId, String exteriorColor, boolean isAll) {
        Intent intent = new Intent(context, ImportConditionsCarActivity.class);
        intent.putExtra("modelId", modelId);
        intent.putExtra("carId", carId);
        intent.putExtra("exteriorColor", exteriorColor);
        intent.putExtra("allCarItem", isAll);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_import_select_car);
        // Binding must happen before initViews, which uses mLoadingContent and mRecyclerView.
        this.unbinder = ButterKnife.bind(this);
        initViews();
        loadConditions();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitle("车款");
        loading = Loading.create(this, mLoadingContent);
        loading.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Called from onCreate and from each retry. The overlay is set to START before the request, so
     * it keeps showing until a success or fail callback changes it. An empty string is passed as
     * the third argument.
     */
    private void loadConditions() {
        loading.setStatus(Loading.Status.START);
        ((ImportConditionsPresenter) presenter).loadConditions(conditionsTag, modelId, "", exteriorColor);
    }

    public ImportConditionsPresenter createHelper() {
        return new ImportConditionsPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * SUCCESS is set before showConditions, which may still switch the overlay to EMPTY.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case conditionsTag:
                loading.setStatus(Loading.Status.SUCCESS);
                showConditions((ImportCarConditions) result);
                break;
        }
    }

    /**
     * A null result, a null car list and an empty car list all show the empty state. Otherwise
     * buildConditionItems builds the rows from allCarItem and carId. The adapter is created only
     * on the first result; later results, such as after a retry, replace its beans and call
     * notifyDataSetChanged.
     */
    private void showConditions(ImportCarConditions conditions) {
        if (conditions == null || conditions.getCars() == null || conditions.getCars().isEmpty()) {
            loading.setStatus(Loading.Status.EMPTY, "暂无筛选条件", "");
            return;
        }
        List<ImportCarConditions.CarsBean> carBeans = conditions.getCars();
        List<ImportCarConditions.CarsBean.ChildBean> beans =
                ((ImportConditionsPresenter) this.presenter).buildConditionItems(carBeans, allCarItem, carId);

        if (this.adapter == null) {
            this.adapter = new ImportConditionsCarAdapter(this, beans);
            adapter.setSelectListener(new ImportConditionsCarAdapter.CarSelectListener() {
                @Override
                public void onSelect(ImportCarConditions.CarsBean.ChildBean carBean) {
                    // A null selection is ignored and the screen stays open. carId is always put
                    // in the result, while carName is only added when the id is non-empty; it is
                    // built as the year, then "款 ", then the car name.
                    if (carBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("carId", carBean.getCarId());
                        if (!TextUtils.isEmpty(carBean.getCarId())) {
                            intent.putExtra("carName", carBean.getYear() + "款 " + carBean.getCarName());
                        }
                        // RESULT_OK together with finish delivers this intent to the activity that
                        // started this screen for a result.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
            this.mRecyclerView.setAdapter(adapter);
        } else {
            this.adapter.setBeans(beans);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The error state shows a retry label; tapping it reaches reload.
     */
    @Override
    public void onRequestFail(String tag, Throwable t) {
        switch (tag) {
            case conditionsTag:
                loading.setStatus(Loading.Status.ERROR, "网络错误", "重试");
                break;
        }
    }

    @Override
    public void reload(Loading.Status status) {
        loadConditions();
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * This override and the lifecycle overrides below only wrap the super calls in tracing
     * instrumentation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
