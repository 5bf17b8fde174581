/*
 * Drives the violation-query screen for one owner's car. onCreate builds a list with a summary
 * header and a footer that holds the state views, the service-tool grid and the tip text, then
 * shows empty car info and loads once the user is logged in. loadData asks the presenter for
 * service tools and, when ownerId is nonzero, for the car card. The presenter replies through
 * onRequestSuccess: tag "0001" stores the car fields, rebinds the header and starts the violation
 * query, which returns in onViolationResult; a successful non-empty result requests the tip
 * config, which returns as "0024" and is drawn by showTip. Returning from adding or editing a car
 * reloads with needRefresh set, and requestCount above 1 makes leaving the screen report
 * RESULT_OK.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;
import presenter.ViolationInfoConverter;
import com.drarono.autoeasy.tool.DensityUtil;
import com.ralvadex.carmodel.utils.EventTracker;
import presenter.HeaderListener;
import com.ralvadex.carmodel.utils.LoginHelper;
import common.UrlConfig;
import presenter.ViolationPresenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.GetViolationResultListAdapter;
import com.ralvadex.carservice.adapter.HeaderAndFooterWrapper;
import com.ralvadex.carservice.adapter.ServiceSugerBeanAdapter;
import com.ralvadex.carservice.bean.CarViolationBean;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.bean.TipConfigModel;
import com.drarono.autoeasy.model.UseCarTipConfigModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.LackOfInfoView;
import com.ralvadex.carservice.view.NoViolationView;
import com.ralvadex.carservice.view.ViolationResultView;
import com.ralvadex.carservice.view.PresenterProvider;
import com.ralvadex.carservice.view.SomeThingWrongWithTrafficView;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import java.util.List;

/**
 * 违章查询主页
 */
@ActivityRouter(
        path = "postmarket.checkviolationdetail",
        desc = "FullServiceActivity.GetViolationResultListActivity",
        interceptor = "uri_login_interceptor")
