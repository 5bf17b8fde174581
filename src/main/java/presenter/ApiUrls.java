package presenter;

public class ApiUrls {


    /**
     * A compile-time constant, so it is already in place when the host initializers below read it
     * through getScheme or getDefaultScheme. Fields written with a literal scheme, such as
     * defaultBrandLogoUrl or rongIdUrl, do not follow it.
     */
    private final static String SCHEME = "https://";

    /**
     * Used by the first group of hosts and by the nested WebLinks class, which may call it because
     * a nested class can reach its outer class's private members.
     */
    private static String getScheme() {
        return SCHEME;
    }

    /**
     * Exposes the same value to other classes; it reads SCHEME directly, with the same result as
     * getScheme.
     */
    public static String getHttpsScheme() {
        return SCHEME;
    }

    private final static String mapiHost = getScheme() + "mapi.example";
    /**
     * Public, unlike mapiHost, and used here only by the favorite add, state and cancel endpoints.
     */
    public static final String newsHost = getScheme() + "newsapi.example";

    // 获取推荐二手车头部数据
    public static final String headerInfoUrl = mapiHost + "/app_taoche/api/v1/car/get_header_info";

    // 获取品牌列表数据
    public static final String masterBrandListUrl = mapiHost + "/app_taoche/api/v1/car/get_master_brand_list";
    /**
     * Shares the /app_taoche/api/v1/car/ prefix with masterBrandListUrl and differs only in the
     * final segment, get_brand_list instead of get_master_brand_list.
     */
    public static final String brandListUrl = mapiHost + "/app_taoche/api/v1/car/get_brand_list";

    // 保存二手车线索
    public static final String saveUcarClueUrl = mapiHost + "/app_taoche/api/v1/car/save_ucar_clue";

    // 获取推荐二手车列表数据
    public static final String recommendUcarUrl = mapiHost + "/app_taoche/api/v1/car/get_recommend_ucar";

    // 获取车源类型数据
    public static final String carSourceTypeUrl = mapiHost + "/app_taoche/api/v1/usedcar/get_car_source_type";

    // 获取在售二手车列表
    public static final String ucarListUrl = mapiHost + "/app_taoche/api/v1/car/get_ucar_list";

    // 获取在售二手车详情
    public static final String ucarDetailUrl = mapiHost + "/app_taoche/api/v1/car/get_ucar_detail";

    // 获取在售二手车电话号码
    public static final String telNumUrl = mapiHost + "/app_taoche/api/v1/car/get_tel_num";

    // 搜索二手车
    public static final String searchUcarUrl = mapiHost + "/app_taoche/api/v1/car/search_ucar";

    // 收藏车源
    public static final String favoriteAddUrl = newsHost + "/uzan/used-car/favorite/add";
    /**
     * Add, state and cancel sit on newsHost under /uzan/used-car/favorite/, while the favorite
     * list just below sits on mapiHost, so the favorite feature spans two hosts.
     */
    public static final String favoriteStateUrl= newsHost + "/uzan/used-car/favorite/state";
    public static final String favoriteCancelUrl= newsHost + "/uzan/used-car/favorite/cancel";
    public static final String favoriteListUrl = mapiHost + "/app_taoche/api/v1/car/get_favorite_list";

    // 获取车辆贷款信息
    public static final String loanInfoUrl = mapiHost + "/app_taoche/api/v1/car/get_loan_info";

    public static final String ucarConfigUrl = mapiHost + "/app_taoche/api/v1/car/get_ucar_config";

    // 二手车卖车信息
    public static final String carSaleInfoUrl = mapiHost + "/app_taoche/api/v1/car/get_car_sale_info";
    // 保存卖车信息
    public static final String saveCarSaleClueUrl = mapiHost + "/app_taoche/api/v1/car/save_car_sale_clue";

    /**
     * Sits under /app_third/api/v1/ rather than the /app_taoche/ prefix used by the endpoints
     * above it.
     */
    public static final String adInfoUrl = mapiHost + "/app_third/api/v1/ad/get_ad_info";

    // 保存评估数据
    public static final String evaluationSaveClueUrl= mapiHost + "/app_taoche/api/v1/car/evaluation_and_save_clue";


    /**
     * 获取经销商信息
     */
    public static final String vendorInfoUrl = mapiHost + "/app_taoche/api/v1/car/get_vendor_info";


    /**
     * Private and final, and used here only by smsSendUrl, which itself is public and non-final.
     */
    private final static String carclueHost = getScheme() + "carclue.example";
    //发送短信
    public static String smsSendUrl = carclueHost+"/saleculeweb/api/sms/sendmessage";

    /**
     * Goes to /app_carmodel/ on the same mapi host, not to /app_taoche/.
     */
    public static final String likeListUrl = mapiHost + "/app_carmodel/api/v1/ranking/cluesave/get_like_list";

