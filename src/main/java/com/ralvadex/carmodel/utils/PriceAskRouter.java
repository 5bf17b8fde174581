/*
 * Static helpers that build Intents for price inquiry, YCH fixed-price, leave-information,
 * test-drive, price-drop and loan screens by calling methods on the clues.core router service,
 * plus lookups for the text shown on those buttons. Each builder passes the context and its string
 * arguments, wrapped in StringUtils2.nullToEmpty, as named method parameters, and casts the object
 * returned by execute() to Intent. Routing choices read mutable public static state: a non-empty
 * crdid in priceTypeMap sends a series to the YCH screen, and priceAskType picks between
 * test-drive and price-drop. Text lookups read CacheManager entries and fall back to fixed
 * defaults.
 */
package com.ralvadex.carmodel.utils;

import presenter.CarModelPrefKeys;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.router.Router;

import java.util.HashMap;

/**
 * 询价路由跳转统一工具
 * 封装了询价相关的路由调用和Intent创建
 */
public class PriceAskRouter {

    /**
     * These fields are public, static and mutable, so any caller may change or replace them, and
     * nothing here synchronizes access. priceTypeMap and pendingKeys start empty, overrideMap
     * starts null, and priceAskType starts at 0, which selects the price-drop flow until it is set
     * to 1.
     */
    public static boolean priceAskEnabled = true;
    // 为1时走预约试驾，否则走降价提醒
    public static int priceAskType;
    // 存储serialId与crdid的映射
    public static HashMap<String, String> priceTypeMap = new HashMap<>();
    /**
     * Starts as an empty array rather than null, so iterating it needs no null check unless it is
     * reassigned.
     */
    public static String[] pendingKeys = new String[0];
    // 按serialId覆盖的价格文案
    public static HashMap<String, String> overrideMap;

    /**
     * 检查serialId是否已存在于价格类型映射中
     */
    public static boolean isPriceTypeSet(String serialId) {
        // True only when the key exists and maps to a non-empty string. With {"s1": ""},
        // isPriceTypeSet("s1") is false, the same as for an absent key.
        return priceTypeMap.containsKey(serialId) &&
               !TextUtils.isEmpty(priceTypeMap.get(serialId));
    }

    // ==================== 价格文案相关 ====================

    /**
     * 获取底部价格文案
     */
    public static String getBottomPriceText() {
        // Reads the cached bottom-price text from CarModelBundle's CacheManager on every call;
        // null or empty falls back to "获取底价".
        String result = CacheManager.getInstance(CarModelBundle.class).getString(CarModelPrefKeys.BOTTOM_PRICE_TEXT);
        if (TextUtils.isEmpty(result)) {
            result = "获取底价";
        }
        return result;
    }

    /**
     * 获取指定serialId的价格文案
     */
    public static String getPriceText(String serialId) {
        // Delegates to resolvePriceText, so a per-series override takes precedence over the shared
        // bottom text.
        return resolvePriceText(serialId);
    }

    /**
     * 解析价格文案（优先使用自定义映射）
     */
    private static String resolvePriceText(String input) {
        // The override is used only when the map is non-null, non-empty and contains the key. A
        // key mapped to null returns null rather than the fallback; in every other case
        // getBottomPriceText() supplies the text.
        if (overrideMap != null && overrideMap.size() > 0 && overrideMap.containsKey(input)) {
            return overrideMap.get(input);
        }
        return getBottomPriceText();
    }

    /**
     * 获取底部热线文案
     */
    public static String getHotlineText() {
        // Same pattern as getBottomPriceText, using the hotline key and the default "400电话".
        String result = CacheManager.getInstance(CarModelBundle.class).getString(CarModelPrefKeys.HOTLINE_TEXT);
        if (TextUtils.isEmpty(result)) {
            result = "400电话";
        }
        return result;
    }

    // ==================== 询价Intent创建 ====================

    /**
     * 创建标准询价Intent
     */
    public static Intent createPriceAskIntent(Context context,
                                              String serialId,
                                              String carId,
                                              String carName,
                                              String priceRange,
                                              String cityName) {
        // Builds the openPriceAskActivity call without consulting priceTypeMap, so even a series
        // with a crdid opens the standard inquiry screen.
        return buildPriceAskIntent(context, serialId, carId, carName, priceRange, cityName);
    }

    /**
     * 创建标准询价Intent
     */
    public static Intent createPriceAskIntentDefault(Context context,
                                                     String serialId,
                                                     String carId,
                                                     String carName,
                                                     String priceRange,
                                                     String cityName) {
        // Delegates to buildPriceAskIntent with the same arguments as createPriceAskIntent, so
        // both return an equivalent Intent.
        return buildPriceAskIntent(context, serialId, carId, carName, priceRange, cityName);
    }

