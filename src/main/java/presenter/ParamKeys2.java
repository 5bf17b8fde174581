/*
 * Collects string constants, mostly parameter key names and a few fixed values, that other classes
 * read statically; the class has no methods, so nothing here runs beyond field initialisation.
 * Almost every field is a static final String set from a literal, which Java treats as a
 * compile-time constant and copies into each class that reads it, so a changed value only reaches
 * callers once they are recompiled. A minority of fields are static but not final; those are read
 * at runtime and can be reassigned by any class, and every later reader then sees the new value.
 */
package presenter;

/**
 * Callers get the string value, not the field name, and many words exist in several spellings that
 * are different keys. City id, for example, appears as cityid (cityIdLower), CityId (cityIdUpper),
 * city_id (cityIdSnake) and cityId (cityIdCamel). A test with equals on one spelling will not
 * match another. When adding or changing a request field, pick the constant whose exact characters
 * are needed, and search by value before adding a new one, since a matching value may already
 * exist under another name.
 */
public class ParamKeys2 {

    /**
     * flagOne and oneValue further down both hold 1 but are separate fields, so editing one leaves
     * the other as it was; as equal string literals they are the same interned object, so even ==
     * between them is true, though strings built at runtime still need equals.
     */
    public static final String flagOne = "1";
    /**
     * httpGet and httpPost are lowercase words, so any code matching them against a method name
     * must use the same case or compare with equalsIgnoreCase.
     */
    public static final String httpGet = "get";
    /**
     * UTF-8 is a charset every Java platform must support, so String.getBytes(String) given this
     * name will not throw UnsupportedEncodingException, though the call still has to handle that
     * checked exception; Charset.forName accepts it as well.
     */
    public static final String charsetUtf8 = "UTF-8";
    public static final String httpPost = "post";
    public static final String methodKey = "method";
    public static final String tokenKey = "token";
    public static final String signKey = "sign";
    /**
     * Field names here follow no single rule: productId holds lowercase productid, appId holds
     * appid, and muid is named exactly as its value, so the name alone does not show which casing
     * the value uses.
     */
    public static final String productId = "productid";
    public static final String muid = "muid";
    public static final String appId = "appid";

    /**
     * Fields with a Key suffix usually hold the word in lowercase, as idKey holds id, but the
     * suffix is only a naming habit; keys without it, such as yearId, hold lowercase values too.
     */
    public static final String idKey = "id";
    public static final String sourceKey = "source";
    public static final String dnsKey = "dns";
    public static final String uidKey = "uid";
    public static final String messageKey = "message";
    public static final String pnKey = "pn";
    public static final String facKey = "fac";
    public static final String pathKey = "path";
    public static final String fileKey = "file";
    public static final String yearId = "yearid";
    public static final String colorId = "colorid";
    public static final String groupIdParam = "groupid";
    public static final String colorName = "colorname";
    public static final String hotOnly = "hotonly";
    public static final String countAll = "countall";
    public static final String timeKey = "time";
    public static final String cityKey = "city";
    public static final String categoryIdLower = "categoryid";
    public static final String pageSizeKey = "pagesize";
    public static final String groupNameLower = "groupname";
    public static final String lengthKey = "length";
    public static final String pageKey = "page";
    public static final String newsIdLower = "newsid";
    public static final String md5Key = "md5";
    public static final String loadKey = "load";
    public static final String isRevise = "isrevise";
    public static final String parentId = "parentid";
    public static final String commentId = "commentid";
    public static final String groupKey = "group";
    public static final String carIds = "carids";
    public static final String shareKey = "share";
    public static final String typeKey = "type";
    public static final String rKey = "r";
    public static final String vKey = "v";
    public static final String forumIdLower = "forumid";
    public static final String addKey = "add";
    public static final String topicIdLower = "topicid";
    public static final String quoteId = "quoteid";
    public static final String contentKey = "content";
    public static final String titleKey = "title";
    public static final String imageUrlKey = "imageurl";
    public static final String masterId = "masterid";
    public static final String countKey = "count";
    public static final String opKey = "op";
    public static final String cityIdLower = "cityid";

