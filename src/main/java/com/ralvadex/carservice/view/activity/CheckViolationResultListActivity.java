/*
 * Shows the result of a car's violation query as a list: a header carries car info, banners and
 * totals, and a footer carries service tools. onCreate builds the list, then asks the
 * ViolationPresenter to load the owner's car with loadType 1 and to load the tool data, while the
 * ResultView callbacks below fill the header, adapter and footer. showCarInfo stores checkInfo,
 * which showError and the back reminder read, and the show callbacks store orderNo for the retry
 * and agent links. Editing or adding a car goes through openEditCar, whose result updates ownerId
 * and reloads with loadType 2.
 */
package com.ralvadex.carservice.view.activity;

import io.reactivex.functions.Consumer;

import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.ApiUrls3;
import presenter.CommonUtils;
import presenter.ViolationPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.CheckViolationResultAdapter;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.ICheckViolationView;
import com.ralvadex.carservice.view.ViolationResultFooterView;
import com.ralvadex.carservice.view.ViolationResultHeaderView;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.BpImageDialog;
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
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章代查结果列表页面
 *
 * @描述 违章代查 ＞ 结果列表
 */
@NBSInstrumented
@ActivityRouter(path = "postmarket.checkviolationdetail",
        name = "CarService.CheckViolationResultListActivity",
        interceptor = "uri_login_interceptor")
