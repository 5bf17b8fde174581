/*
 * Writes the cookies a WebView page needs for one URL into the shared Android CookieManager, and
 * flushes each write with CookieSyncManager. syncCookies is the entry point. It skips excluded
 * hosts, then writes the app-info, city, login-type, encrypted info, map-coordinate, device-log
 * and device-id cookies. After that it copies the login cookies from ApiClient and the stored user
 * token cookie. Every cookie takes its domain attribute from getCookieDomain and is stored under
 * the URL's host. The static synced flag is set only after login cookies were written and is
 * cleared by clearCookies, so isSynced reports whether such a sync has happened since the last
 * clear.
 */
package presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.ralvadex.libcommon.AppContext;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.FakeCookie;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.HostUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.LaunchConfigUtils;
import com.ralvadex.libcommon.tools.UserUtils;
import com.ralvadex.libcommon.webview.model.AppInfo;
import com.ralvadex.libcommon.webview.model.CusCookie;
import com.ralvadex.libcommon.webview.model.YcLog;
import com.ralvadex.libcommon.webview.model.YcappInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.router.Router;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

/**
 * <pre>
 *     desc   : 设置Cookie 处理
 * </pre>
 */
@NBSInstrumented
public class CookieSynchronizer {
    /**
     * Cookie names written into the CookieManager; the info cookie is written under the same name
     * as a literal inside setInfoCookies.
     */
    public static final String APP_INFO_COOKIE = "RalvadexAppInfo";
    public static final String USER_CITY_COOKIE = "RalvadexAppUserCityId";
    public static final String LOGIN_TYPE_COOKIE = "AllowLoginTypeForRalvadexApp";
    public static final String USER_TOKEN_COOKIE = "RalvadexAppUserToken";
    public static final String INFO_COOKIE = "ycappinfo";
    public static final String MAP_COORD_COOKIE = "ycappmapcoordinfo";
    public static final String DEVICE_ID_COOKIE = "ycappDeviceId";
    public static final String SM_DID_COOKIE = "sm_did";
    public static final String AUTH_COOKIE = ".ASPXAUTH";
    public static final String LOG_COOKIE = "yc_log";

    private static final String LOG_TAG = "DraroNoCookiesSetting";

    /**
     * True once syncCookies has copied login cookies, false again after clearCookies; being
     * static, it is one value shared by every caller in the process.
     */
    private static boolean synced;

    /**
     * The fixed app cookies are written before the login cookies are fetched, so they are present
     * even when the method returns early without setting synced.
     */
    public static void syncCookies(WebView webView, String path) {
        Uri url = Uri.parse(path);
        // An excluded host gets no cookies at all, and the synced flag keeps its previous value.
        if (HostUtils.isExcludedHost(url.getHost())) {
            Logger.w(LOG_TAG, "synCookies path : [ " + url + " ]");
            return;
        }

        CookieManager cookieManager = getCookieManager();
        cookieManager.setAcceptCookie(true);
        CookieSynchronizer.setAppInfoCookie(url, cookieManager);
        CookieSynchronizer.setCityCookie(url, cookieManager);
        CookieSynchronizer.setLoginTypeCookie(url, cookieManager);
        setInfoCookies(webView, url, cookieManager);
        setDeviceIdCookie(url, cookieManager);

        // A throwing ApiClient.getCookies is only printed, and the null then ends the sync like an
        // empty list, before synced is set.
        List<FakeCookie> loginCookies = null;
        try {
            loginCookies = ApiClient.getCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loginCookies == null || loginCookies.isEmpty()) {
            return;
        }
        // buildCustomCookie returns null when there are no user cookies, and an empty string when
        // none is named RalvadexAppUserToken. Both cases skip the write.
        String userCookie = buildCustomCookie(url, USER_TOKEN_COOKIE);
        if (!TextUtils.isEmpty(userCookie)) {
            cookieManager.setCookie(url.getHost(), userCookie);//write cookies to mem
            CookieSyncManager.getInstance().sync(); //save to local
        }

        // One builder is reused for every login cookie; the delete at the end of each pass stops a
        // cookie from carrying the previous one's text. Example: name a and value 1 give
        // a=1;domain=D;path=/ where D is from getCookieDomain.
        StringBuilder cookieBuilder = new StringBuilder();
        for (FakeCookie cookieObject : loginCookies) {
            cookieBuilder.append(cookieObject.name());
            cookieBuilder.append("=");
            cookieBuilder.append(cookieObject.value());
            cookieBuilder.append(";domain=");
            cookieBuilder.append(getCookieDomain(url));
            cookieBuilder.append(";path=/");
            cookieManager.setCookie(url.getHost(), cookieBuilder.toString());//write cookies to mem
            CookieSyncManager.getInstance().sync(); //save to local
            // Runs after the cookie itself is written, so a login cookie named ycappapi ends up
            // stored under both its own name and .ASPXAUTH.
            setAuthCookie(cookieObject, url);
            cookieBuilder.delete(0, cookieBuilder.length());
        }

        // Reached only when at least one login cookie was copied.
        setSynced(true);
        // Reads back every cookie now held for the full path, not just the host.
        Logger.info(LOG_TAG, "cookies : [ " + cookieManager.getCookie(path) + " ]");
    }

