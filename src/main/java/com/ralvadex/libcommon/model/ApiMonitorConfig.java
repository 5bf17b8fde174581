/*
 * Holds the monitoring settings: the user ids, device ids and URLs to watch, a time window given
 * as text, and how many hours cached data is kept. getBeginTime and getEndTime turn the window
 * strings into epoch milliseconds.
 */
package com.ralvadex.libcommon.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ApiMonitorConfig {
    public Config config;

    public static class Config {
        public List<String> userIds;
        /**
         * 关注的设备列表
         */
        public List<String> dvids;
        /**
         * 关注的接口地址
         */
        public List<String> urls;
        /**
         * 开始关注时间
         */
        public String beginTime;
        /**
         * 结束关注时间
         */
        public String endTime;
        /**
         * 缓存保留时间，单位：小时;默认48小时
         */
        public int keepOfHours = 48;

        public long getBeginTime() {
            return getTimeLong(beginTime);
        }

        public long getEndTime() {
            return getTimeLong(endTime);
        }

        /**
         * Parses with the pattern yyyy-MM-dd HH:mm:ss in the default time zone. A null string
         * returns 0, and a string that cannot be parsed, such as one without seconds, prints the
         * stack trace and also returns 0.
         */
        private long getTimeLong(String time) {
            long resultTime = 0;
            if (time == null) {
                return resultTime;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                resultTime = dateFormat.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return resultTime;
        }
    }
}
