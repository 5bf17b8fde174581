/*
 * A routed module service that other parts of the app reach by route name instead of by direct
 * class reference. Most of its @ServiceMethod entries build an Intent for one of this module's
 * screens and start it with ActivityLauncher.startForResult. Several build no Intent themselves:
 * they ask another module, at the clues.core route address, to build it through Router.callMethod,
 * then start the result the same way. The rest return fragments, unshown dialogs, cached display
 * text, history ids, or act on an already open activity. The only state is the tab fragment, which
 * init creates, release clears, and getEntry and getIndexFragment hand out.
 */
package com.ralvadex.carmodel;

import presenter.CarModelPrefKeys;
import presenter.GsonProvider2;
import presenter.SerialHistoryCache;
import presenter.StringUtils2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.carmodel.model.CarSelectorModel;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.view.activity.BigImageBrowseActivity;
import com.ralvadex.carmodel.view.activity.CarCalculatorActivity;
import com.ralvadex.carmodel.view.activity.CarCompareActivity;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.view.activity.CarDescriptionListDetailActivity;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carmodel.view.activity.CarSelectorDetailActivity;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.carmodel.view.activity.ImportConditionsCarActivity;
import com.ralvadex.carmodel.view.activity.NearDealersWithMapActivity;
import com.ralvadex.carmodel.view.activity.QActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.ralvadex.carmodel.view.fragment.CarFavoriteFragment;
import com.ralvadex.carmodel.view.fragment.FootPrintsFragment;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
import com.ralvadex.invoice.view.CarInvoiceExampleDialog;
import com.ralvadex.carmodel.widget.dialog.CarStyleExitDialog;
import com.ralvadex.carmodel.widget.dialog.SubscribeReducePriceSuccessDialog;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.libcommon.BPMainTabFragment;
import com.ralvadex.libcommon.MainTabCallback;
import com.ralvadex.libcommon.services.CityService;
import com.ralvadex.libcommon.services.BundleService;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;
import com.drarono.router.Router;

import io.reactivex.Observable;

import java.util.List;

@ModuleService(value = "ralvadex://draronoApp/automodel.core")
public class CarModelModuleService implements BundleService, CityService {
    /**
     * Holds the single tab fragment this service hands out. It is null until init runs and again
     * after release, so getEntry and getIndexFragment return null outside that window.
     */
    private CarModelIndexFragment indexFragment;

    /**
     * Returns true with no check on whether init has run, so a caller that trusts this flag can
     * still get a null entry fragment.
     */
    @Override
    public boolean isAvailiable() {
        return true;
    }

    /**
     * Returns the same object as getIndexFragment. Calling it before init, or after release, gives
     * null.
     */
    @Override
    public MainTabCallback getEntry() {
        return getIndexFragment();
    }

    public BPMainTabFragment getIndexFragment() {
        return indexFragment;
    }

    /**
     * Creates the fragment only when none is held, so a second init keeps the first instance
     * rather than replacing it.
     */
    @Override
    public void init(Application application) {
        if (indexFragment == null) {
            indexFragment = new CarModelIndexFragment();
        }
    }

    /**
     * Only drops the reference and does nothing to the fragment itself. The next init builds a
     * fresh instance.
     */
    @Override
    public void release() {
        indexFragment = null;
    }

    /**
     * Methods returning Observable<Intent> start the screen through ActivityLauncher.startForResult
     * and give the caller that return value, so the caller can react to the result. The void
     * methods below start the same way but drop it.
     */
    @ServiceMethod(value = "openCity")
    public Observable<Intent> openCity(@Parameter("key_activity") Activity activity,
                                       @Parameter("key_from") String from,
                                       @Parameter("key_paramKey") String paramKey,
                                       @Parameter("key_type") int type) {
        // CityPickerIntents.buildIntent receives from, paramKey and type unchanged. The Observable
        // returned is the launcher's own result stream.
        return ActivityLauncher.startForResult(activity,
                CityPickerIntents.buildIntent(activity, from, paramKey, type));
    }

    /** The city picker; the pick also becomes the app's city. */
    @Override
    public Observable<Intent> selectCity(Activity activity, String from, String paramKey) {
        // The interface path fixes type at 0 and reuses the routed openCity, so both entry paths
        // build their intent the same way.
        return openCity(activity, from, paramKey, 0);
    }

