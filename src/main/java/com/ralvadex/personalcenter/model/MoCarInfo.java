package com.ralvadex.personalcenter.model;

/**
 * MO car card of the personal centre with its three entries.
 */
public class MoCarInfo {
    public boolean moCar;
    public Config config;

    public boolean isMoCar() {
        return moCar;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public String leftTopTxt;
        public String leftBottomTxt;
        public String leftTargetUrl;
        public String middleTopTxt;
        public String middleBottomTxt;
        public String middleTargetUrl;
        public String rightTopTxt;
        public String rightBottomTxt;
        public String rightTargetUrl;

        public String getLeftTopTxt() {
            return leftTopTxt;
        }

        public String getLeftBottomTxt() {
            return leftBottomTxt;
        }

        public String getLeftTargetUrl() {
            return leftTargetUrl;
        }

        public String getMiddleTopTxt() {
            return middleTopTxt;
        }

        public String getMiddleBottomTxt() {
            return middleBottomTxt;
        }

        public String getMiddleTargetUrl() {
            return middleTargetUrl;
        }

        public String getRightTopTxt() {
            return rightTopTxt;
        }

        public String getRightBottomTxt() {
            return rightBottomTxt;
        }

        public String getRightTargetUrl() {
            return rightTargetUrl;
        }
    }
}
