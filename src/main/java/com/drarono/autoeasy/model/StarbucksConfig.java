/*
 * Parsed config: the nested Config holds an open flag, gray value, device-id list and an
 * upload-type code tested by three predicates.
 */
package com.drarono.autoeasy.model;

import android.text.TextUtils;

import java.util.List;

public class StarbucksConfig {

    public Config config;

    public static class Config {

        public boolean open;
        public String uploadType;
        public int gray;
        public List<String> dvids;

        /**
         * TextUtils.equals accepts a null uploadType, so a missing code makes every predicate
         * return false.
         */
        public boolean isAllUpload() {
            return TextUtils.equals("1", uploadType);
        }

        public boolean isGrayUpload() {
            return TextUtils.equals("2", uploadType);
        }


        public boolean isDvidUpload() {
            return TextUtils.equals("3", uploadType);
        }
    }
}