    @Override
    public Observable<Intent> selectCarModel(Activity activity, String from, String paramKey, int level, int saleState, int source) {
        // Forwards every argument unchanged, so the CityService-style interface call and the
        // routed openCarModel call open the same selector screen with the same values.
        return openCarModel(activity, from, paramKey, level, saleState, source);
    }

    @ServiceMethod(value = "openCarModel")
    public Observable<Intent> openCarModel(@Parameter("key_activity") Activity activity,
                                           @Parameter("key_from") String from,
                                           @Parameter("key_paramKey") String paramKey,
                                           @Parameter("key_level") int level,
                                           @Parameter("key_saleState") int saleState,
                                           @Parameter("key_source") int source) {
        // level, saleState and source go straight into CarSelectorActivity.newIntent. This method
        // applies no range or value check to them.
        return ActivityLauncher.startForResult(activity,
                CarSelectorActivity.newIntent(activity, from, paramKey, level, saleState, source));
    }

    @ServiceMethod(value = "openCarModelByMasterId")
    public Observable<Intent> openCarModelByMasterId(@Parameter("key_activity") Activity activity,
                                                     @Parameter("key_from") String from,
                                                     @Parameter("key_paramKey") String paramKey,
                                                     @Parameter("key_level") int level,
                                                     @Parameter("key_saleState") int saleState,
                                                     @Parameter("key_source") int source,
                                                     @Parameter("key_chooseMasterId") String chooseMasterId) {
        // Matches openCarModel except that it uses the seven-argument newIntent overload, which
        // also receives chooseMasterId.
        return ActivityLauncher.startForResult(activity,
                CarSelectorActivity.newIntent(activity, from, paramKey, level, saleState, source, chooseMasterId));
    }

    @ServiceMethod(value = "openCarCalculator")
    public Observable<Intent> openCarCalculator(@Parameter("key_activity") Activity activity,
                                                @Parameter("key_paramKey") String paramKey,
                                                @Parameter("key_carId") @Nullable String carId,
                                                @Parameter("key_serialId") @Nullable String serialId,
                                                @Parameter("key_fullName") @Nullable String fullname) {
        // carId, serialId and fullname may each be null, as marked, and are passed to
        // CarCalculatorActivity.buildIntent as received.
        return ActivityLauncher.startForResult(activity,
                CarCalculatorActivity.buildIntent(activity, paramKey, carId, serialId, fullname));
    }

    @ServiceMethod(value = "openInvoiceCarCalculator")
    public Observable<Intent> openInvoiceCarCalculator(@Parameter("key_activity") Activity activity,
                                                       @Parameter("key_paramKey") String paramKey,
                                                       @Parameter("key_carId") @Nullable String carId,
                                                       @Parameter("key_serialId") @Nullable String serialId,
                                                       @Parameter("key_fullName") @Nullable String fullname,
                                                       @Parameter("key_nakedPrice") int nakedprice,
                                                       @Parameter("key_guidePrice") int guideprice,
                                                       @Parameter("key_nationPrice") int nationprice) {
        // Builds its intent with the same five-argument CarCalculatorActivity.buildIntent call
        // that openCarCalculator uses.
        return ActivityLauncher.startForResult(activity,
                CarCalculatorActivity.buildIntent(activity, paramKey, carId, serialId, fullname));
    }

    /**
     * Callers must ask for the route name exactly as written in this annotation, which is spelled
     * differently from the Java method name. Renaming either one breaks nothing, but the route
     * string is what callers match.
     */
    @ServiceMethod(value = "openImagevVrVideo")
    public Observable<Intent> openImageVrVideo(@Parameter("key_activity") Activity activity,
                                               @Parameter("key_serialId") @Nullable String serialId) {
        // Uses the default intent of the image, video and VR screen with its third argument fixed
        // at 0. The caller can only choose the serial.
        return ActivityLauncher.startForResult(activity,
                CarImageVideoVrActivity.buildDefaultIntent(activity, serialId, 0));
    }

    @ServiceMethod(value = "openSummarize")
    public Observable<Intent> openSummarize(@Parameter("key_activity") Activity activity,
                                            @Parameter("key_serialId") @Nullable String serialId,
                                            @Parameter("key_serialName") @Nullable String serialName) {
        // Uses the plain buildIntent, with no tag, region or scroll type, unlike the
        // buildScrollIntent variants further down.
        return ActivityLauncher.startForResult(activity,
                CarModelIntroduceActivity.buildIntent(activity, serialId, serialName));
    }

