/*
 * Shared string constants naming request and intent parameter keys. As interface fields each one
 * is implicitly public static final, so any class can read them or implement the interface to use
 * them unqualified. The values mix lowercase, snake_case and camelCase, and string lookups are
 * case-sensitive, so similar-looking values are distinct keys.
 */
package presenter;

public interface RequestParamKeys {
    /**
     * idKey and idParam further down hold the same value, so both address one entry.
     */
    String idKey = "id";
    String typeKey = "type";

    String downUrlKey = "downurl";
    String urlKey = "url";

    String isNeedLoginKey = "isneedlogin";
    String imageUrlKey = "imageurl";

    String contentKey = "content";
    String titleKey = "title";
    String searchAdKey = "searchad";
    String summaryKey = "summary";
    String activityIdKey = "activityid";
    String sourceKey = "source";
    String actionKey = "action";
    String isScreenKey = "isscreen";
    String isStatKey = "isstat";
    String tagKey = "tag";

    /**
     * fromWhereKey and argFromWhereKey further down hold different strings, so they are not
     * interchangeable.
     */
    String moduleKey = "module";
    String fromWhereKey = "fromwhere";
    String userIdKey = "userid";
    String isReviseKey = "isrevise";
    String redirectUrlKey = "redirecturl";
    String platformKey = "platform";
    String nameKey = "name";
    String tagIdKey = "tagid";
    String tagNameKey = "tagname";
    String detailUrlKey = "detialurl";
    String lookupKey = "key";

    /**
     * carIdKey and carIdSnakeKey below differ only by an underscore, which makes them separate
     * keys.
     */
    String seriesNameKey = "seriesname";
    String responseKey = "response";
    String priceKey = "price";
    String trackerKey = "tracker";
    String replyIdKey = "replyid";
    String carIdKey = "carid";

    String dealerIdKey = "dealerid";
    String dealerNameKey = "dealername";
    String carIdSnakeKey = "car_id";
    String currencyKey = "currency";
    String totalAmountKey = "totalamount";
    String endTimeKey = "endtime";
    String startTimeKey = "starttime";

    /**
     * storeCountKey and usableCouponKey use underscores while targetIdKey and targetNameKey are
     * camelCase, so senders must match each form exactly.
     */
    String storeCountKey = "store_count";
    String usableCouponKey = "usable_coupon";
    String idParam = "id";
    String targetIdKey = "targetId";
    String newsUrlSchemTuijianTagKey = "news_urlschem_tuijian_tag";
    String targetNameKey = "targetName";




    /**
     * newsCommentCountKey mixes snake_case with an uppercase C, which a case-sensitive lookup
     * keeps apart from an all-lowercase spelling.
     */
    String filterNewsNewsTypeKey = "fuilter_news_newstype";
    String isFromCommentKey = "isfromcomment";
    String recommendDataKey = "recommenddata";
    String headNewsTypeKey = "headnewstype";
    String newsCommentCountKey = "news_commentCount";
    String forumNameKey = "forumname";
    String argSerialNameKey = "arg_serial_name";
    String extraVideoNumKey = "extra_video_num";


    /**
     * isLoginKey ("islogin") and isNeedLoginKey ("isneedlogin") above are separate keys.
     */
    String messageStateKey = "messagestate";
    String actionIdKey = "actionid";
    String isLoginKey = "islogin";
    String fromRightKey = "from_right";
    String positionKey = "position";
    String toCommentKey = "to_comment";

    String modelKey = "model";
    String yearKey = "year";
    String utmCampaignKey = "utm_campaign";
    String utmSrcKey = "utm_src";


    /**
     * ownerIdKey, ownerIdSnakeKey and ownerIdCamelKey further down are three spellings of owner
     * id, and therefore three different keys.
     */
    String argSerialIdKey = "arg_serial_id";
    String ownerIdKey = "ownerid";
    String extraIdKey = "extra_id";
    String extraFlagKey = "extra_flag";
    String cheYouIdKey = "cheyou_id";
    String ownerIdSnakeKey = "owner_id";
    String jumpFromKey = "jump_from";
    String addCarKey = "add_car";
    String lastModifyKey = "lastmodify";
    String newsUrlSchemTagKey = "news_urlschem_tag";
    /**
     * extraIdAltKey repeats extraIdKey's value "extra_id", so either constant reads the same
     * entry.
     */
    String extraIdAltKey = "extra_id";
    String videoIdKey = "videoid";
    String cmKey = "cm";
    String tagTypeKey = "tagtype";
    String adUrlKey = "ad_url";
    String userMsgKey = "usermsg";
    String serialIndexKey = "serial_index";
    String intentActionKey = "intent_action";
    String isReputationKey = "isReputation";
    String argTopicIdKey = "arg_topic_id";
    String serialKey = "serial";
    String serialNameKey = "serial_name";
    String videoKey = "video";
    String serialMainKey = "serial_main";



