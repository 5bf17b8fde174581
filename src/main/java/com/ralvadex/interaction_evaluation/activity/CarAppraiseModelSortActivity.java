/*
 * Lists the car models of one serial, grouped under year headers, and returns the user's choice to
 * the caller. createIntent packs the serial name and id plus the car id already chosen, and
 * onCreate creates the presenter, reads the extras, sets up the views and requests the list, in
 * that order. Results arrive through the AppraiseListCallback methods this activity implements: a
 * loaded list is flattened into header and car rows for the adapter, and a failure switches the
 * loading view. Picking a row or the all-cars entry ends the activity with RESULT_OK plus the
 * chosen car id and display name.
 */
package com.ralvadex.interaction_evaluation.activity;

import presenter.AppraiseSortPresenter;
import presenter.ReviewCallbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.R2;
import com.ralvadex.interaction_evaluation.adapter.CarAppraiseModelSortAdapter;
import com.ralvadex.interaction_evaluation.bean.AppraiseCarSectionBean;
import com.ralvadex.interaction_evaluation.bean.AppraiseCarSortDetail;
import com.ralvadex.carmodel.model.AppraiseModelSortBean;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarAppraiseModelSortActivity extends BaseInteractionActivity<AppraiseSortPresenter> implements
        ReviewCallbacks.AppraiseListCallback,
        View.OnClickListener {
    /**
     * Shared by the launch intent and the result intent: EXTRA_CAR_ID carries the preselected car
     * in and the chosen car out.
     */
    public static final String EXTRA_SERIAL_ID       = "serialId";
    public static final String EXTRA_CAR_ID          = "carId";
    public static final String EXTRA_SERIAL_NAME     = "serialName";
    public static final String EXTRA_CAR_NAME        = "carName";

    /**
     * Handed to the presenter together with serialId when the list is requested.
     */
    public static final String CS_ALL_CARS_KEY         = "csAllCars";
    public NBSTraceUnit _nbs_trace;
    /**
     * Both ids default to 0 when missing; a value of 0 or below means no serial to load, or no
     * specific car chosen.
     */
    private int                            serialId;
    private int                            carId;
    private String                         serialName;
    @BindView(R2.id.interaction_evaluation_loading_container)
    ViewGroup mLoadingContainer;
    @BindView(R2.id.interaction_evaluation_all_car_tv)
    TextView mAllCarSortTv;
    @BindView(R2.id.interaction_evaluation_all_car_sort_rv)
    RecyclerView mAllCarSortRv;

    private Loading                 loadingView;
    private CarAppraiseModelSortAdapter adapter;

    /**
     * The choice comes back only through setResult, so a caller must start this intent for a
     * result to read it. serialName becomes the screen title, and carId marks the current
     * selection.
     */
    public static Intent createIntent(Context context, String serialName, int serialId, int carId) {
        Intent intent = new Intent(context, CarAppraiseModelSortActivity.class);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_SERIAL_NAME, serialName);
        intent.putExtra(EXTRA_CAR_ID, carId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
          NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // clearSelection creates the presenter, so it must run before loadCarList uses it.
        clearSelection();
        readIntentExtras();
        initViews();
        bindListeners();

        loadCarList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_evaluation_appraise_model_sort_activity;
    }

    /**
     * A missing intent leaves both ids at 0, which later skips the load.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;
        serialId = intent.getIntExtra(EXTRA_SERIAL_ID, 0);
        serialName = intent.getStringExtra(EXTRA_SERIAL_NAME);
        carId = intent.getIntExtra(EXTRA_CAR_ID, 0);
    }

    /**
     * Without a positive serialId nothing is requested and the loading view keeps its initial
     * state; the reload button calls back into this method.
     */
    private void loadCarList() {
        if (serialId <= 0) {
            return;
        }
        presenter.onPositionChanged(CS_ALL_CARS_KEY, serialId);
    }

    private void bindListeners() {
        mAllCarSortTv.setOnClickListener(this);
    }

    private void initViews() {
        titleStyle().defaultStyle().setTitle(TextSanitizer.sanitize(serialName));
        mAllCarSortRv.setLayoutManager(new LinearLayoutManager(this));
        loadingView = Loading.create(this, mLoadingContainer);
        loadingView.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                loadCarList();
            }
        });
        // The all-cars entry takes the highlight color when no specific car is chosen and the
        // regular color otherwise.
        if (carId <= 0) {
            mAllCarSortTv.setTextColor(DensityUtils2.getColor(R.color.interaction_evaluation_FE4B3A));
        } else {
            mAllCarSortTv.setTextColor(DensityUtils2.getColor(R.color.interaction_evaluation_222222));
        }
    }

    /**
     * A null or empty section list shows the empty state. Otherwise each year section adds a
     * header row holding only the year text, followed by its cars, each flagged selected when its
     * id equals carId. Sections 2021 with cars A and B and 2020 with car C give the rows: header
     * 2021, A, B, header 2020, C.
     */
    private void showCarList(AppraiseModelSortBean carModelBean) {
        List<AppraiseCarSectionBean> carSectionList = carModelBean.list;
        if (carSectionList == null || carSectionList.size() <= 0) {
            loadingView.setStatus(Loading.Status.EMPTY);
            return;
        }
        loadingView.setStatus(Loading.Status.SUCCESS);

        List<AppraiseCarSortDetail> datas = new ArrayList<>();
        for (AppraiseCarSectionBean carSection : carSectionList) {
            int year = carSection.year;
            AppraiseCarSortDetail yearSection = new AppraiseCarSortDetail();
            yearSection.yearTitle = year + "";
            datas.add(yearSection);

            List<AppraiseCarSortDetail> carList = carSection.carList;
            for (AppraiseCarSortDetail carDetail : carList) {
                carDetail.isSelected = (carDetail.carId == carId);
            }
            datas.addAll(carList);
        }
        // The adapter is created on the first load only; later loads, such as a reload, replace
        // its data through setData5.
        if (adapter == null) {
            adapter = new CarAppraiseModelSortAdapter(this, datas);
            mAllCarSortRv.setAdapter(adapter);
        } else {
            adapter.setData5(datas);
        }
        // Set again on every load, replacing the previous listener.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AppraiseCarSortDetail item = (AppraiseCarSortDetail) adapter.getData().get(position);
                // Returns the row's car id and a label of year, the 款 suffix and name; year 2021
                // with name X gives "2021款 X".
                returnSelectedCar(item.carId, item.year + "款 " + item.carName);

                // Runs after returnSelectedCar, since finish only schedules the close and does not
                // stop this method.
                new EventTracker.EventBuilder()
                        .action("xuanzechekuan")
                        .serialId(serialId + "")
                        .pageType("car_model")
                        .build()
                        .send();
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.interaction_evaluation_all_car_tv) {
            // Car id 0 with the all-cars label stands for no specific car.
            returnSelectedCar(0, "全部车款");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The chosen id and label go back with RESULT_OK, and the screen then closes.
     */
    private void returnSelectedCar(int carId, String carName) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CAR_ID, carId);
        intent.putExtra(EXTRA_CAR_NAME, carName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAppraiseListLoaded(String tag, AppraiseModelSortBean modelBean) {
        // A null result is ignored, so the loading view stays as it was.
        if (modelBean != null) {
            showCarList(modelBean);
        }
    }

    @Override
    public void onAppraiseListFailed(String tag, Throwable e) {
        if (loadingView == null) {
            return;
        }
        // If rows are already on screen, a failed request keeps them visible; only with no rows
        // does the failure state appear, from which reload retries.
        if (adapter != null && adapter.getItemCount() > 0) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        } else {
            loadingView.setStatus(Loading.Status.FAILURE);
        }
    }

    @Override
    public boolean hasSelection() {
        // Returns true until the activity is destroyed.
        return !isDestroyed();
    }

    @Override
    public void clearSelection() {
        presenter = new AppraiseSortPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add NBS instrumentation around the
        // superclass calls.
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
