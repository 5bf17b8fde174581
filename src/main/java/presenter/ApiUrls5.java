package presenter;

/**
 * URLs of the car model pages. Most are ApiUrls' (inherited); hotPostListUrl and panoVrOutIndexUrl
 * are ApiUrls7's. The app names no address for the others: they are paths on the car API host
 * named after the constant, so that a stand-in server can answer them.
 */
public class ApiUrls5 extends ApiUrls {

    private static final String carHost = getHttpsScheme() + "mapi.example/app_car/api/v1/";

    public static final String hotPostListUrl = ApiUrls7.hotPostListUrl;
    public static final String panoVrOutIndexUrl = ApiUrls7.panoVrOutIndexUrl;

    public static final String APPRAISE_SORT_LIST = carHost + "appraise_sort_list";
    public static final String AR_LIST = carHost + "ar_list";
    public static final String BRAND_INTRODUCTION = carHost + "brand_introduction";
    public static final String CALCULATOR_LOAN = carHost + "calculator_loan";
    public static final String CAPITAL_PRICE = carHost + "capital_price";
    public static final String CAR_CALCULATOR_INFO = carHost + "car_calculator_info";
    public static final String CAR_CALCULATOR_SHARE = carHost + "car_calculator_share";
    public static final String CAR_MIN_PRICE = carHost + "car_min_price";
    public static final String CAR_PRICE_FORM = carHost + "car_price_form";
    public static final String CAR_STYLE_DEALER_LIST = carHost + "car_style_dealer_list";
    public static final String CAR_STYLE_HEAD = carHost + "car_style_head";
    public static final String CLUE_INFO_CONFIG = carHost + "clue_info_config";
    public static final String COMMENT_DELETE = carHost + "comment_delete";
    public static final String COMMENT_LIST = carHost + "comment_list";
    public static final String COMMENT_PRAISE = carHost + "comment_praise";
    public static final String COMMENT_REPORT = carHost + "comment_report";
    public static final String COMMENT_REPORT_AND_DELETE = carHost + "comment_report_and_delete";
    public static final String COMMENT_SUBMIT = carHost + "comment_submit";
    public static final String COMPARE_PHOTO = carHost + "compare_photo";
    public static final String COMPARE_RELATE = carHost + "compare_relate";
    public static final String DEALER_DETAIL = carHost + "dealer_detail";
    public static final String DEALER_RED_PACKET = carHost + "dealer_red_packet";
    public static final String EN_PRICE_REDUCE_LIST_URL = carHost + "en_price_reduce_list";
    public static final String INTRODUCE_APP_RANK = carHost + "introduce_app_rank";
    public static final String LIKE_LIST = carHost + "like_list";
    public static final String LOAN_CALCULATOR_BUTTON = carHost + "loan_calculator_button";
    public static final String LOAN_PRODUCT_ROUTE = carHost + "loan_product_route";
    public static final String MASTER_BRAND_LIST = carHost + "master_brand_list";
    public static final String MASTER_LOGO = carHost + "master_logo";
    public static final String PHOTO_COUNTS = carHost + "photo_counts";
    public static final String PRICE_ADD = carHost + "price_add";
    public static final String PRICE_REDUCE_LIST = carHost + "price_reduce_list";
    public static final String PROMOTION_DETAIL = carHost + "promotion_detail";
    public static final String SALES_LIST = carHost + "sales_list";
    public static final String SALE_RANK_LIST = carHost + "sale_rank_list";
    public static final String SELLER_COUNT = carHost + "seller_count";
    public static final String USED_CAR_LIST_API = carHost + "used_car_list";
    public static final String VENDOR_LIST = carHost + "vendor_list";
    public static final String deleteFavouriteSerialsUrl = carHost + "delete_favourite_serials";
    public static final String favouriteSerialListUrl = carHost + "favourite_serial_list";
    public static final String imageListShareInfoUrl = carHost + "image_list_share_info";
    public static final String imageShareGraphUrl = carHost + "image_share_graph";
    public static final String instructionShareGraphUrl = carHost + "instruction_share_graph";
    public static final String master_brand_list_url = carHost + "master_brand_list_url";
    public static final String officialWebUrl = carHost + "official_web";
    public static final String priceRemindStatusUrl = carHost + "price_remind_status";
    public static final String selectDetailUrl = carHost + "select_detail";
    public static final String select_car_for_app_url = carHost + "select_car_for_app_url";
    public static final String usedCarUrl = carHost + "used_car";
    public static final String yichehuiEnquiryUrl = carHost + "yichehui_enquiry";

    /**
     * Pages opened in the web view.
     */
    public static class WebLinks {
        public static final String recognitionPageUrl = carHost + "recognition_page";
    }
}
