package com.drarono.autoeasy.utils.accounts;

import com.alibaba.fastjson.JSONObject;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.model.CityItem;

/**
 * Car data shared between screens: changes of the loan calculator's car, the car last picked for
 * the calculator, and the state of the installed hot-fix patch.
 */
public class CarDataNotifier {

    public static final String KEY_CALCULATOR_CAR = "calculator_selected_car";
    private static final String KEY_LAST_PATCH_TIME = "patch_last_time";
    private static final String KEY_PATCH_VERSION = "patch_version";
    private static final String KEY_PATCH_TYPE = "patch_type";

    private CarDataNotifier() {
    }

    /** Tells the calculator's observers that all of its car data changed. */
    public static void notifyChanged(CarCalculatorModel.CarCalculatorCarData data) {
        data.setChanged(new CarCalculatorModel.CarChangedEvent(CarCalculatorModel.CHANGED_ALL));
    }

    /** Keeps the car picked for the calculator (price in yuan). */
    public static void notifyCarSelected(String serialName, String serialId, String carName, String carImg,
                                         int price, String carId) {
        JSONObject car = new JSONObject();
        car.put("serialName", serialName);
        car.put("serialId", serialId);
        car.put("carName", carName);
        car.put("carImg", carImg);
        car.put("price", price);
        car.put("carId", carId);
        PreferenceUtil.put(KEY_CALCULATOR_CAR, car.toJSONString());
    }

    /** Id of the province of the city (null: the city picked in the app), "" when unknown. */
    public static String getProvinceId(String cityId) {
        CityItem province = queryProvince(cityId);
        return province == null ? "" : province.getCityID();
    }

    /** Name of the province of the city (null: the city picked in the app), "" when unknown. */
    public static String getProvinceName(String cityId) {
        CityItem province = queryProvince(cityId);
        return province == null ? "" : province.getCityName();
    }

    /** A city whose parent is none or "0" is a province (or a city directly under the state) itself. */
    private static CityItem queryProvince(String cityId) {
        if (cityId == null) {
            cityId = PreferenceUtil.getString("cityid", "201");
        }
        CityItem city = CityDao.getInstance().queryCity(cityId);
        if (city == null) {
            return null;
        }
        String parentId = city.getParentID();
        if (parentId == null || parentId.isEmpty() || "0".equals(parentId)) {
            return city;
        }
        CityItem province = CityDao.getInstance().queryCity(parentId);
        return province == null ? city : province;
    }

    public static void saveLastPatchTime(String time) {
        PreferenceUtil.put(KEY_LAST_PATCH_TIME, time);
    }

    /** Time of the last patch list, "" before the first. */
    public static String getLastPatchTime() {
        return PreferenceUtil.getString(KEY_LAST_PATCH_TIME, "");
    }

    public static void savePatchVersion(String version) {
        PreferenceUtil.put(KEY_PATCH_VERSION, version);
    }

    /** Version of the hot-fix patch in use, "" before the first. */
    public static String getHotFixVersionName() {
        return PreferenceUtil.getString(KEY_PATCH_VERSION, "");
    }

    public static void savePatchType(String type) {
        PreferenceUtil.put(KEY_PATCH_TYPE, type);
    }
}