    /**
     * 创建带经销商及文章参数的询价Intent
     */
    public static Intent createEssayIntent(Context context,
                                           String serialId,
                                           String carId,
                                           String carName,
                                           String priceRange,
                                           String cityName,
                                           String dealerId,
                                           String essayId,
                                           String essayType) {
        // Always targets openActivityWithParam with the dealer, essay id and essay type,
        // regardless of priceTypeMap.
        return buildParamActivityIntent(context, serialId, carId, carName, priceRange, cityName, dealerId, essayId, essayType);
    }

    /**
     * 创建询价Intent，serialId有对应crdid时走一口价询价
     */
    public static Intent createYchPriceAskIntentWithMap(Context context,
                                                        String serialId,
                                                        String carId,
                                                        String carName,
                                                        String priceRange,
                                                        String cityName,
                                                        String dealerId,
                                                        String essayId,
                                                        String essayType) {
        // A series whose map value is non-empty opens the YCH screen with that crdid, and
        // dealerId, essayId and essayType are dropped. With {"s1": "c9"}, "s1" goes to YCH with
        // crdid "c9", while "s2" goes to openActivityWithParam.
        if (priceTypeMap.containsKey(serialId)) {
            String crdid = priceTypeMap.get(serialId);
            if (!TextUtils.isEmpty(crdid)) {
                return buildYchIntent(context, serialId, carId, carName, priceRange, cityName, crdid);
            }
            // Reached when the key is present but maps to null or "", which gives the same result
            // as an absent key.
            return buildParamActivityIntent(context, serialId, carId, carName, priceRange, cityName, dealerId, essayId, essayType);
        }
        return buildParamActivityIntent(context, serialId, carId, carName, priceRange, cityName, dealerId, essayId, essayType);
    }

    // ==================== 底价查询相关 ====================

    /**
     * 创建底价查询弹窗Intent
     */
    public static Intent createTransactionDialogIntent(Context context,
                                                       String serialId,
                                                       String carId,
                                                       String carName,
                                                       String priceRange,
                                                       String cityName,
                                                       String transactionPrice) {
        // Opens the transaction dialog with transactionPrice sent as a string under
        // key_transactionPrice. No key_source is added; the WithSource variant below adds one.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionDialogActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_transactionPrice", StringUtils2.nullToEmpty(transactionPrice))
                .execute();
    }