    /**
     * Has the same final segment as saveDefaultDealerEnquiryUrl further down, but sits under
     * /app_carmodel/api/v1/enquiry/ instead of /appcar/app_clue/api/v1/enquiry/, so the two are
     * different addresses.
     */
    public static final String defaultDealerEnquiryUrl = mapiHost + "/app_carmodel/api/v1/enquiry/save_default_dealer_enquiry";

    /**
     * 默认品牌logo地址
     */
    public static String defaultBrandLogoUrl = "https://image.autoimg.example/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png";

    /**
     * Returns SCHEME through getScheme, so hosts built with it and hosts built with getScheme
     * share one scheme.
     */
    private static String getDefaultScheme() {
        return getScheme();
    }

    /**
     * 获取VR信息
     */
    public static String vrOutIndexInfoUrl = "https://webapi.photo.autodata.example/photoApi/api/v9/AppPano/GetVrOutIndexInfoApp";

    /**
     * Written as a literal, so neither SCHEME nor gwYcappHost affects it, although it names the
     * same host as gwYcappHost below.
     */
    public static String rongIdUrl = "https://gw.app.carportal.example/provider-rong-cloud/user/getrongid";

    // ***********************************服务器地址**************************************
    private static String luocjHost = getDefaultScheme() + "luocjapi.carportal.example";
    /**
     * Like luocjHost above, these hosts are private and non-final. They matter only while the
     * class initializes, because the endpoints below copy their values into new Strings at that
     * time.
     */
    private static String carApiHost = getDefaultScheme() + "carapi.app.carportal.example";
    private static String newsApiHost = getDefaultScheme() + "newsapi.carportal.example";
    private static String appApiGwHost = getDefaultScheme() + "appapi-gw.carportal.example";
    private static String selectCarHost = getDefaultScheme() + "selectcar.carportal.example";
    private static String extApiHost = getDefaultScheme() + "extapi.app.carportal.example";
    private static String koubeiHost = getDefaultScheme() + "koubeiapi.carportal.example";
    private static String photoApiHost = getDefaultScheme() + "photoapi.carportal.example";
    private static String apiYcappHost = getDefaultScheme() + "api.app.carportal.example";
    private static String gwYcappHost = getDefaultScheme() + "gw.app.carportal.example";
    private static String carWebApiHost = getDefaultScheme() + "carwebapi.carportal.example";

    public static final String serialPremRateUrl = mapiHost + "/app_third/api/v1/premrate/get_serial_premrate";                   // 获取直接或间接的按揭首付比例
    public static final String pictureLikeInfoUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_picture_like_info";              // 图片中喜欢的配置
    public static final String forumInfoBySerialUrl = mapiHost + "/app_forum/api/forum/getForumInfoBySerialId";                    // 按车型ID获取论坛信息
    public static final String clueInfoAndConfigUrl = mapiHost + "/app_carmodel/api/v1/summary/get_clueinfo_and_config";


    // ***********************************新增价格模块请求地址************************************
    public static String carPriceUrl = luocjHost + "/api/carprice";                     // 获取车系最低价
    /**
     * From carPriceUrl above onward, every endpoint in this class is public static and non-final.
     * Any class can therefore reassign one at runtime, and every later reader sees the new value.
     */
    public static String invoiceUrlByIdUrl = mapiHost + "/app_carmodel/api/v1/price/get_invoice_url_by_id";
    /**
     * The only endpoint built on extApiHost; its path /UsedCar/GetCarList is appended as is.
     */
    public static String extUsedCarListUrl = extApiHost + "/UsedCar/GetCarList";
    public static String carPriceTicketsUrl = mapiHost + "/app_carmodel/api/v1/price/get_car_price_tickets";         // 车型上市报价
    public static String carPriceCityUrl = mapiHost + "/app_carmodel/api/v1/price/get_car_price_city";             // 汽车报价城市
    public static String latestPriceTicketsUrl = mapiHost + "/app_carmodel/api/v1/price/get_latest_price_tickets";      // 各车型最新报价
    /**
     * One of several endpoints under /appucar/app_price/api/v1/price/ on the mapi host; the
     * segment after that prefix selects the operation, here get_price_arround_city.
     */
    public static String priceAroundCityUrl = mapiHost + "/appucar/app_price/api/v1/price/get_price_arround_city";      // 获取周边城市车系底价列表
    public static String invoicePriceListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_invoice_price_list";    // 获取降价车列表新
    public static String cityCarListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_city_car_list";          // 获取城市车系列表
    /**
     * The first endpoint on carWebApiHost; like every endpoint on this host, its path starts with
     * /car/api/.
     */
    public static String serialHeadUrl = carWebApiHost + "/car/api/carVendor/getSerialHead";
    public static String dealerNewsDetailsUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_dealer_news_details";   // 经销商资讯详细内容
    public static String activePackageUrl = mapiHost + "/app_third/api/v1/package/get_active";                               // 获取第三方活动
    /**
     * Share endpoints on carWebApiHost sit under /car/api/share/: serialShare, compareShare,
     * propertyShare and, further down, calcShare.
     */
    public static String serialShareUrl = carWebApiHost + "/car/api/share/serialShare";
    public static String compareShareUrl = carWebApiHost + "/car/api/share/compareShare";
    public static String propertyShareUrl = carWebApiHost + "/car/api/share/propertyShare";
    public static String subBrandsUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_sub_brands";
    public static String csFavoriteSearchUrl = carWebApiHost + "/car/api/csfavorite/search";
    /**
     * Resolves to SCHEME plus the carWebApiHost name plus /car/api/carbrand/branddata.
     */
    public static String brandDataUrl = carWebApiHost + "/car/api/carbrand/branddata";

