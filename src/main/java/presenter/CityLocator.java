/*
 * Resolves the device's current city and passes it to registered listeners, first from a device
 * location fix and, when that gives no city or no match, from a network lookup through
 * LocationService. getInstance builds one shared instance whose constructor configures the
 * location client and, on a background thread, makes sure the city table in CityCache is filled
 * from the server or from a bundled asset. Each fix is matched against that table, the results are
 * stored through CacheManager, and each LocationListener is called; the static getters read the
 * stored values back. startLocating must run before addListener, because listeners are only
 * accepted once location has been found enabled.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import android.net.Uri;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.locate.model.RalvadexLocation;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.locate.model.CommonCityBeanResponse;
import com.ralvadex.libcommon.locate.model.PosType;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.TimeUtils;
import com.google.gson.Gson;
import com.drarono.library.ylog.YLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 城市定位
 */
public class CityLocator {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static CityLocator instance;
    private LocationClient locationClient;
    private BDLocationListener locationListener;
    private ArrayList<LocationListener> listeners = new ArrayList<>();
    /**
     * Set only in startLocating, from the system location setting, and false until then, so
     * addListener ignores every listener offered before the first start.
     */
    private boolean locationEnabled;
    private CityApi cityApi;
    private LocationService locationService;
    /**
     * Passed to LocationService.locate on each network fallback; it stays empty until setLookupKey
     * is called.
     */
    private String lookupKey = "";

    /**
     * Affects only lookups whose background work starts after this call, because requestLocation
     * reads the field at that point.
     */
    public void setLookupKey(String key) {
        this.lookupKey = key;
    }

