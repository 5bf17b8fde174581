/*
 * Exposes the clues module's screens, dialogs and lead submission to other modules through a route
 * service registered under a URI, where each @ServiceMethod name is the lookup key and each
 * @Parameter name labels an argument. Most methods only build and return an Intent or an unshown
 * Dialog, leaving the caller to start or show it. A few act directly: they start an activity, show
 * the coupon dialog, or launch the price-ask dialog for a result. inquiryAddAskPrice assembles a
 * price-inquiry request and submits it through CluesModel. The class holds no fields, so calls
 * share state only through the static helpers and caches they read.
 */
package com.ralvadex.clues;

import presenter.CityLocator;
import presenter.ClueRequestParams;
import presenter.RequestCallback;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CluesSaveUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.CityIdProvider;
import presenter.CityLocator;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.view.activity.CarOnMarketRemindActivity;
import com.ralvadex.clues.view.activity.CommitRedPacketActivity;
import com.ralvadex.clues.view.activity.ComplexOrderDriverDialogActivity;
import com.ralvadex.clues.view.activity.DealerLoanDialogActivity;
import com.ralvadex.clues.view.activity.OrderDriverActivity;
import com.ralvadex.clues.view.activity.PriceAskActivity;
import com.ralvadex.clues.view.activity.PriceAskDialogActivity;
import com.ralvadex.clues.view.activity.PriceAskSimpleDialogActivity;
import com.ralvadex.clues.view.activity.PriceAskSuccessActivity;
import com.ralvadex.clues.view.activity.PriceAskTransactionDialogActivity;
import com.ralvadex.clues.view.activity.PriceAskDraroNoHuiDialogActivity;
import com.ralvadex.clues.view.activity.PriceLoanActivity;
import com.ralvadex.clues.view.activity.PriceReducedAlertActivity;
import com.ralvadex.clues.view.dialog.AskMarketExitDialog;
import com.ralvadex.clues.view.dialog.AskPriceDealerDetailExitDialog;
import com.ralvadex.clues.view.dialog.GiftCouponBottomDialog;
import com.ralvadex.clues.view.dialog.PhoneCallHelper;
import com.ralvadex.clues.view.dialog.PriceAskTransactionExitDialog;
import com.ralvadex.clues.view.fragment.GiftCouponListFragment;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;
import com.ralvadex.libcommon.services.IModuleService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

@NBSInstrumented
@ModuleService(value = "ralvadex://draronoApp/clues.core")
public class CluesModuleService implements IModuleService {
    /**
     * Reads the user name stored by CluesSaveUtils. The activity argument is not passed on, so the
     * value is the same whichever screen asks.
     */
    @ServiceMethod(name = "getCluesSaveUserName")
    public String getSavedUserName(@Parameter(name = "key_activity") Activity activity) {
        return CluesSaveUtils.getSavedUserName();
    }

    /**
     * Returns the mobile number stored by CluesSaveUtils. It pairs with setSavedMobile, which
     * writes the same stored value.
     */
    @ServiceMethod(name = "getCluesSaveMobile")
    public String getSavedMobile(@Parameter(name = "key_activity") Activity activity) {
        return CluesSaveUtils.getSavedMobile();
    }

    /**
     * Stores the phone number through CluesSaveUtils and returns that helper's boolean result
     * unchanged. The getCluesSaveMobile route later reads this value back.
     */
    @ServiceMethod(name = "setCluesSaveMobile")
    public boolean setSavedMobile(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_phone") String phone) {
        return CluesSaveUtils.saveMobile(phone);
    }

    /**
     * Stores the user name through CluesSaveUtils and hands back its success flag.
     * getCluesSaveUserName reads the value back.
     */
    @ServiceMethod(name = "setCluesSaveUserName")
    public boolean setSavedUserName(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_userName") String userName) {
        return CluesSaveUtils.saveUserName(userName);
    }

    /**
     * Each call returns a fresh GiftCouponListFragment from its factory. The route name says
     * "OrderList", which differs from the Java method name.
     */
    @ServiceMethod(name = "getGiftCouponOrderListFragment")
    public Fragment getGiftCouponListFragment() {
        return GiftCouponListFragment.newInstance();
    }