    /**
     * Built on gwYcappHost, the same host that rongIdUrl writes out literally.
     */
    public static String redPacketRainTimeUrl = gwYcappHost + "/provider-red-packets/red-packet-rain/get-time";
    /**
     * Uses apiYcappHost; configResourceByGroupUrl further down is a separate address on the mapi
     * host.
     */
    public static String resourceByGroupUrl = apiYcappHost + "/carapp/getresourcebygroup";
    public static String commonMaterialUrl = mapiHost + "/app_config/api/v1/material/common_material";


    public static String newEnergyHeadUrl = carWebApiHost + "/car/api/selectcar/newEnergyHeadNoPR";
    /**
     * This and the next address differ only in the EN or GB part of the final segment under
     * /car/api/selectcar/.
     */
    public static String enPriceReduceListUrl = carWebApiHost + "/car/api/selectcar/getENPriceReduceList";
    public static String gbPriceReduceListUrl = carWebApiHost + "/car/api/selectcar/getGBPriceReduceList";
    public static String grandBrandHeadUrl = carWebApiHost + "/car/api/selectcar/grandBrandHeadNoPR";
    /**
     * Head data and home page share the /car/api/carhome/ prefix.
     */
    public static String carHomeHeadUrl = carWebApiHost + "/car/api/carhome/headdata";
    public static String carHomePageUrl = carWebApiHost + "/car/api/carhome/homepage";


    // ***********************************车商相关接口************************************
    public static String sellVendorListUrl = carWebApiHost + "/car/api/sellcule/getVendorList";         // 最近留车记录数量、商家列表

    /**
     * Two endpoints under /app_carmodel/api/v1/carmodel/, differing only in the last segment.
     */
    public static String summaryHeadUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_summary_head"; // 销量、排行、同级车横幅信息
    public static String evaluateLikeInfoUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_evaluate_like_info";    // 参看竞争车型销量、评测、口碑、喜欢

    /**
     * Both summary endpoints here share /app_carmodel/api/v1/summary/, as do clueInfoAndConfigUrl
     * above and several further down.
     */
    public static String summaryCarListUrl = mapiHost + "/app_carmodel/api/v1/summary/get_car_list"; // 略高于车系最低价的新车
    public static String carHeadInfoUrl = mapiHost + "/app_carmodel/api/v1/summary/get_car_head_info";    // 车系总结页下方车系特征（车型减价信息）
    public static String carSaleMonthListUrl = carWebApiHost + "/car/api/carsale/getCarSaleMonthList";
    /**
     * Search endpoints follow /car/api/<topic>/v3/search, except newEnergyEnduranceSearchUrl,
     * which has no version segment, and newCarSearchUrl, which uses v2.
     */
    public static String carSaleSearchUrl = carWebApiHost + "/car/api/carsale/v3/search";
    public static String carPopularSearchUrl = carWebApiHost + "/car/api/carpopular/v3/search";
    public static String ncapSearchUrl = carWebApiHost + "/car/api/ncap/v3/search";
    public static String carPriceReduceSearchUrl = carWebApiHost + "/car/api/carpricereduce/v3/search";
    public static String newEnergyEnduranceSearchUrl = carWebApiHost + "/car/api/newenergyendurance/search";
    public static String newCarMonthListUrl = carWebApiHost + "/car/api/newcar/getNewCarMonthList";
    public static String newCarSearchUrl = carWebApiHost + "/car/api/newcar/v2/search";
    /**
     * The only endpoint on selectCarHost, with its path directly under the host root rather than
     * under /car/api/.
     */
    public static String selectCarForAppUrl = selectCarHost + "/selectcarforappv2";
    public static String carParameterSimpleUrl = carWebApiHost + "/car/api/car/parameter/simple";
    public static String carParameterIsHaveSimpleUrl = carWebApiHost + "/car/api/car/parameter/isHaveSimple";
    public static String carInfoListUrl = carWebApiHost + "/car/api/style/getCarInfoList";

    /**
     * Endpoints on carApiHost use /car/ followed by PascalCase operation names.
     */
    public static String carStylePropertiesUrl = carApiHost + "/car/GetCarStylePropertys"; // 获取车型规格价格及配置列表
    public static String serialPackageListUrl = carApiHost + "/car/GetCarSerialPackageEntityListBySerialId";  // 获取车系官方包列表
    public static String carStyleFilterUrl = carApiHost + "/car/GetCarStyleFilter";   // 获取车型配置筛选项
    public static String carParameterGroupUrl = carApiHost + "/car/GetCarParametergroup"; // 获取参数详细信息
    public static String carParameterSimpleNameUrl = carWebApiHost + "/car/api/car/parameter/simpleName";   // 用车型和参数名获取参数内容列表，用于柱状对比图

