/*
 * Gathers string literals behind named public static fields, so other code can write a key
 * spelling such as "pagesize" through one identifier; the class has no methods and no instance
 * state. Most fields are static final with literal initializers, which makes them compile-time
 * constants that javac copies into each class that reads them, so a changed value reaches a caller
 * only after that caller is recompiled. A minority lack final: they are ordinary shared static
 * state, read at run time, so an assignment from anywhere changes what later reads in the process
 * see. Many keys exist in several spellings that differ only by case or separator, and a few
 * values appear under two names.
 */
package com.ralvadex.shortvideo.finals;

/**
 * 接口参数Key值
 */
public class ApiParamKeys {
    /**
     * Keys in this first block are mostly lowercase words run together, such as "yearid" and
     * "colorid"; the literal is the exact key text, so a value like "createTime" a few lines down
     * keeps its capital T and must not be lowercased to match its neighbours.
     */
    public static final String methodKey = "method";
    public static final String tokenKey = "token";
    /**
     * idKey holds the bare "id"; the more specific keys below ("newsid", "topicid", "carid" and
     * others) are separate strings, so a value stored under "id" is not found by a lookup on any
     * of them.
     */
    public static final String idKey = "id";
    public static final String dnsKey = "dns";
    public static final String uidKey = "uid";
    public static final String messageKey = "message";
    public static final String pnKey = "pn";
    public static final String pathKey = "path";
    public static final String sourceKey = "source";
    public static final String fileKey = "file";
    public static final String yearIdKey = "yearid";
    public static final String colorIdKey = "colorid";
    /**
     * "groupid" here and the later groupId field's "groupId" are different keys because
     * String.equals is case-sensitive; putting a value under each into one HashMap leaves two
     * entries, not one.
     */
    public static final String groupIdLowerKey = "groupid";
    public static final String colorNameKey = "colorname";
    public static final String hotOnlyKey = "hotonly";
    public static final String countAllKey = "countall";
    /**
     * createTimeKey is camelCase among lowercase neighbours; keep the literal exactly as written.
     */
    public static final String createTimeKey = "createTime";
    public static final String cityKey = "city";
    public static final String lengthKey = "length";
    public static final String newsIdKey = "newsid";
    public static final String md5Key = "md5";
    public static final String loadKey = "load";
    public static final String categoryIdKey = "categoryid";
    public static final String groupNameKey = "groupname";
    public static final String isReviseKey = "isrevise";
    public static final String parentIdKey = "parentid";
    public static final String commentIdKey = "commentid";
    public static final String groupKey = "group";
    public static final String carIdsKey = "carids";
    /**
     * The value uses underscores; if it is passed through java.net.URLEncoder, the underscores
     * stay unchanged, since that encoder leaves letters, digits and ".-*_" as they are.
     */
    public static final String communityShareIconKey = "interaction_community_share_icon";
    public static final String typeKey = "type";
    public static final String rKey = "r";
    public static final String vKey = "v";
    public static final String forumIdKey = "forumid";
    public static final String addKey = "add";
    public static final String topicIdKey = "topicid";
    public static final String quoteIdKey = "quoteid";
    public static final String titleKey = "title";
    public static final String imageUrlKey = "imageurl";
    public static final String masterIdKey = "masterid";
    public static final String countKey = "count";
    public static final String opKey = "op";
    /**
     * One of four city id spellings here: "cityid", "CityId", "city_id" and the later "cityId"
     * field; each is its own key.
     */
    public static final String cityIdKey = "cityid";
    public static final String allSerialKey = "allserial";
    public static final String placeNameKey = "placename";
    public static final String dealerIdKey = "dealerid";
    public static final String levelKey = "level";
    /**
     * Differs from dealerIdKey only by the capital I, so the two address separate map entries.
     */
    public static final String dealerIdCamelKey = "dealerId";
    public static final String nameKey = "name";
    public static final String widthKey = "width";
    public static final String orderKey = "order";
    public static final String heightKey = "height";
    public static final String styleKey = "style";
    public static final String paraKey = "para";
    public static final String dataKey = "data";
    public static final String responseDataKey = "responsedata";
    public static final String csIdKey = "csid";
    public static final String lbsLngKey = "lbslng";
    public static final String lbsLatKey = "lbslat";
    public static final String distanceKey = "distance";
    public static final String carLevelKey = "carlevel";
    public static final String skipKey = "skip";
    public static final String monthKey = "month";
    public static final String yearsKey = "years";
    public static final String sortKey = "sort";
    public static final String imagesKey = "images";
    public static final String numKey = "num";
    public static final String quotoPostIdKey = "quotoPostId";
    public static final String trackerKey = "tracker";
    /**
     * "postId" here and postIdLowerKey's "postid" are distinct keys; a get on one after a put on
     * the other returns null from a HashMap.
     */
    public static final String postIdKey = "postId";
    public static final String toUserIdKey = "touserid";
    public static final String toUserNameKey = "tousername";
    /**
     * "minid" and minIdCamelKey's "minId" are distinct; minOrderIdKey's "minorderid" is a third,
     * longer key.
     */
    public static final String minIdKey = "minid";
    /**
     * "optype" and opTypeCamelKey's "opType" differ only by case and are distinct keys.
     */
    public static final String opTypeKey = "optype";
    public static final String replyIdKey = "replyid";
    public static final String follUserIdKey = "folluserid";
    public static final String listTypeKey = "listtype";
    public static final String shareFromKey = "sharefrom";
    public static final String mobileInfoKey = "mobileinfo";
    public static final String platKey = "plat";
    /**
     * osVersionLongKey ("osversion"), osVersionKey ("osvs"), osvKey ("osv") and osverKey ("osver")
     * are four different strings, so each must be chosen by its exact spelling.
     */
    public static final String osVersionLongKey = "osversion";
    public static final String osVersionKey = "osvs";
    /**
     * "appver" is one of several spellings; appVerSnakeKey holds "app_ver" and appVerCamelKey
     * holds "appVer", and none equals another.
     */
    public static final String appVerKey = "appver";
    public static final String devIdKey = "devid";
    public static final String lastModifyKey = "lastmodify";
    public static final String tuijianKey = "tuijian";
    /**
     * Five distinct device keys exist: "deviceid", "deviceId", "DeviceId", "devid" and "dvid";
     * none can stand in for another in a lookup.
     */
    public static final String deviceIdKey = "deviceid";
    public static final String dvTypeKey = "dvtype";
    public static final String osvKey = "osv";
    public static final String osKey = "os";
    public static final String cyIdKey = "cyid";
    public static final String userContactKey = "usercontact";
    public static final String userNameKey = "username";
    public static final String feedbackIdKey = "feedbackId";
    public static final String userTelKey = "usertel";
    public static final String carPriceKey = "carprice";
    public static final String repaymentPeriodKey = "repaymentperiod";
    public static final String downPaymentRateKey = "downpaymentrate";
    public static final String appVersionKey = "appversion";
    public static final String schemesKey = "schemes";
    public static final String sysVerKey = "sysver";
    public static final String currentKey = "current";
    public static final String cacheTimeKey = "cachetime";
    public static final String insertTypeKey = "insertType";
    public static final String goKey = "go";
    public static final String tokensKey = "tokens";
    /**
     * Three spellings of one word: serialIdKey "serialId", serialIdUpperKey "serialID" and
     * serialIdLowerKey "serialid"; after map.put("serialId", x), map.get("serialid") on a HashMap
     * returns null.
     */
    public static final String serialIdKey = "serialId";
    public static final String serialIdUpperKey = "serialID";
    public static final String serialIdsKey = "serialids";
    public static final String carIdKey = "carid";
    /**
     * "pageIndex" here and pageIndexLowerKey's "pageindex" are separate keys.
     */
    public static final String pageIndexKey = "pageIndex";
    public static final String aliasKey = "alias";
    /**
     * Camel form of pageSizeKey's "pagesize"; the two do not match under equals.
     */
    public static final String pageSizeCamelKey = "pageSize";
    public static final String lastIdKey = "lastid";
    public static final String findStartTimeKey = "findStartTime";
    public static final String locationKey = "location";
    public static final String louKey = "lou";
    public static final String lauKey = "lau";
    /**
     * channelKey and channelAltKey hold the same "channel", so both fields address one map entry,
     * and a put through each leaves only the later value.
     */
    public static final String channelKey = "channel";
    public static final String configKey = "config";
    public static final String noKey = "no";
    public static final String ntKey = "nt";
    public static final String imageListKey = "imageList";
    public static final String forumIdCamelKey = "forumId";
    public static final String businessTypeKey = "businessType";
    public static final String ifHighKey = "ifHigh";
    public static final String allMasterBrandKey = "allmasterbrand";
    public static final String talkIdKey = "talkid";
    public static final String topKey = "top";
    public static final String fromKey = "from";
    public static final String videoUrlDataKey = "videourldata";
    /**
     * orderIdKey and orderIdUpperKey differ only in the first letter; orderNoKey and
     * orderNumberKey are further distinct keys.
     */
    public static final String orderIdKey = "orderId";
    public static final String orderIdUpperKey = "OrderId";
    public static final String parentContentKey = "parentcontent";
    public static final String newsImgKey = "newsimg";
    public static final String topicModeKey = "topicmode";
    public static final String newsTitleKey = "newstitle";
    public static final String newsLinkKey = "newslink";
    public static final String urlKey = "url";
    public static final String brandIdKey = "brandid";
    public static final String replaceCarIdKey = "replaceCarId";
    public static final String cardDateKey = "carddate";
    public static final String usedMilesKey = "usedmiles";
    public static final String pageEntryKey = "pageentry";
    public static final String customIdKey = "customId";
    public static final String longitudeKey = "longitude";
    public static final String salerIdKey = "salerid";
    public static final String customNameKey = "customName";
    public static final String lngKey = "lng";
    public static final String latKey = "lat";
    public static final String dealerIdsKey = "dealerids";
    public static final String latitudeKey = "latitude";
    public static final String sourceIdKey = "sourceid";
    public static final String genderKey = "gender";
    /**
     * Capitalized "CityId", distinct from "cityid", "city_id" and "cityId".
     */
    public static final String cityIdUpperKey = "CityId";
    public static final String voteTypeKey = "votetype";
    public static final String voteItemsKey = "voteItems";
    public static final String campaignKey = "campaign";
    public static final String keywordKey = "keyword";
    public static final String voteSerialIdsKey = "voteSerialids";
    /**
     * Same literal as channelKey; identical string literals are interned, so channelAltKey ==
     * channelKey is true as well as equals.
     */
    public static final String channelAltKey = "channel";
    public static final String specialIdKey = "specialid";
    public static final String phoneKey = "phone";
    public static final String keysKey = "keys";
    public static final String styleIdKey = "styleid";
    public static final String orderTypeKey = "ordertype";
    public static final String newsTypeKey = "newstype";
    public static final String referIdKey = "referid";
    public static final String picsImgsListKey = "picsimgslist";
    public static final String videoTypeKey = "videotype";
    public static final String orderNoKey = "orderNo";
    /**
     * Capitalized value "ContactAddress"; the capital letters are part of the key text.
     */
    public static final String contactAddressKey = "ContactAddress";
    public static final String notDisturbModeKey = "notdisturbmode";
    public static final String enablePushKey = "enablepush";
    public static final String versionKey = "version";
    public static final String opTypeCamelKey = "opType";
    public static final String postcodeKey = "Postcode";
    public static final String sizeKey = "size";
    public static final String friendIdKey = "friendId";
    public static final String shopIdKey = "shopId";
    public static final String servicePriceKey = "servicePrice";
    public static final String serviceIdKey = "serviceId";
    public static final String promotionAmountKey = "promotionAmount";
    public static final String paymentKey = "payment";
    /**
     * From here through ownerIdKey several values begin with a capital letter ("VinCode",
     * "IDCard", "OwnerName", "PlateCode" and more); lowercasing any of them gives a different key.
     */
    public static final String vinCodeKey = "VinCode";
    public static final String idCardKey = "IDCard";
    public static final String ownerNameKey = "OwnerName";
    public static final String plateCodeKey = "PlateCode";
    public static final String paymentDetailKey = "paymentDetail";
    public static final String trafficPlatePasswordKey = "TrafficPlatePassword";
    public static final String regCertCodeKey = "RegCertCode";
    public static final String dmvRegMobileKey = "DMVRegMobile";
    public static final String carTypeKey = "CarType";
    public static final String payConfigKey = "payConfig";
    public static final String queryConfigKey = "queryConfig";
    public static final String ownerIdKey = "OwnerId";
    public static final String userIpKey = "userip";
    public static final String engineCodeKey = "EngineCode";
    public static final String carNoKey = "carno";
    public static final String carTypeLowerKey = "cartype";
    public static final String ecodeKey = "ecode";
    public static final String vcodeKey = "vcode";
    public static final String modelidKey = "modelid";
    /**
     * Snake-case value "access_token"; the underscore is part of the key.
     */
    public static final String accessTokenKey = "access_token";
    public static final String pageIndexLowerKey = "pageindex";
    public static final String minIdCamelKey = "minId";
    public static final String appNameKey = "app_name";
    public static final String tagidKey = "tagid";
    /**
     * Lowercase member of the serial id family, equal to neither "serialId" nor "serialID".
     */
    public static final String serialIdLowerKey = "serialid";
    public static final String httpCodeKey = "httpcode";
    public static final String carNoListKey = "carnolist";
    public static final String deviceNameKey = "deviceName";
    public static final String scoreKey = "score";
    public static final String sysVersionKey = "sysVersion";
    public static final String lastPatchTimeKey = "lastPatchTime";
    public static final String carIdUpperKey = "CarId";
    public static final String umengTokenKey = "umengtoken";
    /**
     * The next five values use snake_case ("channel_weiche", "license_plate_num" and others),
     * unlike most keys in this class.
     */
    public static final String channelWeicheKey = "channel_weiche";
    public static final String licensePlateNumKey = "license_plate_num";
    public static final String drivingCityNameKey = "driving_city_name";
    public static final String engineNumKey = "engine_num";
    public static final String bodyNumKey = "body_num";
    public static final String moneyAmountKey = "MoneyAmount";
    public static final String guidKey = "guid";
    public static final String redirectUrlKey = "redirectUrl";
    public static final String platFormKey = "PlatForm";
    public static final String channelNameKey = "channelName";
    public static final String payTypeKey = "PayType";
    public static final String couponsIdKey = "CouponsId";
    public static final String sellTypeKey = "selltype";
    public static final String sellTimeKey = "selltime";
    public static final String sourceTagKey = "SourceTag";
    public static final String couponsAmountKey = "CouponsAmount";
    public static final String licensePlateCityIdKey = "licenseplatecityid";
    public static final String hasLicenseKey = "haslicense";
    public static final String expectedBarePriceKey = "expectedbareprice";
    public static final String interiorColorKey = "interiorcolor";
    public static final String buyerNameKey = "buyername";
    public static final String isTestDriveKey = "istestdrive";
    public static final String carBudgetKey = "CarBudget";
    public static final String carBudgetUnitKey = "CarBudgetUnit";
    public static final String expectedBarePriceUnitKey = "expectedbarepriceunit";
    public static final String remarkKey = "remark";
    public static final String clientVersionCodeKey = "clientversioncode";
    public static final String dealersKey = "dealers";
    public static final String totalAmountUpperKey = "TotalAmount";
    public static final String contentKeyKey = "contentkey";
    public static final String pidKey = "pid";
    public static final String refTypeKey = "reftype";
    /**
     * Another snake_case run; "page_num" is distinct from pageNumKey's "pageNum", and "city_id"
     * from the other city id spellings.
     */
    public static final String pageNumSnakeKey = "page_num";
    public static final String cityIdSnakeKey = "city_id";
    public static final String isCyclicCallKey = "iscycliccall";
    public static final String deviceTypeSnakeKey = "device_type";
    public static final String resultCountKey = "result_count";
    public static final String manuKey = "manu";
    public static final String androidIdKey = "androidid";
    public static final String modelKey = "model";
    public static final String scrwKey = "scrw";
    public static final String scrhKey = "scrh";
    public static final String macKey = "mac";
    public static final String geoKey = "geo";
    public static final String carBrandIdKey = "carbrandid";
    public static final String tsKey = "ts";
    public static final String exposureTpsKey = "exposuretps";
    public static final String carStyleIdKey = "carstyleid";
    public static final String carModelIdKey = "carmodelid";
    public static final String tlscKey = "tlsc";
    public static final String evaluateIdKey = "evaluateid";
    public static final String customerIdKey = "customerid";
    public static final String userPicUrlKey = "userpicurl";
    public static final String sexKey = "sex";
    public static final String nicknameKey = "nickname";
    public static final String userTypeKey = "usertype";
    public static final String vendorIdKey = "vendorId";
    public static final String likesKey = "likes";
    public static final String timePointKey = "timePoint";
    /**
     * The mixed casing "iMUserID" must be kept exactly; no other field here holds a case variant
     * of it.
     */
    public static final String imUserIdKey = "iMUserID";
    public static final String showNameKey = "showname";
    public static final String wayKey = "way";
    public static final String sellerIdKey = "sellerid";
    public static final String devTypeKey = "devtype";
    public static final String fuelKey = "fuel";
    public static final String trimIdKey = "trimid";
    public static final String fuelTypeKey = "fueltype";
    public static final String categoryKey = "category";
    public static final String purchasePriceKey = "purchaseprice";
    public static final String purchaseDateKey = "purchasedate";
    public static final String goodContentKey = "goodcontent";
    public static final String platFromKey = "platfrom";
    public static final String badContentKey = "badcontent";
    /**
     * Snake form of the app version key; "appver" and "appVer" are separate strings.
     */
    public static final String appVerSnakeKey = "app_ver";
    public static final String postIdLowerKey = "postid";
    public static final String communityIdKey = "communityid";
    public static final String postTypeKey = "posttype";
    public static final String provinceIdKey = "provinceid";
    public static final String provinceNameKey = "provincename";
    public static final String dataTypeKey = "datatype";
    public static final String codeKey = "code";
    public static final String ipKey = "ip";
    public static final String imeiKey = "imei";
    public static final String ratingKey = "rating";
    public static final String deviceIdCamelKey = "deviceId";
    /**
     * "UserName" and userNameKey's "username" are distinct keys, as are UserPwd and passwordKey's
     * "password".
     */
    public static final String userNameUpperKey = "UserName";
    public static final String userPwdKey = "UserPwd";
    public static final String sortTypeKey = "sorttype";
    public static final String validCodeKey = "ValidCode";
    public static final String loginTypeKey = "LoginType";
    public static final String openIdKey = "OpenId";
    public static final String userAvatarKey = "userAvatar";
    public static final String passwordKey = "password";
    public static final String mobileUpperKey = "Mobile";
    /**
     * Holds the same "nickname" as nicknameKey, so the two fields are interchangeable wherever the
     * string is compared by equals or used as a map key.
     */
    public static final String nicknameAltKey = "nickname";
    public static final String uuidKey = "uuid";
    public static final String action = "action";
    public static final String entryKey = "entry";
    public static final String actionTypeKey = "actiontype";
    public static final String brandKey = "brand";
    public static final String telKey = "tel";
    public static final String actyKey = "acty";
    public static final String itemIdKey = "itemId";
    public static final String richContentKey = "richcontent";
    public static final String liveIdKey = "liveid";
    public static final String onlineInfoKey = "onlineinfo";
    public static final String mailAddressKey = "mailaddress";
    public static final String personCountKey = "personCount";
    public static final String scIdKey = "SCId";
    public static final String optionIdsKey = "optionIds";
    public static final String minOrderIdKey = "minorderid";
    public static final String contactMobileKey = "ContactMobile";
    public static final String positionKey = "position";
    public static final String ctypeKey = "ctype";
    public static final String cidKey = "cid";
    public static final String gidKey = "gid";
    public static final String objectKey = "object";
    public static final String stepKey = "step";
    public static final String clueKey = "clue";
    public static final String objectTypeKey = "objecttype";
    public static final String fKey = "f";
    /**
     * "UserId" is one of four user id spellings: "UserId", "userid", "userId" and the plural
     * "userids".
     */
    public static final String userIdUpperKey = "UserId";
    public static final String userIdsKey = "userids";
    public static final String tabTypeKey = "tabType";
    public static final String verKey = "ver";
    public static final String washLevelKey = "washLevel";
    public static final String evaluationIdKey = "evaluationid";
    public static final String columnKey = "column";
    public static final String opusTypeKey = "opustype";
    public static final String viewTypeKey = "viewtype";
    public static final String answerIdKey = "answerid";
    public static final String subOrderTypeKey = "subordertype";
    public static final String consultantIdKey = "consultantid";
    public static final String osverKey = "osver";
    public static final String lastFeedIdKey = "lastFeedId";
    public static final String recommendIdKey = "recommendId";
    public static final String feedIdKey = "feedId";
    public static final String followNewFeedIdKey = "followNewFeedId";
    /**
     * isFollowKey, prizeIdKey, occurTimeKey, awardIdKey, carIdCamelKey, pictureCountKey and
     * videoUrlKey lack final, so callers read them at run time instead of having the literal
     * inlined, any code can reassign them, and none can serve as a switch case label.
     */
    public static String isFollowKey = "isfollow";
    public static String prizeIdKey = "prizeId";
    public static final String carYearKey = "caryear";
    public static String occurTimeKey = "occurtime";
    public static final String albumTypeKey = "albumtype";
    public static String awardIdKey = "awardId";
    public static String carIdCamelKey = "carId";
    public static String pictureCountKey = "pictureCount";
    public static String videoUrlKey = "videoUrl";
    /**
     * "pageNum" is distinct from pageNumSnakeKey's "page_num".
     */
    public static final String pageNumKey = "pageNum";
    public static final String groupNamesKey = "groupnames";
    public static final String terminalTypeKey = "terminalType";
    public static final String deviceModelKey = "deviceModel";
    public static final String parentIdCamelKey = "parentId";
    public static final String postsIdKey = "postsId";
    public static final String engineKey = "engine";
    public static final String postsTypeKey = "postsType";
    public static final String audioPartnerIdKey = "audioPartnerId";
    /**
     * "cttitle" differs from ctTitleKey's "ctitle" by one letter, so they are separate keys.
     */
    public static final String contentTitleKey = "cttitle";
    public static final String rcParaKey = "rc_para";
    public static final String refIdKey = "refid";
    public static final String videoIdsKey = "videoIds";
    public static final String topicImageKey = "topicimage";
    public static final String reportTypeKey = "reportType";
    public static final String objectIdKey = "objectId";
    public static final String voteCheckMaxCountKey = "voteCheckMaxCount";
    public static final String realNameKey = "realname";
    public static final String sysVerCamelKey = "sysVer";
    public static final String endReplyIdKey = "endreplyid";
    public static final String businessIdKey = "businessId";
    public static final String onSaleKey = "OnSale";
    public static final String newsIdCamelKey = "newsId";
    /**
     * Lowercase "userid"; the camel "userId" field further down is a different key.
     */
    public static final String userIdLowerKey = "userid";


