/*
 * Shows the user's cars registered for violation checks in a vertical RecyclerView and sends taps
 * either to the violation result list or to the car edit screen. The ViolationPresenter loads the
 * cars and calls back showViolationCars, which stores the violation count, hides the loading view,
 * sizes the add-car footer and hands the list to the adapter. Each car has an options dialog:
 * delete asks for confirmation before passing the car id to the presenter, and edit is offered for
 * some statuses. An EventBus subscription, registered in onCreate and dropped in onDestroy,
 * reloads the list when an add_car event arrives.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;
import presenter.EventBusHelper2;
import presenter.InputValidator3;
import presenter.ViolationPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.CheckViolationCarsAdapter;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.Event;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.ICheckViolationView;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@ActivityRouter(path = "postmarket.checkviolation", name = "CarService.CheckViolationCarListActivity", interceptor = "uri_login_interceptor")
public class CheckViolationCarListActivity extends CarServiceBaseActivity implements CheckViolationCarsAdapter.ItemActionListener, ICheckViolationView.CheckViolationCallback {

    /**
     * List size below which the add-car footer is shown at full height and a removal animates one
     * row; at or above it the footer collapses to zero height.
     */
    private static final int PAGE_SIZE = 10;

    public NBSTraceUnit traceUnit;

    /**
     * Footer row after the cars; its click opens the edit screen with car id 0, and
     * updateAddCarFooter changes its height as the list size changes.
     */
    private View addCarFooter;

    private CheckViolationCarsAdapter adapter;

    /**
     * Last violation count from the presenter, recomputed after each removal and passed to the
     * result list screen when a car is opened.
     */
    private int violationCount;


    /**
     * loadData, onCarItemRemoved and the delete flow cast the base presenter back to
     * ViolationPresenter, so this must keep returning that type.
     */
    @Override
    public BasePresenter4 createPresenter() {
        return createCarListPresenter();
    }

    public Object createPresenterObject() {
        return createCarListPresenter();
    }

    public ViolationPresenter createCarListPresenter() {
        return new ViolationPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CheckViolationCarListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_check_violation_cars);

        // Registered before the first load so later add_car events are received; balanced by the
        // unregister in onDestroy.
        EventBusHelper2.registerIfNeeded(this);
        bindViews();
        loadData(1);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindViews() {
        findViewById(R.id.carservice_violation_back).setOnClickListener(view -> onBackClicked(view));

        ViewGroup loadingParent = findViewById(R.id.carservice_fl_loading);
        initLoadingView(loadingParent);

        RecyclerView recyclerView = findViewById(R.id.carservice_violation_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        addCarFooter = DensityUtils2.inflate(this, R.layout.carservice_view_violation_add_car, recyclerView, false);
        addCarFooter.setOnClickListener(view -> onAddCarClicked(view));

        adapter = new CheckViolationCarsAdapter(this);
        adapter.addFooterView(addCarFooter);
        recyclerView.setAdapter(adapter);

        // The adapter reports row taps and arrow taps back through onItemClick and onArrowClick.
        adapter.setListener(this);
    }


    final void onBackClicked(View view) {
        finish();
    }

    final void onAddCarClicked(View view) {
        startEditCar(0);
    }

    // ----------------------- EventBus ----------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarListChange(Event event) {
        // ThreadMode.MAIN delivers this on the main thread, so the list can be reloaded directly;
        // any key other than add_car is ignored.
        if ("add_car".equals(event.getKey())) {
            loadData(3);
        }
    }

    private void loadData(@LoadType int loadType) {
        ((ViolationPresenter) presenter).loadCheckViolationCars(loadType);
    }

    /**
     * The violation count is kept for onItemClick, and the footer is sized from the new list
     * before the adapter receives it.
     */
    @Override
    public void showViolationCars(List cars, int violationCount, int optionalCarCount) {
        this.violationCount = violationCount;
        hideLoading();

        updateAddCarFooter(cars);

        adapter.setData(cars);
    }

    /**
     * Returns early when the adapter holds no data, so an empty list is left alone; afterwards the
     * stored count is recomputed from the remaining cars.
     */
    @Override
    public void onCarItemRemoved(int position, int violationCount) {
        if (CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        List<CheckViolationInfo> cars = adapter.getData();
        // Below PAGE_SIZE the footer is already full height, so one animated row removal is
        // enough. From PAGE_SIZE up the removal can cross the threshold: with 10 cars, removing
        // one leaves 9, the footer grows to 174dp and the whole list is redrawn.
        if (cars.size() < PAGE_SIZE) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        } else {
            cars.remove(position);
            updateAddCarFooter(cars);
            adapter.notifyDataSetChanged();
        }
        this.violationCount = ((ViolationPresenter) presenter).countUnprocessedCars(adapter.getData());
    }

    private void updateAddCarFooter(List<CheckViolationInfo> cars) {
        ViewGroup.LayoutParams layoutParams = addCarFooter.getLayoutParams();
        // For example 9 cars give a 174dp footer converted to pixels, while 10 or more give height
        // 0, hiding it without taking it out of the adapter.
        int footerHeight = cars.size() < PAGE_SIZE ? DensityUtils2.dp2px(174.0F) : 0;
        layoutParams.height = footerHeight;
        addCarFooter.setLayoutParams(layoutParams);
    }

    /**
     * Opens the violation results only when the plate number is non-empty, passes the plate check
     * and the car is not flagged isLackSomething; otherwise the edit screen opens with the car's
     * owner id.
     */
    @Override
    public void onItemClick(CheckViolationInfo cars) {
        if (!StringUtils.isEmpty(cars.getPlateNumber()) &&
            InputValidator3.isValidPlateNumber(cars.getPlateNumber()) && !cars.isLackSomething) {
            CheckViolationResultListActivity.start(this, violationCount, adapter.getDataCount(), cars.getOwner_id());
        } else {
            // 跳转到编辑车辆信息
            startEditCar(cars.getOwner_id());
        }
    }

    @Override
    public void onArrowClick(final CheckViolationInfo cars, int position) {
        // No dialog is attached to this activity once it is finishing.
        if (isFinishing()) {
            return;
        }
        DialogBuilder.builder()
            .buttons(createOptionItems(cars, position))
            .attach(this)
            .show();
    }

    private void startEditCar(int carId) {
        CarServiceEditCarActivity.start(this, carId, 3);
    }

    /**
     * Delete is always offered and edit only for status 0 or 1, so the dialog shows one or two
     * buttons.
     */
    private DialogButton[] createOptionItems(final CheckViolationInfo cars, final int position) {
        List<DialogButton> buttons = new ArrayList<>(2);

        buttons.add(new DialogButton() {
            @Override
            public String text() {
                return getString(R.string.carservice_delete_car);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The options dialog closes before the confirmation dialog opens, so only
                        // one is on screen at a time.
                        dialog.dismiss();

                        confirmDeleteCar(cars, position);
                    }
                };
            }
        });
        if (cars.getStatus() == 0  || cars.getStatus() == 1) {
            buttons.add(new DialogButton() {
                @Override
                public String text() {
                    return getString(R.string.carservice_edit_car);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            startEditCar(cars.getOwner_id());
                        }
                    };
                }
            });
        }

        return buttons.toArray(new DialogButton[0]);
    }


    /**
     * The cancel button defines only its text and no click listener of its own; only confirm
     * triggers the delete.
     */
    private void confirmDeleteCar(final CheckViolationInfo cars, final int position) {
        if (isFinishing()) {
            return;
        }

        DialogBuilder.create()
            .message(getString(R.string.carservice_delete_my_car_hint))
            .buttons(new DialogButton() {
                @Override
                public String text() {
                    return getString(R.string.carservice_qu_xiao);
                }
            }, new DialogButton() {
                @Override
                public String text() {
                    return getString(R.string.carservice_confirm);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // The presenter receives the car's owner id together with its list
                            // position.
                            dialog.dismiss();

                            ((ViolationPresenter) presenter).deleteCar(cars.getOwner_id(), 2, position);
                        }
                    };
                }
            })
            .attach(this)
            .show();
    }

    /**
     * Retrying from the loading view repeats the load type used by the first load in onCreate.
     */
    @Override
    protected void onRetry(Loading.Status status) {
        loadData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching this activity once it is
        // destroyed.
        EventBusHelper2.unregisterIfRegistered(this);
    }

    /**
     * This and the lifecycle overrides below report to the tracing instrumentation around the
     * superclass call.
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
