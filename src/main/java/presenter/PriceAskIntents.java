/*
 * Builds Intents for the price-ask, test-drive, price-alert, loan and city-choice screens. Every
 * builder except the city chooser goes through a Router method call: it names a service path and a
 * method, adds the context and the string parameters, passes each string through
 * StringUtils2.safeString, and casts whatever execute() returns. Two pieces of shared static state
 * steer the routing. serialDealerMap decides whether a serial id goes to the dealer-specific "YCH"
 * screen or to the generic one. orderMode picks between the test-drive flow and the
 * price-reduced-alert flow, and also picks the matching title.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.libcommon.address.view.CarCityChooseActivity;
import com.drarono.router.Router;

import java.util.HashMap;

public class PriceAskIntents {
    /**
     * Set from outside. A value of exactly 1 selects the test-drive flow in buildOrderDriverIntent
     * and getAskTitle. Any other value, including the default 0, selects the price-reduced-alert
     * flow.
     */
    public static int orderMode;
    public static boolean debugMode;
    public static boolean isAskEnabled = true;
    /**
     * Maps a serial id to a dealer id. The map is public and mutable, so callers fill it. An entry
     * whose value is null or empty is treated as if no dealer were cached.
     */
    public static HashMap<String, String> serialDealerMap = new HashMap<>();

    /**
     * HashMap accepts a null key, so a null serialId simply returns false unless a null key was
     * stored.
     */
    public static boolean hasDealerId(String serialId) {
        return serialDealerMap.containsKey(serialId)
                && !TextUtils.isEmpty(serialDealerMap.get(serialId));
    }

    /**
     * Behaves the same as buildPriceAskIntentDefault: both forward unchanged to the
     * openPriceAskActivity route.
     */
    public static Intent buildPriceAskIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        return buildPriceAskRouterIntent(ctx, serialId, carId, ctitle, ptitle, crgn);
    }
    public static Intent buildCityChooseIntent(Context ctx, String title, String crgn, int carType) {
        // An explicit Intent built directly, not through the Router. crgn goes under
        // "extra_param_key", title under "extra_from", and carType under "type".
        Intent i = new Intent(ctx, CarCityChooseActivity.class);
        i.putExtra("extra_param_key", crgn);
        i.putExtra("extra_from", title);
        i.putExtra("type", carType);
        return i;
    }

    public static Intent buildPriceAskIntentDefault(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        return buildPriceAskRouterIntent(ctx, serialId, carId, ctitle, ptitle, crgn);
    }

    public static Intent buildPriceAskWithEssayIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId, String essayId, String essayType) {
        return buildActivityWithParamIntent(ctx, serialId, carId, ctitle, ptitle, crgn, dealerId, essayId, essayType);
    }

    /**
     * A cached non-empty dealer for the serial wins. For example, with serialDealerMap {"s1" ->
     * "d9"}, a call for "s1" routes to openYCHPriceAskActivity with crdid "d9", ignores the
     * dealerId passed in, and drops the essay parameters. Without a usable cached dealer, the call
     * goes to openActivityWithParam with the dealerId passed in.
     */
    public static Intent buildPriceAskForSerial(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId, String essayId, String essayType) {
        if (serialDealerMap.containsKey(serialId)) {
            String cachedDealer = serialDealerMap.get(serialId);
            if (!TextUtils.isEmpty(cachedDealer)) {
                return buildYchPriceAskIntent(ctx, serialId, carId, ctitle, ptitle, crgn, cachedDealer);
            } else {
                return buildActivityWithParamIntent(ctx, serialId, carId, ctitle, ptitle, crgn, dealerId, essayId, essayType);
            }
        } else {
            return buildActivityWithParamIntent(ctx, serialId, carId, ctitle, ptitle, crgn, dealerId, essayId, essayType);
        }
    }

    public static Intent buildPriceAskTransactionDialogIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, String transAskDescription) {
        // transAskDescription is sent under the key "key_transactionPrice". The returned value is
        // cast to Intent, so the service must return an Intent or null, or a ClassCastException
        // follows.
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskTransactionDialogActivity")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .addMethodParams("key_transactionPrice", StringUtils2.safeString(transAskDescription))
                .execute();
    }

    private static Intent buildPriceAskRouterIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskActivity")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .execute();
    }

    /**
     * The generic route that carries dealer and essay ids. It is the fallback target of
     * buildPriceAskForSerial and the direct target of buildPriceAskWithEssayIntent.
     */
    private static Intent buildActivityWithParamIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId, String essayId, String essayType) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openActivityWithParam")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .addMethodParams("key_dealerId", StringUtils2.safeString(dealerId))
                .addMethodParams("key_essayId", StringUtils2.safeString(essayId))
                .addMethodParams("key_essayType", StringUtils2.safeString(essayType))
                .execute();
    }

    /**
     * source is an int and is added as-is, without safeString, unlike the string parameters.
     */
    private static Intent buildLeaveInfoPriceAskIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, int source) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskWithLeaveInformationActivity")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .addMethodParams("key_source", source)
                .execute();
    }

    private static Intent buildDealerPriceAskIntent(Context ctx, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAskWithDealerIdActivity")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_dealerId", StringUtils2.safeString(dealerId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .execute();
    }

    /**
     * Sends the dealer id under "key_crdid", not "key_dealerId" as the other dealer routes do.
     */
    private static Intent buildYchPriceAskIntent(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, String crdid) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openYCHPriceAskActivity")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .addMethodParams("key_crdid", StringUtils2.safeString(crdid))
                .execute();
    }

    private static Intent buildPriceAskIntentSimple(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAsk")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .execute();
    }

    /**
     * Uses the same cache rule as buildPriceAskForSerial. A non-empty cached dealer goes to the
     * YCH screen and drops source. Otherwise the call goes to the leave-information route, which
     * receives source.
     */
    public static Intent buildPriceAskIntentWithSource(Context ctx, String serialId, String carId, String ctitle, String ptitle, String crgn, int source) {
        if (serialDealerMap.containsKey(serialId)) {
            String cachedDealer = serialDealerMap.get(serialId);
            if (!TextUtils.isEmpty(cachedDealer)) {
                return buildYchPriceAskIntent(ctx, serialId, carId, ctitle, ptitle, crgn, cachedDealer);
            } else {
                return buildLeaveInfoPriceAskIntent(ctx, serialId, carId, ctitle, ptitle, crgn, source);
            }
        } else {
            return buildLeaveInfoPriceAskIntent(ctx, serialId, carId, ctitle, ptitle, crgn, source);
        }
    }

    public static Intent buildPriceAskIntentForDealer(Context ctx, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        return buildDealerPriceAskIntent(ctx, serialId, carId, dealerId, ctitle, ptitle, crgn);
    }

    /**
     * Unlike buildPriceAskIntentForDealer, this targets openSimplePriceAskActivity and adds
     * dealerId after the titles. The parameters are keyed, so only the method name differs in
     * effect.
     */
    public static Intent buildSimplePriceAskIntent(Context ctx, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openSimplePriceAskActivity")
                .addMethodParams("key_activity", ctx)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .addMethodParams("key_dealerId", StringUtils2.safeString(dealerId))
                .execute();
    }

    public static Intent buildOrderDriverIntent(Activity act, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        // The analytics event is sent before the route runs, so it is recorded even if the router
        // returns null. The test-drive branch always sends an empty dealer id.
        if (orderMode == 1) {
            AnalyticsTracker.trackEvent("yuyueshijia", "difu", serialId);
            return (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openOrderDriverActivity")
                    .addMethodParams("key_activity", act)
                    .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                    .addMethodParams("key_carId", StringUtils2.safeString(carId))
                    .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                    .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                    .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                    .addMethodParams("key_dealerId", "")
                    .execute();
        } else {
            AnalyticsTracker.trackEvent("jiangjiatixing", "difu", serialId);
            return (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openPriceReducedAlertActivity")
                    .addMethodParams("key_activity", act)
                    .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                    .addMethodParams("key_carId", StringUtils2.safeString(carId))
                    .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                    .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                    .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                    .execute();
        }
    }

    public static Intent buildOrderDriverDialogIntent(Activity act, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openOrderDriverDialogActivity")
                .addMethodParams("key_activity", act)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .addMethodParams("key_dealerId", StringUtils2.safeString(dealerId))
                .execute();
    }

    public static Intent buildDealerLoanDialogIntent(Activity act, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        return (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openDealerLoanDialogActivity")
                .addMethodParams("key_activity", act)
                .addMethodParams("key_serialId", StringUtils2.safeString(serialId))
                .addMethodParams("key_carId", StringUtils2.safeString(carId))
                .addMethodParams("key_ctitle", StringUtils2.safeString(ctitle))
                .addMethodParams("key_ptitle", StringUtils2.safeString(ptitle))
                .addMethodParams("key_crgn", StringUtils2.safeString(crgn))
                .execute();
    }

    public static String getAskTitle() {
        // Follows the same orderMode == 1 test as buildOrderDriverIntent, so the title always
        // matches the screen that method opens.
        return orderMode == 1 ? "预约试驾" : "降价提醒";
    }

    public static String getLizTextValue() {
        // Uses the automodel.core service path with no parameters. The result is cast to String,
        // and it is null if the service returns nothing.
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("getLizText")
                .execute();
    }

    public static String get400TextValue() {
        return (String) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("get400Text")
                .execute();
    }
}