    /**
     * valueOneAlt and valueOne both hold "1"; either can be used, and because the literals are
     * interned they are even the same String object.
     */
    public final static String valueOneAlt = "1";
    public final static String valueZero = "0";
    public final static String valueOne = "1";
    /**
     * valueZero, valueOne and valueTwenty are strings, not numbers; code needing an int must parse
     * them, e.g. Integer.parseInt(valueTwenty) gives 20.
     */
    public final static String valueTwenty = "20";
    /**
     * httpGet and httpPost are lowercase, so "get".equals("GET") is false; comparing them against
     * uppercase method names needs equalsIgnoreCase.
     */
    public final static String httpGet = "get";
    public final static String httpPost = "post";
    /**
     * "UTF-8" is a charset name that Charset.forName accepts on every Java platform;
     * StandardCharsets.UTF_8 is the same charset.
     */
    public static final String utf8Charset = "UTF-8";
    /**
     * muid, appId and productId hold lowercase key text even though their field names use other
     * casing, e.g. appId is "appid".
     */
    public static final String muid = "muid";
    public static final String appId = "appid";
    public static final String productId = "productid";
    public static final String signKey = "sign";
    /**
     * indexKey is not final, so its value is read at run time and can be reassigned by any code.
     */
    public static String indexKey = "index";
    /**
     * "videoid" here and the videoId field's "videoId" are distinct keys.
     */
    public static final String videoIdKey= "videoid";
    /**
     * Lowercase "mobile", distinct from mobileUpperKey's "Mobile".
     */
    public static final String mobileKey = "mobile";
    //删除
    public static final String removeKey = "remove";
    public static final String facKey = "fac";
    //板块列表
    public static final String favoriteForumListKey = "user.favorite.forumlist";
    //分页
    public static final String pageKey = "page";
    /**
     * Lowercase "pagesize", distinct from pageSizeCamelKey's "pageSize".
     */
    public static final String pageSizeKey = "pagesize";
    //网络类型
    public static final String netTypeKey = "nettype";
    //应用版本
    public static final String appVerCamelKey= "appVer";
    //设备唯一ID
    public static final String deviceIdUpperKey = "DeviceId";
    //用户id
    public static final String userIdCamelKey = "userId";
    //话题id
    public static String topicId = "topicId";
    //图片地址
    public static String imageUrl = "imageUrl";
    //内容
    public final static String content = "content";
    //城市id
    public static String cityId = "cityId";
    //城市名称
    public final static String cityName = "cityname";
    //车系id
    public static String modelId = "modelId";
    /**
     * Camel-case "dateTime"; the capital T is part of the key.
     */
    public final static String dateTime = "dateTime";
    //视频Id
    public static final String videoId = "videoId";
    //宽度
    public static String videoWidth = "videoWidth";
    //高度
    public static String videoHeight = "videoHight";

