package presenter;

/**
 * URLs of the price-inquiry (clue) pages. SEND_MESSAGE, SAVE_DEFAULT_DEALER_ENQUIRY and LIKE_INFO
 * are ApiUrls' (the SMS code, the default-dealer save and the "guess you like" list of one-touch
 * inquiry). The app names no address for the others: they are paths on the clue API host named
 * after the constant, so that a stand-in server can answer them.
 */
public class ApiUrls4 extends ApiUrls {

    private static final String clueHost = getHttpsScheme() + "mapi.example/app_clue/api/v1/";

    public static final String SEND_MESSAGE = smsSendUrl;
    public static final String SAVE_DEFAULT_DEALER_ENQUIRY = saveDefaultDealerEnquiryUrl;
    public static final String LIKE_INFO = enquiryLikeInfoUrl;

    public static final String ACTIVE_COUPON_INFO = clueHost + "active_coupon_info";
    public static final String ACTIVE_INFO = clueHost + "active_info";
    public static final String APPOINTMENT_INFO = clueHost + "appointment_info";
    public static final String CANCEL = clueHost + "cancel";
    public static final String CAR_INFO = clueHost + "car_info";
    public static final String CAR_LATEST_PRICE = clueHost + "car_latest_price";
    public static final String CLUE_INFO_CONFIG = clueHost + "clue_info_config";
    public static final String COUPON_INFO = clueHost + "coupon_info";
    public static final String CREATE_ORDER = clueHost + "create_order";
    public static final String DEALER_LIST = clueHost + "dealer_list";
    public static final String DEALER_YICHEHUI_ADD = clueHost + "dealer_yichehui_add";
    public static final String GET_PHONE = clueHost + "get_phone";
    public static final String GET_TYPE2_PHONE = clueHost + "get_type2_phone";
    public static final String GIFT_COUPON_ORDER_LIST = clueHost + "gift_coupon_order_list";
    public static final String GIFT_DEALERS_LIST = clueHost + "gift_dealers_list";
    public static final String HAS_NEW = clueHost + "has_new";
    public static final String INQUIRY_INFO = clueHost + "inquiry_info";
    public static final String ITEM2_SELECTED_STATUS = clueHost + "item2_selected_status";
    public static final String LOAN_INFO = clueHost + "loan_info";
    public static final String LOAN_PRODUCT_INFO = clueHost + "loan_product_info";
    public static final String ON_MARKET_REMIND = clueHost + "on_market_remind";
    public static final String ORDER_DETAIL = clueHost + "order_detail";
    public static final String ORDER_PAY = clueHost + "order_pay";
    public static final String PRICE_ADD = clueHost + "price_add";
    public static final String PRICE_ASK_HAS_NEW = clueHost + "price_ask_has_new";
    public static final String PRICE_ASK_NEW_ADD_YICHEHUI = clueHost + "price_ask_new_add_yichehui";
    public static final String PUSH_ACTIVE_INFO = clueHost + "push_active_info";
    public static final String RECEIVE_COUPON = clueHost + "receive_coupon";
    public static final String RECORD_CANCELLATION = clueHost + "record_cancellation";
    public static final String REFUND = clueHost + "refund";
    public static final String SAVE_DEFAULT_DEALER_LOAN = clueHost + "save_default_dealer_loan";
    public static final String SAVE_ORDER = clueHost + "save_order";
    public static final String SERIAL_MIN_PRICE = clueHost + "serial_min_price";
    public static final String SIMILAR_CAR = clueHost + "similar_car";
    public static final String SPECIAL_DEALER_LIST = clueHost + "special_dealer_list";
    public static final String UPLOAD_IMAGE = clueHost + "upload_image";
    public static final String VENDOR_LIST_BY_LOCATION = clueHost + "vendor_list_by_location";
    public static final String VENDOR_LIST_DAIKUAN = clueHost + "vendor_list_daikuan";
    public static final String VENDOR_LIST_YCH_XUNJIA = clueHost + "vendor_list_ych_xunjia";
    public static final String YCH_INQUIRY_INFO = clueHost + "ych_inquiry_info";
}
