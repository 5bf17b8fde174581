/*
 * Tracks how often an upgrade prompt has been counted for each version and version type, and
 * decides whether it may appear again. Counters go to CacheManager under a key built from a fixed
 * prefix, the version and the type. isPopUp and increase both load the counter through
 * getCounterEntity, and increase then writes it back through save. A separate pair of methods
 * caches one AppUpgradeInfo as Gson JSON, and another keeps a one-time first-request flag.
 */
package com.ralvadex.personalcenter.model;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ralvadex.libcommon.tools.CacheManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class UpgradeCounter {
    private static final String COUNTER_ENTITY_KEY = "COUNTER_ENTITY_KEY";

    /**
     * Call this after the prompt is actually shown. The stored text carries only the timestamp and
     * the two counts, so version and type are set again from the arguments here, because save
     * builds its key from them.
     */
    public static void increase(String version,int versionType) {
        LocationCounter entity = getCounterEntity(version,versionType);
        entity.increaseDaily();
        entity.increaseTotal();
        entity.setVersion(version);
        entity.setVersionType(versionType);
        save(entity);
    }

    /**
     * Returns false once the lifetime total reaches maxTotalCount. Otherwise it returns true when
     * the last save was on an earlier day or the day's count is still under maxDailyCount. Example
     * with limits 3 and 1: after one increase today, total is 1 and daily is 1, so the result is
     * false; tomorrow isToday fails and the result is true. A fresh counter has timestamp 0, which
     * is not today, so it passes the daily check.
     */
    public static boolean isPopUp(int maxTotalCount, int maxDailyCount,String version,int versionType) {
        LocationCounter entity = getCounterEntity(version,versionType);
        if (entity.totalCount >= maxTotalCount) return false;
        boolean dailyCountScope = !DateUtils.isToday(entity.timestamp) || entity.dailyCount < maxDailyCount;
        return dailyCountScope;
    }

    public static void save(LocationCounter counter) {
        // Stamps the current time on every save, so isPopUp's day test refers to the last write.
        counter.setTimestamp(System.currentTimeMillis());
        CacheManager.getInstance().putString(COUNTER_ENTITY_KEY+counter.getVersion()+counter.getVersionType(), counter.toString());
        CacheManager.getInstance().apply();
    }

    private static LocationCounter getCounterEntity(String version,int versionType) {
        String jsonString = CacheManager.getInstance().getString(COUNTER_ENTITY_KEY+version+versionType);
        // A key with nothing stored yields a zeroed counter, which always passes the daily check.
        if (jsonString.isEmpty()) {
            return new LocationCounter();
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonString, LocationCounter.class);
    }

    public static class LocationCounter {
        private long timestamp;
        private int dailyCount;
        private int totalCount;
        private String version;
        private int versionType;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getDailyCount() {
            return dailyCount;
        }

        public void setDailyCount(int dailyCount) {
            this.dailyCount = dailyCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * If the last stamp is not today, the daily count restarts at 0 before the increment, so
         * the first prompt of a new day counts as 1.
         */
        void increaseDaily() {
            if (!DateUtils.isToday(timestamp)) dailyCount = 0;
            dailyCount++;
            timestamp = System.currentTimeMillis();
        }

        void increaseTotal() {
            totalCount++;
        }

        void reset() {
            dailyCount = 0;
            totalCount = 0;
            // A timestamp of -1 is never today, so the next increaseDaily starts the day's count
            // afresh.
            timestamp = -1;
        }

        @Override
        public String toString() {
            // This text is what save persists and what getCounterEntity hands to Gson. It omits
            // version and versionType.
            return "{" +
                    "timestamp=" + timestamp +
                    ", dailyCount=" + dailyCount +
                    ", totalCount=" + totalCount +
                    '}';
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersionType() {
            return versionType;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }
    }



    //存储当前的app版本弹框
    private static final String APP_UPDATA_FIRST = "APP_UPDATA_FIRST";
    private static final String APP_UPDATA_INFO = "APP_UPDATA_INFO";

    public static boolean firstRequestByVersionCode() {
        // The key combines the prefix with a literal version string, so the flag is per literal,
        // not per installed build.
        String key = APP_UPDATA_FIRST + "10.1.0";
        // Reads default to true. On a true read the method writes false under the same key, so
        // once that write is kept, later calls return false.
        boolean first = CacheManager.getInstance().getBoolean(key, true);
        if (first) CacheManager.getInstance().putBoolean(key, false);
        return first;
    }

    /**
     * 保存升级相关数据
     */
    public static void saveUpdateInfo(AppUpgradeInfo versionUpdate){
        CacheManager.getInstance().putString(APP_UPDATA_INFO, new Gson().toJson(versionUpdate));
        CacheManager.getInstance().apply();
    }

    /**
     * 获取保存的升级信息数据
     */
    public static AppUpgradeInfo getUpdateInfo(){
        String s = CacheManager.getInstance().getString(APP_UPDATA_INFO);
        // TextUtils.isEmpty covers both null and "", so nothing cached yields a default
        // AppUpgradeInfo instead of null.
        if (TextUtils.isEmpty(s)){
            return new AppUpgradeInfo();
        }
        Gson gson = new Gson();
        AppUpgradeInfo versionUpdate;
        try {
            versionUpdate = gson.fromJson(s, AppUpgradeInfo.class);
        }catch (JsonSyntaxException exception){
            exception.printStackTrace();
            versionUpdate = new AppUpgradeInfo();
        }
        return versionUpdate;
    }
}