    //分组id
    public static final String groupId = "groupId";

    /**
     * "AlbumType" is distinct from albumTypeKey's "albumtype".
     */
    public static final String albumTypeUpperKey = "AlbumType";
    /**
     * "netType" is distinct from netTypeKey's "nettype".
     */
    public static final String netTypeCamelKey = "netType";

    //总金额
    public static final String totalAmount = "totalAmount";
    //付款方式
    public static final String payMode = "payMode";

    //唯一设备码
    public static final String unidKey = "unid";
    public static final String frequencyKey = "frequency";
    public static final String progressKey = "progress";
    public static final String modelIdsKey = "modelIds";
    public static final String photoIdKey = "photoId";
    public static final String userIdsCamelKey = "userIds";
    /**
     * groupNameCamelKey, groupLogoKey and noticeKey are not final, so their values are read at run
     * time and may be changed by any assignment; "groupName" also differs from groupNameKey's
     * "groupname".
     */
    public static String groupNameCamelKey = "groupName";
    public static String groupLogoKey = "groupLogo";
    public static String noticeKey = "notice";
    /**
     * "orderNumber" is a separate key from orderNoKey's "orderNo".
     */
    public static final String orderNumberKey = "orderNumber";


    /**
     * "categoryId" is distinct from categoryIdKey's "categoryid".
     */
    public static final String categoryIdCamelKey = "categoryId";
    public static final String subpageKey = "subpage";
    /**
     * pFlagKey and isRecommendKey use snake_case values, "p_flag" and "is_recommend".
     */
    public static final String pFlagKey = "p_flag";
    public static final String isRecommendKey = "is_recommend";
    public static final String resGroupsKey = "resGroups";
    public static final String stateKey = "state";