    // 相册
    public static String carCoverImageUrl = photoApiHost + "/api/photo/getCarCoverImage";
    /**
     * Both album endpoints use photoApiHost with the /api/photo/ prefix.
     */
    public static String photoContrastUrl = photoApiHost + "/api/photo/getPhotoContrast";

    // 收藏
    public static String collectCarUrl = mapiHost + "/app_carmodel/api/v1/user/get_collect_car";  // 获取用户优惠收藏的车型&车系
    /**
     * Add, remove and clear go to appApiGwHost under /usercar-svc/user/. The clear segment is
     * written with capitals, ClearFavouriteSerials, and is sent exactly as written.
     */
    public static String addFavouriteSerialsUrl = appApiGwHost + "/usercar-svc/user/addfavouriteserials";  // 添加收藏车系
    public static String removeFavouriteSerialsUrl = appApiGwHost + "/usercar-svc/user/removefavouriteserials";  // 移除收藏车系
    public static String clearFavouriteSerialsUrl = appApiGwHost + "/usercar-svc/user/ClearFavouriteSerials";  // 清空收藏车系

    public static String carInfoListByYearUrl = carWebApiHost + "/car/api/style/getCarInfoListGroupByYearAnExhaust";
    public static String serialNameParamUrl = carWebApiHost + "/car/api/serial/nameparam";

    // ***************************** 口碑请求地址 ***************************
    public static String appBaseUrl = koubeiHost + "/api/app";
    /**
     * Built from appBaseUrl during initialization, so reassigning the public appBaseUrl later
     * leaves this field and userTopicListUrl unchanged.
     */
    public static String myApplyUrl = appBaseUrl + "/MyApply";
    public static String userTopicListUrl = appBaseUrl + "/UserTopicList";

    /**
     * The NCAP data and NCAP search endpoints both live on carWebApiHost under /car/api/ncap/.
     */
    public static String ncapDataUrl = carWebApiHost + "/car/api/ncap/getNcapData"; // 获取车系所对应NCAP安全综合评分
    public static String serialSummaryInfoUrl = carWebApiHost + "/car/api/carserialsummary/getserialinfo";
    /**
     * Uses the /photoapi/api/v9/AppPhoto/ prefix, which photoListUrl and photoConditionUrl share,
     * rather than the /api/ prefix of the other photo endpoints.
     */
    public static String photoScreenOptionUrl = photoApiHost + "/photoapi/api/v9/AppPhoto/GetScreenOption";    // 获取车型/图片 拍摄手法

    public static String carSaleStateUrl = carWebApiHost + "/car/api/style/getCarSaleState";      // 获取同车系停售车型

    /**
     * Goes to /footprint-svc/ on appApiGwHost, whereas serialFootprintUrl and reviewFootprintUrl
     * further down are on the mapi host.
     */
    public static String addFootPrintUrl = appApiGwHost + "/footprint-svc/footprint/addFootPrint";   // 添加用户足迹

    /**
     * Holds the same address as uzanEstimateSetUrl further down; they are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String estimateSetUrl = newsApiHost + "/uzan/estimate/set";  // 车系用户评论（有用、没用）
    /**
     * Add and cancel attention go to /app-biz-svc/friend/ on appApiGwHost, while
     * addAttentionNewsUrl further down is a different address on the mapi host.
     */
    public static String addAttentionUrl = appApiGwHost + "/app-biz-svc/friend/addattention"; //添加关注
    public static String cancelAttentionUrl = appApiGwHost + "/app-biz-svc/friend/cancelattention"; //取消关注
    public static String calculatorCarInfoUrl = mapiHost + "/app_carmodel/api/v1/calculator/get_car_info"; //贷款计算器和裸车过户车系车型接口

    public static String calcShareUrl = carWebApiHost + "/car/api/share/calcShare";  // 车型贷款计算器分享链接

    /**
     * Puts v9 after /api/photo/, unlike the /photoapi/api/v9/ form used by photoListUrl two lines
     * down.
     */
    public static String photoListWithAlbumUrl = photoApiHost + "/api/photo/v9/getListWithAlbum";  // 批量获取车型九宫格图片
    public static String albumListUrl = photoApiHost + "/api/album/photo/getAlbumList";             // 加载更多按相册查看图片
    public static String photoListUrl = photoApiHost + "/photoapi/api/v9/AppPhoto/GetList"; // 获取车系/车型图片列表（分享推荐：条件筛选）
    public static String positionVideosUrl = newsApiHost + "/video/position/videos";                // 获取一部车型视频和多部车系相关视频
    public static String photoConditionUrl = photoApiHost + "/photoapi/api/v9/AppPhoto/GetCondition";   // 分享推荐：图片拍摄手法

