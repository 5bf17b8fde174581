/*
 * Describes the user, device, location and channel values the framework reads as strings through
 * eight getters. DEFAULT is a built-in instance for when no real source is supplied.
 */
package com.selnotec.framework.starbucks.model;

public interface Stick {
    /**
     * Fallback instance in which all eight getters return the literal "N/A", latitude and
     * longitude included. Code that parses coordinates as numbers must handle that text.
     */
    Stick DEFAULT = new Stick() {

        @Override
        public String getUid() {
            return "N/A";
        }

        @Override
        public String getUserSelectCity() {
            return "N/A";
        }

        @Override
        public String getLocCity() {
            return "N/A";
        }

        @Override
        public String getPfrom() {
            return "N/A";
        }

        @Override
        public String getPtitle() {
            return "N/A";
        }

        @Override
        public String getDvid() {
            return "N/A";
        }

        @Override
        public String getLatitude() {
            return "N/A";
        }

        @Override
        public String getLongitude() {
            return "N/A";
        }

    };

    /**
     * 用户id
     * @return
     */
    String getUid();

    /**
     * 用户选中的城市名称
     * @return
     */
    String getUserSelectCity();

    /**
     * 定位的城市名称
     * @return
     */
    String getLocCity();

    /**
     * 渠道来源
     * @return
     */
    String getPfrom();

    /**
     * 标题
     * @return
     */
    String getPtitle();

    /**
     * 设备id
     * @return
     */
    String getDvid();

    /**
     * 纬度
     * @return
     */
    String getLatitude();

    /**
     * 经度
     * @return
     */
    String getLongitude();

}
