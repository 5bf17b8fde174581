package presenter;

/**
 * Keys of the car model requests' parameter maps. The value is the parameter name that is sent:
 * the name of the constant in lower camel case, as the app's other key tables write them
 * (ParamKeys4: PAGE_INDEX is "pageIndex"). PARAM_ and KEY_ prefixes are not part of the name.
 */
public interface ParamKeys3 {
    String ASK_TYPE = "askType";
    String AUTHOR_ID = "authorId";
    String BRAND_ID = "brandId";
    String BRAND_NAME = "brandName";
    String CAR_ID = "carId";
    String CAR_TYPE_ID = "carTypeId";
    String CHANNEL_TYPE = "channelType";
    String COLOR_ID = "colorId";
    String CONSULT_KEY = "consultKey";
    String ENQUIRY_CAR_ID = "enquiryCarId";
    String ENQUIRY_CITY_ID = "enquiryCityId";
    String ENQUIRY_PARAM = "enquiryParam";
    String ENQUIRY_TYPE = "enquiryType";
    String ENTRANCE_TYPE = "entranceType";
    String EXTRA_1 = "extra1";
    String EXTRA_2 = "extra2";
    String EXTRA_3 = "extra3";
    String EXTRA_4 = "extra4";
    String FUEL_TYPE = "fuelType";
    String HAS_LOCATION = "hasLocation";
    String IMAGE_ID = "imageId";
    String IMAGE_TYPE = "imageType";
    String INNER_COLOR_ID = "innerColorId";
    String IS_LOCATED = "isLocated";
    String IS_VENDOR = "isVendor";
    String KEY_CALLBACK_FROM = "callbackFrom";
    String KEY_COUNT = "count";
    String KEY_FROM = "from";
    String KEY_GROUP_ID = "groupId";
    String KEY_GROUP_NAME = "groupName";
    String KEY_RANK_COUNT = "rankCount";
    String KEY_REFER_FROM = "referFrom";
    String KEY_RT = "rt";
    String KEY_STYLE_ID = "styleId";
    String KEY_TYPE = "type";
    String LIMIT = "limit";
    String LOCATION_CITY_ID = "locationCityId";
    String MASTER_BRAND_ID = "masterBrandId";
    String MASTER_IDS = "masterIds";
    String MODEL_ID = "modelId";
    String PAGE_INDEX = "pageIndex";
    String PAGE_NO = "pageNo";
    String PAGE_TYPE = "pageType";
    String PARAM_EXTRA_1 = "extra1";
    String PARAM_EXTRA_2 = "extra2";
    String PARAM_EXTRA_3 = "extra3";
    String PARAM_EXTRA_4 = "extra4";
    String PARAM_HASLOCATION = "hasLocation";
    String PARAM_LOCATION_CITY_ID = "locationCityId";
    String PARAM_PTITLE = "ptitle";
    String PARAM_SOURCETYPE = "sourceType";
    String PARAM_TYPE = "type";
    String PHOTO_ID = "photoId";
    String POST_STR = "postStr";
    String PREDICT_KEY = "predictKey";
    String PRICE_OFF_SOURCE = "priceOffSource";
    String REFER_PRICE = "referPrice";
    String REF_TYPE = "refType";
    String SALE_STATE = "saleState";
    String SERIAL_ID = "serialId";
    String SHARE_TYPE = "shareType";
    String SHOW_TYPE = "showType";
    String SOURCE = "source";
    String SOURCE_PAGE_KEY = "sourcePageKey";
    String SOURCE_TYPE = "sourceType";
    String STYLE_ID = "styleId";
    String TEST_DRIVE_KEY = "testDriveKey";
    String TYPE = "type";
    String carIdKey = "carid";
    String pageNum = "pageNum";
    String pageSize = "pageSize";
}
