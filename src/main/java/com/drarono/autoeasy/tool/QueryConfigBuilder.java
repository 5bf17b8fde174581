package com.drarono.autoeasy.tool;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.model.CarOwnerListModel;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.model.mycar.UserCarOwnerModel;
import com.drarono.ycbaselib.model.user.BindCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Converts between the violation-query car kept on the device (CheckViolationInfo) and the
 * server's car-owner card, and keeps the account's default car in the preferences.
 */
public class QueryConfigBuilder {

    public static final String KEY_SERIAL_ID = "default_carSerialId_v843";
    public static final String KEY_SERIAL_NAME = "default_carSerialName_v843";
    public static final String KEY_MASTER_ID = "default_carMasterId_v89";
    public static final String KEY_MASTER_NAME = "default_carMasterName_v843";
    public static final String KEY_CAR_ID = "default_carTypeId_v843";
    public static final String KEY_CAR_NAME = "default_carTypeName_v843";
    public static final String KEY_PLATE_CODE = "default_plateCode_v843";
    public static final String KEY_OWNER_STATUS = "default_car_owner_status";

    private QueryConfigBuilder() {
    }

    /**
     * The "queryConfig" JSON of a car: one entry per query city, each with the extra query
     * fields the city asks for.
     */
    public static String buildQueryConfig(CheckViolationInfo info) {
        List<UserAcountController.QueryConfig> configs = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        if (info.cityList != null) {
            cities.addAll(info.cityList);
        }
        if (cities.isEmpty()) {
            cities.add(null);
        }
        for (String cityId : cities) {
            UserAcountController.QueryConfig config = new UserAcountController.QueryConfig();
            config.cityid = cityId;
            config.params = new HashMap<>(info.othersMap);
            configs.add(config);
        }
        return JSON.toJSONString(configs);
    }

    public static String build(CheckViolationInfo info) {
        return buildQueryConfig(info);
    }

    /** The device-side car of a server car-owner card; null when the card has no owner part. */
    public static CheckViolationInfo toCheckViolationInfo(CarOwnerListModel model) {
        if (model == null || model.owner == null) {
            return null;
        }
        UserCarOwnerModel owner = model.owner;
        CheckViolationInfo info = new CheckViolationInfo();
        info.setOwner_id(owner.ownerId);
        info.setCarId(owner.carId);
        info.setRealName(owner.name);
        info.setIdNumber(owner.idcard);
        info.setPlateNumber(owner.pcode);
        info.setEngineNumber(owner.ecode);
        info.setFrameNumber(owner.vcode);
        info.setCertificate(owner.regcode);
        info.setGabpwd(owner.password);
        info.setRegphone(owner.regmobile);
        // The server's car type 1/2 is the plate type "01"/"02".
        if (TextUtils.equals(owner.cartype, "1")) {
            info.setPlateType("01");
        } else if (TextUtils.equals(owner.cartype, "2")) {
            info.setPlateType("02");
        } else {
            info.setPlateType(owner.cartype);
        }
        if (model.queryConfig != null) {
            for (UserAcountController.QueryConfig config : model.queryConfig) {
                if (config == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(config.cityid)) {
                    info.cityList.add(config.cityid);
                }
                if (config.params != null) {
                    info.othersMap.putAll(config.params);
                }
            }
        }
        if (model.payConfig != null && !model.payConfig.isEmpty() && model.payConfig.get(0) != null) {
            info.setPay_supported_city(model.payConfig.get(0).cityid);
        }
        return info;
    }

    /** Stores the account's default car; a null car removes it. */
    public static void saveDefaultCar(BindCar car, String plateCode, int ownerStatus) {
        if (car == null) {
            reset();
            return;
        }
        PreferenceUtil.put(KEY_SERIAL_ID, car.serialId);
        PreferenceUtil.put(KEY_SERIAL_NAME, car.serialName);
        PreferenceUtil.put(KEY_MASTER_ID, car.masterId);
        PreferenceUtil.put(KEY_MASTER_NAME, car.masterName);
        PreferenceUtil.put(KEY_CAR_ID, car.carId);
        PreferenceUtil.put(KEY_CAR_NAME, car.carName);
        PreferenceUtil.put(KEY_PLATE_CODE, plateCode);
        PreferenceUtil.put(KEY_OWNER_STATUS, ownerStatus);
    }

    /** Forgets the default car. */
    public static void reset() {
        String[] keys = {KEY_SERIAL_ID, KEY_SERIAL_NAME, KEY_MASTER_ID, KEY_MASTER_NAME, KEY_CAR_ID,
                KEY_CAR_NAME, KEY_PLATE_CODE, KEY_OWNER_STATUS};
        for (String key : keys) {
            PreferenceUtil.remove(key);
        }
    }
}
