/*
 * Shows the detail screen for one car style, picked by the carId extra, and runs the requests,
 * sharing and exit prompts around it. onCreate checks carId, binds the static views and starts the
 * head-data, price-chart and minimum-price requests through the presenter. Each result comes back
 * through onRequestSuccess or onRequestFail with a tag string, and the tag decides which view is
 * bound and which request follows. Head data fills fields such as saleStatus, serialIdText,
 * masterId and downPrice; later steps read them to pick the centre content, build the clue checks
 * and let finish() decide on a retention dialog. A timestamp and a counter in CacheManager stop
 * the prompts and the dealer chat popup from showing again on the same day and cap how many
 * prompts appear.
 */
package com.ralvadex.carmodel.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.CarCompareManager;
import presenter.CarStylePresenter;
import presenter.CityLocator;
import presenter.CollectionUtils;
import presenter.ParamKeys3;
import presenter.PresenterObserver;
import presenter.QaNavigator;
import presenter.ValueListener;
import io.reactivex.functions.Action;

import static presenter.StringUtils2.nullToEmpty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CapitalPriceBean;
import com.ralvadex.carmodel.bean.CarStyleDetailHeadBean;
import com.ralvadex.carmodel.bean.CarmodelWishConfigEntranceBean;
import com.ralvadex.carmodel.bean.ChartBean;
import com.ralvadex.carmodel.bean.CluesInfoConfig;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.ShareGraphBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.event.CarModelCityChangeEvent;
import com.ralvadex.carmodel.common.base.BaseCarModelAutoCollectActivity;
import com.ralvadex.carmodel.model.CarPriceModel;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.CompareAnimator;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarModelSummarizeFragment;
import com.ralvadex.carmodel.view.fragment.CarStyleItemListFragment;
import com.ralvadex.carmodel.widget.dialog.CarStyleExitDialog;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderViewPager;
import com.ralvadex.carmodel.widget.introduce.CarStyleDealerContent;
import com.ralvadex.carmodel.widget.introduce.CarStyleDetailBottomContent;
import com.ralvadex.carmodel.widget.introduce.CarStyleDetailHeadView;
import com.ralvadex.carmodel.widget.introduce.CarStyleTaoCheContent;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;
import com.drarono.ssp.ad.bean.AdBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a route key through the annotation. The class extends the base activity with
 * CarStylePresenter as its type argument; createPresenter supplies that presenter, and the code
 * reads it through the inherited presenter field.
 */
