/*
 * Runs the used-car valuation form, where the user picks a model, registration date, mileage,
 * city, phone number and valuation intent, then asks for an estimate. Form values live in the
 * ValuationPresenter. loadCarInfo seeds it from a cache at start, and saveCarInfo writes it back
 * in onDestroy, so the next visit reopens with the last inputs. submitValuation checks the fields
 * in a fixed order before handing the request to the presenter. The presenter answers through
 * onRequestSuccess or onRequestFail, and only callbacks carrying this screen's tag are handled. A
 * usable estimate opens the result screen.
 */
package com.ralvadex.taoche.view.activity;

import com.ralvadex.clues.utils.PhoneValidator;
import presenter.PresenterObserver;
import presenter.ValuationPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.R2;
import com.ralvadex.taoche.TaoCheBundle;
import com.ralvadex.taoche.bean.TaoCheResBean;
import com.ralvadex.taoche.bean.TaoCheValuationBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.utils.AccountRouter;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ContactInfoProvider;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.GsonProvider;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.utils.UiUtils;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.ralvadex.taoche.widget.PhoneEditText;
import com.ralvadex.taoche.widget.common.ChooseDateYMDPopup;
import com.ralvadex.taoche.widget.common.DrivenDistanceFilter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.viewmodel.carmodel.model.CarBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 车型评估页
 */
@NBSInstrumented
@ActivityRouter(path = "taoche/valuation", description = "二手车估值页面",
        appName = "draronoApp")
