/*
 * Static entry points that let the search module open screens, show dialogs and read values owned
 * by other app modules without depending on them directly. Nearly every method chains
 * Router.callMethod() with a service path, a method name and named parameters, then calls
 * execute(). openAskPriceDialog is the one exception: it builds a URI string and calls go. Methods
 * that need a result cast the Object returned by execute() to the expected type. The login-result
 * and city flows subscribe to a returned Observable and forward to ResultCallback or CityCallback.
 * The only shared state is two static fields that cache label text after first use.
 */
package com.ralvadex.search.utils;

import presenter.CityHelper;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.AppModuleService;
import com.ralvadex.libcommon.services.CommonService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.search.bean.CityInfoBean;
import com.google.gson.Gson;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchRouter {
    /**
     * Used twice in openCity: it is sent to the target as key_paramKey and then used as the extra
     * name when the JSON is read back from the returned Intent. Both uses must stay the same
     * string.
     */
    private static final String SELECT_CITY_KEY = "search_key_select_city";
    public static final String BRAND_ID_KEY = "brandid";
    public static final String MBID_KEY = "mbid";

    /**
     * Receives what goLoginGuideResult gets from its subscription. onSubscribed gets the
     * Disposable first, so the caller can cancel. onIntentResult then runs once for each Intent
     * the login flow emits.
     */
    public interface ResultCallback {
        void onIntentResult(Intent data);
        void onSubscribed(io.reactivex.disposables.Disposable disposable);
    }

    /**
     * Receives what openCity gets from its subscription. onSubscribed gets the Disposable, and
     * onCityResult runs only when the returned JSON parses to a non-null CityInfoBean.
     */
    public interface CityCallback {
        void onSubscribed(Disposable disposable);
        void onCityResult(CityInfoBean cityInfoBean);
    }
    /**
     * The numeric id is turned into a String before it is sent as newsId, so a value of 123L
     * arrives as "123".
     */
    public static void openNewsDetail(Context context, int newsType, int from, long id, int slideType) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openNewsDetailActivity")
                .addMethodParams("context", context)
                .addMethodParams("type", newsType)
                .addMethodParams("from", from)
                .addMethodParams("newsId", String.valueOf(id))
                .addMethodParams("clickType", slideType)
                .execute();
    }

    /**
     * The long id is sent as the String videoId. The other ints go through unchanged under the
     * parameter names shown.
     */
    public static void openVideoDetail(Context context, int from, int videoType, int slideType, long id, int sType, int index) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openVideoDetailActivity")
                .addMethodParams("context", context)
                .addMethodParams("from", from)
                .addMethodParams("type", slideType)
                .addMethodParams("videoId", String.valueOf(id))
                .addMethodParams("clickType", sType)
                .addMethodParams("videoType", videoType)
                .addMethodParams("userId", index)
                .execute();
    }

    public static void openPersonalHomepage(Context context, int from, int userId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openPersonalHomepageActivity")
                .addMethodParams("context", context)
                .addMethodParams("from", from)
                .addMethodParams("userId", userId)
                .execute();
    }

    public static void openMediaAlbum(Context mContext, int from, String albumId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openMediaAlbumActivity")
                .addMethodParams("context", mContext)
                .addMethodParams("from", from)
                .addMethodParams("albumId", albumId)
                .execute();
    }

    /**
     * videoIds is varargs, so it arrives here as a long[] and is passed on as one array parameter.
     * With no ids it is an empty array, not null. videoType is always 0 here. A null or empty
     * coverImage is replaced with "" before it is sent.
     */
    public static void startShortVideoDetail(Context context,int page,String from,int selectPos,String coverImage,long ...videoIds) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/shortVideo.core")
                .setMethodValue("startVideoDetail")
                .addMethodParams("context", context)
                .addMethodParams("page", page)
                .addMethodParams("from", from)
                .addMethodParams("selectPos", selectPos)
                .addMethodParams("videoType",0)
                .addMethodParams("coverImage",TextUtils.isEmpty(coverImage)?"":coverImage)
                .addMethodParams("videoIds",videoIds)
                .execute();
    }

    /**
     * Builds the dialog URI by plain concatenation. String.concat throws NullPointerException on a
     * null argument, so serialId, carId, dealerId, crgn and Eventor.getPageTitle() must all be
     * non-null. Values are inserted unencoded, so a '&' or '=' inside one would split or shift the
     * query parameters.
     */
    public static void openAskPriceDialog(Context mContext, String serialId, String carId, String dealerId, String crgn) {
        // ctitle is a fixed literal. ptitle is read from Eventor.getPageTitle() at the moment of
        // the call, so it reflects whichever page title is current when the dialog is opened.
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=".concat(serialId).concat("&carId=")
                .concat(carId).concat("&dealerId=").concat(dealerId).concat("&").concat("ctitle=xundijia").concat("&")
                .concat("ptitle=").concat(Eventor.getPageTitle()).concat("&").concat("crgn=").concat(crgn)).go(mContext);
    }

    /**
     * key_from is always sent as an empty string, so callers can set only the serial and car ids.
     */
    public static void openCarOnMarketRemind(Activity activity, String serialId, String carId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarOnMarketRemindActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_from", "")
                .execute();
    }

    /**
     * Reaches the same openTaoCheTradeFilterActivity method as openTradeFilterByKey. Here the key
     * is any string, and the id argument is sent under key_name.
     */
    public static void openTradeFilter(Activity activity, String paramKey, String paramValue, String id) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramKey", paramKey)
                .addMethodParams("key_paramValue", paramValue)
                .addMethodParams("key_name", id)
                .execute();
    }

    /**
     * Every argument is passed through unchanged. Nothing here replaces null or empty values.
     */
    public static void openOrderDriver(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openOrderDriverActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .execute();
    }

    /**
     * Only serialId comes from the caller. carId and dealerId are sent as empty strings, and the
     * ctitle, ptitle and crgn tracking values are fixed literals.
     */
    public static void openDealerLoan(Activity activity, String serialId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openDealerLoanActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", "")
                .addMethodParams("key_dealerId", "")
                .addMethodParams("key_ctitle", "yipaidaikuanmaiche")
                .addMethodParams("key_ptitle", "sousuoquanbu")
                .addMethodParams("key_crgn", "difu")
                .execute();
    }

    /**
     * Passes dealerId to openPriceAskActivity. openPriceAskNoDealer below sends the same set of
     * parameters without a dealer id, to a different method name.
     */
    public static void openPriceAsk(Activity activity, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openPriceAskActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_dealerId", dealerId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .execute();
    }

    /**
     * 询底价（无经销商）
     */
    public static void openPriceAskNoDealer(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        // Mirrors openPriceAsk but leaves out key_dealerId and targets
        // openPriceAskActivityNoDealear.
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openPriceAskActivityNoDealear")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .execute();
    }

    /**
     * Both strings go through StringUtils.nonNull here. openSummarizeKobei below passes its
     * arguments as given.
     */
    public static void openSummarize(Activity activity, String serialId, String serialName) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openSummarize")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils.nonNull(serialId))
                .addMethodParams("key_serialName", StringUtils.nonNull(serialName))
                .execute();
    }

    /**
     * serialId and serialName are forwarded without the nonNull wrapping that openSummarize
     * applies.
     */
    public static void openSummarizeKobei(Activity context, String serialId, String serialName) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openSummarizeKobei")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .execute();
    }

    /**
     * Same as openSummarize's target family, with key_pfrom_rgn fixed to a literal region tag.
     */
    public static void openSummarizeWithCrgn(Activity activity, String serialId, String serialName) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openSummarizeWithCrgn")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .addMethodParams("key_pfrom_rgn", "qukanche")
                .execute();
    }

    /**
     * Goes to interaction.core, not automodel.core. The boolean is passed as isGoComment together
     * with the topic id.
     */
    public static void openSummarizeKobeiDetail(Activity activity, boolean isGoComment, String topcid) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("openSummarizeKobeiDetail")
                .addMethodParams("key_activity", activity)
                .addMethodParams("isGoComment", isGoComment)
                .addMethodParams("key_topcid", topcid)
                .execute();
    }

    /**
     * key_tabType is fixed to "recommend", so the style detail screen always receives that tab
     * value.
     */
    public static void openCarStyleDetail(Activity activity, String carId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarStyleDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_tabType", "recommend")
                .execute();
    }

    /**
     * mCarID is converted with String.valueOf, so 0 is sent as "0". key_carName is always empty.
     */
    public static void openInvoicePriceSerialList(Activity activity, String id, String name, int mCarID) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openInvoicePriceSerialListActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", id)
                .addMethodParams("key_serialName", name)
                .addMethodParams("key_carId", String.valueOf(mCarID))
                .addMethodParams("key_carName", "")
                .execute();
    }

    public static void openCarParams(Activity activity, String serialId,String serialName,String saleState) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openCarParams")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_serialName", serialName)
                .addMethodParams("key_saleState",saleState)
                .execute();
    }

    /**
     * An empty or null cityId falls back to CityHelper.getCityId(). For example, "" becomes the
     * current helper city, while "201" is sent as is.
     */
    public static void openDealerDetail(Activity activity, int type, String dealerName, int dealerId, String cityId) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openDealerDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_type", type)
                .addMethodParams("key_id", dealerName)
                .addMethodParams("key_dealerId", dealerId)
                .addMethodParams("key_cityId", TextUtils.isEmpty(cityId) ? CityHelper.getCityId() : cityId)
                .execute();
    }

    /**
     * Both master values go through StringUtils.nonNull before they are sent.
     */
    public static void openNearDealersWithMap(Activity activity, String masterId, String masterName) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openNearDealersWithMapActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_masterId", StringUtils.nonNull(masterId))
                .addMethodParams("key_masterName", StringUtils.nonNull(masterName))
                .execute();
    }

    public static void openCarBrandList(Activity activity, String id, String name, int menuType) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarBrandListActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_masterId", id)
                .addMethodParams("key_masterName", name)
                .addMethodParams("key_mEn", menuType)
                .execute();
    }

    /**
     * flag is sent as key_from, next to the question id.
     */
    public static void openQuestionDetail(Activity activity, String questionId, int flag) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("openQuestionDetailPage")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", flag)
                .addMethodParams("key_questionId", questionId)
                .execute();
    }

    /**
     * Targets openRepleyDetailActivity on interaction.core. Parameter names here differ in style
     * from the other interaction calls, so match them exactly when changing this method.
     */
    public static void openReplyDetail(Activity activity, String questionId, int flag, int pageFrom) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("openRepleyDetailActivity")
                .addMethodParams("key-activity", activity)
                .addMethodParams("answerId", questionId)
                .addMethodParams("flag", flag)
                .addMethodParams("pagefrom", pageFrom)
                .execute();
    }


    /**
     * execute() must return a non-null Boolean. Casting its Object result to boolean unboxes it,
     * and a null result throws NullPointerException.
     */
    public static boolean isLogin() {
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("checkLogin").execute();
    }

    /**
     * Fire-and-forget. Unlike goLoginGuideResult, no result is observed.
     */
    public static void goLoginGuide(Context context) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLoginGuide")
                .addMethodParams("context", context).execute();
    }

    /**
     * callback must be non-null whenever the call returns an Observable, because both forwarded
     * events dereference it.
     */
    public static void goLoginGuideResult(Activity activity, final ResultCallback callback) {
        // An unchecked cast. A non-null result that is not an Observable throws ClassCastException
        // here, before any subscription.
        Observable<Intent> intentObservable = (Observable<Intent>) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.core").setMethodValue("goLoginGuideResult")
                .addMethodParams("activity", activity)
                .execute();
        // When the call returns null, nothing is subscribed and the callback is never invoked, not
        // even onSubscribed.
        if(intentObservable!= null){
            intentObservable.subscribe(new Observer<Intent>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Handing over the Disposable lets the caller dispose the subscription, for
                    // example when its Activity is destroyed.
                    callback.onSubscribed(d);
                }

                @Override
                public void onNext(Intent intent) {
                    // Each emitted Intent is forwarded unchanged. Only onSubscribe and onNext
                    // reach the callback.
                    callback.onIntentResult(intent);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Arguments are forwarded positionally to the keys shown, in this order: id, carTypeId,
     * colorName, serialIdString, serialName, fromPtitle.
     */
    public static void openCarAlbumBigMode(Activity activity, String id, String carTypeId, String colorName, String serialIdString, String serialName, String fromPtitle) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarAlbumBigMode")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_photoId", id)
                .addMethodParams("key_modelId", carTypeId)
                .addMethodParams("key_groupId", colorName)
                .addMethodParams("key_styleId", serialIdString)
                .addMethodParams("key_colorId", serialName)
                .addMethodParams("key_innerColorId", fromPtitle)
                .execute();
    }

    /**
     * serailId, from, imgId and imgTp are sent under key_serialId, key_tabType, key_carId and
     * key_carName respectively.
     */
    public static void openImageVrVideoWithTag(Activity activity, String serailId, String from, String imgId, String imgTp) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openImagevVrVideoActivityWithTag")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serailId)
                .addMethodParams("key_tabType", from)
                .addMethodParams("key_carId", imgId)
                .addMethodParams("key_carName", imgTp)
                .execute();
    }

    /**
     * All four strings go through StringUtils.nonNull.
     */
    public static void openIntroduceWithTag(Activity activity, String serialId, String serialName, String pfromRgn, String chooseTag) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openIntroduceActivityWithTag")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils.nonNull(serialId))
                .addMethodParams("key_serialName", StringUtils.nonNull(serialName))
                .addMethodParams("key_chooseTag", StringUtils.nonNull(chooseTag))
                .addMethodParams("key_pfrom_rgn", StringUtils.nonNull(pfromRgn))
                .execute();
    }

    /**
     * from is always 0. freshmenTask is sent as isChoice and canDeliver as isComment.
     */
    public static void openPostDetail(Activity activity, int forumId, String postId, int postType, int freshmenTask, boolean canDeliver) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("openPostDetailPage")
                .addMethodParams("key_activity", activity)
                .addMethodParams("forumId", forumId)
                .addMethodParams("postId", postId)
                .addMethodParams("postType", postType)
                .addMethodParams("isChoice", freshmenTask)
                .addMethodParams("isComment", canDeliver)
                .addMethodParams("from", 0)
                .execute();
    }

    /**
     * from is always 0. The forum name goes through StringUtils.nonNull.
     */
    public static void openForumDetail(Activity activity, int id, String descricaoSerie) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/interaction.core").setMethodValue("openForumDetailPage")
                .addMethodParams("key_activity", activity)
                .addMethodParams("forumId", id)
                .addMethodParams("forumName", StringUtils.nonNull(descricaoSerie))
                .addMethodParams("from", 0)
                .execute();
    }


    /**
     * The result arrives asynchronously. This method returns right after subscribing, and callback
     * receives the parsed city later through onCityResult.
     */
    public static void openCity(Activity activity, String modelId, int carId, final CityCallback callback) {
        // The return value is kept as Object and cast only after the null check below, so a null
        // return exits without subscribing.
        Object observable = Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_from", modelId)
                .addMethodParams("key_paramKey", SELECT_CITY_KEY)
                .addMethodParams("key_type", carId)
                .execute();
        // With no Observable, neither callback method is ever called.
        if (observable == null) {
            return;
        }
        ((Observable<Intent>)observable).subscribe(new Observer<Intent>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Delivered before any result, so the caller can keep the Disposable to cancel the
                // pending city selection.
                callback.onSubscribed(d);
            }

            @Override
            public void onNext(Intent intent) {
                // Reads the extra named by SELECT_CITY_KEY, the same key that was sent as
                // key_paramKey. A missing extra yields null.
                String json = intent.getStringExtra(SELECT_CITY_KEY);
                // A new Gson instance is created for each emitted Intent.
                Gson gson = new Gson();
                // Gson returns null for a null or empty JSON string, which leads to the toast
                // branch below rather than the callback.
                CityInfoBean cityInfoBean = gson.fromJson(json, CityInfoBean.class);
                // The callback only ever receives a non-null bean. Failed parses show the toast
                // instead.
                if (cityInfoBean != null) {
                    callback.onCityResult(cityInfoBean);
                }else{
                    ToastUtils.show("获取城市失败");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 二手车车源详情
     */
    public static void openTradeDetail(Activity activity, String id, String carName, String lowestSalePrice, String lowPeriodsPrice, String tsource) {
        // Each of the five strings is replaced with "" when null or empty. For example, a null
        // tsource is sent as "" under key_source.
        Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_tradeId", TextUtils.isEmpty(id)?"":id)
                .addMethodParams("key_fullName", TextUtils.isEmpty(carName)?"":carName)
                .addMethodParams("key_disPrice", TextUtils.isEmpty(lowestSalePrice)?"":lowestSalePrice)
                .addMethodParams("key_financialPrice", TextUtils.isEmpty(lowPeriodsPrice)?"":lowPeriodsPrice)
                .addMethodParams("key_source", TextUtils.isEmpty(tsource)?"":tsource)
                .execute();
    }

    /**
     * 二手车车源列表筛选项
     */
    public static void openTradeFilterByKey(Activity activity, String value, String name, @ServiceUtil.CarStyleKey String key) {
        // key must be a value allowed by the @ServiceUtil.CarStyleKey annotation. value and name
        // are sent as key_paramValue and key_name.
        Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("openTaoCheTradeFilterActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_paramKey", key)
                .addMethodParams("key_paramValue", value)
                .addMethodParams("key_name", name)
                .execute();
    }

    /**
     * 二手车车源列表
     */
    public static BPBaseFragment getUsedCarFragment(String searchType) {
        // The search id is looked up from SearchEventTracker using the same searchType that is
        // also sent as key_search_type.
        Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getUsedCarFragment")
                .addMethodParams("key_search_id", SearchEventTracker.getSearchId(searchType))
                .addMethodParams("key_search_type", searchType)
                .execute();
        // A null result is replaced with a new empty BPBaseFragment, so callers always receive a
        // non-null fragment. A non-null result of another type throws ClassCastException.
        if(object == null){
            return new BPBaseFragment();
        }else{
            return (BPBaseFragment) object;
        }
    }

    /**
     * 对二手车车源列表下发搜索词
     */
    public static void startSearchUsedCar(BPBaseFragment usedCarFragment, String key, boolean isInit,int type) {
        // The search id is always fetched for "second", unlike getUsedCarFragment, which passes
        // its own searchType. isInit and type are forwarded as given.
        Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("startSearchUsedCar")
                .addMethodParams("key_fragment", usedCarFragment)
                .addMethodParams("key_search_key", key)
                .addMethodParams("key_search_init", isInit)
                .addMethodParams("key_search_id", SearchEventTracker.getSearchId("second"))
                .addMethodParams("key_search_type", type)
                .execute();
    }

    /**
     * 未登录弹框
     */
    public static Observable<Intent> showGoLoginDialogResult(Activity activity) {
        // Callers must handle null. It is returned both when UserService has no login service and
        // when the router call itself returns null.
        if (UserService.getLoginService() != null) {
            Object observable = Router.callMethod().setServicePath("ralvadex://draronoApp/login.core").setMethodValue("showGoLoginDialogResult")
                    .addMethodParams("activity", activity)
                    .execute();
            // An unchecked cast. It is not checked until the caller subscribes and receives items.
            return (Observable<Intent>) observable;
        }else{
            // Shows a toast and returns null instead of calling the login module.
            ToastUtils.show("未获取到LoginModuleService");
            return null;
        }

    }

    /**
     * 车型降价订阅弹框
     */
    public static Dialog getSubscribeReduceDialog(Activity activity, String serialId, String json) {
        // Returns whatever the call produced, cast to Dialog. A null result is returned as null
        // and is not shown. key_carId is always empty.
        return (Dialog) Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("getCarmodelSubscribeReduceDialog")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", "")
                .addMethodParams("key_json", json)
                .execute();
    }

    /**
     * 跳合并车系界面
     */
    public static void openCarVideoMerge(Activity context, long serialId, String serialName, String imgUrl, int curtain, int from) {
        // serialId (a long) is sent as id and serialName as serialId. curtain is sent under type.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openCarVideoMergeActivity")
                .addMethodParams("context", context)
                .addMethodParams("id", serialId)
                .addMethodParams("serialId", serialName)
                .addMethodParams("imgUrl", imgUrl)
                .addMethodParams("type", curtain)
                .addMethodParams("from", from)
                .execute();
    }

    /**
     * 跳计算器
     */
    public static void openCarCalculator(Activity activity, String serialId, String carId,String carName) {
        // key_paramKey is fixed to the literal "key". The car name goes under key_fullName.
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openCarCalculator")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_paramKey", "key")
                .addMethodParams("key_fullName", carName)
                .execute();
    }

    /**
     * 话题主页
     */
    public static void openTopicList(Context context,String id,int from){
        // The id string and the from code are passed unchanged to openTopicListNewActivity.
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openTopicListNewActivity")
                .addMethodParams("context",context)
                .addMethodParams("id",id)
                .addMethodParams("from",from)
                .execute();
    }

    /**
     * Cache for getLizText. It stays empty until the first call and afterwards holds either the
     * fetched text or the fallback literal.
     */
    private static String bottomPriceText;
    /**
     * Cache for get400Text, filled the same way as bottomPriceText.
     */
    private static String text400;

    /**
     * Always returns a non-empty string. The router is asked only while the cache is empty.
     * Because the fallback literal is stored in the cache, a failed lookup is not retried on later
     * calls.
     */
    public static String getLizText() {
        // For example, on the first call the field is null, so the router is queried. If it
        // returns "abc", that value is cached and returned on every later call without querying
        // again.
        if(TextUtils.isEmpty(bottomPriceText)){
            Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("getLizText").execute();
            // A non-String result would throw ClassCastException here. A null result leaves the
            // field null for the check below.
            bottomPriceText = (String) object;
        }
        // Runs even right after a fetch, so a null or empty router result is replaced by the
        // default text and cached.
        if(TextUtils.isEmpty(bottomPriceText)){
            bottomPriceText = "获取底价";
        }
        return bottomPriceText;
    }

    /**
     * Same lazy, cached lookup as getLizText, with its own field and its own fallback literal.
     */
    public static String get400Text() {
        if(TextUtils.isEmpty(text400)){
            Object object = Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("get400Text").execute();
            text400 = (String) object;
        }
        // Reached when the router returned null or an empty string. The fallback is then cached,
        // so the router is not asked again.
        if(TextUtils.isEmpty(text400)){
            text400 = "400电话";
        }
        return text400;
    }


    /**
     * 打电话
     */
    public static void callPhone(Activity activity, String serialId, String carId, int type, String id, String dealerId, String dealerPhone, String crgn) {
        // Most ids go through StringUtils.nonNull, but crgn is sent as given. key_pfrom and
        // key_ptitle are read from Eventor at call time.
        Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("callPhone")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils.nonNull(serialId))
                .addMethodParams("key_carId", StringUtils.nonNull(carId))
                .addMethodParams("key_type", type)
                .addMethodParams("key_id", StringUtils.nonNull(id))
                .addMethodParams("key_salerId",StringUtils.nonNull(dealerId))
                .addMethodParams("key_phone",StringUtils.nonNull(dealerPhone))
                .addMethodParams("key_pfrom",Eventor.getPageFrom())
                .addMethodParams("key_crgn", crgn)
                .addMethodParams("key_ptitle",Eventor.getPageTitle())
                .execute();
    }

    /**
     * 成交对话框
     */
    public static Intent openPriceAskTransactionDialog(Context activity, String serialId, String carId, String ctitle, String ptitle, String crgn, String transactionPrice) {
        // Returns the call's result cast to Intent, which is null when execute() returns null.
        // key_source is fixed at 301 for calls from here.
        return (Intent) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionDialogActivityWithSource")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", carId)
                .addMethodParams("key_ctitle", ctitle)
                .addMethodParams("key_ptitle", ptitle)
                .addMethodParams("key_crgn", crgn)
                .addMethodParams("key_source",301)
                .addMethodParams("key_transactionPrice", transactionPrice)
                .execute();
    }

    /**
     * The Service instance is handed to personal.core as the service parameter.
     */
    public static void showServiceOnGoingNotification(Service service) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core").setMethodValue("showServiceOnGoingNotification").addMethodParams("service", service).execute();
    }

    /**
     * Takes no parameters. It only triggers personal.core's updateOnGoingNotify method.
     */
    public static void updateOnGoingNotify() {
        Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core").setMethodValue("updateOnGoingNotify")
                .execute();
    }

    /**
     * Like isLogin, this relies on execute() returning a non-null Boolean. Unboxing a null result
     * throws NullPointerException.
     */
    public static boolean canShowOnGoingNotification() {
        return (boolean) Router.callMethod().setServicePath("ralvadex://draronoApp/personal.core").setMethodValue("canShowOnGoingNotification").execute();

    }

    public static void openProgramDetail(Context context, String id) {
        Router.callMethod().setServicePath("ralvadex://draronoApp/news.core")
                .setMethodValue("openProgramDetailActivity")
                .addMethodParams("context",context)
                .addMethodParams("id",id)
                .execute();
    }

    /**
     * 跳销售聊天
     */
    public static void openSalerChat(Activity activity, String mChatId, String mSalesId, String mSalesName, String mSalesPhone, String mManufactorId, String mShopName, String mHeadUrl,
                                String mSerialName, String mCarId, String mSerialId, String popular) {
        // Every value except the fixed empty popular parameter goes through StringUtils.nonNull.
        // The popular argument itself is sent under from.
        Router.callMethod().setServicePath("ralvadex://draronoApp/msgcenter.core").setMethodValue("openSalerChat")
                .addMethodParams("activity", activity)
                .addMethodParams("chatId", StringUtils.nonNull(mChatId))
                .addMethodParams("sCid", StringUtils.nonNull(mSalesId))
                .addMethodParams("scName", StringUtils.nonNull(mSalesName))
                .addMethodParams("scMobile", StringUtils.nonNull(mSalesPhone))
                .addMethodParams("vendorId", StringUtils.nonNull(mManufactorId))
                .addMethodParams("shop", StringUtils.nonNull(mShopName))
                .addMethodParams("userAvatar", StringUtils.nonNull(mHeadUrl))
                .addMethodParams("popular", "")
                .addMethodParams("seriesName", StringUtils.nonNull(mSerialName))
                .addMethodParams("seriesId", StringUtils.nonNull(mSerialId))
                .addMethodParams("from", StringUtils.nonNull(popular))
                .addMethodParams("carId", StringUtils.nonNull(mCarId))
                .execute();
    }

    /**
     * Delegates directly to UserService. This class adds nothing to the lookup.
     */
    public static CommonService getCommonService() {
        return UserService.getCommonService();
    }

    /**
     * Same pass-through to UserService as getCommonService.
     */
    public static AppModuleService getAppService() {
        return UserService.getAppService();
    }
}