    /**
     * paramLastModifyKey differs from lastModifyKey above only by its param_ prefix, so they name
     * separate entries.
     */
    String paramImageListKey = "param_imageList";
    String paramSelectionKey = "param_selection";
    String paramCommentCountKey = "param_commentcouont";
    String paramLastModifyKey = "param_lastmodify";
    String paramDescriptionKey = "param_description";
    String paramNewsFromKey = "param_news_from";
    String paramIsWeMediaKey = "param_iswemedia";

    /**
     * topicModleKey and topicModeKey further down hold different strings, "topicModle" and
     * "topic_mode".
     */
    String topicModleKey = "topicModle";
    String sidKey = "sid";
    String tuijianKey = "tuijian";
    String pidKey = "pid";
    String tsKey = "ts";
    String rcPositionListKey = "rcpositionlist";
    String paramRecommendKey = "param_recommend";
    String whichTypeFragmentKey = "which_type_fragment";
    String argTopicNameKey = "arg_topic_name";
    String argUserNameKey = "arg_user_name";


    /**
     * topicIdKey, topicIdSnakeKey and argTopicIdKey above are three distinct topic keys.
     */
    String argUserIdKey = "arg_user_id";
    String argForumIdKey = "arg_forum_id";
    String argForumNameKey = "arg_forum_name";
    String argDraftModelKey = "arg_draft_model";
    String argForumBeanKey = "arg_forum_bean";
    String needJumpKey = "need_jump";
    String cityNameKey = "cityname";
    String argShareModelKey = "arg_share_model";
    String cityIdKey = "cityid";
    String topicTitleKey = "topicittle";
    String topicIdKey = "topicid";
    String koubeiIdKey = "koubei_id";
    String koubeiTypeKey = "koubei_type";
    String topicIdSnakeKey = "topic_id";
    String forumNameSnakeKey = "forum_name";
    String topicModeKey = "topic_mode";

    /**
     * replyIdKey above and replyIdSnakeKey here differ only by the underscore.
     */
    String replyIdSnakeKey = "reply_id";
    String extraMoreKey = "extra_more";
    String extraPolicyKey = "extra_policy";
    /**
     * titleConstKey is uppercase "TITLE", distinct from titleKey ("title") under a case-sensitive
     * lookup.
     */
    String titleConstKey = "TITLE";
    String argFromWhereKey = "arg_from_where";
    String extraDataKey = "extra_data";
    String extraTaskIdKey = "extra_task_id";

    /**
     * groupNameKey is the only value in this group without an underscore.
     */
    String serialLevelKey = "serial_level";
    String extraCoinNumKey = "extra_coin_num";
    String extraPriceTypeKey = "extra_price_type";
    String extraEnergyKey = "extra_energy";
    String groupNameKey = "groupname";
    String extraNoCarKey = "extra_no_car";
    String extraSelectionsKey = "extra_selections";
    String extraRewardKey = "extra_reward";

    String originKey = "origin";
    String appVerKey = "appver";


    String auditStatusKey = "auditStatus";


    /**
     * userNameKey is camelCase while argUserNameKey above is prefixed snake_case, so they are
     * separate keys.
     */
    String indexIdKey = "indexid";
    String userNameKey = "userName";


    /**
     * idCardKey's value begins with uppercase letters, so "idcard" would not match it.
     */
    String idCardKey = "IDCard";
    String lotteryModelKey = "lottery_model";
    String shippingAddressKey = "shippingAddress";
    String mobileKey = "mobile";

    String certNumKey = "certNum";
    String ownerCarNumKey = "ownerCarNum";

    String entranceKey = "entrance";
    String ownerIdCamelKey = "ownerId";

    /**
     * carNoKey ("carno") and ownerCarNumKey ("ownerCarNum") above are different keys.
     */
    String extraLevelKey = "extra_level";
    String carNoKey = "carno";
    String vCodeKey = "vcode";

    String carTypeKey = "cartype";
    String hasDriverLicenseKey = "hasDriverLicense";
    String eCodeKey = "ecode";
    String oilImageKey = "oilImage";
    String stationIdKey = "stationId";


    String supplierIdKey = "supplierId";


    /**
     * Fuel-station keys use camelCase values such as oilCode and stationId.
     */
    String oilCodeKey = "oilCode";
    String oilNameKey = "oilName";
    String buttonKey = "button";
    String oilLocationKey = "oilLocation";
    String activityNoKey = "activityNo";
    String bannerCodeKey = "bannerCode";

    /**
     * fromKey ("from") is distinct from fromWhereKey and jumpFromKey, and serialIdKey differs from
     * argSerialIdKey.
     */
    String fromKey = "from";
    String serialIdKey = "serialid";
    String maxKey = "max";
    String ainmActionKey = "ainmaction";
    String newsIdKey = "newsid";



}