    /**
     * Together with add, remove and clear, the fourth endpoint under /usercar-svc/user/ on
     * appApiGwHost.
     */
    public static String checkFavouriteSerialUrl = appApiGwHost + "/usercar-svc/user/checkfavouriteserial"; // 判断是否有收藏车系

    // ************** 互动接口 **********************
    public static String newsCarListUrl = newsApiHost + "/appnews/news/carlist";                        // 获取资讯关联车系
    /**
     * Both news car endpoints share /appnews/news/ on newsApiHost, which is a different host from
     * the public newsHost near the top.
     */
    public static String newsCarShowUrl = newsApiHost + "/appnews/news/carshow";                        // 资讯下方依据相关车系查询车系活动
    public static String commentSyncSaveUrl = newsApiHost + "/comment/app/syncsava";                    // 发表文章评论/跟帖
    public static String commentDeleteUrl = newsApiHost + "/comment/app/delete";                        // 删除文章评论
    public static String commentLikeUrl = newsApiHost + "/comment/app/like";                        // 点赞文章评论
    public static String commentReportUrl = newsApiHost + "/comment/app/report";                        // 举报文章评论
    public static String commentGetDataUrl = newsApiHost + "/comment/app/getdata";                        // 获取文章评论
    /**
     * Unlike the other comment endpoints under /comment/app/, this one sits under
     * /comment/comment/.
     */
    public static String commentReplyDeleteUrl = newsApiHost + "/comment/comment/delete";               // 删除回复/跟帖

    public static String uzanEstimateSetUrl = newsApiHost + "/uzan/estimate/set";                       // 喜欢与不喜欢接口

    /**
     * The subscribe, unsubscribe and status endpoints further down extend this path with
     * /subscribe, /unsubscribe and /get_subscribe_status.
     */
    public static String priceRemindUrl = mapiHost + "/app_carmodel/api/v1/price/remind";                         // 购车提示

    public static String arCarSerialsUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_ar_car_serials";
    /**
     * Shares the VrOutIndexInfoApp ending with vrOutIndexInfoUrl above, but that one is a literal
     * address with a different path.
     */
    public static String panoVrOutIndexInfoUrl = photoApiHost + "/api/pano/getVrOutIndexInfoApp";
    public static String modelGraphShareUrl = mapiHost + "/app_news/api/v1/share/get_model_graph";
    public static String cutPriceListUrl = mapiHost + "/appucar/app_dealer/api/v1/cutprice/get_cut_price_list";
    public static String inquiryAddUrl = mapiHost + "/app_carmodel/api/v1/inquiry/add";
    public static String serialPricesUrl = mapiHost + "/app_carmodel/api/v1/depreciate/getSerialPrices";
    /**
     * Same path as serialPricesUrl with V2 appended to the last segment.
     */
    public static String serialPricesV2Url = mapiHost + "/app_carmodel/api/v1/depreciate/getSerialPricesV2";

    // 口碑
    public static String addTopicApplyUrl = mapiHost + "/app_review/api/v1/review/addTopicApply";
    /**
     * The review endpoints in this block all share /app_review/api/v1/review/ on the mapi host.
     */
    public static String resaveTopicApplyUrl = mapiHost + "/app_review/api/v1/review/resaveTopicApply";
    public static String reviewListUrl = mapiHost + "/app_review/api/v1/review/get_review_list";
    public static String topicsByIdsUrl = mapiHost + "/app_review/api/v1/review/getTopicsByIds";
    public static String carRatingUrl = mapiHost + "/app_review/api/v1/review/get_car_rating";
    public static String updatePraiseStatusUrl = mapiHost + "/app_review/api/v1/review/update_praise_status";
    public static String pubCheckNewUrl = mapiHost + "/app_review/api/v1/review/pub_check_new";
    public static String picTopicBySerialUrl = mapiHost + "/app_review/api/v1/review/getPicTopicBySerialId";
    public static String userReviewsUrl = mapiHost + "/app_review/api/v1/review/get_user_reviews";
    public static String reviewTagsListUrl = mapiHost + "/app_review/api/v1/review/get_tags_list";
    public static String addToTopicUrl = mapiHost + "/app_review/api/v1/review/addToTopic";
    public static String resaveAddTopicUrl = mapiHost + "/app_review/api/v1/review/resaveAddTopic";
    public static String addTopicsByIdsUrl = mapiHost + "/app_review/api/v1/review/getAddTopicsByIds";
    public static String overviewReviewListUrl = mapiHost + "/app_review/api/v1/review/overview_review_list";

