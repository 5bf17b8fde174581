/*
 * Response holding two parts: style figures for mileage and fuel, under styleInfo, and the details
 * of a single topic, under topicInfo.topic. It has only public fields with no logic, so any null
 * handling is up to the reader.
 */
package com.drarono.autoeasy.module.cartype.data;

/**
 * 最后一条口碑
 */

public class LastReputationModel {
    public CarInfo styleInfo;
    public ReputationInfo topicInfo;

    /**
     * Each float value sits next to an int min and max pair. Nothing here keeps the value inside
     * its range or keeps min at or below max.
     */
    public static class CarInfo {
        public float mustMileageconstant;
        public int mustMileageconstantMin;
        public int mustMileageconstantMax;
        public float zongHeYouHao;
        public int fuelMin;
        public int fuelMax;
        /**
         * The fuelType code is stored as a raw int, with no mapping defined in this class.
         */
        public int fuelType;
    }

    /**
     * The topic data is nested one level deeper, so callers reach it through topicInfo.topic and
     * must allow for either level being null.
     */
    public static class ReputationInfo {
        public Reputation topic;

        public static class Reputation {
            public String cityName;
            public String provinceName;
            public int provinceId;
            public String content;
            public String goodContent;
            public String badContent;
            public String serialName;
            public String dealerName;
            public String masterName;
            public int serialId;
            public String title;
            public String unionKey;
            /**
             * Prices, fee, mileage and fuel are floats, while the ids and counts below are ints.
             */
            public float purchasePrice;
            public float fee;
            public float mileage;
            public float fuel;
            public int masterID;
            public String purchaseDate;
            public int trimId;
            public String trimName;
            public int rating;
            public int id;
            public int platFrom;
            public int dataFrom;
            public int cityId;
            public int dealerId;
            public String topicImage;
            /**
             * topicImage and topicImages are separate strings, and nothing here ties one to the
             * other.
             */
            public String topicImages;
            public int trimYear;
            public String createTime;
            public int fuelType;
            /**
             * strtus and platFrom are used as spelled, and any code that reads them must use the
             * same names.
             */
            public int strtus;
            public int category;
            public int dataType;
            public int quality;
            public int postCount;

        }
    }

}