@ActivityRouter(value = "xuanche.cardetail", desc = "车款详情页")
@NBSInstrumented
public class CarStyleDetailActivity extends BaseCarModelAutoCollectActivity<CarStylePresenter>
        implements View.OnClickListener,
        CarStyleDetailHeadView.HeaderCompareClickListener,
        Loading.LoadingListener {
    /**
     * Tag strings passed with each presenter or model request and matched again in
     * onRequestSuccess and onRequestFail to route the result. Most are compared with equals, so
     * their exact case matters; TAG_CONFIG_ENTRANCE and the literal init, city-change and DB tags
     * are compared with equalsIgnoreCase.
     */
    private final String TAG_INQUIRY_ADD = "TAG_INQUIRY_ADD";
    private final String TAG_CONFIG_ENTRANCE = "S_TAG_CONFIG_ENTRANCE";
    private static final String TAG_GET_CLUE_CONFIG = "getClueinfoConfig";
    private static final String TAG_GET_INTERCEPT_AD = "S_TAG_GET_INTERCEPT_AD";
    private static final String TAG_GET_CAPITAL_PRICE = "S_TAG_GET_CAPITAL_PRICE";
    private static final String TAG_GET_MIN_CAR_PRICE = "S_TAG_GET_MIN_CAR_PRICE";
    private static final String TAG_REQUEST_FORM = "s_tag_request_form";
    private static final String TAG_SHARE_GRAPH = "S_TAG_SHARE_GRAPH";
    /**
     * Fallback contact name used by loadClueConfig when the router returns no saved clue user
     * name; it then goes into inquiries as consultName.
     */
    private static final String USER_NAME_DEFAULT = "询价客户";
    /**
     * Set once by addHeaderContent: 1 when the used-car content fills the centre container, 0 when
     * the dealer content does.
     */
    public int contentType;
    /**
     * Each IntentParam names an extra key, and the newIntent factory methods below put these same
     * keys, so the key strings must stay in step.
     */
    @IntentParam("carId")
    public String carId;
    @IntentParam("serialId")
    public String serialId;
    @IntentParam("saleState")
    public String saleState;
    @IntentParam("tabType")
    public String tabType;
    @IntentParam("carName")
    public String carName;
    @IntentParam("localPriceRange")
    public String localPriceRange;
    @IntentParam("dealerCount")
    public String dealerCount;
    @IntentParam("guidePrice")
    public String guidePrice;
    /**
     * Sale status as a string; the code checks "1", "2", "4" and "8". initData first copies it
     * from the saleState extra, and the head data later replaces it.
     */
    public String saleStatus;
    /**
     * Derived from tabType in checkCarIdAndInit: "reduceprice" gives 1, "nearest" gives 2, and
     * anything else, including empty, gives 0. The value reaches the dealer content only when that
     * content is created.
     */
    public int tabMode;
    public NBSTraceUnit _nbs_trace;

    /**
     * Carries only carId and saleState. Without serialId, initData cannot add the centre content
     * early, so it waits for the head data.
     */
    public static @NonNull
    Intent newIntentWithSaleState(@NonNull Context context, String carId, String saleState) {
        Intent intent = new Intent(context, CarStyleDetailActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("saleState", saleState);
        return intent;
    }

    /**
     * When saleState and serialId are both non-empty, initData adds the dealer or used-car content
     * at once, before any head data arrives.
     */
    public static @NonNull
    Intent newIntentWithSerial(@NonNull Context context,
                         String carId,
                         String serialId,
                         String saleState) {
        Intent intent = new Intent(context, CarStyleDetailActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("serialId", serialId);
        intent.putExtra("saleState", saleState);
        return intent;
    }

    /**
     * The display extras carName, localPriceRange, dealerCount and guidePrice are applied only in
     * the S_DB_ONLY_ONE_CARSTYLE_DATA branch, where they overwrite fields of the head bean before
     * it is bound.
     */
    public static @NonNull
    Intent newIntentFull(@NonNull Context context,
                         String carId,
                         String serialId,
                         String carName,
                         String localPriceRange,
                         String dealerCount,
                         String guidePrice,
                         String saleState) {
        Intent intent = new Intent(context, CarStyleDetailActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carName", carName);
        intent.putExtra("localPriceRange", localPriceRange);
        intent.putExtra("dealerCount", dealerCount);
        intent.putExtra("guidePrice", guidePrice);
        intent.putExtra("saleState", saleState);
        return intent;
    }

    /**
     * tabType chooses the first dealer tab through tabMode; for example, "nearest" gives tabMode
     * 2.
     */
    public static @NonNull
    Intent newIntentWithTab(@NonNull Context context,
                         String carId,
                         String tabType) {
        Intent intent = new Intent(context, CarStyleDetailActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("tabType", tabType);
        return intent;
    }

    /**
     * Holds the share-bitmap fetch started by loadShareBitmap, so onDestroy can dispose it.
     */
    private Disposable requestDisposable;
    private HeaderViewPager headerViewPager;
    private Loading loadingView;
    /**
     * Copy of the current city id, taken at startup and again in onCityUpdated.
     */
    public String cityId = "";
    private FrameLayout loadingContainer;
    private RelativeLayout saleTabContainer;
    private CarStyleDetailHeadView headView;
    private CarStyleDetailBottomContent bottomContent;
    private FrameLayout centerContainer;
    private CarStyleDealerContent dealerContent;
    private CarStyleTaoCheContent taoCheContent;
    /**
     * Stops addHeaderContent from running twice. Without it, the early call from initData and the
     * later call from the head-data result would each add a view to the centre container.
     */
    private boolean initialized;
    /**
     * The last share image fetched. A repeated moments share reuses it instead of downloading
     * again.
     */
    private Bitmap shareBitmap;
    private CompareAnimator compareAnimator;
    private ConstraintLayout rootContainer;
    private ImageView compareImage;
    private View compareLayout;
    /**
     * Request code for the compare page; onActivityResult reacts only to this value.
     */
    public int requestCode = 1011;
    private String className;
    private TextView provinceView;
    /**
     * imText and toastSeconds come from remote app config before the chat popup is scheduled.
     * toastSeconds falls back to 5 when the configured time is not positive.
     */
    String imText = "";
    private Disposable priceDisposable;
    int toastSeconds = 5;
    /**
     * Filled from the config-entrance result only when its flag parses to 1 and its url is
     * non-empty. While it stays empty, share() adds no extra config button.
     */
    public String configUrl = "";

    /**
     * Looks up the view on first use and caches it; the other getters below follow the same lazy
     * pattern.
     */
    private FrameLayout getCenterContainer() {
        if (centerContainer == null) {
            centerContainer = findViewById(R.id.carmodel_center_container);
        }
        return centerContainer;
    }

    private String masterId;
    private String serialIdText;
    private String serialName;
    private String downPrice;
    private String referPrice;
    /**
     * 0 means no prompt, 1 means the exit dialog and 2 means the ask-price dialog. checkExitType
     * and checkAskPriceType reset it to 0 and then set it, and finish() reads it.
     */
    private int exitType;
    String clueMobile;
    /**
     * These four values are copied from the clue-config result, so finish() can rerun the checks
     * when the page closes. clueShown picks the path: 1 uses the exit check, 2 lets finish()
     * choose between the two checks.
     */
    private int clueConfigCount;
    private int clueIsShow;
    private int clueShown;
    private boolean saveYiPaiClue;
    private String cityMinPrice;
    /**
     * Read from the cache by the check methods. Both dialogs store askPriceCount + 1 back, so the
     * stored count grows by one per prompt.
     */
    private int askPriceCount;
    /**
     * Set by the dismiss listeners of both dialogs, so the finish() they call closes the page
     * without prompting again.
     */
    private boolean finishing;
    private String referTotalPrice;
    private PopupWindow transactionPopup;
    /**
     * Set when the chat popup is shown and never set back to false, so after one popup every later
     * finish() closes directly.
     */
    private boolean popupShowing;
    private String consultName;
    private CarPriceModel carPriceModel;

    /**
     * The order matters. The content view must exist before initViews looks up views, and
     * checkCarIdAndInit must set tabMode and register with EventBus before initData can add the
     * dealer content or results arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Shared price model; submitInquiry sends inquiries through it.
        carPriceModel = CarPriceModel.getsInstance();
        className = CarStyleDetailActivity.class.getName();
        setContentView(R.layout.carmodel_activity_car_style_detail);
        checkCarIdAndInit();
        initViews();
        initData();
        // Reports a page view keyed by this car id with a fixed car_style type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", carId);
        map.put("dtype", "car_style");
        Eventor.sendPageData(map);
        refreshHeaderState(carId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each return to the page refreshes presenter data and syncs the compare icon and the
        // header's compare state with CarCompareManager. This picks up changes made to the compare
        // list while the user was on another screen.
        if (presenter != null) {
            presenter.refresh();
            //check compare car count
            if (CarCompareManager.getInstance().countCars(false) > 0) {
                if (getCompareImage() != null) {
                    getCompareImage().setVisibility(View.VISIBLE);
                }
            } else {
                if (getCompareImage() != null) {
                    getCompareImage().setVisibility(View.INVISIBLE);
                }
            }
            refreshHeaderState(carId);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Re-reports ad exposure, then marks the header's compare button as added or not, depending on
     * whether this car is in the compare list.
     */
    public void refreshHeaderState(String carId) {
        if (getHeadView() != null) {
            getHeadView().updateAdExposure(true);
            //check compare car is contains current car
            if (CarCompareManager.getInstance().containsCar(carId)) {
                getHeadView().setCompareAdded();
            } else {
                getHeadView().setCompareNotAdded();
            }
        }
    }


    /**
     * Runs for the back buttons and for dialog dismissal, and may show a retention dialog instead
     * of closing. After the chat popup has shown, or once a dialog has set finishing, it closes
     * straight away.
     */
    @Override
    public void finish() {
        if (popupShowing) {
            super.finish();
            return;
        }
        if (finishing) {
            super.finish();
            return;
        }
        //满足条件时先展示挽留弹窗，弹窗关闭后再结束页面
        if (exitType == 1 && clueShown == 1) {
            showExitDialog();
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CONTENT)
                    .setTitle("tanchuang")
                    .setSerialId(serialId)
                    .setModule("car_model")
                    .build()
                    .send();
            return;
        }
        // With clueShown 2, the prompt is decided at exit time. If the minimum-price result
        // supplied referTotalPrice, checkAskPriceType runs with shown 2; otherwise checkExitType
        // runs with shown 1. Example: logged in, on sale, no prompt today, configCount 3, stored
        // count 1 gives exitType 2, so the ask-price dialog opens.
        if (clueShown == 2) {
            if (!TextUtils.isEmpty(referTotalPrice)) {
                checkAskPriceType(clueConfigCount, saveYiPaiClue, clueIsShow, 2);
                if (exitType == 2) {
                    showAskPriceDialog();
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CONTENT)
                            .setTitle("tanchuang")
                            .setSerialId(serialId)
                            .setModule("car_model")
                            .build()
                            .send();
                    return;
                } else {
                    super.finish();
                }
            } else {
                checkExitType(clueConfigCount, saveYiPaiClue, clueIsShow, 1);
                if (exitType == 1) {
                    showExitDialog();
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CONTENT)
                            .setTitle("tanchuang")
                            .setSerialId(serialId)
                            .setModule("car_model")
                            .build()
                            .send();
                    return;
                } else {
                    super.finish();
                }
            }

        }
        super.finish();
    }

    /**
     * ModuleRouter may return null, and then no dialog appears. The timestamp and counter below
     * are still written, so the skipped prompt counts as shown for today.
     */
    private void showAskPriceDialog() {
        Dialog dialog = ModuleRouter.openPriceAskTransactionExitDialog(this,
                serialId, serialName, carId, "", referTotalPrice, 0, "");
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finishing = true;
                    finish();
                }
            });
            DensityUtils2.showDialog(dialog);
        }
        // Today's timestamp makes the isToday checks block every further prompt and the chat popup
        // until tomorrow. The counter, stored as askPriceCount + 1, is what later checks compare
        // with configCount.
        CacheManager.getInstance().put("ask_price_show_conditions" + AppUtils.getAppKey(this), System.currentTimeMillis());
        CacheManager.getInstance().put("ASK_PRICE_SHOW_CONDITIONS_NUM" + AppUtils.getAppKey(this), askPriceCount + 1);

    }

    /**
     * Same pattern as showAskPriceDialog, but built from downPrice; its dismiss listener sets
     * finishing before calling finish(), so no second prompt appears.
     */
    private void showExitDialog() {
        CarStyleExitDialog dialog = new CarStyleExitDialog(this);
        dialog.setExitInfo(serialId, carId, downPrice, 0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishing = true;
                finish();
            }
        });
        DensityUtils2.showDialog(dialog);
        CacheManager.getInstance().put("ask_price_show_conditions" + AppUtils.getAppKey(this), System.currentTimeMillis());
        CacheManager.getInstance().put("ASK_PRICE_SHOW_CONDITIONS_NUM" + AppUtils.getAppKey(this), askPriceCount + 1);
    }

    /**
     * Disposes the pending share-bitmap and app-config subscriptions, releases the bottom bar and
     * header listener, dismisses any chat popup and undoes the EventBus registration from
     * checkCarIdAndInit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (bottomContent != null) {
            bottomContent.release();
        }
        if (getHeadView() != null) {
            getHeadView().removeScrollListener();
        }
        if (priceDisposable != null) {
            priceDisposable.dispose();
        }
        CarModelUtils.dismissPopup(transactionPopup);
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public CarStylePresenter createPresenter() {
        return new CarStylePresenter(this);
    }

    /**
     * reload also calls this after a failure. The init request passes true for its last argument,
     * while reloadOnCityChange passes false.
     */
    private void initData() {
        presenter.loadData("S_TAG_INIT_DATA", ServerConfig.getCityId(), carId, CarStyleDetailActivity.this, true);
        // Both extras present means the content type is known already, so the centre container can
        // be filled without waiting for the network.
        if (!TextUtils.isEmpty(saleState) && !TextUtils.isEmpty(serialId)) {
            saleStatus = saleState;
            serialIdText = serialId;
            addHeaderContent();
        }
        requestChartData();
        //请求最低价信息
        presenter.requestMinPrice(TAG_GET_MIN_CAR_PRICE, carId);
    }

    /**
     * Runs for each init head-data result. Only logged-in users trigger the clue-config request,
     * so for guests the clue fields stay 0 and finish() closes without a prompt. The mobile comes
     * from the clues service's saved number first, then from the account's number.
     */
    private void loadClueConfig() {
        if (ModuleRouter.isLoggedIn()) {
            String pClueMobile = (String) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("getCluesSaveMobile")
                    .addMethodParams("key_activity", this)
                    .execute();
            if (!StringUtils.isEmpty(pClueMobile)) {
                clueMobile = pClueMobile;
            } else {
                if (ModuleRouter.isLoggedIn()) {
                    String mobileNum = ModuleRouter.getMobileNum();
                    if (!StringUtils.isEmpty(mobileNum)) {
                        clueMobile = mobileNum;
                    }
                }
            }
            presenter.requestClueConfig(TAG_GET_CLUE_CONFIG, serialId, clueMobile);
        }
        // consultName is filled whether or not the user is logged in, because chat-popup inquiries
        // always send it.
        consultName = ModuleRouter.getCluesSaveUserName(this);
        if (TextUtils.isEmpty(consultName)) {
            consultName = USER_NAME_DEFAULT;
        }
    }

    /**
     * An empty serialId is written back as "0" into the field itself, so later requests that read
     * serialId also see "0" until head data replaces it.
     */
    private void requestChartData() {
        if (TextUtils.isEmpty(serialId))
            serialId = "0";
        presenter.requestForm(TAG_REQUEST_FORM, serialId, carId);
    }

    /**
     * Goes ahead only when a dealer exists, no prompt was shown today, the user is logged in and
     * the car is on sale ("1"). The delay comes from remote config: a time of 0 gives 5 seconds
     * and a time of 8 gives 8. Config errors are swallowed, so no popup is scheduled.
     */
    private void checkTranscationPopup(CarModelCommonVendorBean vendorBean) {
        boolean isToday = DateUtils.isToday(CacheManager.getInstance().getLong("ask_price_show_conditions" + AppUtils.getAppKey(this), 0L));
        boolean loggedIn = ModuleRouter.isLoggedIn();
        if (vendorBean != null && !isToday && loggedIn && "1".equals(saleStatus)) {
            priceDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                    .subscribe(new Consumer<ResDraroNoCarBean>() {
                        @Override
                        public void accept(ResDraroNoCarBean resDraroNoCarBean) throws Exception {
                            ResDraroNoCarBean.ImToast imtoast = resDraroNoCarBean.imtoast;
                            imText = imtoast.text;
                            if (imtoast.time <= 0) {
                                toastSeconds = 5;
                            } else {
                                toastSeconds = imtoast.time;
                            }
                            // The popup also needs masterId to be listed in
                            // PriceAskRouter.pendingKeys, checked when the delay ends.
                            scheduleTranscationPopup(toastSeconds, vendorBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Linear scan of the shared key array; a null array, an empty array or a null masterId all
     * give false.
     */
    private boolean isMasterInSaleList() {
        if (null != PriceAskRouter.pendingKeys && PriceAskRouter.pendingKeys.length > 0) {
            for (int i = 0; i < PriceAskRouter.pendingKeys.length; i++) {
                String key = PriceAskRouter.pendingKeys[i];
                if (masterId != null && masterId.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The timer runs on the io scheduler and delivers on the main thread, so the popup is created
     * on the UI thread. isToday is checked again when the timer fires because a dialog may have
     * stored today's timestamp during the delay. The Disposable is handed to the presenter's
     * addDisposable.
     */
    private void scheduleTranscationPopup(int delay, final CarModelCommonVendorBean vendorBean) {
        presenter.addDisposable(Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        boolean isToday = DateUtils.isToday(CacheManager.getInstance().
                                getLong("ask_price_show_conditions" + AppUtils.getAppKey(CarStyleDetailActivity.this), 0L));
                        if (!isToday && isMasterInSaleList()) {
                            showTranscationPopup(vendorBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                }));
    }

    /**
     * The popup is built on first use and reused afterwards, so dealerId and the head image come
     * from the first dealer passed in. Each call toggles it: a visible popup is dismissed,
     * otherwise it is shown. The head image is the first entry of getSales(), or an empty string
     * when that list is empty.
     */
    private void showTranscationPopup(CarModelCommonVendorBean vendorBean) {
        if (transactionPopup == null) {
            final String dealerId = vendorBean.getDealerId();
            String headImage = CollectionUtils.isEmpty(vendorBean.getSales()) ? "" : vendorBean.getSales().get(0);
            final View view = View.inflate(this, R.layout.carmodel_pop_transcation_view, null);
            view.findViewById(R.id.carmodel_click_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    EventTracker.track("imtanchuangzanbu", nullToEmpty(serialId), "car_model", "");
                    if (transactionPopup != null && transactionPopup.isShowing()) {
                        transactionPopup.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            view.findViewById(R.id.carmodel_click_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    EventTracker.track("lijixunjia", nullToEmpty(serialId), "car_model", "im");
                    // Submits an instant inquiry with askType 32, platform 6 and page 1 to the
                    // popup's dealer. A success with TAG_INQUIRY_ADD dismisses the popup and shows
                    // a toast.
                    submitInquiry(TAG_INQUIRY_ADD,
                            32,
                            carId,
                            serialId,
                            ServerConfig.getCityId(),
                            consultName,
                            clueMobile,
                            dealerId,
                            nullToEmpty("lijixunjia"),
                            nullToEmpty("chekuanye"),
                            nullToEmpty("im"),
                            nullToEmpty(Eventor.getPageTitle()),
                            "",
                            0,
                            6,
                            1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ((TextView) view.findViewById(R.id.carmodel_im_text)).setText(nullToEmpty(imText));
            ImageView imageView = (ImageView) view.findViewById(R.id.carmodel_head_view);
            ImageLoader.load(ImageUrlUtils.getImageUrl(headImage, ImageUrlUtils.DEFAULT_STYLE))
                    .setCircleCrop(true)
                    .into(imageView);
            // The fourth argument makes the window focusable; together with outside touch, a tap
            // outside the popup dismisses it.
            transactionPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            transactionPopup.setOutsideTouchable(true);
            transactionPopup.setTouchable(true);
        }
        if (transactionPopup.isShowing()) {
            transactionPopup.dismiss();
        } else {
            // Setting popupShowing here means finish() will skip every retention dialog from now
            // on.
            popupShowing = true;
            transactionPopup.showAtLocation(getRootContainer(), Gravity.TOP, 0, 0);

            HashMap<String, Object> map = new HashMap<>();
            map.put("cttitle", "imtanchuang");
            map.put("refid", serialId);
            map.put("reftype", "car_modle");
            map.put("pfrom", "imtanchuang");
            Eventor.send(Eventor.Type.CONTENT, map);

            // Writes today's timestamp so neither dialog nor a second popup appears today. The
            // counter is not incremented here, unlike the dialogs.
            CacheManager.getInstance().put("ask_price_show_conditions" + AppUtils.getAppKey(this), System.currentTimeMillis());
            // Closes the popup 5 seconds after it appears if it is still showing; the null and
            // isShowing checks cover a popup the user already closed.
            Observable.timer(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PresenterObserver<Long>() {
                        @Override
                        public void handleSuccess(Long aLong) {
                            if (transactionPopup != null && transactionPopup.isShowing()) {
                                transactionPopup.dismiss();
                            }
                        }

                        @Override
                        public void handleError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Builds the request parameters and sends them through carPriceModel. The result returns to
     * this activity under the given tag. Zero values get defaults: police 0 becomes platform 6 and
     * askType 0 becomes 1, while askType 32 is sent as 32. HAS_LOCATION is 1 only when a location
     * city id is known.
     */
    public void submitInquiry(String tag,
                              int askType,
                              String carId,
                              String serialId,
                              String cityId,
                              String name,
                              String mobile,
                              String dealerIds,
                              String refid,
                              String clueFrom,
                              String reftype,
                              String houduanName,
                              String toURL,
                              int userId, int police, int page) {
        StringParams strParams = new StringParams();
        strParams.put("platFormId", police != 0 ? police : 6);
        strParams.put(ParamKeys3.ASK_TYPE, askType == 0 ? 1 : askType);
        strParams.put("cityId", cityId);
        strParams.put("csId", serialId);
        strParams.put("carId", carId);
        strParams.put("page", page);
        // The mobile and name are encrypted with CryptoUtils before they go into the parameters;
        // the other fields are sent as given.
        strParams.put("mobile", CryptoUtils.encrypt(mobile, "YOUR_INQUIRY_KEY"));
        strParams.put("name", CryptoUtils.encrypt(name, "YOUR_INQUIRY_KEY"));
        strParams.put("dealerIds", dealerIds);
        strParams.put(ParamKeys3.EXTRA_1, refid);
        strParams.put(ParamKeys3.EXTRA_2, clueFrom);
        strParams.put(ParamKeys3.EXTRA_3, reftype);
        strParams.put(ParamKeys3.EXTRA_4, houduanName);
        strParams.put("longitude", CityLocator.getLongitudeCity());
        strParams.put("latitude", CityLocator.getLatitudeCity());
        strParams.put(ParamKeys3.LOCATION_CITY_ID, CacheManager.getInstance().getString("location_city_id", ""));
        strParams.put("code", toURL);
        strParams.put(ParamKeys3.CHANNEL_TYPE, 2);
        String locationCityIdOrBlank = CityLocator.getLocationCityIdOrBlank();
        strParams.put(ParamKeys3.HAS_LOCATION, TextUtils.isEmpty(locationCityIdOrBlank) ? 0 : 1);
        carPriceModel.inquiryAddNew(tag, strParams.getParams(), this);
    }

    /**
     * Created lazily with serialIdText and tabMode as they are at first use. Later changes to
     * those fields do not reach it. setDealerTabLayoutVisible also creates it if it does not exist yet.
     */
    public CarStyleDealerContent getDealerContent() {
        if (dealerContent == null) {
            dealerContent = new CarStyleDealerContent(this);
            dealerContent.setup(serialIdText, carId, tabMode, getHeaderViewPager(),
                    getSupportFragmentManager(), this, vendorListener);

            getHeaderViewPager().setTopOffset(DensityUtils2.dp2px(52.0F));
        }
        return dealerContent;
    }

    /**
     * Created once, registered as the header pager's current scrollable container, then loads used
     * cars for serialIdText, or for an empty id while that is still null.
     */
    public CarStyleTaoCheContent getTaoCheContent() {
        if (taoCheContent == null) {
            taoCheContent = new CarStyleTaoCheContent(this);
            getHeaderViewPager().setCurrentScrollableContainer(taoCheContent);
            taoCheContent.setSerialId(nullToEmpty(serialIdText));
            taoCheContent.loadUsedCars();
        }
        return taoCheContent;
    }

    /**
     * The city-change request passes false and uses its own tag. That handler re-requests capital
     * price and the intercept ad, and this method refreshes the chart and the bottom bar itself.
     */
    private void reloadOnCityChange() {
        presenter.loadData("S_TAG_CITY_CHANGE_DATA", ServerConfig.getCityId(), carId, CarStyleDetailActivity.this, false);
        //图表数据
        requestChartData();
        getBottomContent().requestBottomInfo();
    }

    /**
     * The loading view reports retries to this activity through reload. The province label starts
     * with the current city name and opens the city picker when tapped.
     */
    private void initViews() {
        loadingContainer = findViewById(R.id.carmodel_loading_container);
        saleTabContainer = findViewById(R.id.carmodel_rl_sale_tab_container);
        loadingView = Loading.create(this, (ViewGroup) findViewById(R.id.carmodel_loading_content));
        loadingView.setLoadingListener(this);
        findViewById(R.id.carmodel_back).setOnClickListener(this);
        findViewById(R.id.carmodel_share).setOnClickListener(this);
        getProvinceView().setOnClickListener(this);
        getProvinceView().setText(nullToEmpty(ServerConfig.getCityName()));
        findViewById(R.id.carmodel_loading_back).setOnClickListener(this);
        compareLayout = findViewById(R.id.carmodel_brandtype_compare_layout);
        compareLayout.setOnClickListener(this);
    }

    /**
     * Given to the dealer content at setup and called with the first dealer. Dealers without a
     * sales list are skipped, so only those with sales staff can trigger the chat popup.
     */
    CarStyleItemListFragment.OnFirstDealerListener vendorListener = new CarStyleItemListFragment.OnFirstDealerListener() {
        @Override
        public void onFirstDealer(CarModelCommonVendorBean vendorBean) {
            if (vendorBean == null || CollectionUtils.isEmpty(vendorBean.getSales())) {
                return;
            }
            checkTranscationPopup(vendorBean);
        }
    };

    /**
     * Only the init request shows the full-screen loading state. The share-graph request shows a
     * loading dialog, which shareBitmap, loadShareBitmap or onRequestFail later dismiss.
     */
    @Override
    public void onRequestStart(@Nullable String tag) {
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(tag)) {
            loadingContainer.setVisibility(View.VISIBLE);
            loadingView.setStatus(Loading.Status.START);
        }
        if (TAG_SHARE_GRAPH.equals(tag)) {
            LoadingDialog.show(this, "生成图片中...");
        }
    }

    /**
     * Central result dispatcher: the tag picks a branch, and each branch checks the data type
     * before casting, so unexpected data is ignored.
     */
    @Override
    public void onRequestSuccess(@Nullable String tag, @Nullable Object data) {
        // Init data arrives as a CacheResult wrapping an HttpResult whose data is the head bean. A
        // result read from Disk marks the presenter as cached, so a later init failure keeps the
        // page instead of showing the error state.
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(tag)) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            loadingContainer.setVisibility(View.GONE);
            if (data instanceof CacheResult) {
                CacheResult result = (CacheResult) data;
                if(result.getData()!=null && result.getData() instanceof HttpResult) {
                    ResultFrom from = result.getFrom();
                    Object object = ((HttpResult) result.getData()).data;
                    if (object instanceof CarStyleDetailHeadBean) {
                        if(from == ResultFrom.Disk) {
                            presenter.markCached(true);
                        }
                        final CarStyleDetailHeadBean headBean = (CarStyleDetailHeadBean) object;
                        updateHeadView(tag, headBean);
                        saleStatus = headBean.getSaleStatus();
                        // The numeric ids are turned into strings with "" + value. serialId is
                        // overwritten with the server's value, so every later request uses the
                        // real id.
                        serialIdText = "" + headBean.getSerialId();
                        masterId = "" + headBean.getMasterId();
                        serialName = headBean.getSerialName();
                        serialId = serialIdText;
                        downPrice = headBean.getDownPrice();
                        cityMinPrice = headBean.getCityMinPrice();
                        // Must come after saleStatus, serialIdText and downPrice are set, because
                        // the clue result it leads to runs checkExitType, which reads all three.
                        loadClueConfig();
                        referPrice = headBean.getReferPrice();
                        String serialNameText = headBean.getSerialName();
                        // Status "4" or "8" hides the compare entry; every other status shows it.
                        if ("4".equalsIgnoreCase(saleStatus) || "8".equalsIgnoreCase(saleStatus)) {
                            compareLayout.setVisibility(View.GONE);
                        } else {
                            compareLayout.setVisibility(View.VISIBLE);
                        }
                        // getBottomContent pushes masterId on each call, so this call has to
                        // follow the masterId assignment above.
                        getBottomContent().bindCarInfo(carId, serialIdText, masterId, saleStatus, referPrice);
                        getBottomContent().setSerialName(serialNameText);
                        if ("1".equalsIgnoreCase(saleStatus)) {
                            getBottomContent().queryNotify(serialIdText);
                        }
                        presenter.saveHeadBean(headBean);
                        // Does nothing when initData already added the content from the intent
                        // extras.
                        addHeaderContent();
                        // The intercept ad and the capital price are requested only for results
                        // from Remote, not for results read from Disk.
                        if(from == ResultFrom.Remote)
                        {
                            presenter.requestInterceptAd(TAG_GET_INTERCEPT_AD, serialIdText);
                            presenter.requestCapitalPrice(TAG_GET_CAPITAL_PRICE, serialId, carId, cityMinPrice);
                        }
                    }
                }
            }
        } else if ("S_TAG_CITY_CHANGE_DATA".equalsIgnoreCase(tag)) {
            // Unlike init data, the city-change result is the head bean itself, not a CacheResult.
            if (data != null && data instanceof CarStyleDetailHeadBean) {
                final CarStyleDetailHeadBean headBean = (CarStyleDetailHeadBean) data;
                updateHeadView(tag, headBean);
                cityMinPrice = headBean.getCityMinPrice();
                presenter.requestCapitalPrice(TAG_GET_CAPITAL_PRICE, serialId, carId, cityMinPrice);
                presenter.saveHeadBean(headBean);
                //详情页拦截广告位
                presenter.requestInterceptAd(TAG_GET_INTERCEPT_AD, "" + headBean.getSerialId());
            }
        } else if (TAG_SHARE_GRAPH.equals(tag)) {
            // Stores the returned URL. A non-empty URL leads to an image download; otherwise the
            // share falls back to a plain link share to moments.
            if (data != null && data instanceof ShareGraphBean) {
                presenter.saveShareUrl(((ShareGraphBean) data).shareUrl);
                if (!TextUtils.isEmpty(presenter.getShareUrl())) {
                    loadShareBitmap();
                } else {
                    shareBitmap((Bitmap) null);
                }
            } else {
                shareBitmap((Bitmap) null);
            }
        } else if (TAG_GET_INTERCEPT_AD.equals(tag)) {
            if (data instanceof AdBean) {
                getHeadView().bindAd(tag, (AdBean) data);
            }
        } else if ("S_DB_ONLY_ONE_CARSTYLE_DATA".equalsIgnoreCase(tag)) {
            // Local-only data: any non-empty intent extra overwrites the matching bean field
            // before binding. masterId is not set in this branch, so the bottom bar gets whatever
            // value the field already holds.
            if (data != null && data instanceof CarStyleDetailHeadBean) {
                loadingView.setStatus(Loading.Status.SUCCESS);
                loadingContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(carName))
                    ((CarStyleDetailHeadBean) data).setCarName(carName);
                if (!TextUtils.isEmpty(dealerCount))
                    ((CarStyleDetailHeadBean) data).setDownPrice(dealerCount);
                if (!TextUtils.isEmpty(localPriceRange))
                    ((CarStyleDetailHeadBean) data).setCityMinPrice(localPriceRange);
                if (!TextUtils.isEmpty(guidePrice))
                    ((CarStyleDetailHeadBean) data).setReferPrice(guidePrice);
                final CarStyleDetailHeadBean headBean = (CarStyleDetailHeadBean) data;
                updateHeadView(tag, headBean);
                presenter.markCached(true);
                saleStatus = headBean.getSaleStatus();
                // This local Long shadows the carId field for the rest of the branch.
                Long carId = headBean.getCarId();
                serialIdText = "" + headBean.getSerialId();
                String referPrice = headBean.getReferPrice();
                addHeaderContent();
                getBottomContent().bindCarInfoOnly("" + carId, "" + serialIdText, masterId, saleStatus, referPrice);
            }
        } else if (TextUtils.equals(TAG_REQUEST_FORM, tag)) {
            if (data != null && data instanceof ChartBean) {
                ChartBean itemBean = (ChartBean) data;
                // The source note is built from the current city name. showStatus == 1 is passed
                // to the chart as its boolean flag.
                itemBean.dataSource = String.format("*数据来源：来自%s车主6个月购车价格", ServerConfig.getCityName());
                getHeadView().bindPriceChart(itemBean, carId, itemBean.showStatus == 1);
            }
        } else if (TAG_GET_CLUE_CONFIG.equals(tag)) {
            // Values are kept in fields so finish() can rerun the checks. checkExitType runs now
            // with the server's shown value; for shown 1 that fixes exitType before the user
            // leaves.
            if (data != null && data instanceof CluesInfoConfig) {
                CluesInfoConfig config = (CluesInfoConfig) data;
                int configCount = config.getConfigCount();
                clueConfigCount = configCount;
                boolean saveYiPaiclue = config.isSaveYiPaiclue();
                saveYiPaiClue = saveYiPaiclue;
                int isshow = config.getIsshow();
                clueIsShow = isshow;
                int shown = config.getShown();
                clueShown = shown;
                checkExitType(configCount, saveYiPaiclue, isshow, shown);
            }
        } else if (TAG_GET_CAPITAL_PRICE.equals(tag)) {
            if (data != null && data instanceof CapitalPriceBean) {
                CapitalPriceBean itemBean = (CapitalPriceBean) data;
                // getDealerContent creates the dealer content if it does not exist yet, so this
                // result can arrive before addHeaderContent.
                getDealerContent().bindCapitalPrice(itemBean);
            }
        } else if (TAG_GET_MIN_CAR_PRICE.equals(tag)) {
            if (data != null && data instanceof MinPriceBean) {
                MinPriceBean itemBean = (MinPriceBean) data;
                itemBean.serialId = serialIdText;
                itemBean.carId = carId;
                // referTotalPrice decides in finish() whether the ask-price prompt is tried
                // instead of the exit prompt.
                referTotalPrice = itemBean.referTotalPrice;
                getHeadView().bindMinPrice(itemBean);
            }
        } else if (TAG_INQUIRY_ADD.equals(tag)) {
            if (transactionPopup != null && transactionPopup.isShowing()) {
                transactionPopup.dismiss();
            }
            ToastUtils.show("销售顾问将为您服务");
        } else if (TAG_CONFIG_ENTRANCE.equalsIgnoreCase(tag)) {
            if (data != null && data instanceof CarmodelWishConfigEntranceBean) {
                CarmodelWishConfigEntranceBean itemBean = (CarmodelWishConfigEntranceBean) data;
                // parseIntSafe lets a non-numeric flag fail the check rather than throw.
                if (CarModelUtils.parseIntSafe(itemBean.flag) == 1) {
                    if (!TextUtils.isEmpty(itemBean.url)) {
                        configUrl = itemBean.url;
                    }
                }
            }
        }
    }

    /**
     * Starts exitType at 0 and sets it to 2 only when every condition holds: display enabled,
     * logged in, no saved clue, on sale, a serial id, shown 2 with referTotalPrice present, and no
     * prompt today. A negative configCount means no limit. Example: configCount 2 with stored
     * count 2 keeps 0; stored count 1 gives 2.
     */
    private void checkAskPriceType(int configCount, boolean saveYiPaiclue, int isshow, int shown) {
        exitType = 0;
        if (1 == isshow) {
            if (!ModuleRouter.isLoggedIn()) {
                return;
            }
            if (saveYiPaiclue) {
                return;
            }
            if (!TextUtils.equals("1", saleStatus)) {
                return;
            }
            if (TextUtils.isEmpty(serialIdText)) {
                return;
            }
            if (shown == 2) {
                if (TextUtils.isEmpty(referTotalPrice))
                    return;
            } else {
                return;
            }
            boolean isToday = DateUtils.isToday(CacheManager.getInstance().getLong("ask_price_show_conditions" + AppUtils.getAppKey(this), 0L));
            if (!isToday) {
                // Also refreshes the askPriceCount field, which the dialogs use when they store
                // the new count.
                askPriceCount = CacheManager.getInstance().getInt("ASK_PRICE_SHOW_CONDITIONS_NUM" + AppUtils.getAppKey(this), 0);
                if (configCount < 0) {
                    exitType = 2;
                } else if (askPriceCount < configCount) {
                    exitType = 2;
                }
            }
        }
    }

    /**
     * Same conditions as checkAskPriceType, except shown must be 1 and downPrice must be
     * non-empty; the outcome is exitType 1. Example: configCount -1 with stored count 7 still
     * gives 1, because a negative limit is ignored.
     */
    private void checkExitType(int configCount, boolean saveYiPaiclue, int isshow, int shown) {
        exitType = 0;
        if (1 == isshow) {
            if (!ModuleRouter.isLoggedIn()) {
                return;
            }
            if (saveYiPaiclue) {
                return;
            }
            if (!TextUtils.equals("1", saleStatus)) {
                return;
            }
            if (TextUtils.isEmpty(serialIdText)) {
                return;
            }
            if (shown != 2 && shown == 1) {
                if (TextUtils.isEmpty(downPrice))
                    return;
            } else {
                return;
            }
            boolean isToday = DateUtils.isToday(CacheManager.getInstance().getLong("ask_price_show_conditions" + AppUtils.getAppKey(this), 0L));
            if (!isToday) {
                askPriceCount = CacheManager.getInstance().getInt("ASK_PRICE_SHOW_CONDITIONS_NUM" + AppUtils.getAppKey(this), 0);
                if (configCount < 0) {
                    exitType = 1;
                } else if (askPriceCount < configCount) {
                    exitType = 1;
                }
            }
        }
    }

    /**
     * Status "2" fills the centre with used-car content; any other status, including null, fills
     * it with dealer content. Example: saleStatus "1" gives contentType 0 and the dealer view.
     */
    private void addHeaderContent() {
        if (initialized)
            return;
        if ("2".equalsIgnoreCase(saleStatus)) {
            initialized = true;
            contentType = 1;
            getCenterContainer().addView(getTaoCheContent());
        } else {
            initialized = true;
            contentType = 0;
            getCenterContainer().addView(getDealerContent());
        }
    }

    /**
     * Binds the bean, then registers this activity as the header's compare-click listener again on
     * each bind.
     */
    private void updateHeadView(String tag, CarStyleDetailHeadBean headBean) {
        getHeadView().bind(tag, headBean);
        getHeadView().setOnHeaderCompareClickListener(CarStyleDetailActivity.this);
    }

    /**
     * onClick calls this only when share data exists. A moments click with value 0 starts the
     * image share: it requests the share graph if no URL is stored, otherwise it reuses the cached
     * bitmap or downloads it. Dialog value 15 opens configUrl.
     */
    private void share() {
        CarStyleDetailHeadBean.ShareDataBean data = presenter.getHeadBean().getShareData();
        if (data == null) return;
        ShareRequest builder = QaNavigator.dialogShare();
        if (!TextUtils.isEmpty(configUrl)) {
            builder.customBtn(ExtraBtnType.INDEX_CONFIG_ENTRANCE);
        }
        builder
                .title(nullToEmpty(data.getShareH5Title()))
                .content(nullToEmpty(data.getShareH5Content()))
                .link(nullToEmpty(data.getShareH5Link()))
                .staticsInfo(new StaticsInfo(carId, "car_style"))
                .shareWXMonentClick(new ValueListener() {
                    @Override
                    public void onValue(int value) {
                        if (value == 0) {
                            if (TextUtils.isEmpty(presenter.getShareUrl())) {
                                presenter.requestShareGraph(TAG_SHARE_GRAPH, "" + presenter.getHeadBean().getSerialId(), presenter.getHeadBean().getSerialName(), carId,
                                        presenter.getHeadBean().getCarName(), presenter.getHeadBean().getReferPrice());
                            } else {
                                if (shareBitmap != null) {
                                    shareBitmap(shareBitmap);
                                } else {
                                    loadShareBitmap();
                                }
                            }
                        }
                    }
                })
                .shareDialogClick(value -> {
                    if (value == 15) {
                        WebViewLauncher.openUrl(CarStyleDetailActivity.this, configUrl, 2);
                        EventBuilder.create().setCtitle("fenxiang").setRefid(carId).setReftype("peizhidan").sendClick();
                    }
                })
                .excute(this);
    }

    /**
     * Closes the loading dialog first. A null bitmap falls back to a link share to moments;
     * otherwise the image is shared. Exceptions are caught and printed.
     */
    private void shareBitmap(Bitmap bitmap) {
        try {
            LoadingDialog.dismiss(this);
            if (bitmap == null) {
                CarStyleDetailHeadBean.ShareDataBean data = presenter.getHeadBean().getShareData();
                QaNavigator.dialogShare()
                        .shareType(0)
                        .singleShare(ExtraBtnType.WECHAT_MOMENT)
                        .title(nullToEmpty(data.getShareH5Title()))
                        .content(nullToEmpty(data.getShareH5Content()))
                        .link(nullToEmpty(data.getShareH5Link()))
                        .staticsInfo(new StaticsInfo(carId, "car_style"))
                        .excute(this);
            } else {
                QaNavigator.dialogShare()
                        .shareType(1)
                        .singleShare(ExtraBtnType.WECHAT_MOMENT)
                        .bitmap(bitmap)
                        .staticsInfo(new StaticsInfo(carId, "car_style"))
                        .excute(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the fetched bitmap for later shares. An error falls back to the link share, and
     * completion only closes the loading dialog.
     */
    private void loadShareBitmap() {
        requestDisposable = ImageLoader
                .load(presenter.getShareUrl())
                .fetchBitmap(this)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        LoadingDialog.dismiss(CarStyleDetailActivity.this);
                        shareBitmap = bitmap;
                        shareBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismiss(CarStyleDetailActivity.this);
                        shareBitmap((Bitmap) null);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingDialog.dismiss(CarStyleDetailActivity.this);
                    }
                });
    }

    @Override
    public void onRequestFail(@android.support.annotation.Nullable String tag, @android.support.annotation.Nullable Throwable e) {
        // The error state appears only when no cached head data was shown; otherwise the cached
        // page stays visible.
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(tag)) {
            //加载出错且没有本地数据时显示错误页
            if (!presenter.hasCachedData()) {
                loadingView.setStatus(Loading.Status.FAILURE);
            }
        }
        // A failed share graph falls back to the link share; a failed ad or chart request binds
        // null so the header can hide that part.
        if (TAG_SHARE_GRAPH.equals(tag)) {
            LoadingDialog.dismiss(this);
            shareBitmap((Bitmap) null);
        } else if (TAG_GET_INTERCEPT_AD.equals(tag)) {
            getHeadView().bindAd(tag, (AdBean) null);
        } else if (TextUtils.equals(TAG_REQUEST_FORM, tag)) {
            getHeadView().bindPriceChart(null, carId, false);
        }
    }

    /**
     * Only a retry from the failure state reruns initData, which also requests the chart and the
     * minimum price again.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.FAILURE) {
            initData();
        }
    }

    /**
     * One handler for all registered views, dispatched by id. The map entry sends an empty serial
     * id when no head bean has loaded yet. The compare entry opens for a result, so
     * onActivityResult can refresh the compare state.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.carmodel_back || id == R.id.carmodel_loading_back) {
            finish();
        } else if (id == R.id.carmodel_share) {
            if (presenter != null && presenter.getHeadBean() != null && presenter.getHeadBean().getShareData() != null)
                share();
        } else if (id == R.id.carmodel_province) {
            EventTracker.trackClick("chengshiqiehuan");
            startActivity(CityPickerIntents.buildIntent(CarStyleDetailActivity.this, "", "introduce", 0));
        } else if (id == R.id.carmodel_map_icon) {
            String sId = "";
            if (presenter != null && presenter.getHeadBean() != null) {
                sId = "" + presenter.getHeadBean().getSerialId();
            }
            startActivity(CarDealerDetailActivity.buildIntent(CarStyleDetailActivity.this, 2, ServerConfig.getCityId(), carId, 0, sId, 2));
            EventTracker.trackPage("tidurukou", sId);
        } else if (id == R.id.carmodel_brandtype_compare_layout) {
            startActivityForResult(CarCompareActivity.buildIntentWithSerial(this, 0, serialIdText, carId), requestCode);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void checkCarIdAndInit() {
        // An empty carId shows a toast and finishes the page; the early return skips EventBus
        // registration and the compare history.
        if (TextUtils.isEmpty(carId)) {
            ToastUtils.show("carId为空");
            finish();
            return;
        }
        cityId = ServerConfig.getCityId();
        EventBus.getDefault().register(this);
        if (TextUtils.isEmpty(tabType)) {
            tabMode = 0;
        } else if ("recommend".equalsIgnoreCase(tabType)) {
            tabMode = 0;
        } else if ("reduceprice".equalsIgnoreCase(tabType)) {
            tabMode = 1;
        } else if ("nearest".equalsIgnoreCase(tabType)) {
            tabMode = 2;
        } else {
            tabMode = 0;
        }
        // Records this car in the compare manager's history on every valid open.
        CarCompareManager.getInstance().addHistory(carId);
    }

    private HeaderViewPager getHeaderViewPager() {
        if (headerViewPager == null) {
            headerViewPager = findViewById(R.id.carmodel_header_viewpager);
        }
        return headerViewPager;
    }

    private TextView getProvinceView() {
        if (provinceView == null) {
            provinceView = findViewById(R.id.carmodel_province);
        }
        return provinceView;
    }

    private CarStyleDetailHeadView getHeadView() {
        if (headView == null) {
            headView = findViewById(R.id.carmodel_car_style_head_view);
        }
        return headView;
    }

    /**
     * Delivered on the main thread. It sets event code 1004 on the presenter before asking again
     * for the minimum price in the new city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarModelCityChangeEvent event) {
        if (presenter != null) {
            presenter.setEventCode(1004);
            presenter.requestMinPrice(TAG_GET_MIN_CAR_PRICE, carId);
        }
    }

    /**
     * Updates the stored city id and its label, then reloads the city-dependent data through
     * reloadOnCityChange.
     */
    public void onCityUpdated() {
        cityId = ServerConfig.getCityId();
        getProvinceView().setText(nullToEmpty(ServerConfig.getCityName()));
        reloadOnCityChange();
    }

    /**
     * Sets masterId on every access, so each caller passes on the current value, which is null
     * before head data arrives.
     */
    public CarStyleDetailBottomContent getBottomContent() {
        if (bottomContent == null) {
            bottomContent = findViewById(R.id.carmodel_bottom_content);
        }
        bottomContent.setMasterId(masterId);
        return bottomContent;
    }

    /**
     * Header compare click: starts the fly-in animation from the clicked view's window position to
     * the compare icon and shows the icon when it ends. RESULT_REFRESH tells the calling screen to
     * refresh its data.
     */
    @Override
    public void onClick(FrameLayout layout) {
        int[] outLocation = new int[2];
        layout.getLocationInWindow(outLocation);
        // The animator and its callback are created once and reused for later clicks.
        if (compareAnimator == null) {
            compareAnimator = new CompareAnimator();
            compareAnimator.setCallback(new CompareAnimator.Callback() {
                @Override
                public void onAnimationEnd() {
                    if (getCompareImage() != null) {
                        getCompareImage().setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        compareAnimator.startAnimation(outLocation, getCompareImage(), this, getRootContainer(), 1);
        setResult(CarModelSummarizeFragment.RESULT_REFRESH);
    }

    private View getCompareImage() {
        if (compareImage == null) {
            compareImage = findViewById(R.id.carmodel_brandtype_compare_img);
        }
        return compareImage;
    }

    private ConstraintLayout getRootContainer() {
        if (rootContainer == null) {
            rootContainer = findViewById(R.id.carmodel_container);
        }
        return rootContainer;
    }

    /**
     * Reacts only to the compare page's request code: it refreshes the header's compare state and
     * passes RESULT_REFRESH on to this page's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.requestCode == requestCode) {
            refreshHeaderState(carId);
            setResult(CarModelSummarizeFragment.RESULT_REFRESH);
        }
    }

    /**
     * Creates the dealer content if it does not exist yet, with serialIdText and tabMode as they
     * are at that moment.
     */
    public void setDealerTabLayoutVisible(boolean visible) {
        getDealerContent().setTabLayoutVisible(visible);
    }

    /**
     * This and the lifecycle overrides below only wrap the super calls with tracing hooks.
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