    public static String carColorListUrl = photoApiHost + "/api/carColor/getCarColorList";
    public static String carStyleListUrl = photoApiHost + "/api/car/getCarStyleList";
    public static String carHomeIconUrl = mapiHost + "/app_carmodel/api/v1/car/get_car_home_icon";
    /**
     * Built on gwYcappHost under /provider-car-wash/, with v2 carried in the segment name itself.
     */
    public static String couponSendableUrl = gwYcappHost + "/provider-car-wash/coupon-sendable-v2";
    public static String carImageListUrl = photoApiHost + "/api/album/photo/v2/getCarImageList";
    public static String photoGroupListUrl = photoApiHost + "/api/album/photo/v2/getPhotoGroupList";
    /**
     * Resolves to SCHEME plus the photo host plus /api/album/photo/v2/getRelatedImageList, the
     * same prefix as the two fields above it.
     */
    public static String CAR_RELATED_IMAGE_LIST = photoApiHost + "/api/album/photo/v2/getRelatedImageList"; // 车型相关图片（分组）
    public static String newsCarDetailUrl = mapiHost + "/app_news/api/v1/car/detail";
    public static String commendCarUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_commend_car";
    public static String loanProductInfoUrl = mapiHost + "/app_third/api/v1/loan/get_loan_product_info";
    public static String questionsBySerialUrl = mapiHost + "/app_question/api/v1/question/get_questions_by_serialId";
    public static String forumHotPostListUrl = mapiHost + "/app_forum/api/app/carmodel/hotpostlist";
    public static String saleRankingShareInfoUrl = mapiHost + "/app_carmodel/api/v1/ranking/sale/get_share_info";
    public static String routeToLoanProductUrl = mapiHost + "/app_third/api/v1/cashloan/route_to_loan_product";
    public static String salesConsultListUrl = mapiHost + "/appucar/app_dealer/api/v1/sale/get_sales_consult_list";
    /**
     * Both invoice endpoints here share one /app_third/api/v1/ subpath on the mapi host.
     */
    public static String carInvoiceOcrUrl = mapiHost + "/app_third/api/v1/aliyunocr/car_invoice";
    public static String saveInvoiceUrl = mapiHost + "/app_third/api/v1/aliyunocr/save_invoice";
    public static String serialInfoUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_serial_info";
    public static String summaryUsedCarUrl = mapiHost + "/app_carmodel/api/v1/summary/get_used_car";
    public static String serialPriceInfoUrl = mapiHost + "/app_carmodel/api/v1/depreciate/getSerialPriceInfo";
    public static String parameterDetailUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_parameter_detail";
    public static String priceRemindSubscribeUrl = mapiHost + "/app_carmodel/api/v1/price/remind/subscribe";
    public static String priceRemindUnsubscribeUrl = mapiHost + "/app_carmodel/api/v1/price/remind/unsubscribe";
    public static String priceRemindSubscribeStatusUrl = mapiHost + "/app_carmodel/api/v1/price/remind/get_subscribe_status";
    public static String reviewRankingListUrl = mapiHost + "/app_review/api/v1/review/get_review_ranking_list";
    public static String validatedPriceFuelUrl = mapiHost + "/app_review/api/v1/review/validated_price_fuel";
    public static String dealerPriceUrl = mapiHost + "/app_third/api/v1/dealer/get_dealer_price";
    public static String priceCityListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_city_list";
    public static String priceStatisticDataUrl = mapiHost + "/appucar/app_price/api/v1/price/get_statistic_data";
    public static String landingPriceGauseUrl = mapiHost + "/appucar/app_price/api/v1/price/get_landing_price_gause";
    public static String serialRatingSortUrl = mapiHost + "/app_review/api/v1/review/get_serial_rating_sort";
    public static String reviewFootprintUrl = mapiHost + "/app_review/api/v1/review/get_review_footprint";
    public static String masterBrandsUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_master_brands";
    /**
     * Holds the same address as masterBrandsUrl on the line above; the two fields can be
     * reassigned independently.
     */
    public static String masterBrandsListUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_master_brands";
    public static String carSerialsUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_car_serials";
    public static String serialCarsUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_serial_cars";
    public static String priceLikeCarUrl = mapiHost + "/appucar/app_price/api/v1/price/get_like_car";
    public static String priceCommendCarUrl = mapiHost + "/appucar/app_price/api/v1/price/get_commend_car";
    public static String carYearListUrl = mapiHost + "/app_review/api/v1/review/get_car_year_list";
    public static String serialFootprintUrl = mapiHost + "/app_carmodel/api/v1/user/get_serial_footprint";
    public static String nearDealersUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_near_dealers";
    public static String clueButtonUrl = mapiHost + "/appcar/app_clue/api/v1/get_clue_button";
    /**
     * One of the few mapi paths with hyphens in the last segment, get-cash-coupon; it is sent
     * exactly as written.
     */
    public static String cashCouponUrl = mapiHost + "/app_third/api/v1/ych/get-cash-coupon";
    public static String carGauseDataUrl = mapiHost + "/appucar/app_price/api/v1/price/get_car_gause_data";
    /**
     * The mapi-host counterpart to resourceByGroupUrl, under /app_config/api/v1/resource/.
     */
    public static String configResourceByGroupUrl = mapiHost + "/app_config/api/v1/resource/get_by_group";
    public static String taxInsuranceUrl = mapiHost + "/appucar/app_price/api/v1/price/get_tax_insurance";
    public static String choiceCarUrl = mapiHost + "/app_config/api/v1/material/get_choice_car";
    public static String buttonNumTextUrl = mapiHost + "/app_carmodel/api/v1/summary/get_button_num_text";
    /**
     * Sits under /app-video/, hyphenated, unlike the underscored /app_carmodel/ and /app_review/
     * prefixes.
     */
    public static String liveListBySerialUrl = mapiHost + "/app-video/api/v1/live/get_live_list_by_serialid";
    public static String photoListByAlbumUrl = photoApiHost + "/api/photo/getPhotoListByAlbumId";
    public static String officialWebBySerialUrl = mapiHost + "/app_carmodel/api/v1/summary/get_official_web_by_serialId";
    public static String invoicePriceDetailsUrl = mapiHost + "/appucar/app_price/api/v1/price/get_invoice_price_details";
    public static String relateCommendUrl = mapiHost + "/appucar/app_price/api/v1/price/get_relate_commend";

