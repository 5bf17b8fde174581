/*
 * Writes cookies into the WebView CookieManager so an H5 page can read the app version, device id,
 * city, location and login state. synCookies is the entry point. It skips URIs without a host,
 * then calls each private setter. Every setter scopes its cookie to getRootDomain(uri), sets it
 * against the URI host and then syncs through CookieSyncManager. After that it copies the shared
 * HTTP client's cookies and the stored login cookie, and only in that step does it raise the
 * static hasSetCookies flag, which clearCookies resets.
 */
package com.drarono.autoeasy.module.cartype.webView;

import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.login.data.DraronoCookie;
import com.drarono.autoeasy.tool.AppUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.CryptoKeys;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Cookie;

public class DraroNoCookiesSetting
{
    private static final String TAG = "DraroNoCookiesSetting";

    /**
     * 慧买车H5实验登陆Cookie
     */
    public static final String COOKIENAME_HUIMAICHE_LOGIN = "RalvadexAppUserToken";

    /**
     * 慧买车H5 页面Info 相关
     */
    public static final String COOKIENAME_HUIMAICHE_INFO = "RalvadexAppInfo";

    /**
     * 慧买车H5 页面LOCATE 相关
     */
    public static final String COOKIENAME_HUIMAICHE_LOCATE = "RalvadexAppUserCityId";

    /**
     * 慧买车H5 页面，允许的登录类型
     */
    public static final String COOKIENAME_HUIMAICHE_LOGINTYPE = "AllowLoginTypeForRalvadexApp";

    /**
     * 移动站的cookies Key
     */
    public static final String COOKENAME_MOBILE_STATION = ".ASPXAUTH";


    /**
     * 易车APP里，设定的用于和易车APP内部其他页面交互的Cookies，版本号 + 定位信息 + 设备号
     */
    public static final String COOKIENAME_DRARONO_APP_INFO = "ycappinfo";

    /**
     * 易车APP里，设定的用于和易车APP内部其他页面交互的Cookies，设备号
     */
    public static final String COOKIENAME_DRARONO_APP_DEVICEID = "ycappDeviceId";

    /**
     * 用于地图定位，定位信息
     */
    public static final String COOKIENAME_DRARONO_MAPCOORD_INFO = "ycappmapcoordinfo";

    /**
     * 加密设备号 Cookie Key
     */
    public static final String COOKIENAME_DIGITAL_UNION_DEVICEID = "sm_did";

    /**
     * Static, so it is shared process-wide. It becomes true only after a synCookies call that
     * found HTTP-client cookies, and it becomes false again after clearCookies.
     */
    private static boolean hasSetCookies = false;

