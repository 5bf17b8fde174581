package com.drarono.autoeasy.tool;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.model.LocationMsg;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.model.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Device location through the application's location client, and the app's city table: names
 * from ids, ids from the names a location fix gives, and distances between two points.
 */
public class LocationHelper implements AutoEasyApplication.LocationCallback {

    /** Told of each fix (or failure) after locate() or start(). */
    public interface LocationListener {
        void onLocationSuccess(double longitude, double latitude, String province, String city, String district);

        void onLocationFailed();
    }

    private static LocationHelper instance;

    private final AutoEasyApplication app;
    private final List<LocationListener> listeners = new ArrayList<>();
    private LocationMsg lastLocation;

    private LocationHelper(Context context) {
        app = (AutoEasyApplication) context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void addListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /** Asks for one location fix. */
    public void locate() {
        app.setLocationCallback(this);
        app.startLocation();
    }

    public void start() {
        locate();
    }

    public void stop() {
        app.clearLocationCallback(this);
        app.stopLocation();
    }

    @Override
    public void onLocationReceived(float latitude, float longitude, String city, String province, BDLocation bdLocation) {
        LocationMsg msg = new LocationMsg();
        msg.latitude = latitude;
        msg.longitude = longitude;
        msg.cityname = city;
        lastLocation = msg;
        PreferenceUtil.put("latitude_city", String.valueOf(latitude));
        PreferenceUtil.put("longitude_city", String.valueOf(longitude));
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationSuccess(longitude, latitude, province, city, "");
        }
    }

    @Override
    public void onLocationFailed() {
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationFailed();
        }
    }

    /** The last fix, else the coordinates saved from an earlier one; null when there is none. */
    public LocationMsg getLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        if (app.lastLocation != null) {
            LocationMsg msg = new LocationMsg();
            msg.latitude = app.lastLocation[0];
            msg.longitude = app.lastLocation[1];
            return msg;
        }
        try {
            LocationMsg msg = new LocationMsg();
            msg.latitude = Double.parseDouble(PreferenceUtil.getString("latitude_city", ""));
            msg.longitude = Double.parseDouble(PreferenceUtil.getString("longitude_city", ""));
            return msg;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Distance in metres between two points. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    // ---- city table ----

    /** Name of a city id from the city table, "" if unknown. */
    public static String getCityName(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            return "";
        }
        CityItem city = CityDao.getInstance().getCityById(cityId);
        return city == null || city.getCityName() == null ? "" : city.getCityName();
    }

    /** The city name to show for a fix: the city, else the province, without the 市 or 省 ending. */
    public static String getCityName(String city, String province) {
        String name = trim(city);
        return TextUtils.isEmpty(name) ? trim(province) : name;
    }

    /** Id of the city a fix names (its city, else its province) in the city table; "" if not found. */
    public static String getCityId(String city, String province) {
        String id = findCityId(trim(city));
        return TextUtils.isEmpty(id) ? findCityId(trim(province)) : id;
    }

    /** City id sent as the range of a nearby-dealer query. */
    public static String buildRange(String province, String city) {
        return getCityId(city, province);
    }

    private static String findCityId(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        List<CityItem> cities = CityDao.getInstance().getAllCities();
        if (cities != null) {
            for (CityItem item : cities) {
                if (name.equals(trim(item.getCityName()))) {
                    return item.getCityID();
                }
            }
        }
        return "";
    }

    private static String trim(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        name = name.trim();
        if (name.length() > 2 && (name.endsWith("市") || name.endsWith("省"))) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }
}