    // 经销商
    public static String serialDealerListUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_serial_dealer_list";
    /**
     * Dealer list, map and detail endpoints all share /appucar/app_dealer/api/v1/dealer/.
     */
    public static String carDealerListUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_car_dealer_list";
    public static String carDealerMapUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_car_dealer_map";
    public static String serialDealerMapUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_serial_dealer_map";
    public static String dealerDetailsUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_dealer_details";

    public static String vr5gListUrl = mapiHost + "/app_carmodel/api/v1/experience/get_vr_5g_list";
    public static String newsLiveListUrl = mapiHost + "/app_news/api/v1/live/get_liveList";
    public static String loanCalButtonUrl = mapiHost + "/app_carmodel/api/v1/loan/get_loan_cal_button";
    public static String recommendedVideosUrl = mapiHost + "/app-video/api/v1/instruction/recommended_videos";
    public static String priceLiveListUrl = mapiHost + "/app-video/api/v1/live/get_live_list_of_price";
    public static String hotBrandUrl = mapiHost + "/app_carmodel/api/v1/car/get_hot_brand";

    // 銷量排行榜
    public static String masterBrandSaleRankUrl = carWebApiHost + "/car/api/carsale/getmasterbrandandbrand4salerank";
    /**
     * Sale ranking is split across hosts: the master-brand ranking uses carWebApiHost, while the
     * new-energy and luxury ones use the mapi host.
     */
    public static String newEnergySaleRankUrl = mapiHost + "/app_carmodel/api/v1/ranking/newenergy/get_sale_ranking";   // 新能源汽車銷量排行榜
    public static String luxurySaleRankUrl = mapiHost + "/app_carmodel/api/v1/ranking/luxury/get_sale_ranking";        // 豪車銷量排行榜

    public static String masterLogoUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_master_logo";          // 品牌logo和描述
    // ******************* 车系/车型用车成本 **************************
    public static String capitalPriceUrl = mapiHost + "/app_carmodel/api/v1/car/get_capital_price";          // 用车成本

    // ********************* 价格分享 ****************************
    public static String shareImageUrl = mapiHost + "/appcar/app_photo/api/v1/photo/get_share_image";             // 图片分享图片/底价分享图片
    /**
     * Share info sits under /appucar/app_price/api/v1/share_client/, while shareImageUrl above
     * uses /appcar/app_photo/.
     */
    public static String priceShareInfoUrl = mapiHost + "/appucar/app_price/api/v1/share_client/get_share_info";      // 底价分享文案

    // ******************** 外观车身韧性排行 ******************************
    public static String ratingRankerUrl = mapiHost + "/app_review/api/v1/review/get_rating_ranker";            // 外观车身韧性排行

    // ********************** 询价 ******************************
    public static String clubEnquiryUrl = mapiHost + "/appcar/app_clue/api/v1/enquiry/get_carclub_enquiry";  // 显示询价还是跳转
    /**
     * Serial and car minimum price differ only in get_serial_min_price versus get_car_min_price
     * under the price prefix.
     */
    public static String serialMinPriceUrl = mapiHost + "/appucar/app_price/api/v1/price/get_serial_min_price";   // 车系用车成本底价范围
    public static String carMinPriceUrl = mapiHost + "/appucar/app_price/api/v1/price/get_car_min_price";        // 车型用车成本底价

    // ******************** 实拍对比 ******************************
    public static String comparePhotoUrl = mapiHost + "/appcar/app_photo/api/v1/photo/compare_photo";           // 实拍对比入口

    // ******************** 排行榜 ******************************
    public static String creatorRankUrl = mapiHost + "/app_news/api/v1/rank/creator_list";                    // 12个月排行
    /**
     * Both ranking endpoints share /app_news/api/v1/rank/.
     */
    public static String last12MonthUrl = mapiHost + "/app_news/api/v1/rank/last12_month";                     // 近12个月

    // ******************** 添加关注 ******************************

    public static String addAttentionNewsUrl = mapiHost + "/app_news/api/v1/switch/add_attention";             // 添加关注

    // ******************** 底价购车 ******************************
    public static String minPriceButtonUrl = mapiHost + "/appucar/app_price/api/v1/price/get_min_price_button"; // 详情页点击购车文案