@NBSInstrumented
public class GetViolationResultListActivity extends CarServiceBaseActivity<ViolationPresenter> implements
        GetViolationResultListAdapter.ItemActionListener, ViolationResultView, PresenterProvider {
    /**
     * These three keys are the same strings the param injector reads, so launch() and router links
     * fill the same fields.
     */
    public static final String EXTRA_OWNER_CAR_NUM = "ownerCarNum";
    /**
     * Passed as the last argument when onEditCarClick opens certification.
     */
    public static final int VIOLATION_SOURCE = 3;
    public static final String EXTRA_UMENG_TOKEN = "umengtoken";
    public static final String EXTRA_CAR_STYLE_ID = "carstyleid";
    public static final String EXTRA_CERTI_NUM = "certiNum";
    public static final String EXTRA_OWNER_ID = "ownerid";
    /**
     * Car fields are filled from the car card in onRequestSuccess and passed unchanged to
     * queryViolation.
     */
    String plateNumber;
    String plateType;
    /**
     * Status codes used here: 0 or 1 allow certification, 2 shows the in-review text, 3 shows the
     * verified text with its icon; 2 and 3 together with certain error codes open the edit dialog.
     */
    int carStatus;
    String engineNumber;
    String frameNumber;
    String carTypeCode;
    String ownerMobile;
    int carId;
    /**
     * Stays 0 when the extra is missing or unparsable, and then loadData requests no car card and
     * so no violation query runs; an "ownerId" extra from an add or edit result replaces it.
     */
    @IntentParam(value = EXTRA_OWNER_ID)
    int ownerId;
    @IntentParam(value = EXTRA_CERTI_NUM)
    int certiNum;
    /**
     * The add-car button is shown only while this is below 10; each successful add result
     * increments it.
     */
    @IntentParam(value = EXTRA_OWNER_CAR_NUM)
    int ownerCarNum;
    // 编辑或添加车辆返回后重新加载时为 true
    private boolean needRefresh;
    /**
     * These request codes select the branch in onActivityResult.
     */
    private static final int REQUEST_ADD_CAR = 9002;
    private static final int REQUEST_EDIT_CAR = 9001;
    public static final String EXTRA_CAR_STATE = "carState";
    public static final String EXTRA_VCODE = "vcode";
    public static final String EXTRA_CAR_NO = "carno";
    public static final String EXTRA_ECODE = "ecode";
    public static final String EXTRA_CAR_NAME = "carName";
    public static final String EXTRA_MOBILE = "mobile";
    public static final String EXTRA_CAR_TYPE = "cartype";
    private RecyclerView toolRecyclerView;
    private GetViolationResultListAdapter violationAdapter;
    private TextView statusView;
    private TextView plateView;
    private TextView masterView;
    private TextView unhandleView;
    private TextView pointsView;
    private TextView fineView;
    /**
     * Both URLs are replaced from every violation result and handed to the adapter's processUrl by
     * the click handlers.
     */
    private String onsiteProcessUrl;
    private View onsiteButton;
    private TextView copyrightView;
    private View toolView;
    private View otherLayout;
    private NoViolationView noViolationView;
    private SomeThingWrongWithTrafficView wrongView;
    private LackOfInfoView lackInfoView;
    private ViewGroup loadingLayout;
    private HeaderAndFooterWrapper headerFooterAdapter;
    private String canProcessUrl;
    private String carDisplayName;
    private TextView addCarButton;
    /**
     * Incremented once for each car card that leads to a violation query, so the first load makes
     * it 1 and a reload after adding or editing a car makes it 2, which is when back reports
     * RESULT_OK.
     */
    private int requestCount;
    public NBSTraceUnit traceUnit;

    /**
     * userId is stored under the owner id key; the result comes back to the caller under the given
     * request code.
     */
    public static void launch(Activity activity, int certiNum, int userId, int ownerCarNum, int request) {
        Intent intent = new Intent(activity, GetViolationResultListActivity.class);
        intent.putExtra(EXTRA_OWNER_ID, userId);
        intent.putExtra(EXTRA_CERTI_NUM, certiNum);
        intent.putExtra(EXTRA_OWNER_CAR_NUM, ownerCarNum);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.carservice_activity_get_violation_result_list);
        // initViews must run before initCarInfo, because bindCarInfo writes to addCarButton,
        // plateView and the other header views that initViews assigns.
        initViews();
        initCarInfo();
        checkLoginAndLoad();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * When not logged in, a successful login loads data and a failed one finishes the screen; the
     * subscription is registered with the presenter through addDisposable.
     */
    private void checkLoginAndLoad() {
        if (!LoginHelper.isLoggedIn()) {
            ((ViolationPresenter) presenter).addDisposable(LoginHelper.login(this)
                    .subscribe(s -> loadData(false), throwable -> finish()));
        } else {
            loadData(false);
        }
    }

    /**
     * The flag is kept in a field so that bindCarInfo, which runs when the car card arrives, knows
     * whether this load follows an add or edit.
     */
    private void loadData(boolean needRefresh) {
        this.needRefresh = needRefresh;
        initLoadingView(loadingLayout);
        ((ViolationPresenter) presenter).requestServiceTools("servicetools");
        // Without an owner id only the tool list is loaded.
        if (ownerId != 0) {
            ((ViolationPresenter) presenter).requestOwnCarCard(ownerId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViolationResult(CarViolationBean carViolationBean) {
        // The loading view and dialog are cleared first, so even a null result removes the
        // spinner.
        hideLoading();
        dismissDialog();
        // A null bean or missing error data returns before any reset, leaving the previous content
        // on screen.
        if (carViolationBean == null || carViolationBean.getErrorData() == null) {
            return;
        }
        // Every state view, the list, the summary, the onsite button and the tip are reset so that
        // nothing from an earlier result survives into this one.
        lackInfoView.setVisibility(View.GONE);
        noViolationView.setVisibility(View.GONE);
        wrongView.setVisibility(View.GONE);
        violationAdapter.clearViolations();
        setSummary("--", "--", "--");
        onsiteButton.setVisibility(View.GONE);
        copyrightView.setVisibility(View.GONE);
        canProcessUrl = carViolationBean.getCanprocessurl();
        onsiteProcessUrl = carViolationBean.onsiteprocessurl;
        int errorCode = carViolationBean.getErrorData().errorCode;
        if (errorCode == 0) {
            if (com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(carViolationBean.getList())) {
                // 无违章
                if (carViolationBean.getQueryCount() == -1) {
                    showLackInfo(getString(R.string.carservice_search_count_used), false);
                } else {
                    showNoViolation(carViolationBean.getErrorData().errorMsg);
                    setSummary("0", "0", "0");
                }
            } else {
                // Only items with status 0 count. For example, three items with statuses 0, 0, 1,
                // points 3, 6, 2 and money 200, 100, 50 give unhandled 2, points 9, fine 300.
                int unhandle = 0;
                int fine = 0;
                int points = 0;
                List<GetViolationModel> list = carViolationBean.getList();
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    GetViolationModel model = list.get(i);
                    if (model.status == 0) {
                        unhandle++;
                        points += model.point;
                        fine += model.money;
                    }
                }
                setSummary(String.valueOf(unhandle), String.valueOf(points), String.valueOf(fine));
                List<GetViolationModel> models = carViolationBean.getList();
                violationAdapter.setViolations(models);
                onsiteButton.setVisibility(View.VISIBLE);
                // This asks for the tip config, whose answer arrives as tag "0024" and fills the
                // tip text that was hidden above.
                requestViolations();
            }
        } else {
            // Image type 2 shows the lack-of-info view with its fill button, which opens car
            // editing; any other error shows the generic error view.
            if (carViolationBean.getErrorData().imgType == 2) {
                showLackInfo(carViolationBean.getErrorData().errorMsg, true);
            } else {
                showWrongMessage(carViolationBean.getErrorData().errorMsg);
            }

            // 认证或审核中车辆信息错误提示修改弹窗
            if ((carStatus == 2
                    || carStatus == 3)
                    && (errorCode == -6
                    || errorCode == -61
                    || errorCode == -62
                    || errorCode == -63)) {
                showEditCarDialog();
            }
        }
        // The wrapper is the list's adapter, so the header summary and footer changes are redrawn
        // together with the rows.
        headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceList(List list) {
        // An empty or null list hides both the tool title and the grid, yet an adapter is still
        // attached; the grid uses five columns.
        boolean noTools = com.ralvadex.libcommon.tools.CollectionUtils.isEmpty(list);

        toolView.setVisibility(noTools ? View.GONE : View.VISIBLE);
        toolRecyclerView.setVisibility(noTools ? View.GONE : View.VISIBLE);
        toolRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        ServiceSugerBeanAdapter adapter = new ServiceSugerBeanAdapter(this, list);
        toolRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderListener() {
            @Override
            public void onHeaderBind(View view, int position) {
                // Positions past the end of the data are ignored, and so are items with no URL
                // scheme.
                if (adapter.getData().size() > position) {
                    FullServiceBean item = (FullServiceBean) adapter.getData().get(position);
                    if (item != null && !TextUtils.isEmpty(item.getUrlschema())) {
                        Router.buildWithUri(item.getUrlschema()).go(view.getContext());
                    }
                }

            }

            @Override
            public boolean onHeaderTouch(View view, int position) {
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
    }


    @Override
    public void showOtherView() {
        otherLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errMsg) {
        // Shows the lack-of-info view with neither the fill button nor the status text.
        showLackInfoView(errMsg, false, false);
    }

    private void requestViolations() {
        ((ViolationPresenter) presenter).requestTipConfig();

    }

    /**
     * Each call builds a new presenter; getPresenterObject and getPresenter go through here too,
     * so they return a new instance each time rather than the presenter field.
     */
    public ViolationPresenter createPresenter() {
        return new ViolationPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    public void onTipDismiss(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        if ("0024".equals(tag)) {
            // Reads the entry at index 2, so the config list must hold at least three entries.
            UseCarTipConfigModel tipModel = ((TipConfigModel) object).carviolation.get(2);
            showTip(tipModel);
        } else if ("0001".equals(tag)) {
            dismissDialog();
            // A null conversion leaves only the dialog dismissed and no query is started.
            CheckViolationInfo info = ViolationInfoConverter.toCheckViolationInfo((GetOwnCarCardBean) object);
            if (info != null) {
                carStatus = info.getStatus();
                plateNumber = info.getPlateNumber();
                plateType = info.getPlateType();
                engineNumber = info.getEngineNumber();
                frameNumber = info.getFrameNumber();
                carId = info.getCarId();

                if (!TextUtils.isEmpty(info.getSerialName())) {
                    // Produces make, series and model with a space before the model: "A", "B" and
                    // "C" give "AB C". Without a series name the previous display name is kept.
                    carDisplayName = String.format("%s%s %s",
                            info.getMasterName(), info.getSerialName(), info.getCarName());
                }
                // The header is rebound before the query, so the new plate and status show while
                // "查询中..." is up.
                bindCarInfo();
                requestCount++;
                showDialog("查询中...");
                ((ViolationPresenter) presenter).queryViolation(plateNumber, plateType, engineNumber, frameNumber,
                        carTypeCode, carId, ownerMobile);
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable ex) {
        // Any failed request, whatever its tag, closes the progress dialog.
        dismissDialog();
    }

    private void initCarInfo() {
        // At this point the car fields hold their defaults, so the header shows an empty plate, a
        // hidden name and the to-verify status.
        bindCarInfo();
    }

    protected void initViews() {
        findViewById(R.id.carservice_daijiao_back_iv).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.carservice_daijiao_tv).setOnClickListener(view -> onHelpClick(view));

        addCarButton = (TextView) findViewById(R.id.carservice_add_car);
        RecyclerView violationList = (RecyclerView) findViewById(R.id.carservice_violation_detail_rv);
        violationList.setLayoutManager(new LinearLayoutManager(this));
        loadingLayout = (ViewGroup) findViewById(R.id.carservice_fl_loading);
        violationAdapter = new GetViolationResultListAdapter(this);
        violationAdapter.setListener(this);

        // The header and footer are inflated against the list without attaching, so the wrapper
        // adapter can place them as its first and last rows.
        View header = LayoutInflater.from(this).inflate(R.layout.carservice_violation_detail_header, violationList,
                false);
        statusView = (TextView) header.findViewById(R.id.carservice_status);
        plateView = (TextView) header.findViewById(R.id.carservice_txt_plate);
        masterView = (TextView) header.findViewById(R.id.carservice_car_master);
        unhandleView = (TextView) header.findViewById(R.id.carservice_txt_unhandle);
        pointsView = (TextView) header.findViewById(R.id.carservice_txt_points);
        fineView = (TextView) header.findViewById(R.id.carservice_txt_fine);

        View footer = LayoutInflater.from(this).inflate(R.layout.carservice_view_car_violation_copyright,
                violationList, false);

        // The footer holds every result-state view, the tool grid and the tip text that
        // onViolationResult toggles.
        otherLayout = footer.findViewById(R.id.carservice_layout_other);
        copyrightView = (TextView) footer.findViewById(R.id.carservice_txt_copyright);
        toolView = footer.findViewById(R.id.tv_tool);
        noViolationView = (NoViolationView) footer.findViewById(R.id.no_violation_view);
        wrongView = (SomeThingWrongWithTrafficView) footer.findViewById(R.id.some_wrong_view);
        lackInfoView = (LackOfInfoView) footer.findViewById(R.id.lack_info_view);
        toolRecyclerView = (RecyclerView) footer.findViewById(R.id.rl_violation);

        onsiteButton = footer.findViewById(R.id.carservice_txt_onsite);
        onsiteButton.setOnClickListener(view -> onAddFineClick(view));
        // The wrapper puts the header above and the footer below the violation rows.
        headerFooterAdapter = new HeaderAndFooterWrapper(violationAdapter);
        headerFooterAdapter.addHeaderView(header);
        headerFooterAdapter.addFooterView(footer);
        violationList.setAdapter(headerFooterAdapter);

        header.findViewById(R.id.carservice_qa).setOnClickListener(view -> onLoginClick(view));
        statusView.setOnClickListener(view -> onEditCarClick(view));
        addCarButton.setOnClickListener(view -> onAddCarClick(view));
    }

    final void onBackClick(View view) {
        // Matches onBackPressed: only after more than one query does the caller get RESULT_OK.
        if (requestCount > 1) {
            setResult(RESULT_OK);
        }
        finish();
    }

    final void onHelpClick(View view) {
        com.ralvadex.libcommon.webview.WebViewLauncher.open(this, UrlConfig.DAIJIAO_URL);
    }

    final void onAddFineClick(View view) {
        EventTracker.track("shuruxianchangfadan");
        // The onsite URL comes from the latest violation result and stays null until one has
        // arrived.
        violationAdapter.processUrl(onsiteProcessUrl, true);
    }

    final void onLoginClick(View view) {
        LoginHelper.login(this);
    }

    final void onEditCarClick(View view) {
        // 未认证或认证失败的车辆才能去认证
        if (carStatus == 0
                || carStatus == 1) {
            // A car in status 2 or 3 does nothing on tap.
            CarServiceCertificationActivity.start(this, 0, ownerId, VIOLATION_SOURCE);
        }
    }

    final void onAddCarClick(View view) {
        AddCarForCheckViolationActivity.startForResult(this, REQUEST_ADD_CAR);
    }

    public void bindCarInfo() {
        // Example: with 9 cars the button shows; with 10 or more it is hidden.
        if (ownerCarNum < 10) {
            addCarButton.setVisibility(View.VISIBLE);
        } else {
            addCarButton.setVisibility(View.GONE);
        }
        String firstPart = "";
        if (!TextUtils.isEmpty(plateNumber)) {
            // A plate longer than two characters gets a middle dot after its second character, so
            // "AB12345" becomes "AB·12345"; a plate of one or two characters shows as empty text.
            if (plateNumber.length() > 2) {
                String plateFirst = plateNumber.substring(0, 2);
                String plateLast = plateNumber.substring(2, plateNumber.length());
                firstPart = plateFirst + "·" + plateLast;
            }
        }
        plateView.setText(firstPart);
        if (!TextUtils.isEmpty(carDisplayName)) {
            masterView.setText(carDisplayName);
            masterView.setVisibility(View.VISIBLE);
        } else {
            masterView.setVisibility(View.GONE);
        }
        if (carStatus == 3) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.carservice_verified);
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.carservice_car_renzheng);
            // setCompoundDrawables draws nothing without bounds, so they are set to the intrinsic
            // size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            statusView.setCompoundDrawables(drawable, null, null, null);
            statusView.setCompoundDrawablePadding(DensityUtil.dp2px(4.0F));
        } else if (carStatus == 2) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.carservice_verifing);
        } else {
            // This branch sets only the text and leaves the current visibility as it was.
            statusView.setText(R.string.carservice_to_verify);
        }
        // 重新加载后，已认证或审核中的车辆将认证数加 1
        if (needRefresh && (carStatus == 3
                || carStatus == 2)) {
            certiNum = certiNum + 1;
        }
    }

    /**
     * When config.linktext does not occur in config.tips, the tip is shown without a link.
     */
    public void showTip(final UseCarTipConfigModel config) {
        // A null config changes nothing.
        if (config != null) {
            // The span covers the first occurrence of the link text: tips "See rules here" with
            // link "here" gives start 10 and a span from 10 to 14.
            int start = TextUtils.indexOf(config.tips, config.linktext);
            // The plain text is set first, so the path without a link still shows the tip.
            copyrightView.setText(config.tips);
            if (start < 0) {
                copyrightView.setVisibility(View.VISIBLE);
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(config.tips);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Router2.build(config.urlschema).go(GetViolationResultListActivity.this);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding without the superclass call sets only the blue color, so the
                    // default link underline is not drawn.
                    ds.setColor(GetViolationResultListActivity.this.getResources()
                            .getColor(R.color.carservice_c_blue_339CFE));
                }
            };
            builder.setSpan(span, start, start + config.linktext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightView.setText(builder);
            // Without LinkMovementMethod the text view does not pass taps to the clickable span.
            copyrightView.setMovementMethod(LinkMovementMethod.getInstance());
            copyrightView.setVisibility(View.VISIBLE);
        }
    }

    public void showEditCarDialog() {
        // The dialog is skipped once the activity is finishing.
        if (isActive()) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.carservice_car_info_error)
                    .setMessage(R.string.carservice_edit_search)
                    .setPositiveButton(R.string.carservice_edit_info, new DialogInterface.OnClickListener() {
                        @Override
                        public void
                        onClick(DialogInterface dialogInterface, int i) {
                            EventTracker.track("xiugaixinxi", "tanceng");
                            AddCarForCheckViolationActivity.startForResultWithCarId(GetViolationResultListActivity.this,
                                    ownerId, REQUEST_EDIT_CAR);
                        }
                    })
                    .setNegativeButton(R.string.carservice_no_eidt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EventTracker.track("buxiugai", "tanceng");
                        }
                    })
                    .create();
            DensityUtils2.showDialog(dialog);

            // Buttons are looked up only after the dialog is shown; the null checks skip
            // recoloring when a button is not available.
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(DensityUtils2.getColor(R.color.carservice_c_blue_339CFE));
            }
            button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(DensityUtils2.getColor(R.color.carservice_c_blue_339CFE));
            }
        }
    }

    public void showLackInfo(String lackMessage, boolean needFix) {
        // Unlike showError, this keeps the status text visible.
        showLackInfoView(lackMessage, needFix, true);
    }

    public void showLackInfoView(String lackMessage, boolean showBtn, boolean showTip) {
        lackInfoView.setVisibility(View.VISIBLE);
        // A new listener is set on every call; its fill action opens car editing.
        lackInfoView.setListener(new ActivityLackInfoListener());
        lackInfoView.setInfo(lackMessage);
        lackInfoView.setFillVisible(showBtn);
        lackInfoView.setStatusVisible(showTip);
    }

    public void showNoViolation(String text) {
        noViolationView.setVisibility(View.VISIBLE);
        noViolationView.setInfo(text);
        // This click handler does the same as onAddFineClick.
        noViolationView.setListener(view -> onOnsiteClick(view));
    }

    final void onOnsiteClick(View view) {
        EventTracker.track("shuruxianchangfadan");
        violationAdapter.processUrl(onsiteProcessUrl, true);
    }

    public void showWrongMessage(String text) {
        wrongView.setVisibility(View.VISIBLE);
        wrongView.setTextTip(text);

    }

    @Override
    public void onItemClick(GetViolationModel model) {
        if (model != null) {
            CheckViolationResultDetailActivity.start(this, model);
        }
    }

    @Override
    public void onActionClick(GetViolationModel model) {
        // Only unhandled items act: canprocess 1 opens the can-process URL with false, otherwise a
        // non-empty archive opens the onsite URL with true, and any other item does nothing.
        if (model.status == 0) {
            if (model.canprocess == 1) {
                EventTracker.track("kedaijiao");
                violationAdapter.processUrl(canProcessUrl, false);
            } else if (!TextUtils.isEmpty(model.archive)) {
                EventTracker.track("lijichuli");
                violationAdapter.processUrl(onsiteProcessUrl, true);
            }
        }
    }

    private void launchEditCar() {
        // Same launch as the dialog's positive button, without the tracking event.
        AddCarForCheckViolationActivity.startForResultWithCarId(GetViolationResultListActivity.this,
                ownerId, REQUEST_EDIT_CAR);
    }

    public void setSummary(String unhandleCount, String points, String fine) {
        unhandleView.setText(unhandleCount);
        pointsView.setText(points);
        fineView.setText(fine);
    }

    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled add or edit does not reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_CAR) {
                if (data != null) {
                    // Without an "ownerId" extra the current owner id is kept.
                    ownerId = data.getIntExtra("ownerId", ownerId);
                }
                loadData(true);
            } else if (requestCode == REQUEST_ADD_CAR) {
                // The button is updated at once so it hides when the count reaches 10, for example
                // 9 becoming 10.
                ownerCarNum++;
                addCarButton.setVisibility(ownerCarNum < 10 ? View.VISIBLE : View.GONE);
                if (data != null) {
                    ownerId = data.getIntExtra("ownerId", ownerId);
                }
                loadData(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After more than one query the result is set and the screen finishes directly; otherwise
        // the default back handling runs.
        if (requestCount > 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRetry(Loading.Status status) {
        super.onRetry(status);
        // Retry always reloads as a first load, so certiNum is not incremented.
        loadData(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end tracing calls wrap each lifecycle superclass call so the instrumentation
        // measures the time spent inside it.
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

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    public BasePresenter4 getPresenter() {
        return createPresenter();
    }

    class ActivityLackInfoListener implements LackOfInfoView.FillListener {
        /**
         * Filling in missing info opens the car edit screen for this owner, whose RESULT_OK
         * reloads with refresh.
         */
        @Override
        public void onFill() {
            launchEditCar();
        }
    }
}
