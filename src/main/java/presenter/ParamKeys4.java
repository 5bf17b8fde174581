/*
 * String keys used in parameter maps, each holding the literal key text that gets sent. Changing a
 * value changes the key on the wire, so callers and the receiving side must agree on the spelling.
 * Almost every value is camelCase; PUNCHED_INDEX is the exception.
 */
package presenter;

public interface ParamKeys4 {
    String FORUM_ID = "forumId";
    String PAGE_INDEX = "pageIndex";
    String PAGE_SIZE = "pageSize";
    String POST_ID = "postId";
    String CITY_ID = "cityId";
    String LNG = "lng";
    String LAT = "lat";
    String MODEL = "model";
    String BRAND = "brand";
    String USER_ID = "userId";
    String OS = "os";
    String NET_TYPE = "netType";
    String SOURCE = "source";
    String POST_USER_ID = "postUserId";
    String FORUM_NAME = "forumName";
    String SIZE = "size";
    String GENDER = "gender";
    String USER_NAME = "userName";
    String PROFESSION = "profession";
    String PHONE = "phone";
    String QQ = "qq";
    String EMAIL = "email";
    String ADDRESS = "address";
    String ID_CARD = "idCard";
    String PROVINCE_ID = "provinceId";
    String PROVINCE_NAME = "provinceName";
    String DISTRICT_ID = "districtId";
    String DRIVER_URL = "driverUrl";
    String ID_CARD_URL = "idCardUrl";
    String LICENSE_URL = "licenseUrl";
    String WORK_URL = "workUrl";
    String TYPE = "type";
    String PERMISSION_TYPE = "permissionType";
    String CID = "cid";
    String REAL_NAME = "realName";
    String POSITION = "position";
    String POST_DETAIL = "postDetail";
    String PEOPLE_CAR_URL = "peopleCarUrl";
    String FORUM_IDS = "forumIds";
    String TELEPHONE = "telephone";
    String HOME_TYPE = "homeType";
    String CITY = "city";
    /**
     * The only snake_case value here; keep the underscore as written.
     */
    String PUNCHED_INDEX = "punched_index";
    String DISTRICT_NAME = "districtName";
    String REASON = "reason";
    String CITY_NAME = "cityName";
}
