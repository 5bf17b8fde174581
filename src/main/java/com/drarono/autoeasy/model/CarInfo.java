/*
 * Holds car details and city default settings as plain public-field objects. CarInfo pairs one
 * CarDetialInfo with one CityConfigs, and the nested color and dealer classes fill the detail's
 * lists. Nothing here validates or converts values.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class CarInfo {


    public CarDetialInfo carInfo;
    public CityConfigs cityDefaultConfigs;

    /**
     * referPrice and yearType are kept as strings, while IDs and counts are ints.
     */
    public static class CarDetialInfo {

        public String carName;

        public String carIcon;

        public String serialName;

        public int carSerialId;

        public String yearType;

        public String referPrice;

        public String TopImgUrl;

        public int buyingCount;

        public int avgQuotationMinutes;

        /** 可购买城市列表 */
        public int[] saleCities;

        /** 可提车城市列表 */
        public int[] limitCities;

        /** 内饰色 */
        public String[] InteriorColors;

        /** 外饰色 */
        public List<CarClors> carColors;

        public List<CarDealerS> carDealer;

        /** 所属城市ID */
        public String cityId;
    }

    /**
     * Every setting here, including both color indexes, is stored as a String rather than a
     * number.
     */
    public static class CityConfigs {

        /** 购车日期 */
        public String		sellTime;

        /** 购车类型 */
        public String		sellType;

        /** 是否预约试驾 */
        public String		isTestDrive;

        /** 选中外饰色索引 */
        public String		carColorIndex;

        /** 选中内饰色索引 */
        public String		interiorColorIndex;
    }

    // 车色
    public static class CarClors {

        public String		colorName;

        /** 颜色16进制 */
        public String		rgb;

        /** 颜色ID */
        public int		colorID;
    }

    public static class CarDealerS {

        /** 经销商Id */
        public int dealerId;

        /** 经销商全称 */
        public String dealerFullName;

        /** 经销商简称 */
        public String dealerShortName;
    }
}