    /**
     * Copies the value of a login cookie named ycappapi into an .ASPXAUTH cookie with the same
     * domain and path; a cookie with any other name writes nothing.
     */
    private static void setAuthCookie(FakeCookie cookieObject, Uri url) {
        StringBuilder cookieBuilder = new StringBuilder();
        CookieManager cookieManager = getCookieManager();
        if (cookieObject.name().equals("ycappapi")) {
            cookieBuilder.append(CookieSynchronizer.AUTH_COOKIE)
                    .append("=")
                    .append(cookieObject.value())
                    .append(";domain=")
                    .append(getCookieDomain(url))
                    .append(";path=/");
            cookieManager.setCookie(url.getHost(), cookieBuilder.toString());//write cookies to mem
            CookieSyncManager.getInstance().sync(); //save to local
        }
    }

    private static void setDeviceIdCookie(Uri url, CookieManager cookieManager) {
        String ycappDeviceId = AppInfo2.getInstance().getDeviceId();
        String domain = getCookieDomain(url);
        String cookie = CookieSynchronizer.DEVICE_ID_COOKIE + "=" + ycappDeviceId + ";domain=" + domain;
        // Encodes with the platform default charset and decodes as UTF-8; where the default is
        // UTF-8 the string comes back unchanged.
        String source = new String(cookie.getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(url.getHost(), source); //write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local
    }

    /**
     * Takes DomainUtils' domain for the whole URL string, or the bare host when that returns null.
     */
    private static String getCookieDomain(Uri url) {
        String domain = DomainUtils.getDomain(url.toString());
        if (domain == null) {
            domain = url.getHost();
        }
        Logger.log("domain", "domain=== " + domain);
        return domain;
    }

    /**
     * Asks the login account service through the Router for the user name; the result is an empty
     * string when no account service is registered.
     */
    private static String getLoginUserName() {
        String userName = "";
        if (UserService.getAccountService() != null) {
            userName = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserName").execute();
        }
        return userName;
    }

    /**
     * Sets the user's city id cookie
     */
    private static void setCityCookie(Uri path, CookieManager cookieManager) {
        String cityId = CityHelper.getCityId();
        String domain = getCookieDomain(path);
        String cookie = CookieSynchronizer.USER_CITY_COOKIE + "=" + cityId + ";domain=" + domain;
        String source = new String(cookie.getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(path.getHost(), source); //write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local
    }

    /**
     * Sets the allowed login type cookie
     */
    private static void setLoginTypeCookie(Uri path, CookieManager cookieManager) {
        String domain = getCookieDomain(path);
        // The value is fixed at 3 rather than read from any setting.
        String cookie = CookieSynchronizer.LOGIN_TYPE_COOKIE + "=3" + ";domain=" + domain;
        String source = new String(cookie.getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(path.getHost(), source); //write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local
    }

    /**
     * Builds three cookies in order: ycappinfo holds the app version, device id and city location
     * as JSON encrypted by CipherUtils; ycappmapcoordinfo holds the same lbs block as plain JSON;
     * yc_log holds device and user details as JSON.
     */
    private static void setInfoCookies(WebView webView, Uri path, CookieManager cookieManager) {
        YcappInfo.LocationInfo.LBSInfo lbs = new YcappInfo.LocationInfo.LBSInfo();
        lbs.lat = CityHelper.getLatitudeCity();
        lbs.lng = CityHelper.getLongitudeCity();
        lbs.type = "0";

        YcappInfo.LocationInfo loc = new YcappInfo.LocationInfo();
        loc.cid = CityHelper.getCityId();
        loc.city = CityHelper.getCityName();
        loc.lbs = lbs;

        YcappInfo ycappInfo = new YcappInfo();
        ycappInfo.ver = AppUtils.getVersionName(AppContext.getContext());
        ycappInfo.dev = AppInfo2.getInstance().getDeviceId();
        ycappInfo.loc = loc;

        Gson gson = new Gson();
        // new Gson() is always an instance of Gson, so the NBSGsonInstrumentation.toJson branch is
        // the one that runs; the same holds for every such ternary below.
        String json = !(gson instanceof Gson) ? gson.toJson(ycappInfo) : NBSGsonInstrumentation.toJson(gson, ycappInfo);
        Logger.info(LOG_TAG, "json : [ " + json + " ]");
        // Stays empty if encryption throws, and the ycappinfo cookie is then still written with an
        // empty value.
        String infoDes = "";
        try {
            infoDes = CipherUtils.encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info(LOG_TAG, "infoDes : [ " + infoDes + " ]");
        String domain = getCookieDomain(path);
        String cookie = "ycappinfo=" + infoDes + ";domain=" + domain + ";path=/";
        cookieManager.setCookie(path.getHost(), cookie);//write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local

        String lbsString = "";
        gson = new Gson();
        lbsString = !(gson instanceof Gson) ? gson.toJson(lbs) : NBSGsonInstrumentation.toJson(gson, lbs);
        domain = getCookieDomain(path);
        cookie = MAP_COORD_COOKIE + "=" + lbsString + ";domain=" + domain + ";path=/";
        cookieManager.setCookie(path.getHost(), cookie);//write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local

        // yc_log
        Context cxt = webView.getContext();
        YcLog log = new YcLog();
        log.dvid = DeviceInfo.getDeviceId(cxt);
        log.dvid_first = DeviceInfo.getFirstDeviceId(cxt);
        String dvidFrom = DeviceInfo.getDeviceIdSource(cxt);
        // An empty or null id source is sent as -1.
        log.dvid_from = TextUtils.isEmpty(dvidFrom) ? "-1" : dvidFrom;
        log.fac = DeviceInfo.getManufacturer();
        log.mdl = DeviceInfo.getModel();
        log.os = DeviceInfo.getOsName();
        log.osv = DeviceInfo.getOsVersion();
        log.nt = DeviceInfo.getNetworkType(cxt);
        log.no = DeviceInfo.getOperator(cxt);
        log.uuid = DeviceInfo.getUuid(cxt);
        log.av = DeviceInfo.getAppVersion(cxt);
        log.sn_id = DeviceInfo.getSerialId();
        log.enc = "aa";
        log.appkey = "0";
        // The address is URI-encoded so characters such as semicolons or spaces cannot cut the
        // cookie value short.
        log.cya = Uri.encode(CityHelper.getCityAddress());
        log.cyu = CityHelper.getCityId();
        log.cha = AppContext.getChannel();
        log.uid = String.valueOf(UserUtils.getUserId());
        // device identifiers and location are only sent once the privacy terms are accepted
        if (!LaunchConfigUtils.needShowAgreement()) {
            log.adrid = DeviceInfo.getAndroidId(cxt);
            log.mac = DeviceInfo.getMacAddress(cxt);
            log.imei = DeviceInfo.getImei(cxt);
            log.oldDvid = DeviceInfo.getOldDeviceId(cxt);
            log.lat = CityHelper.getLatitudeCity();
            log.lng = CityHelper.getLongitudeCity();
        }

        gson = new Gson();
        json = !(gson instanceof Gson) ? gson.toJson(log) : NBSGsonInstrumentation.toJson(gson, log);
        domain = getCookieDomain(path);
        // Unlike ycappinfo, the log JSON goes into the cookie unencrypted.
        cookie = LOG_COOKIE + "=" + json + ";domain=" + domain + ";path=/";
        cookieManager.setCookie(path.getHost(), cookie);//write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local
    }

    /**
     * Writes RalvadexAppInfo as JSON of platform, source and app version name, giving
     * RalvadexAppInfo={...};domain=D with no path attribute.
     */
    private static void setAppInfoCookie(Uri path, CookieManager cookieManager) {
        AppInfo appInfo = new AppInfo();
        appInfo.PLATFORM = 2;
        appInfo.SOURCE = 2;
        appInfo.VERSION = AppUtils.getVersionName(AppContext.getContext());
        StringBuilder cookieBuilder = new StringBuilder();
        cookieBuilder.append(CookieSynchronizer.APP_INFO_COOKIE).append("=");

        Gson gson = new Gson();
        cookieBuilder.append(!(gson instanceof Gson) ? gson.toJson(appInfo) : NBSGsonInstrumentation.toJson(gson, appInfo));
        cookieBuilder.append(";domain=");
        String domain = getCookieDomain(path);
        cookieBuilder.append(domain);
        String cookie = new String(cookieBuilder.toString().getBytes(), Charset.forName("UTF-8"));
        cookieManager.setCookie(path.getHost(), cookie); //write cookies to mem
        CookieSyncManager.getInstance().sync(); //save to local
    }

    /**
     * @param path      来源
     * @param cookieKey 需要设置的字段名
     */
    private static String buildCustomCookie(Uri path, String cookieKey) {
        StringBuilder cookieBuilder = new StringBuilder();
        List<CusCookie> userCookies = getUserCookies();

        if (CollectionUtils.isEmpty(userCookies)) {
            return null;
        }

        for (CusCookie cusCookie : userCookies) {
            if (TextUtils.equals(cookieKey, cusCookie.Name)) {
                cookieBuilder.append(cusCookie.Name);
                cookieBuilder.append("=");
                cookieBuilder.append(cusCookie.Value);
                cookieBuilder.append(";domain=");
                String domain = getCookieDomain(path);
                cookieBuilder.append(domain);
                cookieBuilder.append(";path=");
                cookieBuilder.append(cusCookie.Path);
                cookieBuilder.append(";expires=");
                cookieBuilder.append(cusCookie.Expires);
            }
        }
        return cookieBuilder.toString();
    }

    /**
     * Gets the user cookies from the account service through the Router as a JSON string. A
     * TypeToken parses it into CusCookie objects, since a plain List class would lose the element
     * type. Returns null without an account service.
     */
    private static List<CusCookie> getUserCookies() {
        if (UserService.getAccountService() != null) {
            String userCookies = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account")
                    .setMethodValue("getUserCookies").execute();
            Type type = new TypeToken<List<CusCookie>>() {
            }.getType();
            Gson gson = new Gson();
            return (List<CusCookie>) (!(gson instanceof Gson) ? gson.fromJson(userCookies, type) : NBSGsonInstrumentation.fromJson(gson, userCookies, type));
        }
        return null;
    }

    private static CookieManager getCookieManager() {
        // createInstance must come first; CookieSyncManager.getInstance, used after every write
        // here, throws IllegalStateException if it has never been called.
        CookieSyncManager.createInstance(AppContext.getContext());
        return CookieManager.getInstance();
    }

    /**
     * Removes every cookie in the WebView store, not only those written here, and resets synced so
     * isSynced reports false until the next full sync.
     */
    public static void clearCookies() {
        CookieManager cookieManager = getCookieManager();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        setSynced(false);
    }

    public static boolean isSynced() {
        return synced;
    }

    private static void setSynced(boolean flag) {
        synced = flag;
    }
}
