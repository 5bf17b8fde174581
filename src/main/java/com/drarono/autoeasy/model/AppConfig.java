/*
 * App configuration holder: detail-page template strings behind getters and setters, many switches
 * kept as raw strings, and nested groups for network, UGC, menu and system settings. It also holds
 * an activity ad that always starts as an object and a list of upload configs.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class AppConfig {

    /**
     * The four template strings are private and are reached only through the accessors below.
     */
    private String news_detail_tpl;
    private String video_detail_tpl;
    private String review_detail_tpl;
    private String review_detail_night_tpl;

    public String getReview_detail_tpl() {
        return review_detail_tpl;
    }

    public void setReview_detail_tpl(String review_detail_tpl) {
        this.review_detail_tpl = review_detail_tpl;
    }

    public String getReview_detail_night_tpl() {
        return review_detail_night_tpl;
    }

    public void setReview_detail_night_tpl(String review_detail_night_tpl) {
        this.review_detail_night_tpl = review_detail_night_tpl;
    }

    public String getNews_detail_tpl() {
        return news_detail_tpl;
    }

    public void setNews_detail_tpl(String news_detail_tpl) {
        this.news_detail_tpl = news_detail_tpl;
    }

    public String getVideo_detail_tpl() {
        return video_detail_tpl;
    }

    public void setVideo_detail_tpl(String video_detail_tpl) {
        this.video_detail_tpl = video_detail_tpl;
    }

    public static class NetworConfig {
        public String enableIPRoute;
    }

    public static class ActivityAd {
        /**
         * Starts disabled, so a newly made ad shows nothing until it is changed.
         */
        public boolean enabled = false;
        public String img;
        public String schema;
    }

    public static class UGCConfig {
        public String EnableMobileBind;
    }

    public static class UserMenus {
        public String Menus;
    }

    public static class SysConfig {
        public String fixbugswitch;
        public String sysApienabled;
        public String cheyouswitch;
        public String provinceswicth;
    }

    /**
     * Kept as raw strings; no parsing or defaults are applied here.
     */
    public String MenuConfig;
    public String LoanCalc;
    public String AdShowText;
    public String TaoCheEntry;
    public String NewsViewMode;
    public String EnableKeysMatchCarForum;
    public String EnableRecommendList;
    public String EnableZhuGeIO;
    public String EntriesSettingsV62;
    public String OrderEntries;
    public String YanZhiXuanChe;
    public String EnableYCBExchange;
    public String BrandCommunityIcon;
    public UGCConfig UGCConfig;
    public SysConfig sysConfig;
    public UserMenus UserMenus;
    public String showLiveTab;
    public NetworConfig networConfig;
    /**
     * Starts as a disabled, empty ad, so getActivityAd has an object to return before any setter
     * call.
     */
    private ActivityAd ActivityAd = new ActivityAd();
    private List<UploadConfigModle> UploadConfig;

    public List<UploadConfigModle> getUploadConfig() {
        return UploadConfig;
    }

    public void setUploadConfig(List<UploadConfigModle> uploadConfig) {
        UploadConfig = uploadConfig;
    }

    public ActivityAd getActivityAd() {
        return ActivityAd;
    }

    /**
     * A null argument is ignored and the current ad is kept, so this setter cannot clear the
     * field.
     */
    public void setActivityAd(ActivityAd activityAd) {
        if (activityAd != null) {
            ActivityAd = activityAd;
        }
    }
}