    /**
     * Places a dealer call through PhoneCallHelper. The helper, not this method, resolves the
     * number from the type, ids and the phone passed in.
     */
    @ServiceMethod(name = "callPhone")
    public void callPhone(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_salerId") String salerId, @Parameter(name = "key_id") String id, @Parameter(name = "key_type") int type, @Parameter(name = "key_phone") String phone, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_pfrom") String pfrom, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_ptitle") String ptitle) {
        // A new helper is created per call, so no car parameters carry over from an earlier call.
        PhoneCallHelper phoneCallHelper = new PhoneCallHelper();
        // The series id must be set before requesting the number, so the request that follows can
        // use it.
        phoneCallHelper.setCarParam(serialId);
        phoneCallHelper.requestPhoneNumberByType(activity, salerId, id, type, phone, carId, pfrom, crgn, ptitle);
    }

    /**
     * Starts the price-ask dialog for a result and returns the async result as Observable<Intent>.
     * openPriceAskActivity builds the same intent but leaves starting it to the caller.
     */
    @ServiceMethod(name = "openPriceAskDialogActivityNoDealear")
    public Observable<Intent> openPriceAskDialogActivityAsync(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // The returned Observable comes from ActivityLauncher.startForResult, so the dialog
        // activity is started on this call rather than handed back as an Intent.
        return ActivityLauncher.startForResult(activity, PriceAskDialogActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn));
    }

    /**
     * Builds the same Intent that openPriceAskDialogActivityNoDealear launches, but returns it
     * unstarted so the caller can start it.
     */
    @ServiceMethod(name = "openPriceAskActivity")
    public Intent openPriceAskActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        return PriceAskDialogActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openActivityWithParam")
    public Intent openActivityWithParam(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_essayId") String essayId, @Parameter(name = "key_essayType") String essayType) {
        // Despite the generic route name, this builds a PriceAskDialogActivity Intent carrying the
        // dealer and essay (article) fields on top of the basic car and page parameters.
        return PriceAskDialogActivity.createIntentFull(activity, serialId, carId, ctitle, ptitle, crgn, dealerId, essayId, essayType);
    }

    @ServiceMethod(name = "openPriceAskWithLeaveInformationActivity")
    public Intent openPriceAskWithLeaveInformationActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_source") int source) {
        // The int source is forwarded as is to the activity's createIntentWithSource factory.
        return PriceAskDialogActivity.createIntentWithSource(activity, serialId, carId, ctitle, ptitle, crgn, source);
    }

    @ServiceMethod(name = "openPriceAskWithDealerIdActivity")
    public Intent openPriceAskWithDealerIdActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // The factory takes dealerId third, right after carId, the same order as this method's
        // parameters.
        return PriceAskDialogActivity.createIntentWithDealer(activity, serialId, carId, dealerId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openSimplePriceAskActivity")
    public Intent openSimplePriceAskActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // Uses the simple price-ask dialog rather than PriceAskDialogActivity; the argument order
        // matches createIntentWithDealer above.
        return PriceAskSimpleDialogActivity.createIntent(activity, serialId, carId, dealerId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openReduceAlertOrOrderDriverActivity")
    public Intent openReduceAlertOrOrderDriverActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // CluesConfig, not this class, decides which screen the Intent targets. This method only
        // forwards the car and page parameters.
        return CluesConfig.createReduceAlertOrOrderDriverIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openOrderDriverWithDealerIdActivity")
    public Intent openOrderDriverWithDealerIdActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // CluesConfig takes dealerId last, although this method receives it before ctitle. Keep
        // that reordering in mind when editing either signature.
        return CluesConfig.createOrderDriverWithDealerIdIntent(activity, serialId, carId, ctitle, ptitle, crgn, dealerId);
    }

    @ServiceMethod(name = "openOrderDriverWithDealerIdDialogActivity")
    public Intent openOrderDriverWithDealerIdDialogActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // Same argument reordering as the non-dialog variant above: dealerId moves to the end for
        // CluesConfig.
        return CluesConfig.createOrderDriverWithDealerIdDialogIntent(activity, serialId, carId, ctitle, ptitle, crgn, dealerId);
    }

    @ServiceMethod(name = "openGiftCouponBottomDialog")
    public void openGiftCouponBottomDialog(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_list") String json) {
        // A null or empty JSON string shows nothing, and the method returns without a dialog.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = GsonHolder.getGson();
            // The anonymous TypeToken subclass keeps the generic List<GiftCouponBigBean> type, so
            // Gson can build bean objects instead of untyped maps.
            Type type = new TypeToken<List<GiftCouponBigBean>>() {
            }.getType();
            // When gson is a Gson instance, parsing goes through NBSGsonInstrumentation.fromJson,
            // the network-monitoring wrapper; otherwise gson.fromJson is called directly.
            List<GiftCouponBigBean> list = (List) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
            GiftCouponBottomDialog giftCouponBottomDialog = new GiftCouponBottomDialog(activity);
            giftCouponBottomDialog.setCoupons(list);
            // DensityUtils2 shows the dialog, so this route both builds and displays it, unlike
            // the exit-dialog routes that return the Dialog.
            DensityUtils2.showDialog(giftCouponBottomDialog);
        }
    }

    @ServiceMethod(name = "openCommitRedPacketActivity")
    public Intent openCommitRedPacketActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_activeId") String activeId, @Parameter(name = "key_activeType") String activeType, @Parameter(name = "key_pId") String pId) {
        // Builds the red-packet commit screen Intent from the series, activity id, activity type
        // and pId, with no tracker.
        return CommitRedPacketActivity.createIntent(activity, serialId, activeId, activeType, pId);
    }

    @ServiceMethod(name = "openCommitRedPacketActivityTracker")
    public Intent openCommitRedPacketActivityTracker(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_activeId") String activeId, @Parameter(name = "key_activeType") String activeType, @Parameter(name = "key_pId") String pId, @Parameter(name = "key_tracker") String tracker) {
        // Same Intent as openCommitRedPacketActivity, with the extra tracker string passed to the
        // six-argument createIntent overload.
        return CommitRedPacketActivity.createIntent(activity, serialId, activeId, activeType, pId, tracker);
    }

    @ServiceMethod(name = "openOrderDriverDialogActivity")
    public Intent openOrderDriverDialogActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_dealerId") String dealerId) {
        // ComplexOrderDriverDialogActivity expects dealerId fourth, right after carId, while this
        // route receives it last.
        return ComplexOrderDriverDialogActivity.createIntent(activity, serialId, carId, dealerId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openOrderDriverActivity")
    public Intent openOrderDriverActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_dealerId") String dealerId) {
        // OrderDriverActivity takes dealerId last, matching this route's parameter order, unlike
        // the complex dialog variant above.
        return OrderDriverActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn, dealerId);
    }

    @ServiceMethod(name = "openYCHPriceAskActivity")
    public Intent openYCHPriceAskActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_crdid") String crdid) {
        // Builds the price-ask dialog variant that takes an extra crdid value, passed last.
        return PriceAskDraroNoHuiDialogActivity.buildIntent(activity, serialId, carId, ctitle, ptitle, crgn, crdid);
    }

    @ServiceMethod(name = "openPriceAsk")
    public Intent openPriceAsk(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // Targets the full-screen PriceAskActivity rather than one of the dialog activities used
        // by the openPriceAsk*Activity routes.
        return PriceAskActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openPriceAskAndDealer")
    public Intent openPriceAskAndDealer(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_dealerId") String dealerId) {
        // Same screen as openPriceAsk, with dealerId passed last to createIntentWithDealer.
        return PriceAskActivity.createIntentWithDealer(activity, serialId, carId, ctitle, ptitle, crgn, dealerId);
    }

    @ServiceMethod(name = "openPriceReducedAlertActivity")
    public Intent openPriceReducedAlertActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // Builds the price-reduction alert Intent from the basic car and page parameters.
        return PriceReducedAlertActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openDealerLoanDialogActivity")
    public Intent openDealerLoanDialogActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // Builds the dealer loan dialog Intent from the same six car and page parameters as the
        // price-ask routes.
        return DealerLoanDialogActivity.createIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openCarOnMarketRemindActivity")
    public Intent openCarOnMarketRemindActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_from") String from) {
        // The four-argument newIntent overload carries a from value instead of the
        // ctitle/ptitle/crgn trio.
        return CarOnMarketRemindActivity.newIntent(activity, serialId, carId, from);
    }

    @ServiceMethod(name = "openCarOnMarketRemindActivityWithParam")
    public Intent openCarOnMarketRemindActivityWithParam(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn) {
        // The newIntent overload that takes ctitle, ptitle and crgn, used when the caller has page
        // context rather than a from value.
        return CarOnMarketRemindActivity.newIntent(activity, serialId, carId, ctitle, ptitle, crgn);
    }

    @ServiceMethod(name = "openPriceLoanActivity")
    public Intent openPriceLoanActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId) {
        // Builds the loan screen Intent for a series only; openPriceLoanActivity3Param adds a
        // specific car.
        return PriceLoanActivity.createIntent(activity, serialId);
    }

    @ServiceMethod(name = "openPriceLoanActivity3Param")
    public Intent openPriceLoanActivity3Param(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId) {
        // Same loan screen, but through createIntentWithCar so the car id is included.
        return PriceLoanActivity.createIntentWithCar(activity, serialId, carId);
    }

    /**
     * The dialog is created and filled but not shown; the caller decides when to show it.
     */
    @ServiceMethod(name = "openAskPriceDealerDetailExitDialog")
    public Dialog openAskPriceDealerDetailExitDialog(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_phone") String phone) {
        AskPriceDealerDetailExitDialog askPriceDealerDetailExitDialog = new AskPriceDealerDetailExitDialog(activity);
        askPriceDealerDetailExitDialog.setData(serialId, carId, dealerId, phone);
        return askPriceDealerDetailExitDialog;
    }

    /**
     * Built the same way as the dealer-detail exit dialog: created, filled with setData, returned
     * unshown.
     */
    @ServiceMethod(name = "openAskMarketExitDialog")
    public Dialog openAskMarketExitDialog(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_dealerId") String dealerId, @Parameter(name = "key_phone") String phone) {
        AskMarketExitDialog askMarketExitDialog = new AskMarketExitDialog(activity);
        askMarketExitDialog.setData(serialId, carId, dealerId, phone);
        return askMarketExitDialog;
    }

    @ServiceMethod(name = "openPriceAskTransactionExitDialog")
    public Dialog openPriceAskTransactionExitDialog(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_serialName") String serialName, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_carName") String carName, @Parameter(name = "key_year") String year, @Parameter(name = "key_transactionPrice") String transactionPrice, @Parameter(name = "key_source") int source) {
        // The dialog is returned unshown. Its bind call takes car fields before series fields,
        // unlike this method's parameter order.
        PriceAskTransactionExitDialog priceAskTransactionExitDialog = new PriceAskTransactionExitDialog(activity);
        // The city name comes from CacheManager under "cityname" and falls back to "北京" when
        // nothing is cached.
        priceAskTransactionExitDialog.bindExitInfo(carId, carName, serialId, serialName, CacheManager.getInstance().getString("cityname", "北京"), transactionPrice, source);
        return priceAskTransactionExitDialog;
    }

    @ServiceMethod(name = "openPriceAskTransactionDialogActivity")
    public Intent openPriceAskTransactionDialogActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_transactionPrice") String transactionPrice) {
        // Builds the transaction-price dialog Intent, with the transaction price passed last.
        return PriceAskTransactionDialogActivity.buildIntent(activity, serialId, carId, ctitle, ptitle, crgn, transactionPrice);
    }

    @ServiceMethod(name = "openPriceAskTransactionDialogActivityWithSource")
    public Intent openPriceAskTransactionDialogActivityWithSource(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_transactionPrice") String transactionPrice, @Parameter(name = "key_source") int source) {
        // Same as openPriceAskTransactionDialogActivity, plus the int source passed after the
        // price.
        return PriceAskTransactionDialogActivity.buildIntentWithSource(activity, serialId, carId, ctitle, ptitle, crgn, transactionPrice, source);
    }

    @ServiceMethod(name = "openPriceAskSuccessActivity")
    public void openPriceAskSuccessActivity(@Parameter(name = "key_activity") Activity activity, @Parameter(name = "key_serialId") String serialId) {
        // A null activity makes this route do nothing, since there is no context to start from.
        if (activity != null) {
            activity.startActivity(PriceAskSuccessActivity.newIntentForSerial(activity, serialId));
        }
    }

    @ServiceMethod(name = "inquiryAddAskPrice")
    public Disposable inquiryAddAskPrice(@Parameter(name = "key_tag") String tag, @Parameter(name = "key_serialId") String serialId, @Parameter(name = "key_carId") String carId, @Parameter(name = "key_phone") String phone, @Parameter(name = "key_ctitle") String ctitle, @Parameter(name = "key_ptitle") String ptitle, @Parameter(name = "key_crgn") String crgn, @Parameter(name = "key_pfrom") String pfrom, @Parameter(name = "key_essayId") String essayId, @Parameter(name = "key_essayType") String essayType, @Parameter(name = "key_essayAuthor") String essayAuthor, @Parameter(name = "key_bpcallback") RequestCallback requestCallback) {
        // Fall back to the logged-in user's name when none was cached for clues
        String name = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
        // The logged-in name is used only when the cached value is empty. If the user is not
        // logged in either, name stays empty and is still sent.
        if (TextUtils.isEmpty(name) && LoginHelper.isLoggedIn()) {
            name = LoginHelper.getUserName();
        }
        // Phone is checked after the name lookup. When it is empty, the user sees a toast asking
        // for a phone number and the method returns null without sending anything, so callers must
        // handle a null Disposable.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return null;
        }
        RequestParams2 requestParams2 = new RequestParams2();
        // Fixed ids sent with every inquiry from this route: platform 6 and clue type 1.
        requestParams2.put("platFormId", 6);
        requestParams2.put("clueTypeId", 1);
        // cityId is the selected city from CityIdProvider. The located city comes separately from
        // CityLocator below.
        requestParams2.put("cityId", CityIdProvider.getCityId());
        requestParams2.put("csId", serialId);
        requestParams2.put("carId", carId);
        // The mobile number and name are encrypted with CryptoUtils before going into the request,
        // so neither is sent as plain text.
        requestParams2.put("mobile", CryptoUtils.encrypt(phone, "ENCRYPTION_KEY_PLACEHOLDER"));
        requestParams2.put("name", CryptoUtils.encrypt(name, "ENCRYPTION_KEY_PLACEHOLDER"));
        requestParams2.put("ctitle", ctitle);
        requestParams2.put("ptitle", ptitle);
        requestParams2.put("crgn", crgn);
        requestParams2.put("pfrom", pfrom);
        requestParams2.put(ClueRequestParams.PFROM_ID, 1);
        requestParams2.put("longitude", CityLocator.getLongitudeCity());
        requestParams2.put("latitude", CityLocator.getLatitudeCity());
        requestParams2.put("locatedCityId", CityLocator.getLocatedCityId());
        requestParams2.put("essayId", essayId);
        requestParams2.put("essayType", essayType);
        requestParams2.put("essayAuthor", essayAuthor);
        // Sends 1 when CityLocator has a located city id and 0 when it returns blank. For example,
        // an empty id gives 0.
        requestParams2.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(CityLocator.getLocationCityIdOrBlank()) ? 0 : 1);
        // Builds the parameters and submits them through the CluesModel singleton. The result
        // reaches requestCallback, and the returned Disposable lets the caller cancel the request.
        return CluesModel.getsInstance().inquiryAddNew(tag, requestParams2.build(), requestCallback);
    }

    /**
     * Required by IModuleService; this module does nothing at startup.
     */
    @Override
    public void init(Application application) {
    }

    /**
     * Nothing to release, since the service holds no fields or resources.
     */
    @Override
    public void release() {
    }

    @Override
    public boolean isAvailiable() {
        // Always reports the service as available; no condition is checked.
        return true;
    }
}