    public static final String allSerial = "allserial";
    public static final String cityNameLower = "cityname";
    public static final String placeName = "placename";
    /**
     * dealerId holds lowercase dealerid, while the camel-case spelling is in dealerIdCamel a few
     * lines below; they are distinct keys, so a change to one field does not carry over to the
     * other.
     */
    public static final String dealerId = "dealerid";
    public static final String levelKey = "level";
    public static final String dvId = "dvid";
    public static final String chaKey = "cha";
    public static final String avKey = "av";
    public static final String ssnKey = "ssn";
    public static final String dealerIdCamel = "dealerId";
    public static final String nameKey = "name";
    public static final String widthKey = "width";
    public static final String orderKey = "order";
    public static final String heightKey = "height";
    public static final String styleKey = "style";
    public static final String paraKey = "para";
    public static final String dataKey = "data";
    public static final String responseData = "responsedata";
    public static final String csIdLower = "csid";
    public static final String lbsLng = "lbslng";
    public static final String lbsLat = "lbslat";
    public static final String distanceKey = "distance";
    public static final String carLevel = "carlevel";
    public static final String skipKey = "skip";
    public static final String monthKey = "month";
    public static final String yearsKey = "years";
    public static final String sortKey = "sort";
    public static final String imagesKey = "images";
    public static final String videoIdLower = "videoid";
    public static final String numKey = "num";
    /**
     * quotoPostId is spelled as shown in both name and value; it is a different key from postId in
     * postIdCamel and from postid in postIdLower.
     */
    public static final String quotoPostId = "quotoPostId";
    public static final String trackerKey = "tracker";
    public static final String postIdCamel = "postId";
    public static final String toUserId = "touserid";
    public static final String toUserName = "tousername";
    public static final String minId = "minid";
    public static final String opType = "optype";
    public static final String replyId = "replyid";
    public static final String follUserId = "folluserid";
    public static final String listType = "listtype";
    public static final String platKey = "plat";
    /**
     * osversion is one of several similar keys in this class, alongside osvs, osv, osver, sysver,
     * sysVersion and sysVer; each is a separate literal, and equals treats them as different keys.
     */
    public static final String osVersion = "osversion";
    /**
     * This key appears in five spellings in this class: appver (appVerKey), appversion
     * (appVersionKey), appVer (appVerCamel), appVersion (appVersionCamel) and app_ver
     * (appVerSnake). Each is its own literal and none is derived from another, so changing one
     * leaves the rest as they are.
     */
    public static final String appVerKey = "appver";
    public static final String appVersionKey = "appversion";
    public static final String removeKey = "remove";
    public static final String devId = "devid";
    public static final String appVerCamel = "appVer";
    public static final String lastModify = "lastmodify";
    public static final String netType = "nettype";
    public static final String deviceId = "deviceid";
    /**
     * This value is a dotted string rather than a single word, and it is one literal; nothing in
     * this class builds it from other constants.
     */
    public static final String favoriteForumList = "user.favorite.forumlist";
    public static final String tuijian = "tuijian";
    public static final String dvType = "dvtype";
    public static final String osvs = "osvs";
    public static final String osv = "osv";
    public static final String os = "os";
    public static final String userName = "username";
    public static final String cyId = "cyid";
    public static final String userContact = "usercontact";
    public static final String feedbackId = "feedbackId";
    public static final String userTel = "usertel";
    public static final String carPrice = "carprice";
    public static final String repaymentPeriod = "repaymentperiod";
    public static final String schemes = "schemes";
    public static final String downPaymentRate = "downpaymentrate";
    public static final String appVersionCamel = "appVersion";
    public static final String sysVerLower = "sysver";
    /**
     * pageIndex holds camel-case pageIndex, while pageIndexKey further down holds lowercase
     * pageindex. Likewise pageSize below holds pageSize, while pageSizeKey above holds pagesize. A
     * Key suffix in the field name is therefore no guide to the casing of the value.
     */
    public static final String pageIndex = "pageIndex";
    public static final String goKey = "go";
    public static final String platform = "platform";
    public static final String insertType = "insertType";
    public static final String cacheTime = "cachetime";
    public static final String tokens = "tokens";
    public static final String serialIds = "serialids";
    /**
     * serialId holds serialId, serialIdUpper holds serialID with a capital D, and serialIdKey
     * further down holds lowercase serialid, while serialIds holds serialids; all four are
     * distinct keys.
     */
    public static final String serialId = "serialId";
    public static final String serialIdUpper = "serialID";
    public static final String allMasterBrand = "allmasterbrand";
    /**
     * zeroValue, twentyValue and oneValue are fixed values rather than key names. They hold the
     * strings 0, 20 and 1, not numbers, so a caller needing an int must parse them; for example,
     * Integer.parseInt(twentyValue) gives 20.
     */
    public static final String zeroValue = "0";
    public static final String current = "current";
    public static final String config = "config";
    public static final String pageSize = "pageSize";
    public static final String twentyValue = "20";
    public static final String oneValue = "1";
    public static final String louKey = "lou";
    public static final String location = "location";
    public static final String lauKey = "lau";
    public static final String ntKey = "nt";
    public static final String alias = "alias";
    public static final String imageList = "imageList";
    public static final String noKey = "no";
    public static final String forumIdCamel = "forumId";
    public static final String ifHigh = "ifHigh";
    public static final String mobileInfo = "mobileinfo";
    public static final String businessType = "businessType";
    /**
     * carid here, CarId in carIdUpper and carId in the non-final carId field lower down are three
     * different keys; only the first two are compile-time constants that can serve as switch case
     * labels.
     */
    public static final String carIdKey = "carid";
    public static final String talkId = "talkid";
    public static final String fromKey = "from";
    public static final String shareFrom = "sharefrom";
    public static final String topicMode = "topicmode";
    public static final String topKey = "top";
    public static final String sizeKey = "size";
    public static final String customName = "customName";
    public static final String brandId = "brandid";
    public static final String newsTitle = "newstitle";
    public static final String newsImg = "newsimg";
    public static final String newsLink = "newslink";
    public static final String parentContent = "parentcontent";
    public static final String mobileKey = "mobile";
    public static final String urlKey = "url";
    public static final String replaceCarId = "replaceCarId";
    public static final String usedMiles = "usedmiles";
    public static final String pageEntry = "pageentry";
    public static final String cardDate = "carddate";
    public static final String customId = "customId";
    public static final String orderIdCamel = "orderId";
    /**
     * latitude and longitude are spelled out here, while latKey holds lat, lngKey holds lng, and
     * lbsLat and lbsLng hold lbslat and lbslng; all six are separate keys.
     */
    public static final String latitude = "latitude";
    public static final String score = "score";
    public static final String salerId = "salerid";
    public static final String latKey = "lat";
    public static final String longitude = "longitude";
    public static final String sourceId = "sourceid";
    public static final String dealerIds = "dealerids";
    public static final String gender = "gender";
    public static final String channelKey = "channel";
    public static final String voteType = "votetype";
    public static final String cityIdUpper = "CityId";
    public static final String voteItems = "voteItems";
    public static final String voteSerialIds = "voteSerialids";
    public static final String keys = "keys";
    /**
     * channelParam and channelKey both hold channel, so as one interned literal either field
     * yields the same key; a later edit to just one of them would make the two diverge.
     */
    public static final String channelParam = "channel";
    public static final String keyword = "keyword";
    public static final String specialId = "specialid";
    public static final String campaign = "campaign";
    public static final String styleId = "styleid";
    public static final String phone = "phone";
    public static final String orderType = "ordertype";
    public static final String referId = "referid";
    public static final String picsImgsList = "picsimgslist";
    public static final String newsType = "newstype";
    public static final String videoType = "videotype";
    public static final String videoUrlData = "videourldata";
    public static final String paymentDetail = "paymentDetail";
    public static final String postcode = "Postcode";
    public static final String version = "version";
    public static final String notDisturbMode = "notdisturbmode";
    public static final String follUserIdCamel = "follUserId";
    public static final String contactAddress = "ContactAddress";
    public static final String redirectUrl = "redirectUrl";
    public static final String enablePush = "enablepush";
    public static final String opTypeCamel = "opType";
    public static final String serviceId = "serviceId";
    public static final String promotionAmount = "promotionAmount";
    public static final String servicePrice = "servicePrice";
    public static final String payment = "payment";
    public static final String orderNo = "orderNo";
    /**
     * From RegCertCode to CarType the values are PascalCase while the field names are camel case,
     * so plateCode yields PlateCode; cartypeKey below, holding lowercase cartype, is a different
     * key from carType.
     */
    public static final String regCertCode = "RegCertCode";
    public static final String plateCode = "PlateCode";
    public static final String idCard = "IDCard";
    public static final String engineCode = "EngineCode";
    public static final String ownerName = "OwnerName";
    public static final String dmvRegMobile = "DMVRegMobile";
    public static final String trafficPlatePassword = "TrafficPlatePassword";
    public static final String carType = "CarType";
    public static final String queryConfig = "queryConfig";
    public static final String ownerId = "ownerid";
    public static final String payConfig = "payConfig";
    public static final String cartypeKey = "cartype";
    public static final String userIp = "userip";
    public static final String vinCode = "VinCode";
    public static final String ecode = "ecode";
    public static final String carNo = "carno";
    public static final String vcode = "vcode";
    public static final String modelIdLower = "modelid";
    /**
     * access_token and app_name keep underscores, as do later values such as license_plate_num,
     * city_id, result_count and is_recommend; the underscore is part of the key even though the
     * camel-case field name drops it.
     */
    public static final String accessToken = "access_token";
    public static final String appName = "app_name";
    public static final String pageIndexKey = "pageindex";
    public static final String deviceName = "deviceName";
    public static final String minIdCamel = "minId";
    public static final String tagId = "tagid";
    public static final String serialIdKey = "serialid";
    public static final String guid = "guid";
    public static final String umengToken = "umengtoken";
    public static final String sysVersion = "sysVersion";
    public static final String lngKey = "lng";
    public static final String lastPatchTime = "lastPatchTime";
    public static final String carNoList = "carnolist";
    public static final String channelWeiche = "channel_weiche";
    public static final String carIdUpper = "CarId";
    public static final String licensePlateNum = "license_plate_num";
    public static final String engineNum = "engine_num";
    public static final String bodyNum = "body_num";
    public static final String drivingCityName = "driving_city_name";
    public static final String httpCode = "httpcode";
    public static final String couponsAmount = "CouponsAmount";
    /**
     * PlatForm here, platform in the platform field and platfrom in the platfrom field are three
     * distinct strings; each must be used with its exact spelling, since equals compares every
     * character.
     */
    public static final String platForm = "PlatForm";
    public static final String shopId = "shopId";
    public static final String channelName = "channelName";
    public static final String moneyAmount = "MoneyAmount";
    public static final String sellType = "selltype";
    public static final String payType = "PayType";
    public static final String sellTime = "selltime";
    public static final String sourceTag = "SourceTag";
    public static final String licensePlateCityId = "licenseplatecityid";
    public static final String couponsId = "CouponsId";
    public static final String hasLicense = "haslicense";
    public static final String buyerName = "buyername";
    public static final String carBudgetUnit = "CarBudgetUnit";
    public static final String isTestDrive = "istestdrive";
    public static final String interiorColor = "interiorcolor";
    public static final String expectedBarePrice = "expectedbareprice";
    public static final String expectedBarePriceUnit = "expectedbarepriceunit";
    public static final String carBudget = "CarBudget";
    public static final String remark = "remark";
    public static final String dealers = "dealers";
    /**
     * TotalAmount here and totalAmount in the totalAmount field near the end differ only in their
     * first letter, and OrderId below likewise differs from orderId in orderIdCamel; equals and
     * case-sensitive maps keep each pair apart.
     */
    public static final String totalAmountUpper = "TotalAmount";
    public static final String clientVersionCode = "clientversioncode";
    public static final String orderIdUpper = "OrderId";
    public static final String pid = "pid";
    public static final String refType = "reftype";
    public static final String cityIdSnake = "city_id";
    public static final String resultCount = "result_count";
    public static final String pageNumSnake = "page_num";
    public static final String contentKeyName = "contentkey";
    public static final String androidId = "androidid";
    public static final String deviceType = "device_type";
    public static final String model = "model";
    public static final String manu = "manu";
    public static final String scrw = "scrw";
    public static final String scrh = "scrh";
    public static final String mac = "mac";
    public static final String geo = "geo";
    public static final String exposureTps = "exposuretps";
    public static final String evaluateId = "evaluateid";
    public static final String carStyleId = "carstyleid";
    public static final String ts = "ts";
    public static final String carModelId = "carmodelid";
    public static final String carBrandId = "carbrandid";
    public static final String customerId = "customerid";
    public static final String tlsc = "tlsc";
    public static final String userPicUrl = "userpicurl";
    public static final String nicknameKey = "nickname";
    public static final String userType = "usertype";
    public static final String sex = "sex";
    public static final String vendorId = "vendorId";
    public static final String scId = "SCId";
    public static final String timePoint = "timePoint";
    public static final String imUserId = "iMUserID";
    public static final String entry = "entry";
    public static final String showName = "showName";
    public static final String way = "way";
    public static final String sellerId = "sellerid";
    public static final String sellerIds = "sellerids";
    public static final String dataType = "datatype";
    public static final String devType = "devtype";
    public static final String fuel = "fuel";
    public static final String fuelType = "fueltype";
    public static final String topicImage = "topicimage";
    public static final String purchasePrice = "purchaseprice";
    public static final String purchaseDate = "purchasedate";
    public static final String badContent = "badcontent";
    public static final String goodContent = "goodcontent";
    public static final String platfrom = "platfrom";
    public static final String appVerSnake = "app_ver";
    public static final String provinceNameLower = "provincename";
    public static final String postIdLower = "postid";
    public static final String postType = "posttype";
    public static final String provinceIdLower = "provinceid";
    public static final String rating = "rating";
    public static final String communityId = "communityid";
    public static final String code = "code";
    public static final String ip = "ip";
    public static final String trimId = "trimid";
    public static final String imei = "imei";
    public static final String deviceIdCamel = "deviceId";
    public static final String userNameUpper = "UserName";
    public static final String endReplyId = "endreplyid";
    public static final String userAvatar = "userAvatar";
    public static final String loginType = "LoginType";
    public static final String userPwd = "UserPwd";
    /**
     * deviceid (deviceId), deviceId (deviceIdCamel), DeviceId (deviceIdUpper) and devid are four
     * separate keys; the same holds for userid, userId, UserId and uid, which are spread through
     * this class.
     */
    public static final String deviceIdUpper = "DeviceId";
    public static final String openId = "OpenId";
    public static final String userIdUpper = "UserId";
    public static final String validCode = "ValidCode";
    public static final String password = "password";
    /**
     * userNickname repeats the value of nicknameKey; both fields resolve to the one interned
     * nickname literal, so code comparing keys cannot tell which field supplied it.
     */
    public static final String userNickname = "nickname";
    public static final String uuid = "uuid";
    public static final String showNameLower = "showname";
    public static final String action = "action";
    public static final String actionType = "actiontype";
    public static final String realName = "realName";
    public static final String itemId = "itemId";
    public static final String sortType = "sorttype";
    public static final String acty = "acty";
    public static final String likes = "likes";
    public static final String voteCheckMaxCount = "voteCheckMaxCount";
    public static final String tel = "tel";
    public static final String onlineInfo = "onlineinfo";
    public static final String liveId = "liveid";
    public static final String mailAddress = "mailaddress";
    public static final String personCount = "personCount";
    public static final String optionIds = "optionIds";
    public static final String gid = "gid";
    public static final String contactMobile = "ContactMobile";
    public static final String minOrderId = "minorderid";
    public static final String cid = "cid";
    public static final String ctype = "ctype";
    public static final String position = "position";
    public static final String objectKey = "object";
    public static final String clue = "clue";
    public static final String step = "step";
    public static final String mobileUpper = "Mobile";
    public static final String objectType = "objecttype";
    public static final String fKey = "f";
    public static final String userIdsLower = "userids";
    public static final String onSale = "OnSale";
    public static final String followNewFeedId = "followNewFeedId";
    public static final String viewType = "viewtype";
    public static final String ver = "ver";
    public static final String tabType = "tabType";
    public static final String opusType = "opustype";
    public static final String column = "column";
    public static final String evaluationId = "evaluationid";
    public static final String answerId = "answerid";
    public static final String consultantId = "consultantid";
    public static final String subOrderType = "subordertype";
    public static final String lastFeedId = "lastFeedId";
    public static final String osver = "osver";
    public static final String feedId = "feedId";
    public static final String recommendId = "recommendId";
    public static final String albumType = "albumtype";


