/*
 * Holds the absolute HTTPS endpoint addresses that network calls read from static fields. Each one
 * is built once, when the class initializes, by joining a scheme prefix, a per-service host and a
 * fixed path. Static initializers run top to bottom, so each host field is set before the URLs
 * below that use it, and appUrl is set before the two paths derived from it. Most fields are
 * public and not final, so other code can reassign one at runtime. A URL already derived from a
 * reassigned field keeps the value it captured at initialization.
 */
package presenter;

public class ApiUrls7 {
    /**
     * These two addresses are complete literals that carry their own scheme and do not go through
     * scheme(), so changing httpsPrefix leaves them untouched.
     */
    public static String logoUrl = "https://image.carimages.example/bt/car/default/images/logo/masterbrand/png/100/m_9_100.png";
    public static String vrIndexInfoAppUrl = "https://webapi.photo.carmedia.example/photoApi/api/v9/AppPano/GetVrOutIndexInfoApp";
    /**
     * Being a compile-time constant, it has its value before any static initializer runs, so
     * scheme() returns it even though the host initializers below call that method while the class
     * is still initializing.
     */
    private static final String httpsPrefix = "https://";
    private static final String mapiHost = scheme() + "mapi.carportal.example";
    /**
     * The remaining hosts are private and not final, but the shown code assigns each one only on
     * its own line, so every derived URL takes the value set here.
     */
    private static String luocjHost = scheme() + "luocjapi.carportal.example";
    private static String carApiHost = scheme() + "carapi.app.carportal.example";
    private static String newsApiHost = scheme() + "newsapi.carportal.example";
    private static String appApiGwHost = scheme() + "appapi-gw.carportal.example";
    private static String selectCarHost = scheme() + "selectcar.carportal.example";
    private static String extApiHost = scheme() + "extapi.app.carportal.example";
    private static String koubeiApiHost = scheme() + "koubeiapi.carportal.example";
    private static String photoApiHost = scheme() + "photoapi.carportal.example";
    private static String apiAppHost = scheme() + "api.app.carportal.example";
    private static String gwAppHost = scheme() + "gw.app.carportal.example";
    private static String carWebApiHost = scheme() + "carwebapi.carportal.example";
    public static final String premRateUrl = mapiHost + "/app_third/api/v1/premrate/get_serial_premrate";
    public static final String discountListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_car_discount_list";
    public static final String aroundCitiesUrl = mapiHost + "/appucar/app_price/api/v1/price/get_around_cities";
    /**
     * From here on the URL fields are public and non-final, so any code can replace one without
     * affecting the others.
     */
    public static String cityCarListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_city_car_list";
    public static String serialPricesUrl = mapiHost + "/app_carmodel/api/v1/depreciate/getSerialPrices";
    public static String carPriceUrl = luocjHost + "/api/carprice";
    public static String invoiceUrlById = mapiHost + "/app_carmodel/api/v1/price/get_invoice_url_by_id";
    public static String carPriceTicketsUrl = mapiHost + "/app_carmodel/api/v1/price/get_car_price_tickets";
    public static String carPriceCityUrl = mapiHost + "/app_carmodel/api/v1/price/get_car_price_city";
    public static String latestPriceTicketsUrl = mapiHost + "/app_carmodel/api/v1/price/get_latest_price_tickets";
    public static String priceAroundCityUrl = mapiHost + "/appucar/app_price/api/v1/price/get_price_arround_city";
    public static String invoicePriceListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_invoice_price_list";
    /**
     * Plain concatenation inserts no separator between host and path, so every path added here
     * must begin with a slash.
     */
    public static String carStylePropertiesUrl = carApiHost + "/car/GetCarStylePropertys";
    public static String serialPackageListUrl = carApiHost + "/car/GetCarSerialPackageEntityListBySerialId";
    public static String carStyleFilterUrl = carApiHost + "/car/GetCarStyleFilter";
    public static String carParameterGroupUrl = carApiHost + "/car/GetCarParametergroup";
    public static String simpleNameUrl = carWebApiHost + "/car/api/car/parameter/simpleName";
    public static String carCoverImageUrl = photoApiHost + "/api/photo/getCarCoverImage";
    public static String photoContrastUrl = photoApiHost + "/api/photo/getPhotoContrast";
    public static String collectCarUrl = mapiHost + "/app_carmodel/api/v1/user/get_collect_car";
    public static String addFavouriteSerialsUrl = appApiGwHost + "/usercar-svc/user/addfavouriteserials";
    public static String removeFavouriteSerialsUrl = appApiGwHost + "/usercar-svc/user/removefavouriteserials";
    public static String clearFavouriteSerialsUrl = appApiGwHost + "/usercar-svc/user/ClearFavouriteSerials";
    public static String carInfoByYearUrl = carWebApiHost + "/car/api/style/getCarInfoListGroupByYearAnExhaust";
    public static String serialNameParamUrl = carWebApiHost + "/car/api/serial/nameparam";
    /**
     * appUrl is the base for the next two fields and is itself public and non-final. Reassigning
     * it later does not change myApplyUrl or userTopicListUrl, because they copied its value
     * during initialization.
     */
    public static String appUrl = koubeiApiHost + "/api/app";
    public static String myApplyUrl = appUrl + "/MyApply";
    public static String userTopicListUrl = appUrl + "/UserTopicList";
    public static String ncapDataUrl = carWebApiHost + "/car/api/ncap/getNcapData";
    public static String serialInfoUrl = carWebApiHost + "/car/api/carserialsummary/getserialinfo";
    public static String screenOptionUrl = photoApiHost + "/photoapi/api/v9/AppPhoto/GetScreenOption";
    public static String saleStateUrl = carWebApiHost + "/car/api/style/getCarSaleState";
    public static String addFootPrintUrl = appApiGwHost + "/footprint-svc/footprint/addFootPrint";
    /**
     * Holds the same string as estimateSetNewsUrl further down, since both join newsApiHost with
     * "/uzan/estimate/set".
     */
    public static String estimateSetUrl = newsApiHost + "/uzan/estimate/set";
    public static String addAttentionUrl = appApiGwHost + "/app-biz-svc/friend/addattention";
    public static String cancelAttentionUrl = appApiGwHost + "/app-biz-svc/friend/cancelattention";
    public static String calculatorCarInfoUrl = mapiHost + "/app_carmodel/api/v1/calculator/get_car_info";
    public static String calcShareUrl = carWebApiHost + "/car/api/share/calcShare";
    public static String photoListWithAlbumUrl = photoApiHost + "/api/photo/v9/getListWithAlbum";
    public static String albumListUrl = photoApiHost + "/api/album/photo/getAlbumList";
    public static String photoListUrl = photoApiHost + "/photoapi/api/v9/AppPhoto/GetList";
    public static String positionVideosUrl = newsApiHost + "/video/position/videos";
    public static String photoConditionUrl = photoApiHost + "/photoapi/api/v9/AppPhoto/GetCondition";
    public static String checkFavouriteSerialUrl = appApiGwHost + "/usercar-svc/user/checkfavouriteserial";
    public static String newsCarListUrl = newsApiHost + "/appnews/news/carlist";
    public static String newsCarShowUrl = newsApiHost + "/appnews/news/carshow";
    public static String commentSyncUrl = newsApiHost + "/comment/app/syncsava";
    public static String commentDeleteUrl = newsApiHost + "/comment/app/delete";
    public static String commentLikeUrl = newsApiHost + "/comment/app/like";
    public static String commentReportUrl = newsApiHost + "/comment/app/report";
    public static String commentDataUrl = newsApiHost + "/comment/app/getdata";
    public static String commentCommentDeleteUrl = newsApiHost + "/comment/comment/delete";
    public static String estimateSetNewsUrl = newsApiHost + "/uzan/estimate/set";
    public static String priceRemindUrl = mapiHost + "/app_carmodel/api/v1/price/remind";
    public static String vendorListUrl = carWebApiHost + "/car/api/sellcule/getVendorList";
    public static String summaryHeadUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_summary_head";
    public static String evaluateLikeInfoUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_evaluate_like_info";
    public static String summaryCarListUrl = mapiHost + "/app_carmodel/api/v1/summary/get_car_list";
    public static String carHeadInfoUrl = mapiHost + "/app_carmodel/api/v1/summary/get_car_head_info";
    public static String arCarSerialsUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_ar_car_serials";
    public static String panoVrOutIndexUrl = photoApiHost + "/api/pano/getVrOutIndexInfoApp";
    public static String modelGraphUrl = mapiHost + "/app_news/api/v1/share/get_model_graph";
    public static String cutPriceListUrl = mapiHost + "/appucar/app_dealer/api/v1/cutprice/get_cut_price_list";
    public static String inquiryAddUrl = mapiHost + "/app_carmodel/api/v1/inquiry/add";
    public static String depreciateSerialPricesV2Url = mapiHost + "/app_carmodel/api/v1/depreciate/getSerialPricesV2";
    public static String addTopicApplyUrl = mapiHost + "/app_review/api/v1/review/addTopicApply";
    public static String resaveTopicApplyUrl = mapiHost + "/app_review/api/v1/review/resaveTopicApply";
    public static String reviewListUrl = mapiHost + "/app_review/api/v1/review/get_review_list";
    public static String topicsByIdsUrl = mapiHost + "/app_review/api/v1/review/getTopicsByIds";
    public static String carRatingUrl = mapiHost + "/app_review/api/v1/review/get_car_rating";
    public static String praiseStatusUrl = mapiHost + "/app_review/api/v1/review/update_praise_status";
    public static String pubCheckNewUrl = mapiHost + "/app_review/api/v1/review/pub_check_new";
    public static String picTopicBySerialIdUrl = mapiHost + "/app_review/api/v1/review/getPicTopicBySerialId";
    public static String userReviewsUrl = mapiHost + "/app_review/api/v1/review/get_user_reviews";
    public static String tagsListUrl = mapiHost + "/app_review/api/v1/review/get_tags_list";
    public static String addToTopicUrl = mapiHost + "/app_review/api/v1/review/addToTopic";
    public static String resaveAddTopicUrl = mapiHost + "/app_review/api/v1/review/resaveAddTopic";
    public static String addTopicsByIdsUrl = mapiHost + "/app_review/api/v1/review/getAddTopicsByIds";
    public static String overviewReviewListUrl = mapiHost + "/app_review/api/v1/review/overview_review_list";
    public static String carColorListUrl = photoApiHost + "/api/carColor/getCarColorList";
    public static String carStyleListUrl = photoApiHost + "/api/car/getCarStyleList";
    public static String carHomeIconUrl = mapiHost + "/app_carmodel/api/v1/car/get_car_home_icon";
    /**
     * The only endpoint built on gwAppHost.
     */
    public static String couponSendableUrl = gwAppHost + "/provider-car-wash/coupon-sendable-v2";
    public static String carImageListUrl = photoApiHost + "/api/album/photo/v2/getCarImageList";
    public static String photoGroupListUrl = photoApiHost + "/api/album/photo/v2/getPhotoGroupList";
    public static String newsCarDetailUrl = mapiHost + "/app_news/api/v1/car/detail";
    public static String commendCarUrl = mapiHost + "/app_carmodel/api/v1/carmodel/get_commend_car";
    public static String loanProductInfoUrl = mapiHost + "/app_third/api/v1/loan/get_loan_product_info";
    public static String recommendQuestionListUrl = mapiHost + "/app_question/api/v1/question/getcommendquestionlistbyserialId";
    public static String hotPostListUrl = mapiHost + "/app_forum/api/app/carmodel/hotpostlist";
    public static String rankingShareInfoUrl = mapiHost + "/app_carmodel/api/v1/ranking/sale/get_share_info";
    public static String routeToLoanUrl = mapiHost + "/app_third/api/v1/cashloan/route_to_loan_product";
    public static String salesConsultListUrl = mapiHost + "/appucar/app_dealer/api/v1/sale/get_sales_consult_list";
    public static String aliyunCarInvoiceUrl = mapiHost + "/app_third/api/v1/aliyunocr/car_invoice";
    public static String saveInvoiceUrl = mapiHost + "/app_third/api/v1/aliyunocr/save_invoice";
    public static String dealerPriceUrl = mapiHost + "/app_third/api/v1/dealer/get_dealer_price";
    public static String cityListUrl = mapiHost + "/appucar/app_price/api/v1/price/get_city_list";
    public static String statisticDataUrl = mapiHost + "/appucar/app_price/api/v1/price/get_statistic_data";
    public static String landingPriceGauseUrl = mapiHost + "/appucar/app_price/api/v1/price/get_landing_price_gause";
    public static String likeCarUrl = mapiHost + "/appucar/app_price/api/v1/price/get_like_car";
    public static String priceCommendCarUrl = mapiHost + "/appucar/app_price/api/v1/price/get_commend_car";
    /**
     * The host is written inline here rather than kept in a host field, but the scheme still comes
     * from scheme().
     */
    public static String sugUrl = scheme() + "robot.carsearch.example/sug/appsug.php";
    public static String resourceByGroupUrl = mapiHost + "/app_config/api/v1/resource/get_by_group";
    public static String taxInsuranceUrl = mapiHost + "/appucar/app_price/api/v1/price/get_tax_insurance";
    public static String buttonNumTextUrl = mapiHost + "/app_carmodel/api/v1/summary/get_button_num_text";
    public static String invoicePriceDetailsUrl = mapiHost + "/appucar/app_price/api/v1/price/get_invoice_price_details";
    public static String relateCommendUrl = mapiHost + "/appucar/app_price/api/v1/price/get_relate_commend";
    public static String carDealerListUrl = mapiHost + "/appucar/app_dealer/api/v1/dealer/get_car_dealer_list";
    public static String recommendedVideosUrl = mapiHost + "/app-video/api/v1/instruction/recommended_videos";
    public static String liveListOfPriceUrl = mapiHost + "/app-video/api/v1/live/get_live_list_of_price";
    /**
     * Declared final, like the first three mapiHost URLs, so it cannot be reassigned after
     * initialization.
     */
    public static final String serialDiscountTrendUrl = mapiHost + "/appucar/app_price/api/v1/price/get_serial_discount_trend";

    /**
     * Every host field and sugUrl call this during static initialization, so the shared prefix
     * lives in one place and editing httpsPrefix changes all of them together.
     */
    private static String scheme() {
        return httpsPrefix;
    }
}
