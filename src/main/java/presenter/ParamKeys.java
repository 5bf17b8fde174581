/*
 * Collects request-parameter names as String constants. Interface fields are implicitly public
 * static final, and as compile-time constants their values are copied into each class that reads
 * them, so a changed value reaches such a class only after it is recompiled. Several names share
 * one value, so either constant of such a pair produces the same map key.
 */
package presenter;

public interface ParamKeys {
    /**
     * userIdKey and userIdAltKey hold the same string; a map filled through both ends up with one
     * entry, and the later put wins.
     */
    String userIdKey = "userId";
    String userIdAltKey = "userId";
    /**
     * Equal to KEY_PAGE_SIZE and PAGE_SIZE below.
     */
    String pageSizeKey = "pageSize";
    String minIdKey = "minId";
    String fromKey = "from";
    /**
     * serialIdKey, serialIdAltKey, KEY_SERIES and SERIES_ID all hold "serialId".
     */
    String serialIdKey = "serialId";
    String fromAltKey = "from";
    String refreshTimesKey = "refreshTimes";
    String imageListKey = "imageList";
    String contentKey = "content";
    String twitterIdKey = "twitterId";
    String guidKey = "guid";
    String reportTypeKey = "reportType";
    String twitterIdAltKey = "twitterId";
    String idKey = "id";
    String goCommentKey = "goComment";
    String trendIdKey = "trendId";
    String serialIdAltKey = "serialId";
    String contentAltKey = "content";
    String guidAltKey = "guid";
    String bizIdKey = "bizId";
    String userNameKey = "userName";
    String bizTypeKey = "bizType";
    String clientKey = "client";
    String estimateKey = "estimate";
    String friendIdKey = "friendId";
    String lastPageModelKey = "lastPageModel";
    String resultKeyKey = "resultKey";
    String chooseCityIdKey = "chooseCityId";
    String chooseCityKey = "chooseCity";
    /**
     * These two values are snake case, unlike their camel-case neighbours.
     */
    String videoPathKey = "video_path";
    String coverPathKey = "cover_path";
    String videoHeightKey = "videoHeight";
    String videoIdKey = "videoId";
    String typeKey = "type";
    String videoWidthKey = "videoWidth";
    String otherUserIdKey = "otherUserId";
    String followedUserIdKey = "followedUserId";
    String mediaUidKey = "mediaUid";
    String indexKey = "index";
    String topicListDataKey = "topicListData";
    String occurTimeKey = "occurTime";
    String authorIdKey = "authorId";

    // Car-model request parameters (the names the server reads).
    String AB_TEST_LIST = "abTestList";
    String ACTION_ID = "actionId";
    String ALBUM_ID = "albumId";
    String BODY_LEVEL_NAME = "bodyLevelName";
    String BRAND_ID = "brandId";
    String BRAND_LIST_KEY = "type";
    /**
     * Its value is "type", identical to typeKey.
     */
    String BUSINESS_TYPE = "businessType";
    String CAR_ID = "carId";
    String CATEGORY = "category";
    String COLOR = "color";
    String COLOR_ID = "colorId";
    String COMPARE_IDS = "compareIds";
    String FILTER_FLAG = "filterFlag";
    String FILTER_ID = "filterId";
    String ID_TYPE = "idType";
    String IMAGE_TYPE = "imageType";
    String INNER_COLOR_ID = "innerColorId";
    String KEY_CLIENT_TYPE = "clientType";
    String KEY_COMPARE_ID = "compareId";
    String KEY_IS_CANCEL = "isCancel";
    String KEY_IS_USER_PHONE = "isUserPhone";
    String KEY_OP_DESC = "opDesc";
    String KEY_PAGE_INDEX = "pageIndex";
    String KEY_PAGE_SIZE = "pageSize";
    String KEY_PRAISE_TYPE = "praiseType";
    String KEY_SERIES = "serialId";
    String KEY_TIMESTAMP = "timestamp";
    String LVDS_DATA = "lvdsData";
    String MODEL_ID = "modelId";
    String ORIGIN_ID = "originId";
    String OUTER_COLOR_ID = "outerColorId";
    String PAGE_INDEX = "pageIndex";
    String PAGE_SIZE = "pageSize";
    String PAGE_SOURCE = "pageSource";
    String PAGE_VERSION = "pageVersion";
    /**
     * Same values as SORT and SORT_TYPE; the names differ, the keys do not.
     */
    String PARAM_KEY_FIRST = "sort";
    String PARAM_KEY_SECOND = "sortType";
    String PHOTO_COMPARE_IDS = "photoIds";
    String RETURN_ADDRESS = "returnAddress";
    String ROUTER_ID = "routerId";
    String SALE_TYPE = "saleType";
    String SEARCH_TAG = "searchTag";
    String SERIAL_IDS = "serialIds";
    String SERIES_ID = "serialId";
    String SORT = "sort";
    String SORT_TYPE = "sortType";
    String SOURCE = "source";
    String STYLE_ID = "styleId";
    String TARGET_ID = "targetId";
    String UPDATE_NEW_COUNTS = "updateNewCounts";
    String attentionId = "attentionId";
    String extraKey = "extra";
    String imageUrl = "imageUrl";
    String month = "month";
    String objectId = "objectId";
    /**
     * The value is all lower case, so in a case-sensitive map it is a different key from
     * "objectType".
     */
    String objectType = "objecttype";
    String praiseAction = "praiseAction";
    String praiseType = "praiseType";
    String rankId = "rankId";
    String rankType = "rankType";
    String remark = "remark";
    String sortOrder = "sortOrder";
    /**
     * Not interchangeable with SORT_TYPE: "sorttype" and "sortType" differ in case, so they are
     * two separate keys.
     */
    String sortType = "sorttype";
    String sourceType = "sourceType";
    /**
     * Same value as KEY_TIMESTAMP.
     */
    String timestamp = "timestamp";
}
