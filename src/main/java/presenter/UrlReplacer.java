/*
 * Rewrites the ApiUrls3 endpoint strings in place so each one points at a single fixed third-party
 * API base instead of its own host. init runs replaceAllUrls, which reads each static field,
 * passes it through replaceUrl and stores the result back, so anything that read a field before
 * init keeps the old string. replaceUrl leaves a URL unchanged when its authority is a key of the
 * whitelist map. Otherwise it swaps that authority for the new host and path prefix.
 */
package presenter;

import android.net.Uri;

import com.ralvadex.libcommon.tools.Logger;

import java.util.HashMap;
import java.util.Map;

public class UrlReplacer {
    private static final String TAG = "go";
    /**
     * Keyed by URI authority, which is the host plus any port; only the presence of a key is
     * checked, and the Boolean values are never read.
     */
    private static Map<String, Boolean> whitelist = new HashMap<>();


    /**
     * Call once, before these ApiUrls3 fields are used. A second call rewrites the already
     * rewritten host and doubles the path prefix, as in ".../api/v1/app_third/api/v1/x".
     */
    public static void init() {
        replaceAllUrls();
    }

    /**
     * 分情况处理每种请求地址
     */
    private static void replaceAllUrls() {
         // Each assignment overwrites a public static field with its rewritten value. The order of
         // these lines does not matter, but the whole block must finish before any request reads
         // the fields.
         ApiUrls3.CREATE_MEMBER_ORDER_URL = replaceUrl(ApiUrls3.CREATE_MEMBER_ORDER_URL);
         ApiUrls3.MEMBER_PRICE_URL = replaceUrl(ApiUrls3.MEMBER_PRICE_URL);
         ApiUrls3.MEMBER_PAY_CALLBACK_URL = replaceUrl(ApiUrls3.MEMBER_PAY_CALLBACK_URL);
         ApiUrls3.CAR_WASH_WECHAT_PARAM_URL = replaceUrl(ApiUrls3.CAR_WASH_WECHAT_PARAM_URL);
         ApiUrls3.CAR_WASH_DEALER_LIST_URL = replaceUrl(ApiUrls3.CAR_WASH_DEALER_LIST_URL);
         ApiUrls3.CAR_WASH_USABLE_COUPON_LIST_URL = replaceUrl(ApiUrls3.CAR_WASH_USABLE_COUPON_LIST_URL);
         ApiUrls3.MEMBER_INFO_URL = replaceUrl(ApiUrls3.MEMBER_INFO_URL);
         ApiUrls3.CAR_WASH_COUPON_URL = replaceUrl(ApiUrls3.CAR_WASH_COUPON_URL);
         ApiUrls3.CAR_WASH_CREATE_ORDER_URL = replaceUrl(ApiUrls3.CAR_WASH_CREATE_ORDER_URL);

         ApiUrls3.CAR_WASH_COIN_PAY_URL = replaceUrl(ApiUrls3.CAR_WASH_COIN_PAY_URL);
         ApiUrls3.MEMBER_COIN_PAY_URL = replaceUrl(ApiUrls3.MEMBER_COIN_PAY_URL);
         ApiUrls3.MEMBER_WECHAT_PARAM_URL = replaceUrl(ApiUrls3.MEMBER_WECHAT_PARAM_URL);
         ApiUrls3.CAR_WASH_PAY_CALLBACK_URL = replaceUrl(ApiUrls3.CAR_WASH_PAY_CALLBACK_URL);
         ApiUrls3.CAR_WASH_USE_CODE_URL = replaceUrl(ApiUrls3.CAR_WASH_USE_CODE_URL);
         ApiUrls3.USE_CAR_BY_TAGS_URL = replaceUrl(ApiUrls3.USE_CAR_BY_TAGS_URL);
         ApiUrls3.RESOURCE_BY_GROUP_URL = replaceUrl(ApiUrls3.RESOURCE_BY_GROUP_URL);
         ApiUrls3.CITY_LIST_URL = replaceUrl(ApiUrls3.CITY_LIST_URL);
         ApiUrls3.INSPECTION_URL = replaceUrl(ApiUrls3.INSPECTION_URL);
         ApiUrls3.DRIVING_LICENCE_URL = replaceUrl(ApiUrls3.DRIVING_LICENCE_URL);
         ApiUrls3.DELETE_DRIVING_LICENCE_URL = replaceUrl(ApiUrls3.DELETE_DRIVING_LICENCE_URL);
         ApiUrls3.DRIVE_CARD_URL = replaceUrl(ApiUrls3.DRIVE_CARD_URL);
         ApiUrls3.OWN_CAR_IDENTITY_URL = replaceUrl(ApiUrls3.OWN_CAR_IDENTITY_URL);
         ApiUrls3.DELETE_CAR_OWNER_CARD_URL = replaceUrl(ApiUrls3.DELETE_CAR_OWNER_CARD_URL);

         ApiUrls3.COIN_COUNT_URL = replaceUrl(ApiUrls3.COIN_COUNT_URL);
         ApiUrls3.COUPON_HISTORY_URL = replaceUrl(ApiUrls3.COUPON_HISTORY_URL);
         ApiUrls3.VIOLATION_OWN_CAR_URL = replaceUrl(ApiUrls3.VIOLATION_OWN_CAR_URL);
         ApiUrls3.UNHANDLED_VIOLATIONS_URL = replaceUrl(ApiUrls3.UNHANDLED_VIOLATIONS_URL);
         ApiUrls3.OWN_CAR_CARD_URL = replaceUrl(ApiUrls3.OWN_CAR_CARD_URL);
         ApiUrls3.SYNC_CAR_OWNER_CARDS_URL = replaceUrl(ApiUrls3.SYNC_CAR_OWNER_CARDS_URL);
         ApiUrls3.UPDATE_OWN_CAR_URL = replaceUrl(ApiUrls3.UPDATE_OWN_CAR_URL);
         ApiUrls3.OWN_CAR_IDENTITY_V1011_URL = replaceUrl(ApiUrls3.OWN_CAR_IDENTITY_V1011_URL);
         ApiUrls3.CAR_NUMBER_RULES_URL = replaceUrl(ApiUrls3.CAR_NUMBER_RULES_URL);
    }

    /**
     * 渠道数据白名单
     *
     * @return 如果包含相应的域名，此为白名单。 返回不变
     * 否则返回替换域名
     */
    public static String replaceUrl(String origin) {
        // Uri.parse does no validation, so a string without a scheme and authority yields a null
        // host; if that null host is not whitelisted, replaceFirst throws NullPointerException.
        Uri uri = Uri.parse(origin);
        String host = uri.getAuthority();
        if (whitelist.containsKey(host)) {
            Logger.log(TAG, "notreplaceurl origin : " + origin);
            return origin;
        } else {
            String uri_new = "api.autoapp.example/app_third/api/v1";
            String finalUrl = origin.replaceFirst(host, uri_new);
            Logger.log(TAG, "replaceUrl origin : " + origin + " finalUrl = " + finalUrl);
            return finalUrl;
        }
    }

}