    /**
     * 创建底价查询弹窗Intent（带来源）
     */
    public static Intent createTransactionDialogWithSourceIntent(Context context,
                                                                 String serialId,
                                                                 String carId,
                                                                 String carName,
                                                                 String priceRange,
                                                                 String cityName,
                                                                 String transactionPrice,
                                                                 int source) {
        // Identical call plus key_source, which is passed as a raw int rather than through
        // nullToEmpty.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionDialogActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_transactionPrice", StringUtils2.nullToEmpty(transactionPrice))
                .addMethodParams("key_source", source)
                .execute();
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 基础询价Intent构建
     */
    private static Intent buildPriceAskIntent(Context context,
                                               String serialId,
                                               String carId,
                                               String carName,
                                               String priceRange,
                                               String cityName) {
        // Shared router pattern: the service path selects clues.core, the method value names the
        // target, and each addMethodParams adds a named argument. A non-null result that is not an
        // Intent makes the cast throw ClassCastException, while null passes through.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .execute();
    }

    /**
     * 带参数的活动页Intent构建
     */
    private static Intent buildParamActivityIntent(Context context,
                                                    String serialId,
                                                    String carId,
                                                    String carName,
                                                    String priceRange,
                                                    String cityName,
                                                    String dealerId,
                                                    String essayId,
                                                    String essayType) {
        // Takes nine positional strings; dealerId, essayId and essayType follow cityName, so
        // callers must keep that order because swapped strings still compile.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openActivityWithParam")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_dealerId", StringUtils2.nullToEmpty(dealerId))
                .addMethodParams("key_essayId", StringUtils2.nullToEmpty(essayId))
                .addMethodParams("key_essayType", StringUtils2.nullToEmpty(essayType))
                .execute();
    }

    /**
     * 留资表单Intent构建
     */
    private static Intent buildLeaveInfoIntent(Context context,
                                                String serialId,
                                                String carId,
                                                String carName,
                                                String priceRange,
                                                String cityName,
                                                int source) {
        // Targets the leave-information form; source is sent as an int under key_source.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskWithLeaveInformationActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_source", source)
                .execute();
    }

    /**
     * 经销商id询价Intent构建
     */
    private static Intent buildDealerIdIntent(Context context,
                                               String serialId,
                                               String carId,
                                               String dealerId,
                                               String carName,
                                               String priceRange,
                                               String cityName) {
        // Here dealerId is the third parameter, right after carId, unlike buildParamActivityIntent
        // where it follows cityName. Swapping positional strings between the two would compile
        // without error.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskWithDealerIdActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_dealerId", StringUtils2.nullToEmpty(dealerId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .execute();
    }

    /**
     * 一口价Intent构建
     */
    private static Intent buildYchIntent(Context context,
                                          String serialId,
                                          String carId,
                                          String carName,
                                          String priceRange,
                                          String cityName,
                                          String crdId) {
        // crdId is the value looked up in priceTypeMap and is sent under key_crdid alongside the
        // five basic fields.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openYCHPriceAskActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_crdid", StringUtils2.nullToEmpty(crdId))
                .execute();
    }

    /**
     * 简化询价Intent构建
     */
    private static Intent buildSimplePriceAskIntent(Context context,
                                                     String serialId,
                                                     String carId,
                                                     String carName,
                                                     String priceRange,
                                                     String cityName) {
        // Builds an openPriceAsk call with only the five basic fields and no extras.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAsk")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .execute();
    }

    /**
     * 创建带来源的询价Intent（留资版本）
     */
    public static Intent createPriceAskIntentWithSource(Context context,
                                                        String serialId,
                                                        String carId,
                                                        String carName,
                                                        String priceRange,
                                                        String cityId,
                                                        int source) {
        // Applies the same crdid rule as createYchPriceAskIntentWithMap, but the fallback is the
        // leave-information form carrying source; the YCH branch drops source. cityId fills the
        // position the other builders call cityName and is sent under key_crgn.
        if (priceTypeMap.containsKey(serialId)) {
            String crdid = priceTypeMap.get(serialId);
            if (!TextUtils.isEmpty(crdid)) {
                return buildYchIntent(context, serialId, carId, carName, priceRange, cityId, crdid);
            }
            return buildLeaveInfoIntent(context, serialId, carId, carName, priceRange, cityId, source);
        }
        return buildLeaveInfoIntent(context, serialId, carId, carName, priceRange, cityId, source);
    }

    /**
     * 创建带经销商id询价Intent
     */
    public static Intent createPriceAskWithDealerIntent(Context context,
                                                         String serialId,
                                                         String carId,
                                                         String dealerId,
                                                         String carName,
                                                         String priceRange,
                                                         String cityName) {
        // Pure delegate that keeps dealerId in the third position, matching buildDealerIdIntent.
        return buildDealerIdIntent(context, serialId, carId, dealerId, carName, priceRange, cityName);
    }

    /**
     * 创建简化询价Intent
     */
    public static Intent createSimplePriceAskIntent(Context context,
                                                     String serialId,
                                                     String carId,
                                                     String dealerId,
                                                     String carName,
                                                     String priceRange,
                                                     String cityName) {
        // dealerId is the fourth parameter but is added last. The call targets
        // openSimplePriceAskActivity directly rather than going through buildSimplePriceAskIntent,
        // which targets openPriceAsk.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openSimplePriceAskActivity")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_dealerId", StringUtils2.nullToEmpty(dealerId))
                .execute();
    }

    // ==================== 订单相关 ====================

    /**
     * 创建预约试驾或降价提醒Intent
     */
    public static Intent createOrderDriverOrReducedIntent(Activity activity,
                                                          String serialId,
                                                          String carId,
                                                          String carName,
                                                          String priceRange,
                                                          String cityName) {
        // priceAskType 1 opens test-drive; any other value, including the default 0, opens the
        // price-drop alert. The tracking event is recorded before the router call in both
        // branches, with "difu" and the unwrapped serialId as arguments. Only the test-drive call
        // sends an empty key_dealerId.
        if (priceAskType == 1) {
            EventTracker.trackEvent("yuyueshijia", "difu", serialId);
            return (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openOrderDriverActivity")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                    .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                    .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                    .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                    .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                    .addMethodParams("key_dealerId", "")
                    .execute();
        } else {
            EventTracker.trackEvent("jiangjiatixing", "difu", serialId);
            return (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openPriceReducedAlertActivity")
                    .addMethodParams("key_activity", activity)
                    .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                    .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                    .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                    .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                    .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                    .execute();
        }
    }

    /**
     * 创建预约试驾弹窗Intent
     */
    public static Intent createOrderDriverDialogIntent(Activity activity,
                                                       String serialId,
                                                       String carId,
                                                       String carName,
                                                       String priceRange,
                                                       String cityName,
                                                       String dealerId) {
        // Test-drive dialog variant that sends the caller's dealerId instead of the empty one used
        // by createOrderDriverOrReducedIntent.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openOrderDriverDialogActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .addMethodParams("key_dealerId", StringUtils2.nullToEmpty(dealerId))
                .execute();
    }

    /**
     * 创建经销商贷款弹窗Intent
     */
    public static Intent createDealerLoanDialogIntent(Activity activity,
                                                       String serialId,
                                                       String carId,
                                                       String carName,
                                                       String priceRange,
                                                       String cityName) {
        // Loan dialog with the five basic fields only and no dealer or source.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openDealerLoanDialogActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_ctitle", StringUtils2.nullToEmpty(carName))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(priceRange))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty(cityName))
                .execute();
    }

    /**
     * 获取预约试驾或降价提醒文案
     */
    public static String getDialogTitle() {
        // Uses the same priceAskType == 1 test as createOrderDriverOrReducedIntent, so the title
        // always matches the screen that method opens.
        return priceAskType == 1 ? "预约试驾" : "降价提醒";
    }
}