    // ******************** 其他图片、视频接口 ******************************
    public static String carPhotoCountsUrl = mapiHost + "/appcar/app_photo/api/v1/photo/get_car_photo_counts"; // 获取车型范围内的图片视频数量
    /**
     * The three photo endpoints here share /appcar/app_photo/api/v1/photo/ with shareImageUrl and
     * comparePhotoUrl.
     */
    public static String listShareInfoUrl = mapiHost + "/appcar/app_photo/api/v1/photo/get_list_share_info";   // 车型列表单图分享信息
    public static String listShareImageUrl = mapiHost + "/appcar/app_photo/api/v1/photo/get_list_share_image";// 车型列表单图分享图片信息

    // ********************* 配置清单 *****************************
    public static String configDetailBySerialUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_config_detail_by_serialid";  // 车系配置信息
    public static String configDetailByCarUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_config_detail_by_carid";       // 车型配置信息
    /**
     * Same path as configDetailByCarUrl with _v2 appended.
     */
    public static String configDetailByCarV2Url = mapiHost + "/app_carmodel/api/v1/carmodel/get_config_detail_by_carid_v2";       // 车型配置信息
    public static String carInfoUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_car_info";                          // 拿车型对应主品牌及车系

    // ******************* 搜索 ******************************
    public static String suggestUrl = getDefaultScheme() + "robot.carsearch.example/sug/appsug.php";

    /**
     * On the mapi host, whereas suggestUrl above is built from getDefaultScheme and a separate
     * search host.
     */
    public static String vehicleSuggestWordUrl = mapiHost + "/app_search/api/v1/vehicle_suggest_word";          // 车型搜索联想词

    // ****************** 新能源车对比 ************************
    public static String newEnergyLikeListUrl = mapiHost + "/app_carmodel/api/v1/ranking/newenergy/get_like_list";  // 对比车型,具体信息

    /**
     * Not the same address as defaultDealerEnquiryUrl near the top, which uses /app_carmodel/
     * instead of /appcar/app_clue/.
     */
    public static String saveDefaultDealerEnquiryUrl = mapiHost + "/appcar/app_clue/api/v1/enquiry/save_default_dealer_enquiry"; // 一键询价筛选默认经销商询价
    public static String enquiryLikeInfoUrl = mapiHost + "/app_carmodel/api/v1/enquiry/get_like_info";         // 一键询价猜你喜欢


    // ****************** 图解百科分享 ************************
    public static String instructionListShareImageUrl = mapiHost + "/app-video/api/v1/share/get_instruction_list_share_image"; // 图解百科多图分享图片
    public static String instructionShareInfoUrl = mapiHost + "/app-video/api/v1/share/get_instruction_share_info";           // 图解百科多图分享信息

    // 推荐车型
    public static String carSaleConsultUrl = mapiHost + "/appucar/app_dealer/api/v1/sale/get_car_sale_consult";         // 最低车价推荐车型列表
    /**
     * Sits beside configDetailBySerialUrl under /app_carmodel/api/v1/carmodel/, ending in
     * get_config_sum_by_serialid.
     */
    public static String configSumBySerialUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_config_sum_by_serialid";  // 车系配置概要

    // 车系用车车型
    public static String carDiscountListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_car_discount_list";        // 车系用车车型列表
    public static String aroundCitiesUrl = mapiHost + "/appucar/app_price/api/v1/price/get_around_cities";               // 周边城市底价
    public static String customConfigUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_if_show_custom_config";         // 自定义询价相关
    public static String showFlagBySerialUrl = mapiHost + "/appucar/app_dealer/api/v1/sale/get_show_flag_by_serial_id";      // 预约试驾
    /**
     * Counterpart of showFlagBySerialUrl, ending in get_show_flag_by_car_id instead of
     * get_show_flag_by_serial_id.
     */
    public static String showFlagByCarUrl = mapiHost + "/appucar/app_dealer/api/v1/sale/get_show_flag_by_car_id";


    /**
     * Holds full web page addresses rather than API endpoints. As a nested class it is initialized
     * on its own first use, and its calls to ApiUrls.getScheme also make sure ApiUrls itself is
     * initialized.
     */
    public static class WebLinks {
        /**
         * Written with its own literal scheme and host, so SCHEME does not apply; the query string
         * is fixed, with most parameters left empty.
         */
        public static String recognitionPageUrl = "http://car.m.carportal.example/recognition/?ref=ycapph&isneedlogin=&downurl=&type=&isstat=&title=&imageurl=&content=&source=&isscreen=";
        /**
         * Built with getScheme, so it follows SCHEME; the query string is appended unchanged.
         */
        public static String usedCarH5Url = ApiUrls.getScheme() + "cooper.m.usedcars.example/carapp/?app=carapp&webview=1&from=1686213&ref=app_yc_tt_esc";    //h5开屏页url
        /**
         * Built with getScheme like usedCarH5Url, and points at a static HTML page rather than an
         * API path.
         */
        public static String statementPageUrl = ApiUrls.getScheme() + "h5.app.carportal.example/htmls/statement.html";    //法律声明
    }
}