    /**
     * 设置易车H5 页面需要的Cookies。host 为空时忽略。
     */
    public static void synCookies(String path)
    {
        Uri uri = Uri.parse(path);

        // A URI with no host, such as a bare relative path, gets no cookies at all, because every
        // cookie below is keyed by the host.
        boolean nativeUrl = ResourceUtils.isEmpty(uri.getHost());
        if (nativeUrl)
        {
            LogUtil.e(TAG, "synCookies path : [ " + uri + " ]");
            return;
        }

        // getCookiesManager also creates the CookieSyncManager that every sync() call below relies
        // on. CookieSyncManager.getInstance throws IllegalStateException if createInstance has not
        // run, so this call must come before the setters.
        CookieManager cookieManager = getCookiesManager();
        cookieManager.setAcceptCookie(true);// 启用相关Cookie

        //设置慧买车H5 Cookies
        setHuiMaiCheH5Cookies(uri, cookieManager);

        //设置 慧买车H5 页面，定位
        setHuiMaiCheH5LocateCookies(uri, cookieManager);

        //设置 慧买车H5 页面，登录类型
        setHuiMaiCheH5LoginCookies(uri, cookieManager);

        //设置 易车Info Cookies 相关
        setDraroNoInfoCookies(uri, cookieManager);

        //设置易车APP Cookies 的设备号。
        setDraronoDeviceId(uri,cookieManager);

        //设置加密设备号 Cookies。
        setDigitalUnionDeviceId(uri,cookieManager);

        List<Cookie> okCookieList = null;
        // A failure reading the HTTP client's cookies is only logged. The list stays null, the
        // copy block below is skipped and hasSetCookies is left as it was.
        try
        {
            okCookieList = HttpClient.getInstance().getCookies();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        if (okCookieList != null && !okCookieList.isEmpty())
        {

            //========================== 设置慧买车登陆账号相关Cookie ============================

            String cookies = getSpecCookies(uri, COOKIENAME_HUIMAICHE_LOGIN);
            // getSpecCookies returns null when no login cookies are stored and "" when none is
            // named COOKIENAME_HUIMAICHE_LOGIN; both cases skip the set.
            if (!TextUtils.isEmpty(cookies))
            {
                cookieManager.setCookie(uri.getHost(), cookies);
                CookieSyncManager.getInstance().sync();
            }
            StringBuilder stringBuilder = new StringBuilder();

            for (Cookie okCookie : okCookieList)
            {
                // setLength(0) reuses one builder for each cookie. Each cookie keeps only its name
                // and value and is rewritten to the root domain and path "/", e.g. name "sid",
                // value "abc" on root domain d becomes "sid=abc;domain=d;path=/". The cookie's own
                // expiry is not copied, so the WebView copy is a session cookie.
                stringBuilder.setLength(0);
                stringBuilder.append(okCookie.name()).append("=").append(okCookie.value()).append(";domain=").append(getRootDomain(uri)).append(";path=").append("/");

                // 设置cookie
                cookieManager.setCookie(uri.getHost(), stringBuilder.toString());
                CookieSyncManager.getInstance().sync();
            }
            // Only this branch raises the flag. A call that finds no HTTP-client cookies leaves it
            // unchanged, even though the app cookies above were written.
            setHasSetCookies(true);
            LogUtil.debug(TAG, "cookies : [ " + okCookieList.size() + " ]");
        }
    }

    /**
     * 设置易车APP里用于和易车APP内部其他页面交互的设备号 Cookies
     */
    private static void setDraronoDeviceId( Uri uri,CookieManager cookieManager)
    {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(COOKIENAME_DRARONO_APP_DEVICEID).append("=").append(DeviceInfo.getInstance().getDeviceId())
                .append(";domain=")
                .append(getRootDomain(uri));
        // Encodes with the platform default charset and decodes as UTF-8. Android's default
        // charset is UTF-8, so the text comes back unchanged. The same step recurs in the locate,
        // login-type, app-info and encrypted-id setters, none of which add a path attribute.
        String infoCookie = new String(stringBuilder.toString().getBytes(), Charset.forName("UTF-8"));
        // The cookie is stored against the bare host rather than a full URL. Its domain attribute
        // lets it reach other hosts under the root domain.
        cookieManager.setCookie(uri.getHost(), infoCookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 设置加密设备号的cookies
     */
    private static void setDigitalUnionDeviceId( Uri uri,CookieManager cookieManager)
    {
        String deviceId = DeviceInfo.getDigitalUnionDeviceId();
        // No cookie is written when the id is empty. If encryption throws, the method also returns
        // without writing one, so only the encrypted form of the id ever reaches a cookie.
        if (!TextUtils.isEmpty(deviceId))
        {
            String deviceIdDES;
            try
            {
                // 给Cookies 里面的设备号 加密
                deviceIdDES = CryptoKeys.encrypt(deviceId, CryptoKeys.KEY_DEVICE_ID, CryptoKeys.IV_DEVICE_ID);
            } catch (Exception e)
            {
                e.printStackTrace();
                return;
            }

            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(COOKIENAME_DIGITAL_UNION_DEVICEID).append("=").append(deviceIdDES)
                    .append(";domain=")
                    .append(getRootDomain(uri));
            String infoCookie = new String(stringBuilder.toString().getBytes(), Charset.forName("UTF-8"));
            cookieManager.setCookie(uri.getHost(), infoCookie);
            CookieSyncManager.getInstance().sync();
        }

    }

    /**
     * Uses ResponseParser.getTopDomain on the full URL string as the cookie domain attribute, and
     * falls back to the URI host when that returns null. It runs once for every cookie that is
     * built.
     */
    private static String getRootDomain(Uri uri)
    {
        String domain = ResponseParser.getTopDomain(uri.toString());
        if (domain == null)
        {
            domain = uri.getHost();
        }
        LogUtil.verbose("domain", "domain=== " + domain);
        return domain;
    }

    private static void setHuiMaiCheH5LocateCookies(Uri uri, CookieManager cookieManager)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // The value is the stored "cityid" preference, written as is.
        stringBuilder.append(COOKIENAME_HUIMAICHE_LOCATE).append("=").append(PreferenceUtil.getString("cityid"))
                .append(";domain=")
                .append(getRootDomain(uri));
        String infoCookie = new String(stringBuilder.toString().getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(uri.getHost(), infoCookie);
        CookieSyncManager.getInstance().sync();
    }

    private static void setHuiMaiCheH5LoginCookies(Uri uri, CookieManager cookieManager)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // The value is the fixed string "3".
        stringBuilder.append(COOKIENAME_HUIMAICHE_LOGINTYPE).append("=").append("3")
                .append(";domain=")
                .append(getRootDomain(uri));
        String infoCookie = new String(stringBuilder.toString().getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(uri.getHost(), infoCookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 设置包含版本号、设备号和定位信息的加密 Cookies，以及地图定位 Cookies
     */
    private static void setDraroNoInfoCookies(Uri uri, CookieManager cookieManager)
    {
        // Builds the nested YcappInfo from stored city preferences, the app version name and the
        // device id. fastjson names the JSON keys after the fields: ver, dev and loc at the top,
        // with lbs nested inside loc.
        DraroNoCookiesSetting.YcappInfo.LocationInfo.LBSInfo lbsInfo = new DraroNoCookiesSetting.YcappInfo
                .LocationInfo.LBSInfo();
        lbsInfo.lat = PreferenceUtil.getString("latitude_city");
        lbsInfo.lng = PreferenceUtil.getString("longitude_city");
        // The coordinate type is always the string "0" here.
        lbsInfo.type = "0";
        DraroNoCookiesSetting.YcappInfo.LocationInfo locationInfo = new DraroNoCookiesSetting.YcappInfo
                .LocationInfo();
        locationInfo.cid = PreferenceUtil.getString("cityid");
        locationInfo.city = PreferenceUtil.getString("cityname");
        locationInfo.lbs = lbsInfo;
        YcappInfo ycappInfo = new YcappInfo();
        ycappInfo.ver = AppUtils.getVersionName(AutoEasyApplication.getInstance());
        ycappInfo.dev = DeviceInfo.getInstance().getDeviceId();
        ycappInfo.loc = locationInfo;

        String json = JSON.toJSONString(ycappInfo);
        String infoDes = "";
        LogUtil.debug(TAG, "json : [ " + json + " ]");

        // If encryptInfo throws, infoDes stays "". The ycappinfo cookie is still written with that
        // empty value and replaces any earlier one with the same name, domain and path.
        try
        {
            // 给Cookies 信息加密
            infoDes = CryptoKeys.encryptInfo(json);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        LogUtil.debug(TAG, "infoDes : [ " + infoDes + " ]");

        StringBuilder stringBuilder = new StringBuilder();

        // Unlike the earlier setters' cookies, this one and the map cookie carry path=/ and skip
        // the charset round trip.
        stringBuilder.append(DraroNoCookiesSetting.COOKIENAME_DRARONO_APP_INFO).append("=").append(infoDes)
                .append(";domain=")
                .append(getRootDomain(uri)).append(";path=").append("/");
        cookieManager.setCookie(uri.getHost(), stringBuilder.toString());
        CookieSyncManager.getInstance().sync();

        //设置地图定位相关
        String lbsInfoJSON = JSON.toJSONString(lbsInfo);

        StringBuilder stringBuilderMapInfo = new StringBuilder();

        stringBuilderMapInfo.append(DraroNoCookiesSetting.COOKIENAME_DRARONO_MAPCOORD_INFO).append("=").append(lbsInfoJSON)
                .append(";domain=")
                .append(getRootDomain(uri)).append(";path=").append("/");
        cookieManager.setCookie(uri.getHost(), stringBuilderMapInfo.toString());
        CookieSyncManager.getInstance().sync();
    }

    private static void setHuiMaiCheH5Cookies(Uri uri, CookieManager cookieManager)
    {
        // The public field names become the JSON keys PLATFORM, SOURCE and VERSION. PLATFORM and
        // SOURCE are fixed at 2.
        AppInfo appInfo = new AppInfo();
        appInfo.PLATFORM = 2;
        appInfo.SOURCE = 2;
        appInfo.VERSION = AppUtils.getVersionName(AutoEasyApplication.getInstance());

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(COOKIENAME_HUIMAICHE_INFO).append("=").append(JSON.toJSONString(appInfo))
                .append(";domain=")
                .append(getRootDomain(uri));
        String infoCookie = new String(stringBuilder.toString().getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(uri.getHost(), infoCookie);
        CookieSyncManager.getInstance().sync();
    }

    @Keep
    public static class AppInfo implements Serializable
    {
        private static final long serialVersionUID = 178877L;

        public int PLATFORM;

        public String VERSION;

        public int SOURCE;
    }

    /**
     * 表述易车APP的位置信息和版本信息
     */
    @Keep
    public static class YcappInfo
    {
        /**
         * setDraroNoInfoCookies fills ver with the app version name and dev with the device id;
         * loc holds the city id, city name and coordinates.
         */
        public String ver;
        public String dev;
        public LocationInfo loc;

        @Keep
        public static class LocationInfo
        {
            public String cid;
            public String city;
            public LBSInfo lbs;


            @Keep
            public static class LBSInfo
            {
                public String lat;
                public String lng;
                public String type;
            }
        }
    }

    /**
     * 获取指定Cookies
     */
    private static String getSpecCookies(Uri uri, String cookieName)
    {
        // Scans the stored login cookies for every entry named cookieName and builds
        // name=value;domain;path;expires from that entry's own Path and Expires. Several matches
        // are appended back to back with no separator. Returns null when nothing is stored and ""
        // when nothing matches.
        StringBuilder stringBuilder = new StringBuilder();
        List<DraronoCookie> cookies = LoginUserInfo.getCookies();

        if (CollectionUtils.isEmpty(cookies))
        {
            return null;
        } else
        {
            for (DraronoCookie cookie : cookies)
            {
                if (TextUtils.equals(cookieName, cookie.Name))
                {
                    stringBuilder.append(cookie.Name).append("=").append(cookie.Value).append(";domain=")
                            .append(getRootDomain(uri))
                            .append(";path=").append(cookie.Path).append(";expires=").append(cookie.Expires);
                }
            }
            return stringBuilder.toString();
        }
    }

    /**
     * 获取 COOKIE 管理器
     */
    private static CookieManager getCookiesManager()
    {
        // createInstance runs on every call. CookieSyncManager keeps a single instance, so
        // repeated calls do not create new ones.
        CookieSyncManager.createInstance(AutoEasyApplication.getInstance());
        return CookieManager.getInstance();
    }

    public static void clearCookies()
    {
        // Removes every WebView cookie, including ones set by pages and not only those written
        // here, then clears the flag.
        getCookiesManager().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        setHasSetCookies(false);
    }

    public static boolean hasSetCookies()
    {
        return hasSetCookies;
    }

    private static void setHasSetCookies(boolean hasSetCookies)
    {
        DraroNoCookiesSetting.hasSetCookies = hasSetCookies;
    }
}