    @ServiceMethod(value = "openSummarizeNoResult")
    public void openSummarizeNoResult(@Parameter("key_activity") Activity activity,
                                      @Parameter("key_serialId") @Nullable String serialId,
                                      @Parameter("key_serialName") @Nullable String serialName) {
        // Starts the screen with Activity.startActivity instead of the launcher, so the caller
        // gets no result stream. The activity must be non-null, or this call throws a
        // NullPointerException.
        activity.startActivity(CarModelIntroduceActivity.buildIntent(activity, serialId, serialName));
    }

    @ServiceMethod(value = "openSummarizeWithCrgn")
    public Observable<Intent> openSummarizeWithCrgn(@Parameter("key_activity") Activity activity,
                                                    @Parameter("key_serialId") @Nullable String serialId,
                                                    @Parameter("key_serialName") @Nullable String serialName,
                                                    @Parameter("key_pfrom_rgn") @Nullable String pfrom_rgn) {
        // Passes an empty tag and scroll type 0 to buildScrollIntent. Only pfrom_rgn, the region
        // value, differs from a plain open.
        return ActivityLauncher.startForResult(activity,
                CarModelIntroduceActivity.buildScrollIntent(activity, serialId, serialName, "", pfrom_rgn, 0));
    }

    @ServiceMethod(value = "openSummarizeKobei")
    public Observable<Intent> openSummarizeKobei(@Parameter("key_activity") Activity activity,
                                                 @Parameter("key_serialId") @Nullable String serialId,
                                                 @Parameter("key_serialName") @Nullable String serialName) {
        // Fixes the tag at "CarModel_Appraise", leaves the region empty and keeps scroll type 0.
        // The caller supplies only the serial id and name.
        return ActivityLauncher.startForResult(activity,
                CarModelIntroduceActivity.buildScrollIntent(activity, serialId, serialName, "CarModel_Appraise", "", 0));
    }

    @ServiceMethod(value = "openCarParams")
    public Observable<Intent> openCarParams(@Parameter("key_activity") Activity activity,
                                            @Parameter("key_serialId") @Nullable String serialId,
                                            @Parameter("key_serialName") @Nullable String serialName,
                                            @Parameter("key_saleState") @Nullable String saleState) {
        // Here saleState arrives as a String, not the int used by the selector routes. It is
        // handed to createIntentWithSaleState without conversion.
        return ActivityLauncher.startForResult(activity,
                CarModelSimpleParamActivity.createIntentWithSaleState(activity, serialId, serialName, saleState));
    }

    @ServiceMethod(value = "openCarAlbumBigMode")
    public Observable<Intent> openCarAlbumBigMode(@Parameter("key_activity") Activity activity,
                                                  @Parameter("key_photoId") String photoId,
                                                  @Parameter("key_modelId") String modelId,
                                                  @Parameter("key_groupId") String groupId,
                                                  @Parameter("key_styleId") String styleId,
                                                  @Parameter("key_colorId") String colorId,
                                                  @Parameter("key_innerColorId") String innerColorId) {
        // All six ids are Strings, so the compiler cannot catch a swap. Their order must match
        // BigImageBrowseActivity.createIntent, with photoId first through innerColorId last.
        return ActivityLauncher.startForResult(activity,
                BigImageBrowseActivity.createIntent(activity, photoId, modelId, groupId, styleId, colorId, innerColorId));
    }

    /**
     * The route name in this annotation is spelled differently from the method name. Callers must
     * use the annotation spelling.
     */
    @ServiceMethod(value = "openPriceAskActivityNoDealear")
    public Observable<Intent> openPriceAskActivityNoDealer(@Parameter("key_activity") Activity activity,
                                                           @Parameter("key_serialId") String serialId,
                                                           @Parameter("key_carId") String carId,
                                                           @Parameter("key_ctitle") String ctitle,
                                                           @Parameter("key_ptitle") String ptitle,
                                                           @Parameter("key_crgn") String crgn) {
        // The Intent is built by the clues.core service's openPriceAsk method. execute returns
        // Object, so the cast throws ClassCastException if that method returns anything other than
        // an Intent; a null result passes the cast unchanged.
        return ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAsk")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .execute());
    }

