/*
 * Names the keys under which personal-center data is cached, with one string per cached item.
 * Every value is distinct, so each item has its own entry; a new key must also differ from all of
 * these, or it will share a cached entry.
 */
package com.ralvadex.personalcenter.finals;

/**
 * <p/>
 * 缓存key
 */
public interface PersonalCacheKeys {
    /**
     * Most values share the "personal_" prefix, but tabMall uses "personcenter_" and
     * footPrintQuestion uses "cache_", so matching on "personal_" alone would not cover every key
     * here.
     */
    String feedbackQuestion = "personal_feedback_question";
    String userInfoCard = "personal_getuserinfocard";
    String orderInfo = "personal_getorderinfo";
    //车主实名检验
    String driverLicense = "personal_getdriverlicense";
    //商城信息
    String mallInfo = "personal_getmallinfo";
    //用户车专卖服务
    String userCarService = "personal_getusercarservice";
    String candyFive = "personal_candyfive";
    String myOrder = "personal_my_order";
    /**
     * 加油优惠
     */
    String carOilDiscount = "personal_cacheCarOilDiscount";
    /**
     * 车主服务
     */
    String carOwnerService = "personal_getCarOwnerService";
    /**
     * 签到任务
     */
    String coinTaskSignIn = "personal_cointaskpresnter_singtask";
    /**
     * 金币任务包列表
     */
    String coinTaskPackages = "personal_cointaskpresnter_coinTaskPkgs";
    /**
     * 直播列表
     */
    String liveList = "personal_getLiveList";
    /**
     * 我的足迹
     */
    String footPrint = "personal_footPrint";
    /**
     * 金币任务之车型
     */
    String coinTaskVehicle = "personal_cointaskpresnter_vehile";
    /**
     * 足迹车型
     */
    String footPrintCarType = "personal_footprintcartype";
    /**
     * 视频列表
     */
    String videoList = "personal_getVideoList";
    /**
     * 文章收藏
     */
    String collectionArticles = "personal_collection_articles";
    /**
     * 点赞列表
     */
    String praiseList = "personal_getPraiseList";
    /**
     * 收藏车型
     */
    String collectionCarType = "personal_collection_cartype";
    /**
     * 收货地址
     */
    String receiveAddress = "personal_receive_address";
    /**
     * 首页tab商城
     */
    String tabMall = "personcenter_tab_mall";

    // TODO: 新增缓存Key时，在下面新增，并增加注释
    /**
     * 足迹调研
     */
    String footPrintQuestion = "cache_footprint_question";

}