    /**
     * Handles each fix from the location client and chooses between a direct match against the
     * cached city table and the network fallback in requestLocation.
     */
    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (locationClient != null) {
                // Stopping the client at once means each start yields a single fix, so
                // startLocating or addListener must start it again for another.
                locationClient.stop();
            }
            // A null fix goes straight to the fallback and skips every save below.
            if (bdLocation == null) {
                requestLocation();
                return;
            }
            if (bdLocation.getAddress() != null) {
                String address = bdLocation.getAddress().address;
                if (!DensityUtils2.isEmpty(address)) {
                    saveLocationAddress(address);
                }
            }
            // The values are cast to float before they are saved, so stored coordinates carry
            // float precision; saveCoordinates drops the pair if either value is zero.
            float longtitude = (float) bdLocation.getLongitude();
            float latitude = (float) bdLocation.getLatitude();
            saveCoordinates(String.valueOf(latitude), String.valueOf(longtitude));
            // A fix with no city name cannot be matched, so the network fallback is tried instead.
            if (StringUtils.isEmpty(bdLocation.getCity())) {
                requestLocation();
            } else {
                String cityName = bdLocation.getCity();
                // The raw name is stored and sent as a global event param before matching, so it
                // is kept even when the table has no entry for it.
                saveOriginalCity(cityName);
                try {
                    CommonCityBean data = CityCache.getInstance().getCityByName(cityName);
                    if (data != null) {
                        // On a match, the table's short name and id are stored as the located city
                        // and reported to listeners as a GPS result.
                        saveLocationCity(data.shortName, data.cityId);
                        notifyCityLocated(PosType.GPS, data.shortName, data.cityId);
                    } else {
                        // With no match, listeners first get a GPS result with an empty name and
                        // id, then a NONE failure carrying the raw name, and after that the
                        // fallback starts; the empty name stops notifyCityLocated from logging a
                        // success event.
                        notifyCityLocated(PosType.GPS, "", "");
                        notifyListeners(PosType.NONE, cityName);
                        requestLocation();
                        reportMatchFailure(cityName);
                    }
                } catch (Exception e) {
                    // Any exception from the cache lookup or from a listener is logged, and the
                    // fix is then dropped without a fallback.
                    YLog.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Fills the city table only when the cached entry looked up by the fixed id is missing, has no
     * region name or has expired; in that case one item is emitted, flatMap turns it into the
     * getCityList request, and the reply is saved. A failed reply or any error loads the bundled
     * asset list instead. All of this runs on the io scheduler, never on the caller's thread.
     */
    private void fetchCityList() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                //检查数据库中是否缓存了
                CommonCityBean cityById = CityCache.getInstance().getCityById("201");
                boolean isUseful = (cityById != null
                    && !StringUtils.isEmpty(cityById.regionName)
                    && !TimeUtils.isExpired(cityById.getUpdateTime()));
                if (isUseful) {
                    YLog.d("[1]数据合法，直接完成");
                    // Completing without an item means that neither flatMap nor the subscriber's
                    // onNext runs, so no network request is made.
                    emitter.onComplete();
                } else {
                    YLog.d("[1]数据不合法");
                    // The emitted value itself is ignored; it only triggers the request in
                    // flatMap.
                    emitter.onNext(isUseful);
                }

            }
        })
        .flatMap(new Function() {
            @Override
            public Observable<HttpResult<CommonCityBeanResponse>> apply(Object data) throws Exception {
                //没有缓存就请求
                YLog.d("[2]转换接口");
                return cityApi.getCityList();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Consumer<HttpResult<CommonCityBeanResponse>>() {
            @Override
            public void accept(HttpResult<CommonCityBeanResponse> data) throws Exception {
                // A null result, an unsuccessful flag and missing data all count as failure, and
                // each loads the bundled list instead.
                if (data == null || !data.isSuccess() || data.data == null) {
                    YLog.d("[3]接口返回结果，错误，写入数据库");
                    loadCityListFromAssets();
                } else {
                    YLog.d("[3]接口返回结果，写入数据库");
                    CityCache.getInstance().saveCities(data.data.getAllCityDataList());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                YLog.d("[3]接口无返回结果，写文件数据库");
                loadCityListFromAssets();
            }
        });

    }

    /**
     * Reads the bundled asset as text, parses it with Gson into the same response type the server
     * returns, and saves all of its cities; an IOException is printed and leaves the cache
     * unchanged.
     */
    private void loadCityListFromAssets() {
        try {
            String json = DensityUtils2.readStream(AppGlobals.getApplication().getResources().getAssets().open
                    ("loaclCityList"));
            Gson gson = new Gson();
            CommonCityBeanResponse response = gson.fromJson(json, CommonCityBeanResponse.class);
            CityCache.getInstance().saveCities(response.getAllCityDataList());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the city the user chose, which is kept apart from the located city, and sends its id
     * as a global event param so that later events carry it.
     */
    public static void saveCityChoice(String cityName, String cityId) {
        CacheManager.getInstance().putString("cityid", cityId);
        CacheManager.getInstance().putString("cityname", cityName);
        CacheManager.getInstance().commit();
        HashMap<String, Object> map = new HashMap<>();
        map.put("cyu", cityId);
        Eventor.putGlobalParams(map);
    }

    /**
     * Uses its own keys, so a located city never overwrites the city the user chose.
     */
    private void saveLocationCity(String cityName, String cityId) {
        CacheManager.getInstance().putString("location_city_id", cityId);
        CacheManager.getInstance().putString("location_cityname", cityName);
        CacheManager.getInstance().commit();
    }

    private void saveLocationAddress(String address) {
        CacheManager.getInstance().putString("location_address", address);
        CacheManager.getInstance().commit();
    }

    /**
     * 保存原始城市名称
     */
    private void saveOriginalCity(String oriCity) {
        CacheManager.getInstance().putString("location_ori_city", oriCity);
        CacheManager.getInstance().commit();
        HashMap<String, Object> map = new HashMap<>();
        // URI-encoded because the city name can contain non-ASCII characters.
        map.put("cya", Uri.encode(oriCity));
        Eventor.putGlobalParams(map);
    }

    /**
     * 保存经纬度
     */
    private void saveCoordinates(String latitude, String longtitude) {
        // Both strings are parsed back to numbers only to test them for zero; for example, a
        // latitude of "0.0" returns here and leaves any earlier stored pair in place. A parse
        // failure is printed and nothing is stored.
        try {
            Double clatitude = Double.valueOf(latitude);
            Double clongtitude = Double.valueOf(longtitude);
            if (clatitude == 0.0 || clongtitude == 0.0) {
                return;
            }
            CacheManager.getInstance().putString("latitude_city", latitude);
            CacheManager.getInstance().putString("longitude_city", longtitude);
            CacheManager.getInstance().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取经纬度
     */
    public static String getLatitudeCity() {
        // notifyCityLocated treats an empty value read here as zero.
        return CacheManager.getInstance().get("latitude_city");
    }

    public static String getLongitudeCity() {
        return CacheManager.getInstance().get("longitude_city");
    }

    public static String getLocationCityId() {
        // Falls back to a fixed default id when no located city has been stored; the OrBlank
        // variants below return "" instead, so callers can tell that no location has been stored
        // yet.
        return CacheManager.getInstance().getString("location_city_id", "201");
    }

    public static String getLocationAddress() {
        return CacheManager.getInstance().get("location_address");
    }

    public static String getLocationCityName() {
        return CacheManager.getInstance().getString("location_cityname", "北京");
    }

    /**
     * Reads the city the user chose, as written by saveCityChoice, not the located city.
     */
    public static String getCityId() {
        return CacheManager.getInstance().getString("cityid", "201");
    }

    public static String getCityName() {
        return CacheManager.getInstance().getString("cityname", "北京");
    }

    public static String getCityIdOrBlank() {
        return CacheManager.getInstance().getString("cityid", "");
    }

    public static String getLocationCityIdOrBlank() {
        return CacheManager.getInstance().getString("location_city_id", "");
    }

    public static String getCityNameOrBlank() {
        return CacheManager.getInstance().getString("cityname", "");
    }

    public static String getLocationCityNameOrBlank() {
        return CacheManager.getInstance().getString("location_cityname", "");
    }

    public static String getOriginalCityOrBlank() {
        return CacheManager.getInstance().getString("location_ori_city", "");
    }

    /**
     * Shorter names that callers use for the getters above.
     */
    public static String getLatitude() {
        return getLatitudeCity();
    }

    public static String getLongitude() {
        return getLongitudeCity();
    }

    public static String getLocationInfo() {
        return getLongitudeCity();
    }

    public static String getAddress() {
        return getLocationAddress();
    }

    /**
     * Returns the raw located city name written by saveOriginalCity, or "" when none has been
     * stored.
     */
    public static String getCityAddress() {
        return getOriginalCityOrBlank();
    }

    public static String getLocatedCityId() {
        return getLocationCityId();
    }

    public static String getUserCityName() {
        return getLocationCityNameOrBlank();
    }

    public static String getAppCityName() {
        return getCityName();
    }

    /**
     * The city the user chose, or "" while none has been chosen.
     */
    public static String getSelectedCityId() {
        return getCityIdOrBlank();
    }


    /**
     * Builds the client, registers a LocationReceiver, and asks for high-accuracy fixes with GPS,
     * address and device direction enabled, then starts the city-table check. startLocating runs
     * this again after stopLocating, so each restart also repeats the table check and creates a
     * new API client.
     */
    private void initLocation() {
        locationClient = new LocationClient(AppGlobals.getApplication());
        cityApi = ApiClient.create(CityApi.class);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);//注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        fetchCityList();
    }

    protected CityLocator() {
        initLocation();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and run initLocation
     * only once.
     */
    public static synchronized CityLocator getInstance() {
        if (instance == null) {
            instance = new CityLocator();
        }
        return instance;
    }


    /**
     * Reads locationEnabled from the system setting again on every call, and rebuilds the client
     * if stopLocating has discarded it.
     */
    public void startLocating() {
        locationEnabled = DensityUtils2.isLocationEnabled(AppGlobals.getAppContext());
        if (locationClient == null) {
            initLocation();
        }
        locationClient.start();
    }

    public void stopLocating() {
        if (locationClient != null) {
            locationClient.stop();
        }
        // Setting the client to null makes the next startLocating rebuild it; addListener does not
        // rebuild it.
        locationClient = null;
    }

    /**
     * Null and duplicate listeners are ignored. While location is disabled, nothing is added and
     * the client is not started; otherwise this call restarts a client that LocationReceiver
     * stopped after its last fix.
     */
    public void addListener(LocationListener listener) {
        if (locationEnabled) {
            // 如果没有开定位，就不加入接听者列表
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }

            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }


    /**
     * Network fallback for when the device fix gives no usable city. Listeners get GPSFAIL at
     * once; the blocking locate call then runs on the io scheduler, and its result is handled on
     * the main thread.
     */
    private void requestLocation() {
        if (locationService == null) {
            locationService = new LocationService();
        }
        notifyListeners(PosType.GPSFAIL, "");
        Observable.create(new ObservableOnSubscribe<RalvadexLocation>() {
            @Override
            public void subscribe(ObservableEmitter<RalvadexLocation> emitter) throws Exception {
                // This call blocks; any exception it throws reaches the error consumer, which
                // reports FAIL.
                emitter.onNext(locationService.locate(lookupKey, AppInfo2.getInstance()).getResult());
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<RalvadexLocation>() {
            @Override
            public void accept(RalvadexLocation data) throws Exception {
                RalvadexLocation.DataBean bean = data.getData();
                // An empty city id is reported as a match failure with no name and as FAIL to
                // listeners.
                if (StringUtils.isEmpty(bean.getCityId())) {
                    //没有获取到城市
                    reportMatchFailure("");
                    notifyListeners(PosType.FAIL, "");
                } else {
                    // stepCode values 1, 2 and 3 map to GETUI, MOBILE and IP; any other code saves
                    // the name but notifies no listener.
                    saveOriginalCity(bean.getCityName());
                    if (bean.getStepCode() == 1) { //个推
                        notifyCityLocated(PosType.GETUI, bean.getCityName(), bean.getCityId());
                    } else if (bean.getStepCode() == 2) { //移动
                        notifyCityLocated(PosType.MOBILE, bean.getCityName(), bean.getCityId());
                    } else if (bean.getStepCode() == 3) { //IP
                        notifyCityLocated(PosType.IP, bean.getCityName(), bean.getCityId());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d("定位失败", "ip Exception");
                notifyListeners(PosType.FAIL, "");
            }
        });

    }

    /**
     * The city goes in as reftitle, and is "" when the network lookup returned no id.
     */
    private void reportMatchFailure(String city) {
        HashMap<String, Object> refer = new HashMap<>(4);
        refer.put("ctitle", " chengshipipeishibai");
        refer.put("reftitle", city);
        Eventor.onEvent(Eventor.Type.CLICK, refer);
    }

    /**
     * Picks the event title from the position type string; a type other than the four checked here
     * sends the event with only reftitle.
     */
    private void reportLocateSuccess(PosType position, String city) {
        HashMap<String, Object> refer = new HashMap<>(4);
        if (position.getType().equals("GPS")) {
            refer.put("ctitle", "gpschengshipipeichenggong");
        } else if (position.getType().equals("IP")) {
            refer.put("ctitle", "ipchengshipipeichenggong");
        } else if (position.getType().equals("GETUI")) {
            refer.put("ctitle", "getuichengshipipeichenggong");
        } else if (position.getType().equals("MOBILE")) {
            refer.put("ctitle", "mobilechengshipipeichenggong");
        }
        refer.put("reftitle", city);
        Eventor.onEvent(Eventor.Type.CLICK, refer);
    }

    /**
     * Walks the listeners from the end, so a listener that removes itself during its callback does
     * not cause another listener to be skipped. A BasePresenter5 gets the position type and city;
     * any other listener gets onLocateFailed with an empty string.
     */
    private void notifyListeners(PosType position, String city) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            LocationListener listener = listeners.get(i);
            if (listener != null) {
                if (listener instanceof BasePresenter5) {
                    ((BasePresenter5) listener).onPositionFailed(position, city);
                } else {
                    listener.onLocateFailed("");
                }
            }
        }
    }

    private void notifyCityLocated(PosType position, String name, String id) {
        // Only a non-empty name produces a success event, so the empty-name GPS call made for an
        // unmatched fix sends none.
        if (!StringUtils.isEmpty(name)) {
            reportLocateSuccess(position, name);
        }
        // A missing coordinate becomes "0", so listeners get 0.0 instead of a parse failure; for
        // example, no stored latitude with a stored longitude of "116.4" gives 0.0 and 116.4f.
        String latitude = getLatitudeCity();
        String longitude = getLongitudeCity();
        if (StringUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        if (StringUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) != null) {
                LocationListener listener = listeners.get(i);
                if (listener instanceof BasePresenter5) {
                    ((BasePresenter5) listener).onPositionLocated(position,
                            Float.parseFloat(latitude),
                            Float.parseFloat(longitude),
                            name,
                            id);
                } else {
                    listener.onLocated(
                            Float.parseFloat(latitude),
                            Float.parseFloat(longitude),
                            name,
                            id);
                }

            }
        }
    }
}