public class CheckViolationResultListActivity extends CarServiceBaseActivity
        implements View.OnClickListener, CheckViolationResultAdapter.ResultListener2, ICheckViolationView.ResultView {
    /**
     * Cache key for the authenticate-car reminder. handleBackAction sets it to true the first time
     * it shows the dialog, so later back presses skip the reminder.
     */
    public static final String GO_CERT_CAR_KEY = "goCertCar";
    /**
     * Read from the "certNum" extra by the companion injector. handleHeaderClick allows editing
     * only while this is below 3, and the back reminder needs it to be 0 or less.
     */
    @IntentParam(name = "certNum")
    int certNum;
    /**
     * Compared against 10 in updateAddCarVisibility, and incremented after an add-car edit result.
     */
    @IntentParam(name = "ownerCarNum")
    int ownerCarNum;
    /**
     * Passed to loadOwnerCar, and replaced by the "ownerId" extra of an edit-car result.
     */
    @IntentParam(name = "ownerId")
    int ownerId;

    public NBSTraceUnit traceUnit;

    private ViolationResultFooterView footerView;
    private ViolationResultHeaderView headerView;  //车辆信息，banner，统计
    private CheckViolationResultAdapter violationAdapter;  //列表
    private TextView addCarButton; //添加车辆按钮
    /**
     * Reused by buildViolationList, so every error state hands the adapter the same one-item list.
     */
    private List<GetViolationModel> violationModels;
    /**
     * Set by showViolations and showErrorWithOrder. onAgentClick and onRetry open it with the user
     * token appended.
     */
    private String orderNo;

    /**
     * Null until showCarInfo runs. handleBackAction checks it for null, and showError reads its
     * status.
     */
    private CheckViolationInfo checkInfo;
    private String requestId;

    /**
     * Puts the ids as int extras, which the injector reads through its Integer cast branch.
     */
    public static void start(Context context, int certNum, int ownerCarNum, int ownerId) {
        Intent intent = new Intent(context, CheckViolationResultListActivity.class);
        intent.putExtra("certNum", certNum);
        intent.putExtra("ownerCarNum", ownerCarNum);
        intent.putExtra("ownerId", ownerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before the loads because the callbacks write into headerView,
        // footerView and violationAdapter.
        setContentView(R.layout.carservice_activity_check_violation_result_list);
        getWindow().setBackgroundDrawable(null);
        initViews();
        loadData(1);
        loadServiceTools();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    protected void initViews() {
        final ViewGroup rootView = (ViewGroup) findViewById(R.id.carservice_fl_loading);
        initLoadingView(rootView);

        addCarButton = (TextView) findViewById(R.id.carservice_add_car);
        // Uses the value of ownerCarNum as it stands when the views are built.
        updateAddCarVisibility();

        RecyclerView rvResult = (RecyclerView) findViewById(R.id.carservice_rv_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));

        violationAdapter = new CheckViolationResultAdapter(this);
        headerView = new ViolationResultHeaderView(this);
        violationAdapter.addHeaderView(headerView);
        footerView = new ViolationResultFooterView(this);
        violationAdapter.addFooterView(footerView);
        rvResult.setAdapter(violationAdapter);

        // The adapter reports item, agent, retry and button clicks back to this activity through
        // ResultListener2.
        violationAdapter.setListener(this);

        findViewById(R.id.carservice_iv_back).setOnClickListener(this);
        findViewById(R.id.carservice_tv_withhold).setOnClickListener(this);
        addCarButton.setOnClickListener(this);

        headerView.setHeaderOnCLickListener(type -> {
            this.handleHeaderClick(type);
        });
    }

    /**
     * Below 3 (for example certNum 2), opens the editor with the header's type as enterFrom and
     * entertype 2. At 3 or more it shows the limit dialog instead, and skips it while the activity
     * is finishing.
     */
    private void handleHeaderClick(int type) {
        if (certNum < 3) {
            openEditCar(type, 2);
        } else {
            if (isFinishing()) {
                return;
            }
            CommonUtils.showCarSourceLimitDialog(CheckViolationResultListActivity.this);
        }
    }

    /**
     * loadType 1 is used on first load and on retry, and 2 after an edit result. The cast needs
     * mPresenter to be a ViolationPresenter.
     */
    private void loadData(@LoadType int loadType) {
        ((ViolationPresenter) mPresenter).loadOwnerCar(ownerId, loadType);
    }

    /**
     * Called together with loadData, both on create and on retry.
     */
    private void loadServiceTools() {
        ((ViolationPresenter) mPresenter).loadWzjgySugarBeans();
        ((ViolationPresenter) mPresenter).loadSugarBeans("servicetools");
    }


    @Override
    public void showCarInfo(CheckViolationInfo checkViolationInfo) {
        // Kept so that showError and handleBackAction can decide on their dialogs from its status
        // and authentication.
        checkInfo = checkViolationInfo;
        hideLoading();
        headerView.setCarInfoData(checkViolationInfo);
    }

    @Override
    public void showSugarData(List tools) {
        footerView.setSugarData(tools);
    }

    @Override
    public void showHeaderList(List banners) {
        headerView.setBanner(banners);
    }


    @Override
    public void showViolations(List data, String strRequestId, String orderNo) {
        this.requestId = strRequestId;
        this.orderNo = orderNo;
        int violationCount = 0;
        int point = 0;
        int money = 0;

        // Items with status 1 are skipped, so every other item is summed. For statuses 0,0,1,0 it
        // reports 3 violations.
        // The unchecked cast fails at runtime if the list holds other types.
        for (GetViolationModel item : (List<GetViolationModel>) data) {
            if (item.status == 1) {
                continue;
            }
            violationCount++;
            point += item.point;
            money += item.money;
        }

        // Totals are passed as strings, so points 2 and 3 show as "5". The adapter still receives
        // every item, status 1 included.
        setHeaderSummary(String.valueOf(violationCount), String.valueOf(point), String.valueOf(money));
        violationAdapter.setData(data);

    }

    @Override
    public void showError(String title, String desc, int result, int certinfoerrcode) {

        // Dashes mark unknown totals, unlike the zeros that showErrorWithOrder uses.
        setHeaderSummary("--", "--", "--");
        // Replaces the list with a single item built from the error title, description and result.
        violationAdapter.setData(buildViolationList(title, desc, result));

        //查询失败的时候
        if (
                (checkInfo.getStatus() == 2 || checkInfo.getStatus() == 3)
                        &&
                        (certinfoerrcode == -6 || certinfoerrcode == -61 || certinfoerrcode == -62 || certinfoerrcode == -63)) {
            // Reached only when the car status is 2 or 3 and the code is -6, -61, -62 or -63. For
            // example, status 2 with -61 opens the dialog, while status 1 with -61 does not.
            showCarInfoErrorDialog();
        }
    }

    /**
     * The first button only closes the dialog and records a click. The second also opens the
     * editor with ownerId as enterFrom and entertype 3.
     */
    private void showCarInfoErrorDialog() {
        if (isFinishing()) {
            return;
        }
        DialogBuilder.commonBuilder()
                .setTitle(getString(R.string.carservice_car_info_error))
                .setMessage(getString(R.string.carservice_edit_search))
                .setButtons(new DialogButton() {
                    @Override
                    public String text() {
                        return getString(R.string.carservice_no_eidt);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                BuriedPointTracker.trackClick("buxiugai", "tanceng");
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return getString(R.string.carservice_edit_info);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                BuriedPointTracker.trackClick("xiugaixinxi", "tanceng");
                                openEditCar(ownerId, 3);
                            }
                        };
                    }
                })
                .build(this)
                .show();
    }

    @Override
    public void showErrorWithOrder(String title, String desc, int result, String orderNo) {
        // Stored so that onRetry and onAgentClick can still open the order after a failed query.
        this.orderNo = orderNo;

        setHeaderSummary("0", "0", "0");
        violationAdapter.setData(buildViolationList(title, desc, result));
    }


    private void setHeaderSummary(String violationCount, String point, String money) {
        headerView.setStatistics(violationCount, point, money);
    }

    /**
     * Clears and refills the one list instead of allocating a new one per error, so after each
     * call it holds exactly one item and is the same instance.
     */
    private List<GetViolationModel> buildViolationList(String title, String desc, int result) {
        if (violationModels == null)
            violationModels = new ArrayList<>(1);
        else
            violationModels.clear();
        violationModels.add(new GetViolationModel(title, desc, result));
        return violationModels;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carservice_iv_back) {
            handleBackAction();
        } else if (id == R.id.carservice_tv_withhold) {
            WebViewLauncher.open(this, ApiUrls3.ORDER_LIST_URL);
        } else if (id == R.id.carservice_add_car) {
            // enterFrom 0 marks the add-car path, whose result increments ownerCarNum in
            // openEditCar.
            openEditCar(0, 3);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The reminder needs all of these: the flag not yet set, checkInfo loaded, the car not
     * authenticated, and certNum 0 or less. Otherwise the activity finishes at once.
     */
    private void handleBackAction() {
        //如果没有提醒去认证车辆过，且车辆未认证，则弹窗提醒一次
        if (!CacheManager.getInstance().getBoolean(GO_CERT_CAR_KEY, false)) {
            if (checkInfo != null && !checkInfo.isAuthenticated() && certNum <= 0) {
                Dialog dialog = DialogBuilder.imageBuilder()
                        .setImage(R.drawable.carservice_tip_image_load_success)
                        .setImageType(BpImageDialog.ImageType.RECT)
                        .setTitle("申请车主认证，专享车主服务")
                        .setContentView(DensityUtils2.inflate(this, R.layout.carservice_dialog_custom_view, null))
                        .setPositiveButton(new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        BuriedPointTracker.trackClick("danjiqurenzheng");
                                        handleHeaderClick(ownerId);
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "去认证";
                            }
                        })
                        .setCancelable(false)
                        .build(this);
                dialog.show();
                // Stored as soon as the dialog shows, before any button is pressed, so however the
                // dialog closes the reminder counts as given.
                CacheManager.getInstance().putBoolean(GO_CERT_CAR_KEY, true);
                // Finishing waits for the dismissal, so the page also closes after the positive
                // button starts the edit flow.
                dialog.setOnDismissListener(dialog1 -> {
                    dialog1.dismiss();
                    finish();
                });
                // Returns so that finish is not called while the dialog is still up.
                return;
            }
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // Sends the system back key through the same reminder logic as the back icon.
        handleBackAction();
    }

    /**
     * createPresenter and getPresenterInstance both build a new ViolationPresenter on every call,
     * bound to this activity.
     */
    @Override
    public BasePresenter4 createPresenter() {
        return newPresenter();
    }

    public Object getPresenterInstance() {
        return newPresenter();
    }

    public ViolationPresenter newPresenter() {
        return new ViolationPresenter(this);
    }


    private void updateAddCarVisibility() {
        // With 9 cars the button shows, and with 10 it hides.
        addCarButton.setVisibility(ownerCarNum < 10 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRetry(Loading.Status status) {
        // Repeats the loads from onCreate, with loadType 1.
        loadData(1);
        loadServiceTools();
    }


    @Override
    public void onItemClick(GetViolationModel item) {
        // Null items are ignored instead of opening the detail page.
        if (null == item) return;

        CheckViolationResultDetailActivity.start(this, item);
    }

    @Override
    public void onAgentClick(GetViolationModel model) {
        // When canprocess is 1, opens the item's own URL. Otherwise a non-empty archive opens the
        // order page, and with neither nothing opens.
        if (model.canprocess == 1) {
            BuriedPointTracker.trackClick("kedaijiao");
            WebViewLauncher.open(this, model.canprocessurl);
        } else if (!TextUtils.isEmpty(model.archive)) {
            BuriedPointTracker.trackClick("lijichuli");
            WebViewLauncher.open(this, CommonUtils.appendUserToken(orderNo));
        }
    }

    @Override
    public void onRetry() {
        BuriedPointTracker.trackClick("shuruxianchangfadan");
        // Uses whatever orderNo the last show callback stored.
        WebViewLauncher.open(this, CommonUtils.appendUserToken(orderNo));
    }

    @Override
    public void onButtonTypeClick(int buttonType) {
        // Type 1 retries through the order page. Every other type opens the editor with entertype
        // 3.
        if (buttonType == 1) {
            onRetry();
        } else {
            BuriedPointTracker.trackClick("xiugaixinxi", "tanceng");
            openEditCar(ownerId, 3);
        }
    }

    /**
     * enterFrom == 0 表示从添加车辆过来
     */
    private void openEditCar(int enterFrom, int entertype) {
        ((ViolationPresenter) mPresenter).addSubscription(CarServiceEditCarActivity.startForResult(this, enterFrom, entertype).subscribe((Consumer<Intent>) intent -> {
            // An add raises the count by one and re-checks the button, so 9 becomes 10 and the
            // button hides.
            if (enterFrom == 0/*"添加车辆"*/) {
                ownerCarNum++;
                updateAddCarVisibility();
            }

            // A null result intent skips the reload. Otherwise the returned ownerId, which falls
            // back to the current one, is loaded with loadType 2; errors from the result stream
            // are ignored.
            if (null != intent) {
                ownerId = intent.getIntExtra("ownerId", ownerId);
                loadData(2);
            }
        }, (Consumer<Throwable>) throwable -> {
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the super call in tracing hooks, with begin before and end
     * after, so the timing covers the base class work.
     */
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