    @ServiceMethod(value = "openPriceAskActivity")
    public Observable<Intent> openPriceAskActivity(@Parameter("key_activity") Activity activity,
                                                   @Parameter("key_serialId") String serialId,
                                                   @Parameter("key_carId") String carId,
                                                   @Parameter("key_dealerId") String dealerId,
                                                   @Parameter("key_ctitle") String ctitle,
                                                   @Parameter("key_ptitle") String ptitle,
                                                   @Parameter("key_crgn") String crgn) {
        // Differs from openPriceAskActivityNoDealer only in the remote method name,
        // openPriceAskAndDealer, and in the added key_dealerId entry.
        return ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskAndDealer")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .addMethodParams("key_dealerId", dealerId)
                .execute());
    }

    @ServiceMethod(value = "openPriceLoanActivityOnlySerialId")
    public Observable<Intent> openPriceLoanActivityOnlySerialId(@Parameter("key_activity") Activity activity,
                                                                @Parameter("key_serialId") String serialId) {
        // serialId passes through StringUtils2.nullToEmpty before being handed to the remote
        // openPriceLoanActivity method. The caller's Activity travels as a parameter too.
        return ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceLoanActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .execute());
    }

    @ServiceMethod(value = "openPriceLoanActivity")
    public Observable<Intent> openPriceLoanActivity(@Parameter("key_activity") Activity activity,
                                                    @Parameter("key_serialId") String serialId,
                                                    @Parameter("key_carId") String carId) {
        // Targets the remote method openPriceLoanActivity3Param, which takes both ids. Each id
        // passes through StringUtils2.nullToEmpty first, as in the serial-only variant.
        return ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceLoanActivity3Param")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .execute());
    }

    @ServiceMethod(value = "openCarDescriptionDetail")
    public Observable<Intent> openCarDescriptionDetail(@Parameter("key_activity") Activity activity,
                                                       @Parameter("key_newsId") String newsId,
                                                       @Parameter("sourceRequest") int sourceRequest) {
        // The request source parameter's route key is "sourceRequest", without the key_ prefix
        // that every other key in this class has. Callers must use that exact key.
        return ActivityLauncher.startForResult(activity,
                CarDescriptionListDetailActivity.createIntent(activity, newsId, sourceRequest));
    }

    @ServiceMethod(value = "openCarBrandListActivity")
    public void openCarBrandListActivity(@Parameter("key_activity") Activity activity,
                                         @Parameter("key_masterId") String masterId,
                                         @Parameter("key_masterName") String masterName,
                                         @Parameter("key_mEn") int entry) {
        // An entry of 0 is replaced by 1 before the intent is built, and any other value is kept.
        // For example, 0 becomes 1 while 2 stays 2.
        ActivityLauncher.startForResult(activity, SerialListActivity.createIntent(activity, masterId, masterName, entry == 0 ? 1 : entry));
    }

    @ServiceMethod(value = "openCarOnMarketRemindActivity")
    public void openCarOnMarketRemindActivity(@Parameter("key_activity") Activity activity,
                                              @Parameter("key_serialId") String serialId,
                                              @Parameter("key_carId") String carId,
                                              @Parameter("key_from") String from) {
        // The Intent comes from the remote openCarOnMarketRemindActivity method at clues.core, and
        // the launcher's return value is dropped.
        ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openCarOnMarketRemindActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_from", from)
                .execute());
    }

    @ServiceMethod(value = "openCarStyleDetailActivity")
    public void openCarStyleDetailActivity(@Parameter("key_activity") Activity activity,
                                           @Parameter("key_carId") String carId,
                                           @Parameter("key_tabType") String tabType) {
        // tabType is passed to newIntentWithTab as a String and is not checked here.
        ActivityLauncher.startForResult(activity, CarStyleDetailActivity.newIntentWithTab(activity, carId, tabType));
    }

    @ServiceMethod(value = "openDealerDetailActivity")
    public void openDealerDetailActivity(@Parameter("key_activity") Activity activity,
                                         @Parameter("key_type") int type,
                                         @Parameter("key_cityId") String cityId,
                                         @Parameter("key_id") String id,
                                         @Parameter("key_dealerId") int dealerId) {
        // Type 3 uses the seven-argument builder: id goes last and dealerId is sent as text, so a
        // dealerId of 42 becomes "42". Every other type uses the six-argument builder, with id
        // third and dealerId kept as an int.
        if (type == 3) {
            ActivityLauncher.startForResult(activity, CarDealerDetailActivity.buildIntent(activity, type, cityId, "", dealerId + "", "", id));
        } else {
            ActivityLauncher.startForResult(activity, CarDealerDetailActivity.buildIntent(activity, type, cityId, id, dealerId, ""));
        }
    }

    @ServiceMethod(value = "openSelectCarBySerialId")
    public Observable<Intent> openSelectCarBySerialId(@Parameter("key_activity") Activity activity,
                                                      @Parameter("key_serialId") String serialId,
                                                      @Parameter("key_from") String from,
                                                      @Parameter("key_paramKey") String paramKey,
                                                      @Parameter("key_saleState") String saleState,
                                                      @Parameter("key_source") String source) {
        // saleState and source must be decimal integer strings, such as "1", or Integer.valueOf
        // throws NumberFormatException before anything starts. The serial name is passed as an
        // empty string and the fourth argument as null.
        return ActivityLauncher.startForResult(activity,
                CarSelectorDetailActivity.createIntent(activity, serialId, "", null, from, paramKey, Integer.valueOf(saleState), Integer.valueOf(source)));
    }

    @ServiceMethod(value = "openImportConditionsCar")
    public Observable<Intent> openImportConditionsCar(@Parameter("key_activity") Activity activity,
                                                      @Parameter("key_modelId") String serialId,
                                                      @Parameter("key_carId") String carId,
                                                      @Parameter("key_exteriorColor") String exteriorColor,
                                                      @Parameter("key_allCarItem") boolean allCarItem) {
        // The value routed under key_modelId is what reaches createIntent as serialId. allCarItem
        // is forwarded unchanged.
        return ActivityLauncher.startForResult(activity, ImportConditionsCarActivity.createIntent(activity, serialId, carId, exteriorColor, allCarItem));
    }

    @ServiceMethod(value = "openOrderDriverActivity")
    public Observable<Intent> openOrderDriverActivity(@Parameter("key_activity") Activity activity,
                                                      @Parameter("key_serialId") String serialId,
                                                      @Parameter("key_carId") String carId,
                                                      @Parameter("key_ctitle") String ctitle,
                                                      @Parameter("key_ptitle") String ptitle,
                                                      @Parameter("key_crgn") String crgn) {
        // Each caller string passes through StringUtils2.nullToEmpty, and key_dealerId is always
        // sent as an empty string, so the remote side never receives a dealer from this route.
        return ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openOrderDriverActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(ptitle))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(crgn))
                .addMethodParams("key_dealerId", "")
                .execute());
    }

    @ServiceMethod(value = "showCarImageVideoVrActivityShowBottom")
    public void showCarImageVideoVrActivityShowBottom(@Parameter("key_activity") Context context,
                                                      @Parameter("key_is_show_bottom_price") boolean isShowBottom) {
        // The call only acts when the context is a CarImageVideoVrActivity; for any other context
        // it does nothing. The flag is stored first, then the bottom view is redrawn with the same
        // value.
        if (context instanceof CarImageVideoVrActivity) {
            CarImageVideoVrActivity activity = (CarImageVideoVrActivity)context;
            activity.setShowBottomPrice(isShowBottom);
            activity.refreshBottomView(isShowBottom);
        }
    }

    /**
     * Like openSummarizeWithCrgn, but the caller chooses the tag; scroll type stays 0.
     */
    @ServiceMethod(value = "openIntroduceActivityWithTag")
    public Observable<Intent> openIntroduceActivityWithTag(@Parameter("key_activity") Activity activity,
                                                      @Parameter("key_serialId") @Nullable String serialId,
                                                                @Parameter("key_serialName") @Nullable String serialName,
                                                                  @Parameter("key_chooseTag") String choosetag,
                                                                  @Parameter("key_pfrom_rgn") String pfrom_rgn) {
        return ActivityLauncher.startForResult(activity,
                CarModelIntroduceActivity.buildScrollIntent(activity, serialId, serialName, choosetag, pfrom_rgn, 0));
    }

    /**
     * The route name here is spelled differently from the method name. Intents come from
     * buildTabStyleIntent with its last argument fixed at 0, and tabType, carId and carName may be
     * null.
     */
    @ServiceMethod(value = "openImagevVrVideoActivityWithTag")
    public Observable<Intent> openImageVrVideoActivityWithTag(@Parameter("key_activity") Activity activity,
                                               @Parameter("key_serialId") String serialId,
                                               @Parameter("key_tabType") @Nullable String tabType,
                                                              @Parameter("key_carId") @Nullable String carId,
                                                              @Parameter("key_carName") @Nullable String carName) {
        return ActivityLauncher.startForResult(activity,
                CarImageVideoVrActivity.buildTabStyleIntent(activity, serialId, tabType, carId, carName, 0));
    }

    @ServiceMethod(value = "openQActivity")
    public Observable<Intent> openQActivity(@Parameter("key_activity") Activity activity,
                                                                  @Parameter("key_qaType") int qaType) {
        // qaType goes unchecked into QActivity.createIntent.
        return ActivityLauncher.startForResult(activity, QActivity.createIntent(activity, qaType));
    }

    @ServiceMethod(value = "openDealerLoanActivity")
    public Observable<Intent> openDealerLoanActivity(@Parameter("key_activity") Activity activity,
                                                    @Parameter("key_serialId") String serialId,
                                                    @Parameter("key_carId") String carId,
                                                      @Parameter("key_dealerId") String dealerid,
                                                      @Parameter("key_ctitle") String ctitle,
                                                      @Parameter("key_ptitle") String ptitle,
                                                      @Parameter("key_crgn") String crgn) {
        // The Intent is built by the remote openDealerLoanDialogActivity method. It receives the
        // activity plus the serial, car, ctitle, ptitle and crgn values as given.
        return ActivityLauncher.startForResult(activity, (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openDealerLoanDialogActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .execute());
    }

    @ServiceMethod(value = "openSelectCarByData")
    public Observable<Intent> openSelectCarByData(@Parameter("key_activity") Activity activity,
                                                  @Parameter("key_serialId") String serialId,
                                                  @Parameter("key_serialName") String serialName,
                                                  @Parameter("key_from") String from,
                                                  @Parameter("key_paramKey") String paramKey,
                                                  @Parameter("key_saleState") String saleState,
                                                  @Parameter("key_source") String source) {
        // Like openSelectCarBySerialId, but the caller's serialName is passed instead of an empty
        // one. The same rule applies: saleState and source must parse as integers.
        return ActivityLauncher.startForResult(activity,
                CarSelectorDetailActivity.createIntent(activity, serialId, serialName, null, from, paramKey, Integer.valueOf(saleState),
                        Integer.valueOf(source)));
    }

    @ServiceMethod(value = "getCarFavoriteFragment")
    public Fragment getCarFavoriteFragment() {
        // Builds a new fragment on each call, so repeated calls never share an instance. The
        // caller adds and owns it.
        return new CarFavoriteFragment();
    }

    @ServiceMethod(value = "getFootPrintsFragment")
    public Fragment getFootPrintsFragment() {
        // Like getCarFavoriteFragment, a new instance is made on each call.
        return new FootPrintsFragment();
    }

    @ServiceMethod(value = "openInvoicePriceListActivity")
    public Observable<Intent> openInvoicePriceListActivity(@Parameter("key_activity") Activity activity,
                                               @Parameter("key_serialId") String serialId,
                                               @Parameter("key_serialName") String serialName,
                                                         @Parameter("key_carId") String carId,
                                                         @Parameter("key_carName") String carName) {
        // The four values go to InvoicePriceListActivity.newIntent in serial, serial name, car,
        // car name order.
        return ActivityLauncher.startForResult(activity, InvoicePriceListActivity.newIntent(activity, serialId, serialName, carId, carName));
    }

    @ServiceMethod(value = "openInvoicePriceSerialListActivity")
    public Observable<Intent> openInvoicePriceSerialListActivity(@Parameter("key_activity") Activity activity,
                                                           @Parameter("key_serialId") String serialId,
                                                           @Parameter("key_serialName") String serialName,
                                                           @Parameter("key_carId") String carId,
                                                           @Parameter("key_carName") String carName) {
        // Takes the same four values as openInvoicePriceListActivity but opens
        // InvoicePriceSerialListActivity through its createIntent.
        return ActivityLauncher.startForResult(activity,
            com.ralvadex.invoice.view.InvoicePriceSerialListActivity.createIntent(activity, serialId, serialName, carId, carName));
    }

    @ServiceMethod(value = "getFirstCarBySerialId")
    public Observable<String> getFirstCarBySerialId(@Parameter("key_serialId") String serialId) {
        // Delegates to the shared CarSelectorModel instance and returns its Observable unchanged.
        // This method does no work of its own on the serial id.
        return CarSelectorModel.getsInstance().getFirstCarId(serialId);
    }

    @ServiceMethod(value = "getCarmodelSubscribeReduceDialog")
    public Dialog getCarmodelSubscribeReduceDialog(@Parameter("key_activity") Activity activity,
                                                   @Parameter("key_serialId") String serialId,
                                                   @Parameter("key_carId") String carId,
                                                   @Parameter("key_json") String json) {
        // Returns a dialog only when the reply shows success and carries at least two vendors.
        // Every other outcome returns null, and the caller must be ready for that.
        ReduceSubscribeBean data = null;
        try {
            // Any exception from Gson while parsing json is caught, and the method returns null,
            // so malformed input yields no dialog and no message.
            data = GsonProvider2.getGson().fromJson(json, ReduceSubscribeBean.class);
        } catch (Exception e) {
            return null;
        }

        // Gson can return null instead of throwing, so this second check is needed before any
        // field is read.
        if (data == null) {
            return null;
        } else {
            // Only status 0 leads anywhere. Any other status falls through to the final null
            // without a message.
            if (data.status == 0) {
                SubscribeReducePriceSuccessDialog dialog = new SubscribeReducePriceSuccessDialog(activity);
                // Tapping outside the dialog will not dismiss it. The user has to act on it
                // inside.
                dialog.setCanceledOnTouchOutside(false);
                if (data.vendorList != null) {
                    // For example, a vendorList of three entries gives a dialog filled with those
                    // vendors and both ids. A list of one entry falls through to the toast below.
                    if (data.vendorList.size() >= 2) {
                        dialog.setData(data.vendorList, serialId, carId);
                        return dialog;
                    }

                    // This path is reached with status 0 and a non-null list of zero or one
                    // vendors. It shows a fixed toast and still returns null; a null vendorList
                    // skips the toast entirely.
                    ToastUtils.show("降价订阅成功！");
                }
            }

            return null;
        }
    }

    @ServiceMethod(value = "getInvoiceExample")
    public Dialog getInvoiceExample(@Parameter("key_activity") Activity activity) {
        // Returns a new dialog that has not been shown. Showing and dismissing it is the caller's
        // job.
        return new CarInvoiceExampleDialog(activity);
    }

    @ServiceMethod(value = "getCarStyleExitDialog")
    public Dialog getCarStyleExitDialog(@Parameter("key_activity") Activity activity,
                                        @Parameter("key_serialId") String serialId,
                                        @Parameter("key_carId") String carId,
                                        @Parameter("key_downPrice") String downprice,
                                        @Parameter("key_source") int source) {
        // The exit info is set before the dialog is returned, so the caller gets it ready to show
        // but unshown.
        CarStyleExitDialog dialog = new CarStyleExitDialog(activity);
        dialog.setExitInfo(serialId, carId, downprice, source);
        return dialog;
    }

    @ServiceMethod(value = "get400Text")
    public String get400Text() {
        // Reads from the cache scoped to CarModelBundle. When the stored value is null or empty,
        // TextUtils.isEmpty picks the fixed fallback text instead.
        String text = CacheManager.getInstance(CarModelBundle.class).getString(CarModelPrefKeys.TEXT_400);
        return TextUtils.isEmpty(text) ? "400电话" : text;
    }

    @ServiceMethod(value = "getLizText")
    public String getLizText() {
        // Follows the same pattern as get400Text, but with the LIZ_TEXT key and its own fallback
        // string.
        String text = CacheManager.getInstance(CarModelBundle.class).getString(CarModelPrefKeys.LIZ_TEXT);
        return TextUtils.isEmpty(text) ? "获取底价" : text;
    }

    @ServiceMethod(value = "getHistorySerialIds")
    public String[] getHistorySerialIds() {
        List<String> list = SerialHistoryCache.getSerialIds();
        // A null or empty history yields a zero-length array, so callers never get null from this
        // method.
        if (CollectionUtils.isEmpty(list)) {
            return new String[0];
        } else {
            // The array is sized to the list, so toArray fills it in place and returns it in list
            // order.
            return list.toArray(new String[list.size()]);
        }
    }

    @ServiceMethod(value = "openExternalMap")
    public void openExternalMap(@Parameter("key_context") Context context,
                                @Parameter("key_lat") String lat,
                                @Parameter("key_lng") String lng,
                                @Parameter("key_vendorSaleAddress") String address) {
        try {
            // A null lat or lng makes Double.valueOf throw NullPointerException, and non-numeric
            // text throws NumberFormatException. Either one skips the dialog. Text such as "39.9"
            // parses normally.
            Double latDouble = Double.valueOf(lat);
            Double lngDouble = Double.valueOf(lng);
            // The address passes through StringUtils2.nullToEmpty. The dialog is shown at once, so
            // this needs a context that can display a dialog.
            new ExternalMapDialog(context, latDouble, lngDouble, StringUtils2.nullToEmpty(address)).show();
        } catch (Exception e) {
            // Failures are only printed. Nothing is shown, and the caller is not told that the map
            // could not open.
            e.printStackTrace();
        }
    }

    @ServiceMethod(value = "expandIntroduceAppBar")
    public void expandIntroduceAppBar(@Parameter("key_activity") Activity activity,
                                      @Parameter("key_expand") boolean expand,
                                      @Parameter("key_animate") boolean animate) {
        // Returns quietly for a null activity, one that is finishing, or any activity other than
        // the introduce screen, so a route call can never reach setAppBarExpanded on the wrong
        // target.
        if (activity == null || activity.isFinishing() || !(activity instanceof CarModelIntroduceActivity)) {
            return;
        }
        ((CarModelIntroduceActivity)activity).setAppBarExpanded(expand, animate);
    }

    @ServiceMethod(value = "openNearDealersWithMapActivity")
    public Observable<Intent> openNearDealersWithMapActivity(@Parameter("key_activity") Activity activity,
                                                          @Parameter("key_masterId") String masterId,
                                                          @Parameter("key_masterName") String masterName) {
        // masterId and masterName go unchanged into NearDealersWithMapActivity.newIntent, and the
        // result stream is returned.
        return ActivityLauncher.startForResult(activity, NearDealersWithMapActivity.newIntent(activity, masterId, masterName));
    }

    @ServiceMethod(value = "openRankListActivity")
    public void openRankListActivity(@Parameter("key_activity") Activity activity,
                                                      @Parameter("key_type") int type) {
        // type goes unchecked into RankListActivity.createIntent, and the launcher's return value
        // is dropped.
        ActivityLauncher.startForResult(activity, RankListActivity.createIntent(activity, type));
    }

    @ServiceMethod(value = "openAskSellerDialogActivity")
    public void openAskSellerDialogActivity(@Parameter("key_activity") Activity activity,
                                                     @Parameter("key_vendorId") String vendorId,
                                                     @Parameter("key_serialId") String serialId) {
        // Uses the vendor-specific intent builder of the ask-seller dialog screen, with vendorId
        // before serialId.
        ActivityLauncher.startForResult(activity,  AskSellerDialogActivity.buildIntentForVendor(activity, vendorId, serialId));
    }

    @ServiceMethod(value = "openCarCompareActivity")
    public void openCarCompareActivity(@Parameter("key_activity") Activity activity,
                                            @Parameter("key_tabIndex") int tabIndex,
                                            @Parameter("key_serialId") String serialId,
                                       @Parameter("key_firstCarId") String carId) {
        // The route key key_firstCarId supplies the carId argument. tabIndex goes unchecked to
        // buildIntentWithSerial.
        ActivityLauncher.startForResult(activity, CarCompareActivity.buildIntentWithSerial(activity, tabIndex, serialId, carId));
    }

    @ServiceMethod(value = "openIntroduceActivityWithTagAndScrollType")
    public Observable<Intent> openIntroduceActivityWithTagAndScrollType(@Parameter("key_activity") Activity activity,
                                                           @Parameter("key_serialId") @Nullable String serialId,
                                                           @Parameter("key_serialName") @Nullable String serialName,
                                                           @Parameter("key_chooseTag") String choosetag,
                                                           @Parameter("key_pfrom_rgn") String pfrom_rgn,
                                                                          @Parameter("key_scrollType") int scrollType) {
        // This is the only introduce-screen route that lets the caller set scrollType. The other
        // buildScrollIntent routes fix it at 0.
        return ActivityLauncher.startForResult(activity,
                CarModelIntroduceActivity.buildScrollIntent(activity, serialId, serialName, choosetag, pfrom_rgn, scrollType));
    }

    @ServiceMethod(value = "getIsYCH")
    public boolean getIsYCH(@Parameter("key_serialId") String serialId) {
        return false;
    }
}
