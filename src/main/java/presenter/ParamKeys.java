package presenter;

public interface ParamKeys {
    /**
     * Each Alt constant holds the same string as its base key. For example, userIdKey and
     * userIdAltKey both send "userId", so they name one parameter, not two.
     */
    String userIdKey = "userId";
    String userIdAltKey = "userId";
    String pageSizeKey = "pageSize";
    String minIdKey = "minId";
    String fromKey = "from";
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
     * These two keys are snake_case while the rest are camelCase. Parameter names must match the
     * server exactly, so don't normalize them.
     */
    String videoPathKey = "video_path";
    String coverPathKey = "cover_path";
    String videoHeightKey = "videoHeight";
    String videoIdKey = "videoId";
    /**
     * "type" is generic, so putting it twice into the same params map overwrites the earlier
     * value.
     */
    String typeKey = "type";
    String videoWidthKey = "videoWidth";
    String otherUserIdKey = "otherUserId";
    String followedUserIdKey = "followedUserId";
    String mediaUidKey = "mediaUid";
    String indexKey = "index";
    String topicListDataKey = "topicListData";
    String occurTimeKey = "occurTime";
    String authorIdKey = "authorId";
}
