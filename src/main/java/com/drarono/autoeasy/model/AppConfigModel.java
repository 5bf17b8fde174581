/*
 * Typed configuration model with public fields for entries, menus, loan calculator, upload, short
 * video, home page and template settings. Its nested classes reuse several of AppConfig's names
 * but are separate types, and some differ in shape: here UserMenus holds a list of MenuTipModel,
 * MenuConfig is a map to ActivityModel and NetworConfig adds traceDomains. Every class here holds
 * fields only.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.db.model.MenuTipModel;

import java.util.List;
import java.util.Map;

public class AppConfigModel {

    public ActivityAd ActivityAd;
    public List<EntriesSetting> EntriesSettings;
    public List<EntriesSetting> EntriesSettingsV62;
    /**
     * Keyed by string; each value carries an icon, schema, title and enabled flag.
     */
    public Map<String, ActivityModel> MenuConfig;
    public String AdShowText;
    public String EnableKeysMatchCarForum;
    public String EnableRecommendList;
    public String EnableZhuGeIO;
    public List<UserDynamicItemData> OrderEntries;
    public String EnableYCBExchange;
    public CarCalculatorModel.CarCalculatorAppConfig LoanCalc;
    public String TaoCheEntry;
    public String NewsViewMode;
    public UGCConfig UGCConfig;
    public HuiMaiCheConfig HuiMaiCheConfig;
    public SysConfig sysConfig;
    public UserMenus UserMenus;
    public NetworConfig networConfig;
    public List<UploadConfigModle> UploadConfig;
    /**
     * Typed here, while AppConfig keeps YanZhiXuanChe as a string.
     */
    public YanZhiXuanCheModle YanZhiXuanChe;
    /**
     * An integer switch, unlike the string-valued EnableForumMatchV841 below.
     */
    public int enableForumMatchV84;
    public String news_detail_tpl;
    public String video_detail_hdtpl;
    public boolean ShowUserCarInfoCollectionView;
    public ShortVideoConfig ShortVideo;

    public SignInTaskAd SignInTaskAd;
    public String cheBiMall;
    public String review_detail_night_tpl;
    public String review_detail_tpl;

    public String video_detail_tpl;
    public String showLiveTab;
    public String showLiveTabV811;
    public String EvaluateText;
    public String EvaluateBtn1;
    public String EvaluateBtn2;

    public String EnableEvaluate;
    public DraroNoAndroidConfig DraroNoAndroidConfig;
    public String EnableForumMatchV841;

    /**
     * Three levels deep: HomePage holds DynamicMenus, which holds one Carexhi entry with a title,
     * schema and integer shown flag.
     */
    public HomePage homePage;
    public String EnableBigDataLog;

    public static class Carexhi{
        public String title;
        public String schema;
        public int shown;
    }

    public static class DynamicMenus{
        public Carexhi bj2018carexhi;
    }
    public static class HomePage{
        public DynamicMenus dynamicMenus;
    }
    public static class DraroNoAndroidConfig {
        public String CleanCache;
        public String CheYouCleanCache;
        public String AppNewsCleanCache;
    }

    public static class SysConfig {
        public String fixbugswitch;
        public String sysApienabled;
        public String cheyouswitch;
        public String provinceswicth;
    }

    public static class UserMenus {
        public List<MenuTipModel> Menus;
    }

    public static class UGCConfig {
        public String EnableMobileBind;
    }

    public static class ActivityAd {
        public boolean enabled;
        public String img;
        public String schema;
    }

    /**
     * One entry: name, url, image, enabled, newtip and login flags, and an integer rank.
     */
    public static class EntriesSetting {
        public String name;
        public String url;
        public String image;
        public boolean enabled;
        public boolean newtip;
        public boolean login;
        public int rank;
    }

    public static class NetworConfig {

        public String enableIPRoute;
        /**
         * A list of domain strings, which AppConfig's version of this class does not have.
         */
        public String[] traceDomains;

    }

    public static class SignInTaskAd {
        public String img;
        public boolean enabled;
        public String schema;
    }

    public static class  HuiMaiCheConfig{
        public  String PicUploadApi;
    }

    /**
     * Integer minimum and maximum bounds for short video length.
     */
    public static class VideoLength {
        public int min;
        public int max;
    }

    public static class ShortVideoConfig {
        public VideoLength length;
    }

}
