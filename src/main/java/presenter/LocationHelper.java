/*
 * Keeps one process-wide Baidu LocationClient that fetches a fix and hands the result to a single
 * registered callback. On success, or when no callback is set, onReceiveLocation stops the client.
 * Its failure branches return before stop(), leaving the client running. Static helpers cover a
 * city code, distance formatting and point-to-point distance. Two methods turn the client's last
 * known location into a LocationMsg, falling back to cached coordinates.
 */
package presenter;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvadex.carservice.CarServiceBundle;
import com.ralvadex.carservice.bean.LocationMsg;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class LocationHelper implements BDLocationListener {
    private static final String TAG = "EasyLocationUtil";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocationHelper instance;
    private LocationClient locationClient;
    private LocationCallback callback;

    public interface LocationCallback {
        void onLocationSuccess(double longitude, double latitude, String city, String province, String address);
        void onLocationFailed();
    }

    private LocationHelper(Application application) {
        this.locationClient = new LocationClient(application);
        this.locationClient.setLocOption(buildLocationOption());
        this.locationClient.registerLocationListener(this);
    }

    /**
     * The application argument matters only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static LocationHelper getInstance(Application application) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(application);
                }
            }
        }
        return instance;
    }

    public void setLocationCallback(LocationCallback callback) {
        // Replaces any earlier callback; only one receives fixes at a time.
        this.callback = callback;
    }

    public void clearLocationCallback() {
        this.callback = null;
    }

    public void start() {
        Logger.log(TAG, "start()");
        if (locationClient != null) {
            locationClient.start();
            // The return value of requestLocation is logged, not acted on.
            Logger.log(TAG, "requestLocation = " + locationClient.requestLocation());
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        Logger.log(TAG, "stop()");
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Same as start() without the extra requestLocation call.
     */
    public void startDiagnose() {
        Logger.log(TAG, "onStartDiagnose()");
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void stopDiagnose() {
        Logger.log(TAG, "onStop()");
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    private LocationClientOption buildLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // Battery-saving mode with GPS enabled, coordinates in bd09ll latitude/longitude, and
        // address data requested. The city and province checked in onReceiveLocation depend on
        // that address data.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        return option;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (callback != null) {
            // 定位失败时直接返回，不停止定位
            if (location == null) {
                callback.onLocationFailed();
                return;
            }

            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            String city = location.getCity();
            String province = location.getProvince();
            // City and province must both be non-empty; a fix that has coordinates but no address
            // data therefore counts as a failure.
            if (TextUtils.isEmpty(city)) {
                callback.onLocationFailed();
                return;
            }
            if (TextUtils.isEmpty(province)) {
                callback.onLocationFailed();
                return;
            }

            String address = location.getAddrStr();
            // A null address is turned into "", so a successful callback never receives null in
            // any text field.
            if (address == null) {
                address = "";
            }
            callback.onLocationSuccess(longitude, latitude, city, province, address);
        }

        // Reached only after a success or when no callback is set; the client then stays stopped
        // until start is called again.
        stop();
    }

    public static String getCityCode(String cityname, String provincename) {
        if (!TextUtils.isEmpty(provincename) && !TextUtils.isEmpty(cityname)) {
            // 替换结果未被使用，始终返回默认编码
            cityname.replace("\u5e02", "");
            provincename.replace("\u7701", "").replace("\u7ef4\u543e\u5c14\u81ea\u6cbb\u533a", "")
                    .replace("\u58ee\u65cf\u81ea\u6cbb\u533a", "").replace("\u56de\u65cf\u81ea\u6cbb\u533a", "")
                    .replace("\u81ea\u6cbb\u533a", "");
            return "201";
        }
        return "201";
    }

    public static String getCityPlaceholder(String cityCode) {
        return "";
    }

    /**
     * The input is in metres. Values of 1000 or more print in km with one decimal, e.g. 1234 gives
     * "1.2km". Smaller values print as whole metres, e.g. 850.4 gives "850m". Rounding means 999.6
     * prints as "1000m".
     */
    public static String formatDistance(double distance) {
        String unit;
        String result;
        if (distance >= 1000) {
            unit = "km";
            double dist = distance / 1000;
            result = new DecimalFormat("0.0").format(dist);
        } else {
            unit = "m";
            result = new DecimalFormat("0").format(distance);
        }
        return result + unit;
    }

    public LocationMsg getLastKnownLocationMsg() {
        // locationClient is set in the constructor, so this call needs no null check; only the
        // returned location may be null.
        BDLocation location = locationClient.getLastKnownLocation();
        if (location == null) {
            return null;
        }
        LocationMsg locationMsg = new LocationMsg();
        locationMsg.latitude = location.getLatitude();
        locationMsg.longitude = location.getLongitude();
        locationMsg.cityname = location.getCity();
        // The address string becomes placename; the province is not copied.
        locationMsg.placename = location.getAddrStr();
        return locationMsg;
    }

    public LocationMsg getCurrentLocationMsg() {
        LocationMsg locationMsg = getLastKnownLocationMsg();
        if (locationMsg == null) {
            locationMsg = new LocationMsg();
            // The fallback reads the cached strings and defaults each to "0.00", which parses to
            // 0.0. A stored non-numeric value would make parseDouble throw NumberFormatException.
            // cityname and placename stay unset on this path.
            String latitude = CacheManager.getInstance(CarServiceBundle.class).getString("latitude_city", "0.00");
            String longitude = CacheManager.getInstance(CarServiceBundle.class).getString("longitude_city", "0.00");
            locationMsg.latitude = Double.parseDouble(latitude);
            locationMsg.longitude = Double.parseDouble(longitude);
        }
        return locationMsg;
    }

    /**
     * Returns metres as computed by Location.distanceBetween; if it throws, results[0] keeps its
     * initial 0, so the method returns 0.
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        try {
            Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results[0];
    }

    private static abstract class TextLineReader {
        public void readLines(InputStream in) throws Exception {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String lineString;
            // Reading stops at the first empty or whitespace-only line as well as at end of
            // stream; the reader is closed only when the loop finishes without an exception.
            while ((lineString = r.readLine()) != null && lineString.trim().length() > 0) {
                onLine(lineString);
            }
            r.close();
        }

        protected abstract void onLine(String line);
    }
}