public class TaoCheValuationActivity extends BaseCarModelActivity<ValuationPresenter> implements View.OnClickListener {
    /**
     * Cache keys shared by loadCarInfo and saveCarInfo. Renaming one makes the next visit start
     * with that field empty, because the read falls back to its default.
     */
    public static final String KEY_CAR_NAME = "SP_CARNAME";
    public static final String KEY_CAR_ID = "SP_CARID";
    public static final String KEY_SERIAL_ID = "SP_SERIAL_ID";
    public static final String KEY_BOARD_TIME = "SP_BOARD_TIME";
    public static final String KEY_GUZHI_TYPE = "SP_GUZHITYPE";
    public static final String KEY_DRIVEN_DISTANCE = "SP_DRIVENDISTANCE";
    /**
     * Trace handle for the performance instrumentation wrapped around the lifecycle and click
     * methods.
     */
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.taoche_car_name)
    TextView mCarName;
    @BindView(R2.id.taoche_board_time)
    TextView mBoardTime;
    @BindView(R2.id.taoche_driving)
    EditText mDriven;
    @BindView(R2.id.taoche_city)
    TextView mCityName;
    @BindView(R2.id.taoche_back)
    ImageView mBackImage;
    @BindView(R2.id.taoche_ll_content)
    LinearLayout mTaocheLlContent;
    @BindView(R2.id.taoche_subscription)
    TextView taocheSubscription;
    @BindView(R2.id.taoche_loading_content)
    FrameLayout mLoadingContent;
    @BindView(R2.id.taoche_loading_back)
    ImageView taocheLoadingBack;
    @BindView(R2.id.taoche_loading_container)
    LinearLayout mLoadingContainer;
    @BindView(R2.id.taoche_car_content)
    RelativeLayout taocheCarContent;
    @BindView(R2.id.taoche_board_content)
    RelativeLayout taocheBoardContent;
    @BindView(R2.id.taoche_drive_content)
    RelativeLayout taocheDriveContent;
    @BindView(R2.id.taoche_city_content)
    RelativeLayout taocheCityContent;
    @BindView(R2.id.taoche_tv_guzhi_target)
    TextView taocheTvguzhiTarget;
    @BindView(R2.id.taoche_guzhi_target_content)
    RelativeLayout taocheGuzhiTargetContent;
    @BindView(R2.id.taoche_sv_scrollview)
    NestedScrollView mScrollView;
    @BindView(R2.id.taoche_number_content)
    RelativeLayout taocheNumberContent;

    /**
     * Tag passed with each valuation request. The request callbacks compare it case-insensitively
     * and ignore callbacks whose tag differs.
     */
    public final String tag = "S_TAG_VALUATION";
    /**
     * Loading overlay built in initLoading over mLoadingContent. Its status listener decides
     * between retrying the city text and closing the screen.
     */
    private Loading loadingView;

    /**
     * Request code for the result screen. onActivityResult matches it but does nothing with the
     * result.
     */
    public int valuationRequestCode = 1002;
    /**
     * Request code for the city picker. A returned RESULT_OK with a non-empty chooseCityKey extra
     * refreshes the city label.
     */
    private int cityRequestCode = 1001;
    @BindView(R2.id.taoche_et_number)
    PhoneEditText taocheEtNumber;
    @BindView(R2.id.taoche_form_check)
    FormProtocolCheckBox taocheFormCheck;

    @BindView(R2.id.taoche_tv_value_tip)
    TextView mTvValueTip;
    /**
     * Extra key that the car picker uses for its JSON result, read back in handleCarResult.
     */
    private String selectCarKey = "Key_SelectCar";
    /**
     * Extra key whose presence in the city picker's result triggers refreshCityName.
     */
    private String chooseCityKey = "Key_ChooseCity";
    /**
     * Subscription to the async app config that fills the valuation tip. It is disposed in
     * onDestroy so the callback cannot touch views after the screen is gone.
     */
    private Disposable valuationSubscription;

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }


    public TaoCheValuationActivity() {
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, TaoCheValuationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing has to start before super.onCreate so the whole creation is measured. It is
        // closed by activityCreateEndIns at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_valuation);
        // Views must be bound before initLoading and initViews, because both read bound fields
        // such as mLoadingContent, mDriven and mCityName.
        ButterKnife.bind(this);
        initLoading();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public Object getPresenterObject() {
        return createPresenter();
    }

    private void initLoading() {
        loadingView = Loading.create(this, mLoadingContent);
        // ERROR status only re-reads the city name from config. EMPTY status closes the screen.
        // Any other status is ignored.
        loadingView.setLoadingListener(status -> {
            if (Loading.Status.ERROR == status) {
                handleLoadingError();
            } else if (Loading.Status.EMPTY == status) {
                finish();
            }
        });
    }

    /**
     * 处理错误事件
     */
    private void handleLoadingError() {
        refreshCityName();
    }

    private void initViews() {
        // Applies the title-back style with this colour. Every method of this class that uses the
        // presenter (loadCarInfo, the click handlers, submitValuation and the save in onDestroy)
        // expects it to be available by the time initViews runs.
        setTitleBack(ResourceUtils.getColor(R.color.taoche_c_FF4B3B), false);
        taocheFormCheck.appendPrivacyLink(new FormProtocolCheckBox.ProtocolClickListener() {
            @Override
            public void onProtocolCheckedChange(View view, boolean value) {
            }

            @Override
            public void onProtocolClick(View view, String protocolUrl) {
                WebViewLauncher.launch(TaoCheValuationActivity.this, protocolUrl);
            }
        });
        // Every mileage keystroke passes through DrivenDistanceFilter before it reaches the field
        // text, which submitValuation later reads.
        mDriven.setFilters(new InputFilter[]{new DrivenDistanceFilter()});
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll of the form closes the soft keyboard, so the keyboard does not stay
                // open over fields as the user moves through the form.
                hideKeyboard();
            }
        });
        // The stored phone number is kept unmasked in the field through setPhoneNum, while the
        // visible text is the masked form. submitValuation reads getPhoneNum, so the masked text
        // is never sent.
        String phone = ContactInfoProvider.getPhone(this);
        taocheEtNumber.setClearGonePlus(true);
        if (!StringUtils.isEmpty(phone)) {
            taocheEtNumber.setPhoneNum(phone);
            taocheEtNumber.setText(UiUtils.maskPhone(phone));
        }
        // The city label is filled from app config, not from this screen's cache, so it follows
        // the app-wide city choice.
        mCityName.setText(AppConfigStrings.getCityName());
        valuationSubscription = AppConfigManager.getAppConfigAsync("usedCar", TaoCheResBean.class)
                .subscribe(taoCheResBean -> {
                    // The tip is shown only when the config bean, its valuationCost and a
                    // non-empty text are all present. Otherwise, or on an error from the config
                    // call, it is hidden.
                    if (taoCheResBean != null && taoCheResBean.valuationCost != null && !TextUtils.isEmpty(taoCheResBean.valuationCost.text)) {
                        mTvValueTip.setVisibility(View.VISIBLE);
                        mTvValueTip.setText(taoCheResBean.valuationCost.text);
                    } else {
                        mTvValueTip.setVisibility(View.GONE);
                    }
                }, throwable -> mTvValueTip.setVisibility(View.GONE));
        // Called last, after the views are set up, because it writes into mCarName, mBoardTime,
        // mDriven and taocheTvguzhiTarget.
        loadCarInfo();
    }

    private void loadCarInfo() {
        // Each value falls back to an empty string, and the intent type falls back to 0, when
        // nothing was cached. On a first visit the form therefore starts blank.
        String carName = CacheManager.getInstance(TaoCheBundle.class).getString(KEY_CAR_NAME, "");
        String carId = CacheManager.getInstance(TaoCheBundle.class).getString(KEY_CAR_ID, "");
        String serialId = CacheManager.getInstance(TaoCheBundle.class).getString(KEY_SERIAL_ID, "");
        String boardTime = CacheManager.getInstance(TaoCheBundle.class).getString(KEY_BOARD_TIME, "");
        int guzhiType = CacheManager.getInstance(TaoCheBundle.class).getInt(KEY_GUZHI_TYPE, 0);
        String drivenDistance = CacheManager.getInstance(TaoCheBundle.class).getString(KEY_DRIVEN_DISTANCE, "");

        mCarName.setText(carName);
        presenter.setCarName(carName);
        presenter.setCarId(carId);
        presenter.setSerialId(serialId);
        // Fake bold gives the registration date a heavier look. The date-picker callback applies
        // the same style.
        mBoardTime.getPaint().setFakeBoldText(true);
        mBoardTime.setText(boardTime);
        presenter.setBoardTime(boardTime);
        // Only types 1 and 2 have a label. For 0 or any other value the label keeps its layout
        // text, which submitValuation then checks for emptiness.
        if (guzhiType == 1) {
            taocheTvguzhiTarget.setText("有车要卖,评估车价");
        }
        if (guzhiType == 2) {
            taocheTvguzhiTarget.setText("最近要买车,看看市面价");
        }
        // The second call leaves the presenter holding the cached type, so for a first visit with
        // nothing cached it ends as 0.
        presenter.setGuzhiType(1);
        presenter.setGuzhiType(guzhiType);
        mDriven.setText(drivenDistance);
        presenter.setDrivenDistance(drivenDistance);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        try {
            // Any exception while getting the input service or hiding the keyboard is printed and
            // swallowed, so a scroll never crashes the screen.
            InputMethodManager imm = (InputMethodManager) mDriven.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDriven.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ValuationPresenter createPresenter() {
        return new ValuationPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // The comparison result is discarded, so the start of a request changes nothing on screen.
        this.tag.equalsIgnoreCase(tag);
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        if (this.tag.equalsIgnoreCase(tag)) {
            // The loading dialog is dismissed before the result is examined, so it closes whether
            // or not a result page opens.
            LoadingDialog.dismiss(this);
            // The instanceof check also rejects null. Any other result type is ignored silently
            // after the dialog closes.
            if (object != null && object instanceof TaoCheValuationBean) {
                TaoCheValuationBean valuationBean = (TaoCheValuationBean) object;
                // An exception while reading the bean is printed. In that case no result page
                // opens and no toast appears. A missing serialInfo only leaves the image empty.
                try {
                    String estimate = valuationBean.estimate;
                    String whiteImg = valuationBean.serialInfo != null ? valuationBean.serialInfo.whiteImg : null;
                    // A non-empty estimate opens the result page with the presenter's car id, car
                    // name, registration date and mileage plus the current city name. An empty or
                    // null estimate only shows a no-data toast.
                    if (!TextUtils.isEmpty(estimate)) {
                        startActivityForResult(TaoCheValuationResultActivity.
                                        newIntent(this,
                                                TextUtil.orEmpty(estimate),
                                                presenter.getCarId(),
                                                presenter.getCarName(),
                                                whiteImg, presenter.getBoardTime(), presenter.getDrivenDistance(),
                                                AppConfigStrings.getCityName()),
                                valuationRequestCode);

                    } else {
                        ToastUtils.show("暂无该车估值数据");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Only failures carrying this screen's tag are handled. A non-null throwable shows its
        // message, or an empty string when the message is null. The dialog is closed in every
        // matching case.
        if (this.tag.equalsIgnoreCase(tag)) {

            if (throwable != null) {
                ToastUtils.show(TextUtil.orEmpty(throwable.getMessage()));
            }
            LoadingDialog.dismiss(this);
        }
    }


    @OnClick({R2.id.taoche_loading_back, R2.id.taoche_subscription, R2.id.taoche_board_time,
            R2.id.taoche_car_name, R2.id.taoche_city, R2.id.taoche_tv_guzhi_target, R2.id.taoche_back})
    @Override
    public void onClick(View v) {
        // The instrumentation enter call is paired with onClickEventExit at the end. Every branch
        // falls through to it, because none returns early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.taoche_car_name == id) {
            // The car picker is opened through AccountRouter, and its result comes back as an
            // Observable. A null Observable means nothing was opened, so no subscription is made.
            Observable<Intent> selectCarObservable = AccountRouter.openCarModelForResult(this, "", selectCarKey, 3, 3, 1);
            if (selectCarObservable != null) {
                selectCarObservable.subscribe(new PresenterObserver() {
                    @Override
                    public void handleSuccess(Object data) {
                        handleCarResult((Intent) data);
                    }

                    @Override
                    public void handleError(Throwable throwable) {

                    }
                });
            }
        } else if (R.id.taoche_city == id) {
            // The city result is handled in onActivityResult under cityRequestCode, not by a
            // callback here.
            startActivityForResult(CarCityChooseActivity.createIntent(this, "", chooseCityKey), cityRequestCode);
        } else if (R.id.taoche_subscription == id) {
            new EventTracker.EventBuilder().type(Eventor.Type.CLICK).action("lijipinggu").build().send();

            // The click is tracked before validation, so a click is counted even when
            // submitValuation stops on a missing field.
            submitValuation();
        } else if (R.id.taoche_board_time == id) {
            final ChooseDateYMDPopup chooseDateYMDPopup = new ChooseDateYMDPopup(this);
            // The chosen date updates both the label and the presenter. The presenter value is
            // what gets validated, sent and cached.
            chooseDateYMDPopup.setListener(date -> {
                mBoardTime.setText(date);
                presenter.setBoardTime(date);
                mBoardTime.getPaint().setFakeBoldText(true);
            });

            //展示弹框
            chooseDateYMDPopup.showWithDate("", mTaocheLlContent);
        } else if (R.id.taoche_tv_guzhi_target == id) {
            // Each option sets the label and the presenter type together: type 1 for the first
            // label, type 2 for the second. The negative button only closes the dialog and leaves
            // both unchanged.
            DialogBuilder.create()
                    .setNegativeText("关闭")
                    .setButtons(new DialogButton() {
                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    taocheTvguzhiTarget.setText("有车要卖,评估车价");
                                    presenter.setGuzhiType(1);
                                    dialog.dismiss();
                                }
                            };
                        }

                        @Override
                        public String text() {
                            return "有车要卖,评估车价";
                        }
                    }, new DialogButton() {
                        @Override
                        public String text() {
                            return "最近要买车,看看市面价";
                        }

                        @Override
                        public DialogClickListener clickListener() {
                            return new DialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    taocheTvguzhiTarget.setText("最近要买车,看看市面价");
                                    presenter.setGuzhiType(2);
                                    dialog.dismiss();
                                }
                            };
                        }
                    }).build(this).show();
        } else if (R.id.taoche_back == id) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so it persists whatever the presenter holds at that point,
        // including a mileage stored by a submit attempt that later failed.
        saveCarInfo();
        if (valuationSubscription != null && !valuationSubscription.isDisposed())
            valuationSubscription.dispose();
    }

    /**
     * 提交估值状态
     */
    private void submitValuation() {
        // Stays empty when mDriven is null, which makes the mileage check below fail.
        String drivenDistance = "";

        // Checks run in a fixed order: model, date, mileage, phone present, phone valid, intent
        // label, privacy consent. The first failure shows its toast and returns, so the user sees
        // one message at a time.
        if (TextUtils.isEmpty(presenter.getSerialId()) || TextUtils.isEmpty(presenter.getCarId())) {
            ToastUtils.show("请选择车型");
            return;
        }

        if (TextUtils.isEmpty(presenter.getBoardTime())) {
            ToastUtils.show("请选择上牌时间");
            return;
        }

        if (mDriven != null) {
            drivenDistance = mDriven.getText().toString();
            // Mileage is copied into the presenter before it is checked, so even an empty value
            // overwrites what was cached.
            presenter.setDrivenDistance(drivenDistance);
        }

        if (TextUtils.isEmpty(drivenDistance)) {
            ToastUtils.show("请输入里程");
            return;
        }

        String phone = taocheEtNumber.getPhoneNum();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return;
        }

        // The number is saved before the format check, so a number that fails the check is still
        // stored for the next visit.
        ContactInfoProvider.savePhone(this, phone);

        if (!PhoneValidator.isValid(phone)) {
            ToastUtils.show("请填写正确的手机号");
            return;
        }

        // This checks the label text, not the presenter type. A layout placeholder that is not
        // empty would pass here even with type 0.
        if (TextUtils.isEmpty(taocheTvguzhiTarget.getText())) {
            ToastUtils.show("请选择估值意向");
            return;
        }

        if (!taocheFormCheck.isAgreed()) {
            ToastUtils.show("请勾选隐私协议");
            return;
        }

        // The request is sent with this screen's tag, so the result comes back through
        // onRequestSuccess or onRequestFail above.
        presenter.requestValuation(tag, presenter.getBoardTime(), presenter.getCarId(),
                drivenDistance, taocheEtNumber.getPhoneNum());
    }

    /**
     * 更新车型对应的车辆信息
     */
    private void updateCarInfo(CarBean bean) {
        final String carName = bean.getCarName();
        String serialName = bean.getSerialName();
        String year = bean.getYear();
        // Ids are updated even when mCarName is null. In that case the presenter's name keeps its
        // old value.
        presenter.setSerialId(bean.getSerialId());
        presenter.setCarId(bean.getCarId());

        if (mCarName != null) {
            String text = "";
            // For example, serial "A3", year "2019" and car "1.4T" give "A3 2019款 1.4T". An empty
            // year drops its whole segment, giving "A3 1.4T".
            text += TextUtil.orEmpty(serialName) + " ";
            text += TextUtils.isEmpty(year) ? "" : (year + "款 ");
            text += TextUtil.orEmpty(carName);
            presenter.setCarName(text);
            mCarName.setText(text);
        }
    }

    /**
     * Always reads from app config, so a city picker result changes the label only if the picker
     * updated that config.
     */
    private void refreshCityName() {
        if (mCityName != null)
            mCityName.setText(AppConfigStrings.getCityName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cityRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra's value is used only as a signal. The label text still comes from
                // refreshCityName.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra(chooseCityKey))) {
                    refreshCityName();
                }
            }
        } else if (valuationRequestCode == requestCode) {

        }
    }

    private void handleCarResult(Intent carResult) {
        if (carResult != null) {
            // The picker returns the chosen car as JSON under selectCarKey. A missing intent,
            // empty JSON or a null parse result leaves the form unchanged.
            String carJson = carResult.getStringExtra(selectCarKey);
            if (!TextUtils.isEmpty(carJson)) {
                Gson gson = GsonProvider.newGson();
                CarBean carBean = (CarBean) (!(gson instanceof Gson)
                        ? gson.fromJson(carJson, CarBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, carJson, CarBean.class));
                if (carBean != null) {
                    updateCarInfo(carBean);
                }
            }
        }
    }

    private void saveCarInfo() {
        // Reads every value from the presenter rather than the views, so these are the values that
        // loadCarInfo restores next time.
        CacheManager.getInstance(TaoCheBundle.class).putString(KEY_CAR_NAME, presenter.getCarName());
        CacheManager.getInstance(TaoCheBundle.class).putString(KEY_CAR_ID, presenter.getCarId());
        CacheManager.getInstance(TaoCheBundle.class).putString(KEY_SERIAL_ID, presenter.getSerialId());
        CacheManager.getInstance(TaoCheBundle.class).putString(KEY_BOARD_TIME, presenter.getBoardTime());
        CacheManager.getInstance(TaoCheBundle.class).putInt(KEY_GUZHI_TYPE, presenter.getGuzhiType());
        CacheManager.getInstance(TaoCheBundle.class).putString(KEY_DRIVEN_DISTANCE, presenter.getDrivenDistance());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The instrumentation begin and end calls bracket the super call so its duration is
        // measured. onResume follows the same pattern.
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
        // Application-state tracking is notified before super.onStart, and onStop mirrors this
        // before super.onStop.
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
