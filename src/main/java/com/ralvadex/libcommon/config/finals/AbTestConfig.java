/*
 * Keeps the app's A/B group and feature switches in CacheManager and answers reads of them.
 * fetchAbTestConfig parses the "ABTest" section of the app config JSON and writes each switch
 * section by section. A switch is set from an explicit open flag, from a hot-fix device list, or
 * from a gray rule that compares one hex digit of the device id with a threshold. The singleton
 * reads the group once when it is built and caches most switches on their first read.
 * checkAbSwitch and checkSwitchWithModel look a switch up by its model field name and fall back to
 * a fresh server fetch when the local config does not define it.
 */
package com.ralvadex.libcommon.config.finals;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.DeviceInfo;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.model.AbTestModel;
import com.ralvadex.libcommon.model.AndAbTestModel;
import com.ralvadex.libcommon.model.AndFlutterAB;
import com.ralvadex.libcommon.model.AndGrayModel;
import com.ralvadex.libcommon.model.AndWelfareAB;
import com.ralvadex.libcommon.model.AppUpdata;
import com.ralvadex.libcommon.model.HomePage;
import com.ralvadex.libcommon.model.HotFixListModel;
import com.ralvadex.libcommon.model.IAbTest;
import com.ralvadex.libcommon.model.LoginAB;
import com.ralvadex.libcommon.model.NewsList;
import com.ralvadex.libcommon.model.PermanentWindowModel;
import com.ralvadex.libcommon.model.TabBarStyle;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.AbTestFilterBuilder;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.google.gson.Gson;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public final class AbTestConfig {
    /**
     * Group values stored under AB_TEST_PREF_KEY; isGroupA treats any stored value other than B as
     * A.
     */
    public static final String GROUP_A = "A";
    public static final String GROUP_B = "B";

    /**
     * CacheManager keys for the group and each switch. ONE_TAP_LOGIN_AB_KEY and
     * PERMANENT_WINDOW_KEY equal AbTestModel field names, which lets checkSwitchWithModel use a
     * field name as the key for these two.
     */
    private final static String AB_TEST_PREF_KEY = "sp_abtest";
    private static final String SP_HOT_FIX_KEY = "sp_hot_fix";
    private static final String SP_GRAY_VERSION_KEY = "sp_gray_version";
    private static final String SP_TAB_BAR_STYLE_KEY = "sp_tab_bar_style";
    private static final String ONE_TAP_LOGIN_AB_KEY = "oneTapLoginAB";
    private static final String SP_APP_UPDATA_KEY = "sp_APPupData";
    private static final String PERMANENT_WINDOW_KEY = "PermanentWindow";
    private static final String SP_NEWS_LIST_GRAY_KEY = "sp_news_list_gray";
    private static final String SP_WELFARE_KEY = "sp_welfare";
    private static final String SP_TRIPARTITE_ACCOUNT_LOGIN_KEY = "sp_tripartite_account_login";
    private static final String SP_FLUTTER_KEY = "sp_flutter";


    /**
     * Created lazily in getInstance. needInitConfig records whether the last fetch ran before a
     * device id was known.
     */
    private static AbTestConfig instance;
    private static boolean needInitConfig = false;

    //AB分组,A或B,sp_abtest是key。
    private final String abTestGroup;

    /**
     * Per-instance copies of stored switches, null until the matching getter first reads
     * CacheManager. Only those getters assign them, so the first value read holds for the life of
     * the instance even if fetchAbTestConfig later rewrites the key.
     */
    private Boolean hotFixCache;

    private Boolean grayVersionCache;

    private Boolean tabBarStyleCache;

    private Boolean newsListGrayCache;

    private Boolean welfareCache;

    private Boolean flutterCache;

    private Boolean tripartiteLoginCache;

    /**
     * Static and set only by fetchAbTestConfig when the config carries appUpdata. It stays null
     * until then and keeps its old value when a later config has none.
     */
    private static String appUpdataUrl;

    public AbTestConfig() {
        // The group is read once here, so a group written later by fetchAbTestConfig is seen only
        // by an instance built afterwards.
        abTestGroup = CacheManager.getInstance().getString(AB_TEST_PREF_KEY, GROUP_A);
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static AbTestConfig getInstance() {
        if (instance == null) {
            synchronized (AbTestConfig.class) {
                if (instance == null) {
                    instance = new AbTestConfig();
                }
            }
        }
        return instance;
    }

    public boolean isGroupA() {
        // An empty value, or any value other than "B", means A. The default, a removed key and
        // unknown strings therefore all land in group A.
        return StringUtils.isEmpty(abTestGroup) || !StringUtils.isEqual(GROUP_B, abTestGroup);
    }

    /**
     * Whether the main page opens on the car-model tab: the B group does, the A group opens on
     * news.
     */
    public boolean isCarModelDefaultTab() {
        return !isGroupA();
    }

    /**
     * Whether the debug tools of the main page are on: in debug builds only.
     */
    public boolean isDebugEnabled() {
        return AppGlobals.isDebug();
    }

    /**
     * 服务端是否允许APP升级提示
     */
    public boolean isAppUpdataEnabled() {
        // Read from CacheManager on each call, with no field cache. fetchAbTestConfig writes it
        // true whenever the config has an appUpdata entry.
        return isSwitchOn(SP_APP_UPDATA_KEY);
    }

    public boolean isWelfareEnabled() {
        // The first call loads the stored flag (false when absent) into welfareCache, and later
        // calls return the cached value. The other cached getters below follow the same pattern.
        if (welfareCache == null) {
            welfareCache = CacheManager.getInstance().getBoolean(SP_WELFARE_KEY, false);
        } else {
            return welfareCache;
        }
        return welfareCache;
    }

    public boolean isTripartiteLoginEnabled() {
        // Stored by enableTripartiteLogin through applyDeviceBucket, not by fetchAbTestConfig.
        if (tripartiteLoginCache == null) {
            tripartiteLoginCache = CacheManager.getInstance().getBoolean(SP_TRIPARTITE_ACCOUNT_LOGIN_KEY, false);
        } else {
            return tripartiteLoginCache;
        }
        return tripartiteLoginCache;
    }

    public boolean isFlutterEnabled() {
        if (flutterCache == null) {
            flutterCache = CacheManager.getInstance().getBoolean(SP_FLUTTER_KEY, false);
        } else {
            return flutterCache;
        }
        return flutterCache;
    }

    public boolean isHotFixEnabled() {
        // Written by applyHotFix. After clearHotFix removes the key, this reads the default false.
        if (hotFixCache == null) {
            hotFixCache = CacheManager.getInstance().getBoolean(SP_HOT_FIX_KEY, false);
        } else {
            return hotFixCache;
        }
        return hotFixCache;
    }

    public boolean isGrayVersionEnabled() {
        // Stored by the homePage gray rule under andGray.
        if (grayVersionCache == null) {
            grayVersionCache = CacheManager.getInstance().getBoolean(SP_GRAY_VERSION_KEY, false);
        } else {
            return grayVersionCache;
        }
        return grayVersionCache;
    }

    public boolean isSwitchOn(String switchKey) {
        // Uncached read with default false, so a missing key and a disabled switch look the same.
        return CacheManager.getInstance().getBoolean(switchKey, false);
    }

    public boolean isNewsListGrayEnabled() {
        if (newsListGrayCache == null) {
            newsListGrayCache = CacheManager.getInstance().getBoolean(SP_NEWS_LIST_GRAY_KEY, false);
        } else {
            return newsListGrayCache;
        }
        return newsListGrayCache;
    }

    public boolean isTabBarStyleEnabled() {
        if (tabBarStyleCache == null) {
            tabBarStyleCache = CacheManager.getInstance().getBoolean(SP_TAB_BAR_STYLE_KEY, false);
        } else {
            return tabBarStyleCache;
        }
        return tabBarStyleCache;
    }

    public String getAppUpdataUrl() {
        return appUpdataUrl;
    }

    protected static void fetchAbTestConfig(final String json) {
        // Created and subscribed without a scheduler, so parsing and all writes run synchronously
        // on the calling thread. In RxJava 2 a null passed to onNext becomes a
        // NullPointerException for the error consumer.
        Observable.create(new ObservableOnSubscribe<AbTestModel>() {
            @Override
            public void subscribe(ObservableEmitter<AbTestModel> e) throws Exception {
                AbTestModel model = AppConfigManager.parseAppConfig("ABTest", json, AbTestModel.class);
                e.onNext(model);
            }
        }).subscribe(new Consumer<AbTestModel>() {
            @Override
            public void accept(AbTestModel model) {
                if (model != null) {
                    // Gray rules need the device id and write false while it is empty. In that
                    // case a listener re-runs this method with the cached "Appconfig" string once
                    // the id is ready.
                    needInitConfig = DeviceInfo.getDeviceId(AppGlobals.getAppContext()).isEmpty();
                    if (needInitConfig) {
                        DeviceInfo.setOnDeviceIdReadyListener(new DeviceInfo.OnDeviceIdReadyListener() {
                            @Override
                            public void onDeviceIdReady() {
                                String val = CacheManager.getInstance().getString("Appconfig");
                                if (!StringUtils.isEmpty(val)) {
                                    fetchAbTestConfig(val);
                                }
                            }
                        });
                    }
                    // A missing andABTest removes the stored group, so a new instance falls back
                    // to A.
                    if (model.andABTest != null) {
                        applyAbTestFilters(model.andABTest);
                    } else {
                        clearAbTest();
                    }
                    // A missing hotfixList removes the key rather than writing false.
                    if (model.hotfixList != null) {
                        applyHotFix(model.hotfixList);
                    } else {
                        clearHotFix();
                    }
                    // Welfare and flutter take the server's open flag directly, with no gray rule.
                    AndWelfareAB welfare = model.andWelfareAB;
                    if (welfare != null) {
                        CacheManager.getInstance().putBoolean(SP_WELFARE_KEY, welfare.open);
                        CacheManager.getInstance().commit();
                    } else {
                        resetSwitch(SP_WELFARE_KEY);
                    }
                    AndFlutterAB flutter = model.andFlutterAB;
                    if (flutter != null) {
                        CacheManager.getInstance().putBoolean(SP_FLUTTER_KEY, flutter.open);
                        CacheManager.getInstance().commit();
                    } else {
                        resetSwitch(SP_FLUTTER_KEY);
                    }
                    // Each of the three andGray entries is handled independently. An absent
                    // andGray or an absent entry turns its switch off.
                    AndGrayModel grayModel = model.andGray;
                    if (grayModel != null) {
                        HomePage homePage = grayModel.homePage;
                        if (homePage != null) {
                            applyGrayRule(SP_GRAY_VERSION_KEY, homePage.index, homePage.gray);
                        } else {
                            resetSwitch(SP_GRAY_VERSION_KEY);
                        }
                    } else {
                        resetSwitch(SP_GRAY_VERSION_KEY);
                    }
                    if (grayModel != null) {
                        TabBarStyle tabBarStyle = grayModel.tabBarStyle;
                        if (tabBarStyle != null) {
                            applyGrayRule(SP_TAB_BAR_STYLE_KEY, tabBarStyle.index, tabBarStyle.gray);
                        } else {
                            resetSwitch(SP_TAB_BAR_STYLE_KEY);
                        }
                    } else {
                        resetSwitch(SP_TAB_BAR_STYLE_KEY);
                    }

                    if (grayModel != null) {
                        NewsList newsList = grayModel.newsList;
                        if (newsList != null) {
                            applyGrayRule(SP_NEWS_LIST_GRAY_KEY, newsList.index, newsList.gray);
                        } else {
                            resetSwitch(SP_NEWS_LIST_GRAY_KEY);
                        }
                    } else {
                        resetSwitch(SP_NEWS_LIST_GRAY_KEY);
                    }
                    LoginAB loginAB = model.oneTapLoginAB;
                    if (loginAB != null) {
                        applyGrayRule(ONE_TAP_LOGIN_AB_KEY, loginAB.index, loginAB.gray);
                    } else {
                        resetSwitch(ONE_TAP_LOGIN_AB_KEY);
                    }

                    PermanentWindowModel permanentWindowModel = model.PermanentWindow;
                    if (permanentWindowModel != null) {
                        applyGrayRule(PERMANENT_WINDOW_KEY, permanentWindowModel.index, permanentWindowModel.gray);
                    } else {
                        resetSwitch(PERMANENT_WINDOW_KEY);
                    }

                    // The URL is kept only in memory; the stored switch records only whether an
                    // update entry was present.
                    AppUpdata appUpdata = model.appUpdata;
                    if (appUpdata != null) {
                        appUpdataUrl = appUpdata.url;
                        CacheManager.getInstance().putBoolean(SP_APP_UPDATA_KEY, true);
                    } else {
                        CacheManager.getInstance().putBoolean(SP_APP_UPDATA_KEY, false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are only printed, and no switch is changed.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Turns a switch off by writing false. Unlike clearAbTest and clearHotFix, it keeps the key
     * present.
     */
    static void resetSwitch(String grayKey) {
        disableSwitch(grayKey);

    }

    private static void applyAbTestFilters(AndAbTestModel abTest) {
        // With no filters the group comes from AbTestFilterBuilder; with any filters present the
        // device goes to group B.
        if (DensityUtils2.isEmpty(abTest.filters)) {
            saveAbTestGroup(AbTestFilterBuilder.build(abTest));
        } else {
            setGroupB(abTest.filters);
        }
    }

    private static void disableSwitch(String grayKey) {
        // An empty key is ignored rather than stored.
        if (StringUtils.isEmpty(grayKey)) {
            return;
        }
        CacheManager.getInstance().putBoolean(grayKey, false);
        CacheManager.getInstance().commit();
    }

    private static void applyGrayRule(String grayKey, int index, int gray) {
        if (StringUtils.isEmpty(grayKey)) {
            return;
        }
        // Example: device id "3fc9a1", index 2, gray 10. chars[2] is 'c', read as 12, and 12 <= 10
        // is false, so the switch is off; with gray 12 it would be on.
        String deviceId = DeviceInfo.getDeviceId(AppGlobals.getAppContext());
        if (!DensityUtils2.isEmpty(deviceId)) {
            char[] chars = deviceId.toCharArray();
            if (index >= 0 && index < chars.length) {
                // 取设备ID指定位的十六进制值与灰度值比较
                char val = chars[index];
                int hex = 0;
                boolean match = true;
                // Non-digits are read as lowercase hex letters, 'a' as 10 up to 'f' as 15.
                if (val - '0' < 0 || val - '9' > 0) {
                    hex = val - 'a' + 10;
                } else {
                    hex = val - '0';
                }

                // gray 0 or less turns the switch off and 16 or more turns it on, whatever the
                // digit. In between, digits 0 through gray pass, so gray 7 covers digits 0 to 7,
                // half of the 16 values.
                if (gray <= 0) {
                    match = false;
                } else if (gray >= 16) {
                    match = true;
                } else {
                    match = hex <= gray;
                }
                CacheManager.getInstance().putBoolean(grayKey, match);
                CacheManager.getInstance().commit();
                return;
            }
        }
        // Reached with an empty device id or with an index outside it, and the switch is written
        // false.
        CacheManager.getInstance().putBoolean(grayKey, false);
        CacheManager.getInstance().commit();
    }

    private static void applyHotFix(HotFixListModel hotfixList) {
        // allUser turns the fix on for this device whatever its id; otherwise this device must
        // appear in devid.
        if (hotfixList.allUser) {
            CacheManager.getInstance().putBoolean(SP_HOT_FIX_KEY, true);
            CacheManager.getInstance().commit();
        } else {
            List<String> devId = hotfixList.devid;
            if (!CollectionUtils.isEmpty(devId)) {
                // The id comes from AppInfo2 here, while the gray rules read DeviceInfo.
                String deviceId = AppInfo2.getInstance().getDeviceId();
                if (!StringUtils.isEmpty(deviceId)) {
                    for (String id : devId) {
                        if (StringUtils.isEqual(deviceId, id)) {
                            CacheManager.getInstance().putBoolean(SP_HOT_FIX_KEY, true);
                            CacheManager.getInstance().commit();
                            return;
                        }
                    }
                }
            }
            // No list, no id or no match all store false.
            CacheManager.getInstance().putBoolean(SP_HOT_FIX_KEY, false);
            CacheManager.getInstance().commit();
        }
    }

    /**
     * The filter string is not read; the device is stored as B.
     */
    private static void setGroupB(String graySaleTypes) {
        saveAbTestGroup(GROUP_B);
    }

    private static void clearAbTest() {
        // Removes the key rather than storing A or B, so the constructor's default then gives A.
        CacheManager.getInstance().remove(AB_TEST_PREF_KEY);
    }

    private static void clearHotFix() {
        CacheManager.getInstance().remove(SP_HOT_FIX_KEY);
    }

    private static void saveAbTestGroup(String abTestGroup) {
        CacheManager.getInstance().putString(AB_TEST_PREF_KEY, abTestGroup);
        CacheManager.getInstance().commit();
    }

    /**
     * Splits devices in half on one id digit: hex 8 to f turns the switch on, 0 to 7 turns it off.
     * Example at index 3: "a1b9" has '9', which is 9, so on; "a1b2" has '2', so off.
     */
    private static void applyDeviceBucket(String grayKey, int index) {
        if (StringUtils.isEmpty(grayKey)) {
            return;
        }
        String deviceId = DeviceInfo.getDeviceId(AppGlobals.getAppContext());
        if (!DensityUtils2.isEmpty(deviceId)) {
            char[] chars = deviceId.toCharArray();
            if (index >= 0 && index < chars.length) {
                // 设备ID指定位的十六进制值大于等于8时开启
                char val = chars[index];
                int hex = 0;
                boolean match = true;
                if (val - '0' < 0 || val - '9' > 0) {
                    hex = val - 'a' + 10;
                } else {
                    hex = val - '0';
                }

                if (hex < 8) {
                    match = false;
                } else if (hex >= 8) {
                    match = true;
                }
                CacheManager.getInstance().putBoolean(grayKey, match);
                CacheManager.getInstance().commit();
                return;
            }
        }
        CacheManager.getInstance().putBoolean(grayKey, false);
        CacheManager.getInstance().commit();
    }

    public static void enableTripartiteLogin() {
        // Stores the switch that isTripartiteLoginEnabled reads. If that getter has already cached
        // a value, this instance keeps returning the old one.
        applyDeviceBucket(SP_TRIPARTITE_ACCOUNT_LOGIN_KEY, 3);
    }

    public static void checkAbSwitch(String type, Consumer<Boolean> consumer) {
        // Uses the last config JSON cached under "Appconfig", the same string the device-id
        // listener feeds back to fetchAbTestConfig.
        String abTestUrl = CacheManager.getInstance().getString("Appconfig");
        AbTestModel model = AppConfigManager.parseAppConfig("ABTest", abTestUrl, AbTestModel.class);
        checkSwitchWithModel(type, model, consumer, false);
    }

    public static void checkSwitchWithModel(String type, final AbTestModel model, final Consumer<Boolean> consumer, boolean ignore) {
        if (model != null) {
            try {
                // The switch name is both the AbTestModel field name and the CacheManager key. A
                // non-null field means the local config defines the switch, so the stored value is
                // emitted to the consumer synchronously.
                Field field = model.getClass().getDeclaredField(type);
                field.setAccessible(true);
                if (field.get(model) != null) {
                    Observable.just(Boolean.valueOf(CacheManager.getInstance().getBoolean(type, false)))
                            .subscribe(consumer);
                } else {
                    fetchSwitchFromServer(type, consumer, ignore);
                }
            } catch (Exception e) {
                // A missing field or a reflection error takes the same server path as a null
                // field.
                fetchSwitchFromServer(type, consumer, ignore);
            }
        } else {
            fetchSwitchFromServer(type, consumer, ignore);
        }
    }

    private static void fetchSwitchFromServer(final String type, final Consumer<Boolean> consumer, boolean ignore) {
        // The retry from the server response passes ignore as true, so a switch the server also
        // lacks is reported as on instead of being fetched again.
        if (ignore) {
            Observable.just(Boolean.valueOf(true)).subscribe(consumer);
            return;
        }
        ApiClient.create(AppConfigManager.AppConfigApi.class)
                .fetchAppConfig("ABTest", 1, AppInfo2.getInstance().getAppVersion())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void accept(HttpResult<Map<String, Object>> result) throws Exception {
                        YLog.d(result);
                        // The gray rule is stored under the key named by type before the re-check,
                        // so the re-check reads the fresh value. This runs in doOnNext on the io
                        // thread, before observeOn, so the consumer is called on that thread.
                        if (result.isSuccess()) {
                            AbTestModel model = AppConfigManager.parseAppConfig("ABTest", new Gson().toJson(result.data), AbTestModel.class);
                            Field field = model.getClass().getDeclaredField(type);
                            field.setAccessible(true);
                            if (field.get(model) != null) {
                                if (field.get(model) instanceof IAbTest) {
                                    IAbTest abTest = (IAbTest) field.get(model);
                                    applyGrayRule(type, abTest.index, abTest.gray);
                                }
                            }
                            checkSwitchWithModel(type, model, consumer, true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<Map<String, Object>>>() {
                    // The final subscriber and its error handler do nothing. A failed result, or
                    // any exception thrown while parsing or reflecting, leaves the consumer
                    // uncalled.
                    @Override
                    public void accept(HttpResult<Map<String, Object>> result) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