    public static final String includeStopSaleKey = "includeStopSale";

    public static final String totaltimeKey = "totaltime";
    public static final String flagKey = "flag";
    public static final String answerKey = "answer";
    public static final String taskIdKey = "taskId";
    public static final String clientIdKey = "clientId";
    public static final String sceneKey = "scene";
    public static final String priceRangeKey = "priceRange";
    /**
     * The value "AllowBest" starts with a capital letter, like allowChatPushKey and
     * allowServiceKey below.
     */
    public static final String AllowBestKey = "AllowBest";
    public static final String moreKey = "more";
    public static final String energyKey = "energy";
    /**
     * The field is camel-case but its value "voteids" is all lowercase.
     */
    public static final String voteIds = "voteids";
    public static final String ziMeitiId = "ziMeitiId";

    public static final String allowChatPushKey = "AllowChatPush";
    public static final String allowServiceKey = "AllowService";
    /**
     * Snake-case value "chat_room_id".
     */
    public static final String chatRoomId = "chat_room_id";
    public static final String statusKey = "status";

    /**
     * "reporterID" ends in capital ID, unlike most id keys here.
     */
    public static final String reporterIdKey = "reporterID";
    public static final String reportSourceKey = "reportSource";
    public static final String videoLengthKey = "videoLength";
    public static final String playIdKey = "playId";

