package com.drarono.autoeasy.model;

import java.util.List;

/**
 * Answer of the "StarbucksConfig" resource group: whether network collection starts on this
 * device.
 */
public class StarbuckRes {
    public StarbucksConfig StarbucksConfig;

    public static class StarbucksConfig {
        public Config config;
    }

    public static class Config {
        public static final int TYPE_ALL = 1;
        public static final int TYPE_GRAY = 2;
        public static final int TYPE_DVID = 3;

        /**
         * Collection is switched on at all.
         */
        public boolean open;
        /**
         * Which devices collect: TYPE_ALL, TYPE_GRAY (by gray) or TYPE_DVID (the listed dvids).
         */
        public int type;
        /**
         * Gray level 0 to 15, compared with a hex digit of the device's dvid.
         */
        public int gray;
        public List<String> dvids;

        public boolean isAllUpload() {
            return type == TYPE_ALL;
        }

        public boolean isGrayUpload() {
            return type == TYPE_GRAY;
        }

        public boolean isDvidUpload() {
            return type == TYPE_DVID;
        }
    }
}
