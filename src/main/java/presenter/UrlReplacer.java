package presenter;

import android.net.Uri;

import com.ralvadex.libcommon.tools.Logger;

import java.util.HashMap;
import java.util.Map;

public class UrlReplacer {
    private static final String TAG = "go";
    /**
     * Keys are compared with the full authority, so "a.example:8080" and "a.example" are different
     * entries.
     */
    private static Map<String, Boolean> whitelist = new HashMap<>();


    /**
     * Call once, before these CacheConfig fields are used. A second call rewrites the already
     * rewritten host and doubles the path prefix, as in ".../api/v1/app_third/api/v1/x".
     */
    public static void init() {
        replaceAllUrls();
    }

    /**
     * 分情况处理每种请求地址
     */
    private static void replaceAllUrls() {
         CacheConfig.CREATE_MEMBER_ORDER_URL = replaceUrl(CacheConfig.CREATE_MEMBER_ORDER_URL);
         CacheConfig.MEMBER_PRICE_URL = replaceUrl(CacheConfig.MEMBER_PRICE_URL);
         CacheConfig.MEMBER_PAY_CALLBACK_URL = replaceUrl(CacheConfig.MEMBER_PAY_CALLBACK_URL);
         CacheConfig.CAR_WASH_WECHAT_PARAM_URL = replaceUrl(CacheConfig.CAR_WASH_WECHAT_PARAM_URL);
         CacheConfig.CAR_WASH_DEALER_LIST_URL = replaceUrl(CacheConfig.CAR_WASH_DEALER_LIST_URL);
         CacheConfig.CAR_WASH_USABLE_COUPON_LIST_URL = replaceUrl(CacheConfig.CAR_WASH_USABLE_COUPON_LIST_URL);
         CacheConfig.MEMBER_INFO_URL = replaceUrl(CacheConfig.MEMBER_INFO_URL);
         CacheConfig.CAR_WASH_COUPON_URL = replaceUrl(CacheConfig.CAR_WASH_COUPON_URL);
         CacheConfig.CAR_WASH_CREATE_ORDER_URL = replaceUrl(CacheConfig.CAR_WASH_CREATE_ORDER_URL);

         CacheConfig.CAR_WASH_YCB_PAY_URL = replaceUrl(CacheConfig.CAR_WASH_YCB_PAY_URL);
         CacheConfig.MEMBER_YCB_PAY_URL = replaceUrl(CacheConfig.MEMBER_YCB_PAY_URL);
         CacheConfig.MEMBER_WECHAT_PARAM_URL = replaceUrl(CacheConfig.MEMBER_WECHAT_PARAM_URL);
         CacheConfig.CAR_WASH_PAY_CALLBACK_URL = replaceUrl(CacheConfig.CAR_WASH_PAY_CALLBACK_URL);
         CacheConfig.CAR_WASH_USE_CODE_URL = replaceUrl(CacheConfig.CAR_WASH_USE_CODE_URL);
         CacheConfig.USE_CAR_BY_TAGS_URL = replaceUrl(CacheConfig.USE_CAR_BY_TAGS_URL);
         CacheConfig.RESOURCE_BY_GROUP_URL = replaceUrl(CacheConfig.RESOURCE_BY_GROUP_URL);
         CacheConfig.CITY_LIST_URL = replaceUrl(CacheConfig.CITY_LIST_URL);
         CacheConfig.INSPECTION_URL = replaceUrl(CacheConfig.INSPECTION_URL);
         CacheConfig.DRIVING_LICENCE_URL = replaceUrl(CacheConfig.DRIVING_LICENCE_URL);
         CacheConfig.DELETE_DRIVING_LICENCE_URL = replaceUrl(CacheConfig.DELETE_DRIVING_LICENCE_URL);
         CacheConfig.DRIVE_CARD_URL = replaceUrl(CacheConfig.DRIVE_CARD_URL);
         CacheConfig.OWN_CAR_IDENTITY_URL = replaceUrl(CacheConfig.OWN_CAR_IDENTITY_URL);
         CacheConfig.DELETE_CAR_OWNER_CARD_URL = replaceUrl(CacheConfig.DELETE_CAR_OWNER_CARD_URL);

         CacheConfig.COIN_COUNT_URL = replaceUrl(CacheConfig.COIN_COUNT_URL);
         CacheConfig.COUPON_HISTORY_URL = replaceUrl(CacheConfig.COUPON_HISTORY_URL);
         CacheConfig.VIOLATION_OWN_CAR_URL = replaceUrl(CacheConfig.VIOLATION_OWN_CAR_URL);
         CacheConfig.UNHANDLED_VIOLATIONS_URL = replaceUrl(CacheConfig.UNHANDLED_VIOLATIONS_URL);
         CacheConfig.OWN_CAR_CARD_URL = replaceUrl(CacheConfig.OWN_CAR_CARD_URL);
         CacheConfig.SYNC_CAR_OWNER_CARDS_URL = replaceUrl(CacheConfig.SYNC_CAR_OWNER_CARDS_URL);
         CacheConfig.UPDATE_OWN_CAR_URL = replaceUrl(CacheConfig.UPDATE_OWN_CAR_URL);
         CacheConfig.OWN_CAR_IDENTITY_V1011_URL = replaceUrl(CacheConfig.OWN_CAR_IDENTITY_V1011_URL);
         CacheConfig.CAR_NUMBER_RULES_URL = replaceUrl(CacheConfig.CAR_NUMBER_RULES_URL);
    }

    /**
     * 渠道数据白名单
     *
     * @return 如果包含相应的域名，此为白名单。 返回不变
     * 否则返回替换域名
     */
    public static String replaceUrl(String origin) {
        // The authority includes any port and user info. A string with no scheme and host gives a
        // null authority, and replaceFirst below does not accept null.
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