    /**
     * This block mixes static fields that are not final, such as indexKey, isFollow, carId and
     * videoUrl, with final constants such as carYear and pageNumCamel. A non-final field is not a
     * compile-time constant: it is read when the using code runs, cannot serve as a switch case
     * label, and may be reassigned by any class, after which every later reader sees the new
     * value. Its first value is set once, when ParamKeys2 is initialised.
     */
    public static String indexKey = "index";
    public static String isFollow = "isfollow";
    public static String occurTimeLower = "occurtime";
    public static final String carYear = "caryear";
    public static String pictureCount = "pictureCount";
    public static String awardId = "awardId";
    public static String section = "section";
    public static String carId = "carId";
    public static String videoUrl = "videoUrl";
    public static final String videoIdCamel = "videoId";
    /**
     * The field is named videoHeight but its value is videoHight; callers receive the value, so
     * comparing a key against the spelling videoHeight would not match it.
     */
    public static String videoHeight = "videoHight";
    public static String videoWidth = "videoWidth";
    public static String modelIdCamel = "modelId";
    public static String imageUrl = "imageUrl";
    public static String topicIdCamel = "topicId";
    /**
     * pageNumCamel holds pageNum, while pageNumSnake above holds page_num; pageKey, pageIndex and
     * pageIndexKey are yet other keys, and none is derived from another.
     */
    public static final String pageNumCamel = "pageNum";
    public static final String includeStopSale = "includeStopSale";
    public static final String state = "state";
    public static final String userIdCamel = "userId";
    public static String groupNameCamel = "groupName";
    public static String groupLogo = "groupLogo";
    public static String notice = "notice";
    public static final String businessId = "businessId";
    public static final String groupIdCamel = "groupId";
    public static final String payMode = "payMode";
    public static final String washLevel = "washLevel";
    public static final String orderNumber = "orderNumber";
    public static final String unid = "unid";
    public static final String progress = "progress";
    public static final String netTypeCamel = "netType";
    public static final String frequency = "frequency";
    public static final String modelIds = "modelIds";
    public static final String groupNames = "groupnames";
    public static final String photoId = "photoId";
    public static final String totalAmount = "totalAmount";
    public static final String userIdsCamel = "userIds";
    public static final String totalTime = "totaltime";
    public static final String isRecommend = "is_recommend";
    /**
     * AlbumType here and albumtype in albumType above are distinct keys; the field with Upper in
     * its name holds the capitalised spelling.
     */
    public static final String albumTypeUpper = "AlbumType";
    public static final String sysVerCamel = "sysVer";
    public static final String resGroups = "resGroups";
    public static final String subpage = "subpage";
    public static final String flag = "flag";
    public static final String objectId = "objectId";
    public static final String answer = "answer";
    public static final String taskId = "taskId";
    public static final String scene = "scene";
    public static final String ziMeitiId = "ziMeitiId";
    public static final String energy = "energy";
    public static final String priceRange = "priceRange";
    public static final String newsIdCamel = "newsId";
    public static final String voteIds = "voteids";
    public static final String allowService = "AllowService";
    public static final String allowBest = "AllowBest";
    public static final String allowChatPush = "AllowChatPush";
    public static final String chatRoomId = "chat_room_id";
    public static final String imgWidth = "imgWidth";
    public static final String isComplete = "isComplete";
    public static final String imgHeight = "imgHeight";
    public static final String cutLeft = "cutLeft";
    public static final String streetId = "streetId";
    public static final String receiverMobile = "receiverMobile";
    /**
     * Unlike the keys around it, this value is the standard MIME type for JPEG images, in the
     * type/subtype form used by Content-Type headers.
     */
    public static final String mimeJpeg = "image/jpeg";
    public static final String cutTop = "cutTop";
    public static final String mileage = "mileage";
    public static final String buyCarData = "buyCarData";
    public static final String provinceIdCamel = "provinceId";
    public static final String receiverName = "receiverName";
    public static final String provinceNameCamel = "provinceName";
    public static final String cityIdCamel = "cityId";
    /**
     * prizeId is static but not final, unlike the constants around it, so it is read at runtime
     * and can be reassigned, as in the non-final block above.
     */
    public static String prizeId = "prizeId";
    public static final String cityNameCamel = "cityName";
    public static final String districtId = "districtId";
    public static final String districtName = "districtName";
    public static final String fullName = "fullName";
    public static final String beginTime = "beginTime";
    public static final String streetName = "streetName";
    public static final String packageId = "packageId";
    public static final String prizeType = "prizeType";
    public static final String bizId = "bizId";
    public static final String rid = "rid";
    public static final String bizType = "bizType";
    public static final String occurTimeCamel = "occurTime";
    public static final String address = "address";
    public static final String ctitle = "ctitle";
    public static final String reftitle = "reftitle";
    public static final String crgn = "crgn";
    public static final String refid = "refid";
    public static final String changeCode = "changeCode";
    /**
     * pfrom_pos keeps its underscore in the value while the field name pfromPos drops it, as
     * draft_box, chat_room_id and p_flag do nearby.
     */
    public static final String pfromPos = "pfrom_pos";
    public static final String verifyToken = "verifyToken";
    public static final String bindCode = "bindCode";
    public static final String draftBox = "draft_box";
    public static final String upgradeType = "upgradeType";
    public static final String operateType = "operateType";
    public static final String endTime = "endTime";
    public static final String isDefault = "isDefault";
    public static final String saveClue = "saveClue";
    public static final String csIdCamel = "csId";
    public static final String category = "category";
    public static final String status = "status";
    public static final String clientId = "clientId";
    public static final String realnameLower = "realname";
    public static final String richContent = "richcontent";
    public static final String pFlag = "p_flag";

    /**
     * brand through isCyclicCall are further compile-time constants; userid here is the lowercase
     * member of the userid, userId, UserId set, and categoryIdCamel pairs with categoryIdLower
     * near the top, which holds categoryid.
     */
    public static final String brand = "brand";
    public static final String categoryIdCamel = "categoryId";
    public static final String dateTime = "dateTime";
    public static final String more = "more";
    public static final String userIdLower = "userid";
    /**
     * The value is all lowercase although the field name is camel case; callers receive the value,
     * not the name.
     */
    public static final String isCyclicCall = "iscycliccall";


}