    /**
     * The short keys from here to the end are used as they stand; several carry underscores in
     * both value and field name, such as pfrom_posKey, view_lengthKey, auto_playKey and
     * play_lengthKey.
     */
    public static final String avKey = "av";
    public static final String dvIdKey = "dvid";
    public static final String chaKey = "cha";
    public static final String ssnKey = "ssn";
    public static final String dtypeKey = "dtype";
    /**
     * "tlsc_dur" is a separate key from tlscKey's "tlsc", not a suffix added at run time.
     */
    public static final String tlscDurKey = "tlsc_dur";
    public static final String crgnKey = "crgn";
    public static final String ctTitleKey = "ctitle";
    public static final String pfromRgnKey = "pfrom_rgn";
    /**
     * Lowercase "platform", distinct from platFormKey's "PlatForm".
     */
    public static final String platformKey = "platform";
    public static final String ctposKey = "ctpos";
    public static final String pfrom_posKey = "pfrom_pos";
    public static final String vidKey = "vid";
    /**
     * sectionKey is the one non-final field in this last block, so unlike its neighbours it is
     * read at run time and can be reassigned.
     */
    public static String sectionKey = "section";
    public static final String view_lengthKey = "view_length";
    public static final String auto_playKey = "auto_play";
    public static final String ctrgnKey = "ctrgn";
    public static final String play_lengthKey = "play_length";
    public static final String sourceTypeKey = "sourceType";
    public static final String ctidKey = "ctid";
    /**
     * "cpos" is distinct from ctposKey's "ctpos".
     */
    public static final String cposKey="cpos";

}
