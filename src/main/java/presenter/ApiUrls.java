package presenter;

public class ApiUrls {


    /**
     * Every host below is built from this scheme, so all endpoints use HTTPS.
     */
    private final static String SCHEME = "https://";

    private static String getScheme() {
        return SCHEME;
    }

    public static String getHttpsScheme() {
        return SCHEME;
    }

    /**
     * Static fields initialize in textual order. A URL built from a host must be declared after
     * that host, or it would see null and become "null/...".
     */
    private final static String mapiHost = getScheme() + "mapi.example";
    public static final String newsHost = getScheme() + "newsapi.example";

    // 获取推荐二手车头部数据
    public static final String headerInfoUrl = mapiHost + "/app_taoche/api/v1/car/get_header_info";

    // 获取品牌列表数据
    public static final String masterBrandListUrl = mapiHost + "/app_taoche/api/v1/car/get_master_brand_list";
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
     * Favorite add, state and cancel use newsHost, while the favorite list uses mapiHost.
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
     * This uses the app_third path, not app_taoche, on the same host.
     */
    public static final String adInfoUrl = mapiHost + "/app_third/api/v1/ad/get_ad_info";

    // 保存评估数据
    public static final String evaluationSaveClueUrl= mapiHost + "/app_taoche/api/v1/car/evaluation_and_save_clue";


    /**
     * 获取经销商信息
     */
    public static final String vendorInfoUrl = mapiHost + "/app_taoche/api/v1/car/get_vendor_info";


    /**
     * This host is declared here, before smsSendUrl, so it is set when smsSendUrl is built.
     */
    private final static String carclueHost = getScheme() + "carclue.example";
    //发送短信
    public static String smsSendUrl = carclueHost+"/saleculeweb/api/sms/sendmessage";

    /**
     * These two use the app_carmodel path on mapiHost.
     */
    public static final String likeListUrl = mapiHost + "/app_carmodel/api/v1/ranking/cluesave/get_like_list";

    public static final String defaultDealerEnquiryUrl = mapiHost + "/app_carmodel/api/v1/enquiry/save_default_dealer_enquiry";
}
