/*
 * Gathers hundreds of string keys, plus one int counter, as public static fields of a single
 * class, so other code can name a key through a field instead of repeating a literal. There are no
 * methods and no instance state; callers read the fields directly, as in ApiParams.cityId, with no
 * setup and no call order to follow. Most fields are final and initialized from literals, which
 * makes them compile-time constants. A later run of fields drops final: most of these hold
 * strings, seven start as null, and the int field starts at zero. Several keys differ only in
 * letter case or separator, and a few fields share one value.
 */
package presenter;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, and the class is
 * not final. It can therefore be instantiated or extended, though any instance carries no state of
 * its own because every member is static.
 */
public class ApiParams {
    /**
     * Holds the digit 1 as text, not as an int. It has the same value as oneParam, and since both
     * are constants built from equal literals, they refer to one interned String instance, so even
     * == between them is true.
     */
    public static final String one = "1";
    /**
     * The value is lowercase, and String.equals is case-sensitive, so comparing it with GET or
     * Post returns false. A caller must match the case exactly or use equalsIgnoreCase, and the
     * same holds for httpPost below.
     */
    public static final String httpGet = "get";
    /**
     * This is the standard charset name, so Charset.forName with this value yields the same
     * charset as StandardCharsets.UTF_8. Passing it to String.getBytes(String) compiles only where
     * the checked UnsupportedEncodingException is handled.
     */
    public static final String charsetUtf8 = "UTF-8";
    public static final String httpPost = "post";
    public static final String method = "method";
    public static final String token = "token";
    public static final String sign = "sign";
    /**
     * The all-lowercase productid is a different key from productId in productIdCamel. Strings
     * compare by exact characters, so a reader looking for one never finds the other.
     */
    public static final String productId = "productid";
    public static final String muid = "muid";
    public static final String appId = "appid";
    public static final String idParam = "id";
    public static final String source = "source";
    public static final String dns = "dns";
    public static final String uid = "uid";
    public static final String message = "message";
    /**
     * The value is the two letters pn, not the field name. Whatever reads this field gets pn, so
     * renaming the field leaves the key text unchanged.
     */
    public static final String pageNumber = "pn";
    public static final String fac = "fac";
    public static final String path = "path";
    public static final String file = "file";
    public static final String yearId = "yearid";
    public static final String colorId = "colorid";
    public static final String groupId = "groupid";
    public static final String colorName = "colorname";
    public static final String hotOnly = "hotonly";
    public static final String countAll = "countall";
    public static final String serialName = "serialName";
    public static final String time = "time";
    public static final String city = "city";
    /**
     * This field holds groupname, while groupName holds groupName and groupNames holds groupnames.
     * These are three distinct strings, so choosing the field picks the exact spelling sent or
     * looked up.
     */
    public static final String groupNameAlt = "groupname";
    /**
     * Page position comes in several spellings across this class: pageindex here, pageIndex in
     * pageIndex and PageIndex in pageIndexCamel. Page size likewise has pagesize, pageSize and
     * PageSize. Each pair of spellings is unequal under String.equals, so the field must match the
     * spelling the other side expects.
     */
    public static final String pageIndexParam = "pageindex";
    public static final String pageSizeParam = "pagesize";
    public static final String length = "length";
    public static final String load = "load";
    public static final String page = "page";
    public static final String md5 = "md5";
    public static final String newsId = "newsid";
    public static final String commentId = "commentid";
    public static final String isRevise = "isrevise";
    public static final String parentId = "parentid";
    public static final String group = "group";
    public static final String type = "type";
    /**
     * This holds the lowercase carids; carIdsCamel holds carIds, a different string.
     */
    public static final String carIds = "carids";
    public static final String share = "share";
    public static final String rParam = "r";
    public static final String remove = "remove";
    public static final String vParam = "v";
    public static final String forumId = "forumid";
    public static final String topicId = "topicid";
    public static final String title = "title";
    public static final String quoteId = "quoteid";
    public static final String content = "content";
    public static final String imageUrlParam = "imageurl";
    public static final String av = "av";
    public static final String cityName = "cityname";
    public static final String allSerial = "allserial";
    public static final String masterId = "masterid";
    /**
     * Five fields carry city-id spellings: cityid here and in cityIdLower, cityId in cityId2,
     * CityId in cityIdParam, and city_id in cityIdSnake. Only this field and cityIdLower hold
     * equal text. This one is final and the other is not, so after a reassignment of cityIdLower
     * the two may differ.
     */
    public static final String cityId = "cityid";
    public static final String searchId = "search_id";
    public static final String op = "op";
    public static final String placeName = "placename";
    public static final String level = "level";
    /**
     * Dealer keys appear as dealerid here, dealerId in dealerIdCamel and dealerID in
     * dealerIdUpper, with plural forms dealerIds and dealerids. Case matters for each one, so the
     * five are five separate keys.
     */
    public static final String dealerId = "dealerid";
    public static final String cha = "cha";
    public static final String dvId = "dvid";
    public static final String ssn = "ssn";
    public static final String height = "height";
    public static final String count = "count";
    public static final String dealerIdCamel = "dealerId";
    public static final String order = "order";
    public static final String width = "width";
    public static final String name = "name";
    public static final String style = "style";
    public static final String data = "data";
    public static final String para = "para";
    /**
     * The lowercase csid differs from csId in csIdCamel. The plural csIds uses the camel form.
     */
    public static final String csid = "csid";
    public static final String responseData = "responsedata";
    public static final String csIdCamel = "csId";
    public static final String csIds = "csIds";
    public static final String carLevel = "carlevel";
    /**
     * The lbslat and lbslng pair is separate from the lat/lng and latitude/longitude pairs
     * declared further down. There are three distinct coordinate key sets here.
     */
    public static final String lbsLat = "lbslat";
    public static final String lbsLng = "lbslng";
    public static final String distance = "distance";
    public static final String years = "years";
    public static final String month = "month";
    public static final String sort = "sort";
    public static final String skip = "skip";
    public static final String images = "images";
    public static final String videoId = "videoid";
    public static final String num = "num";
    public static final String quotoPostId = "quotoPostId";
    public static final String toUserId = "touserid";
    public static final String toUserName = "tousername";
    public static final String userIp = "userip";
    /**
     * User keys come in five strings: userid here, userId in userId2, UserId in userIdUpper, and
     * the plurals userids in userIds and userIds in userIds2. The numeric suffix in a field name
     * says nothing about its value, so check the literal.
     */
    public static final String userId = "userid";
    public static final String minId = "minid";
    public static final String opType = "optype";
    public static final String follUserId = "folluserid";
    public static final String replyId = "replyid";
    public static final String listType = "listtype";
    public static final String add = "add";
    public static final String plat = "plat";
    public static final String osVersion = "osversion";
    /**
     * Version keys vary in form: appver here, appVer in appVerCamel, app_ver in appVerSnake,
     * App_Ver in appVerUpper, and appversion in appVersion. None of them equal each other.
     */
    public static final String appVer = "appver";
    /**
     * The lowercase deviceid differs from deviceId in deviceIdCamel and DeviceId in deviceIdUpper.
     * The shorter devid and dvid fields are further separate keys.
     */
    public static final String deviceId = "deviceid";
    public static final String appVerCamel = "appVer";
    public static final String devId = "devid";
    public static final String lastModify = "lastmodify";
    /**
     * This is the only value in the class that contains dots. It is still a plain string constant,
     * and nothing here splits or parses it.
     */
    public static final String favoriteForumList = "user.favorite.forumlist";
    public static final String tuijian = "tuijian";
    public static final String dvType = "dvtype";
    public static final String netType = "nettype";
    public static final String osv = "osv";
    public static final String osvs = "osvs";
    public static final String os = "os";
    public static final String cyId = "cyid";
    public static final String username = "username";
    public static final String userContact = "usercontact";
    public static final String feedbackId = "feedbackId";
    public static final String carPrice = "carprice";
    public static final String userTel = "usertel";
    public static final String repaymentPeriod = "repaymentperiod";
    public static final String downPaymentRate = "downpaymentrate";
    public static final String serialIds = "serialids";
    public static final String sysVer = "sysver";
    public static final String schemes = "schemes";
    public static final String appVersion = "appversion";
    public static final String platform = "platform";
    public static final String platFormId = "platFormId";
    public static final String go = "go";
    public static final String insertType = "insertType";
    public static final String cacheTime = "cachetime";
    /**
     * This field holds camel-case serialId, serialIdUpper holds serialID and serialIdLower holds
     * serialid. Three fields, three unequal strings.
     */
    public static final String serialId = "serialId";
    public static final String current = "current";
    public static final String serialIdUpper = "serialID";
    public static final String allMasterBrand = "allmasterbrand";
    /**
     * Car-id keys appear as carid here, carId in carId2, CarId in carIdCamel and car_id in
     * carIdUnderscore. Pick the field by the exact literal needed, not by its name.
     */
    public static final String carId = "carid";
    public static final String config = "config";
    public static final String pageSize = "pageSize";
    /**
     * Number-like values such as this one and twenty are stored as text. Integer.parseInt turns
     * this into 0 and twenty into 20, and the strings themselves are never converted here.
     */
    public static final String zero = "0";
    public static final String alias = "alias";
    /**
     * The value equals the field one, and both refer to the same interned instance, so either
     * field yields identical text.
     */
    public static final String oneParam = "1";
    /**
     * Holds 20 as a two-character string. Integer.parseInt on it gives the int 20.
     */
    public static final String twenty = "20";
    public static final String pageIndex = "pageIndex";
    public static final String lou = "lou";
    public static final String location = "location";
    public static final String lau = "lau";
    public static final String nt = "nt";
    public static final String imageList = "imageList";
    public static final String no = "no";
    public static final String tokens = "tokens";
    public static final String forumIdCamel = "forumId";
    public static final String businessType = "businessType";
    public static final String ifHigh = "ifHigh";
    public static final String talkId = "talkid";
    public static final String mobileInfo = "mobileinfo";
    public static final String referId = "referid";
    public static final String cardDate = "carddate";
    public static final String newsImg = "newsimg";
    public static final String from = "from";
    public static final String shareFrom = "sharefrom";
    public static final String top = "top";
    public static final String topicMode = "topicmode";
    public static final String newsLink = "newslink";
    public static final String newsTitle = "newstitle";
    public static final String parentContent = "parentcontent";
    public static final String brandId = "brandid";
    public static final String mobile = "mobile";
    public static final String url = "url";
    public static final String replaceCarId = "replaceCarId";
    public static final String usedMiles = "usedmiles";
    public static final String score = "score";
    public static final String customId = "customId";
    public static final String pageEntry = "pageentry";
    public static final String customName = "customName";
    public static final String salerId = "salerid";
    public static final String lat = "lat";
    public static final String lng = "lng";
    public static final String longitude = "longitude";
    public static final String latitude = "latitude";
    public static final String dealerIds = "dealerIds";
    public static final String dealerIdsLower = "dealerids";
    public static final String sourceId = "sourceid";
    public static final String gender = "gender";
    public static final String voteSerialIds = "voteSerialids";
    public static final String cityIdParam = "CityId";
    public static final String channel = "channel";
    public static final String voteType = "votetype";
    public static final String voteItems = "voteItems";
    /**
     * The text is the same as in channel, and both are final constants from equal literals, so the
     * two fields are interchangeable and share one interned String.
     */
    public static final String channelAlt = "channel";
    public static final String keyword = "keyword";
    public static final String specialId = "specialid";
    public static final String campaign = "campaign";
    public static final String phone = "phone";
    public static final String keys = "keys";
    public static final String styleId = "styleid";
    public static final String orderType = "ordertype";
    public static final String serviceId = "serviceId";
    public static final String notDisturbMode = "notdisturbmode";
    public static final String videoType = "videotype";
    public static final String picsImgsList = "picsimgslist";
    public static final String videoUrlData = "videourldata";
    public static final String enablePush = "enablepush";
    public static final String version = "version";
    public static final String newsType = "newstype";
    public static final String size = "size";
    public static final String opTypeCamel = "opType";
    /**
     * From here on, capitalised values such as Postcode, ContactAddress and OwnerName sit beside
     * camel-case ones such as redirectUrl and shopId. Each string is kept exactly as written, so
     * the first letter's case is part of the key.
     */
    public static final String postcode = "Postcode";
    public static final String contactAddress = "ContactAddress";
    public static final String redirectUrl = "redirectUrl";
    public static final String shopId = "shopId";
    public static final String ownerName = "OwnerName";
    public static final String payment = "payment";
    public static final String promotionAmount = "promotionAmount";
    public static final String orderNo = "orderNo";
    public static final String servicePrice = "servicePrice";
    public static final String plateCode = "PlateCode";
    public static final String idCard = "IDCard";
    public static final String engineCode = "EngineCode";
    public static final String vinCode = "VinCode";
    public static final String trafficPlatePassword = "TrafficPlatePassword";
    public static final String regCertCode = "RegCertCode";
    public static final String dmvRegMobile = "DMVRegMobile";
    public static final String tracker = "tracker";
    public static final String paymentDetail = "paymentDetail";
    public static final String queryConfig = "queryConfig";
    public static final String carType = "CarType";
    public static final String payConfig = "payConfig";
    public static final String ownerId = "OwnerId";
    public static final String carTypeLower = "cartype";
    public static final String carNo = "carno";
    public static final String categoryId = "categoryid";
    public static final String vCode = "vcode";
    public static final String eCode = "ecode";
    public static final String tagId = "tagid";
    public static final String serialIdLower = "serialid";
    public static final String licensePlateNum = "license_plate_num";
    public static final String minIdLower = "minId";
    public static final String modelId = "modelid";
    public static final String orderId = "orderId";
    /**
     * This value uses snake case with an underscore. Similar values appear in app_name,
     * channel_weiche, engine_num and body_num, so separators must be kept when matching these
     * keys.
     */
    public static final String accessToken = "access_token";
    public static final String appName = "app_name";
    public static final String sysVersion = "sysVersion";
    public static final String deviceName = "deviceName";
    public static final String lastPatchTime = "lastPatchTime";
    public static final String carNoList = "carnolist";
    public static final String carIdCamel = "CarId";
    public static final String umengToken = "umengtoken";
    public static final String channelWeiche = "channel_weiche";
    public static final String httpCode = "httpcode";
    public static final String engineNum = "engine_num";
    public static final String follUserIdCamel = "follUserId";
    public static final String drivingCityName = "driving_city_name";
    public static final String bodyNum = "body_num";
    public static final String channelName = "channelName";
    public static final String platForm = "PlatForm";
    public static final String moneyAmount = "MoneyAmount";
    public static final String couponsAmount = "CouponsAmount";
    public static final String couponsId = "CouponsId";
    public static final String guid = "guid";
    public static final String payType = "PayType";
    public static final String selltype = "selltype";
    public static final String hasLicense = "haslicense";
    public static final String sourceTag = "SourceTag";
    public static final String selltime = "selltime";
    public static final String licensePlateCityId = "licenseplatecityid";
    public static final String interiorColor = "interiorcolor";
    public static final String buyerName = "buyername";
    public static final String isTestDrive = "istestdrive";
    public static final String expectedBarePrice = "expectedbareprice";
    public static final String carBudget = "CarBudget";
    public static final String carBudgetUnit = "CarBudgetUnit";
    public static final String expectedBarePriceUnit = "expectedbarepriceunit";
    public static final String clientVersionCode = "clientversioncode";
    public static final String totalAmount = "TotalAmount";
    public static final String orderIdCamel = "OrderId";
    public static final String contentKey = "contentkey";
    public static final String isCyclicCall = "iscycliccall";
    public static final String dealers = "dealers";
    public static final String refType = "reftype";
    public static final String pid = "pid";
    public static final String pageNum = "page_num";
    public static final String cityIdSnake = "city_id";
    public static final String resultCount = "result_count";
    public static final String deviceType = "device_type";
    public static final String androidId = "androidid";
    public static final String androidIdCamel = "androidID";
    public static final String manu = "manu";
    public static final String geo = "geo";
    public static final String scrw = "scrw";
    public static final String priceReducedAlertModel = "PriceReducedAlertModel";
    public static final String scrh = "scrh";
    public static final String mac = "mac";
    public static final String ts = "ts";
    public static final String exposureTps = "exposuretps";
    public static final String carStyleId = "carstyleid";
    public static final String carModelId = "carmodelid";
    public static final String evaluateId = "evaluateid";
    public static final String carBrandId = "carbrandid";
    public static final String tlsc = "tlsc";
    public static final String customerId = "customerid";
    public static final String sex = "sex";
    public static final String userType = "usertype";
    public static final String vendorId = "vendorId";
    public static final String liveId = "liveid";
    public static final String likes = "likes";
    public static final String timePoint = "timePoint";
    public static final String iMUserId = "iMUserID";
    public static final String sellerId = "sellerid";
    public static final String entry = "entry";
    public static final String devType = "devtype";
    public static final String trimId = "trimid";
    public static final String dataType = "datatype";
    public static final String fuel = "fuel";
    public static final String fuelType = "fueltype";
    public static final String topicImage = "topicimage";
    public static final String category = "category";
    public static final String purchasePrice = "purchaseprice";
    public static final String purchaseDate = "purchasedate";
    public static final String appVerSnake = "app_ver";
    public static final String goodContent = "goodcontent";
    public static final String badContent = "badcontent";
    /**
     * The value platfrom is a different string from platform in platform and PlatForm in platForm.
     * The three never compare equal, so the field chosen decides which text is used.
     */
    public static final String platfrom = "platfrom";
    public static final String way = "way";
    public static final String appVerUpper = "App_Ver";
    public static final String postId = "postid";
    public static final String postType = "posttype";
    public static final String showName = "showname";
    public static final String provinceId = "provinceid";
    public static final String provinceName = "provincename";
    public static final String communityId = "communityid";
    public static final String nickname = "nickname";
    public static final String userNameCamel = "UserName";
    public static final String ip = "ip";
    public static final String code = "code";
    public static final String imei = "imei";
    public static final String deviceIdCamel = "deviceId";
    public static final String deviceIdUpper = "DeviceId";
    public static final String userPwd = "UserPwd";
    public static final String openId = "OpenId";
    public static final String userAvatar = "userAvatar";
    public static final String validCode = "ValidCode";
    public static final String scId = "SCId";
    public static final String mobileUpper = "Mobile";
    public static final String userIdUpper = "UserId";
    public static final String sortType = "sorttype";
    public static final String action = "action";
    public static final String uuid = "uuid";
    public static final String actionType = "actiontype";
    /**
     * The value equals nickname above, and both are final literals, so the two fields hold the
     * same interned String.
     */
    public static final String nicknameAlt = "nickname";
    public static final String itemId = "itemId";
    public static final String acty = "acty";
    public static final String richContent = "richcontent";
    public static final String userPicUrl = "userpicurl";
    public static final String realName = "realname";
    public static final String voteCheckMaxCount = "voteCheckMaxCount";
    public static final String tel = "tel";
    public static final String minOrderId = "minorderid";
    public static final String mailAddress = "mailaddress";
    public static final String onlineInfo = "onlineinfo";
    public static final String personCount = "personCount";
    public static final String optionIds = "optionIds";
    public static final String cid = "cid";
    public static final String contactMobile = "ContactMobile";
    public static final String ctype = "ctype";
    public static final String gid = "gid";
    public static final String loginType = "LoginType";
    public static final String object = "object";
    public static final String position = "position";
    public static final String clue = "clue";
    public static final String includeStopSale = "includeStopSale";
    public static final String osver = "osver";
    public static final String tabType = "tabType";
    public static final String objectType = "objecttype";
    public static final String step = "step";
    public static final String f = "f";
    public static final String userIds = "userids";
    public static final String opusType = "opustype";
    public static final String ver = "ver";
    public static final String column = "column";
    public static final String viewType = "viewtype";
    public static final String evaluationId = "evaluationid";
    public static final String answerId = "answerid";
    public static final String consultantId = "consultantid";
    public static final String subOrderType = "subordertype";
    /**
     * Declared without final, so any code may reassign it at run time, and every later reader sees
     * the new value. It is also not a compile-time constant. It cannot serve as a switch case
     * label, and readers fetch it from this class at run time rather than having the text copied
     * into their own bytecode.
     */
    public static String isFollow = "isfollow";
    public static final String feedId = "feedId";
    public static final String lastFeedId = "lastFeedId";
    public static final String recommendId = "recommendId";
    public static final String followNewFeedId = "followNewFeedId";
    public static final String carYear = "caryear";
    public static String index = "index";
    public static final String albumType = "albumtype";
    public static String awardId = "awardId";
    public static String pictureCount = "pictureCount";
    public static String prizeId = "prizeId";
    public static String section = "section";
    /**
     * Final again in a run of non-final fields, since each field's modifiers are chosen one by
     * one. Its text carId matches neither carid in carId nor CarId in carIdCamel.
     */
    public static final String carId2 = "carId";
    public static final String videoId2 = "videoId";
    public static final String carName = "carName";
    public static String videoUrl = "videoUrl";
    public static String videoHeight = "videoHight";
    public static String imageUrl = "imageUrl";
    public static String videoWidth = "videoWidth";
    public static String modelIdCamel = "modelId";
    public static final String cityId2 = "cityId";
    public static String topicIdCamel = "topicId";
    public static final String pageNum2 = "pageNum";
    public static final String progress = "progress";
    public static final String dateTime = "dateTime";
    public static final String userId2 = "userId";
    public static final String isShowSaleStop = "isShowSaleStop";
    public static String groupLogo = "groupLogo";
    public static String notice = "notice";
    public static final String washLevel = "washLevel";
    public static final String onSale = "OnSale";
    public static final String payMode = "payMode";
    public static final String totalAmountCamel = "totalAmount";
    public static final String unid = "unid";
    public static final String orderNumber = "orderNumber";
    public static String groupName = "groupName";
    public static final String groupIdCamel = "groupId";
    public static final String categoryIdCamel = "categoryId";
    public static final String modelIds = "modelIds";
    public static final String frequency = "frequency";
    public static final String groupNames = "groupnames";
    public static final String userIds2 = "userIds";
    public static final String businessId = "businessId";
    public static final String albumTypeUpper = "AlbumType";
    public static final String sysVerCamel = "sysVer";
    public static final String isRecommend = "is_recommend";
    public static final String resGroups = "resGroups";
    public static final String totalTime = "totaltime";
    public static final String taskId = "taskId";
    public static final String flag = "flag";
    public static final String subPage = "subpage";
    public static final String clientId = "clientId";
    public static final String objectId = "objectId";
    public static final String priceRange = "priceRange";
    public static final String scene = "scene";
    public static final String energy = "energy";
    public static final String more = "more";
    public static final String ziMeitiId = "ziMeitiId";
    public static final String voteIds = "voteids";
    public static final String allowBest = "AllowBest";
    public static final String allowService = "AllowService";
    public static String pageIndexCamel = "PageIndex";
    public static final String year = "year";
    public static final String chatRoomId = "chat_room_id";
    public static final String allowChatPush = "AllowChatPush";
    public static final String saleState = "saleState";
    public static final String date = "date";
    public static String p = "p";
    public static String mid = "mid";
    public static String g = "g";
    public static String c = "c";
    /**
     * This holds the lowercase occurtime. occurTime holds camel-case occurTime, and
     * detailOccurTime adds a detail_ prefix, giving three distinct keys.
     */
    public static String occurTimeSnake = "occurtime";
    public static String t = "t";
    public static String d = "d";
    public static String modelIdUpper = "ModelId";
    public static String albumIndex = "AlbumIndex";
    public static String innerColorId = "InnerColorId";
    public static String pageSizeCamel = "PageSize";
    public static String positionType = "positionType";
    public static String photoId = "PhotoId";
    public static String albumCount = "AlbumCount";
    public static String photoCount = "PhotoCount";
    public static String originId = "originId";
    public static String targetId = "targetId";
    public static String groupIdUpper = "GroupId";
    public static String masterIdCamel = "masterId";
    public static String productIdCamel = "productId";
    public static String bizId = "bizId";
    public static String friendId = "friendId";
    public static String client = "client";
    public static String bizType = "bizType";
    public static String estimate = "estimate";
    public static String occurTime = "occurTime";
    public static String colorIdUpper = "ColorId";
    public static String reportType = "reportType";
    public static String reportSource = "reportSource";
    public static String styleIdUpper = "StyleId";
    /**
     * Starts with the same text as onSale, and both literals resolve to one interned instance.
     * This field is not final, though, so a reassignment makes it diverge while onSale keeps
     * OnSale.
     */
    public static String onSaleAlt = "OnSale";
    public static String reportId = "reportId";
    public static String createTime = "createtime";
    public static String parentIdCamel = "parentId";
    public static String reporterId = "reporterId";
    public static String brandIdCamel = "brandId";
    public static String hAge = "hage";
    public static String lMili = "lmili";
    public static String dealerIdUpper = "dealerID";
    public static String hMili = "hmili";
    public static String clueTypeId = "clueTypeId";
    /**
     * The leading underscore makes _pid, _ts in tsUnderscore and _sign in signUnderscore separate
     * keys from pid, ts and sign declared earlier.
     */
    public static String pidUnderscore = "_pid";
    public static String userTelCamel = "userTel";
    public static String tsUnderscore = "_ts";
    public static String signUnderscore = "_sign";
    public static String format = "format";
    public static String validateCode = "validateCode";
    public static String carIdsCamel = "carIds";
    public static String pTitle = "ptitle";
    public static String masterName = "masterName";
    public static String crgn = "crgn";
    public static String pFrom = "pfrom";
    public static String crdId = "crdId";
    public static String carReferPrice = "carReferPrice";
    public static String rows = "rows";
    public static String saleStatus = "saleStatus";
    public static String en = "en";
    public static String isBeListdRemind = "isBeListdRemind";
    public static String isGetMinPrice = "isGetMinPrice";
    public static String carIdUnderscore = "car_id";
    public static String isGetConsult = "isGetConsult";
    public static String styleIdCamel = "styleId";
    public static String colorIdCamel = "colorId";
    public static String innerColorIdCamel = "innerColorId";
    public static String tabName = "tabName";
    public static String albumTypeCamel = "albumType";
    public static String bsid = "bsid";
    /**
     * Starts as null, not as a string, and stays so until some code assigns it. Calling equals or
     * length on it while null throws NullPointerException, whereas Objects.equals accepts null on
     * either side. The same applies to the other null-initialized fields below.
     */
    public static String reservedKey = null;
    public static String uCarId = "ucarid";
    /**
     * Null until assigned, like reservedKey. Since it is not final, any caller can give it a value
     * at run time.
     */
    public static String spareKey = null;
    /**
     * Also null at class initialization and reassignable. Its value at any moment depends on
     * whichever code last wrote it.
     */
    public static String extraKey = null;
    public static String price = "price";
    /**
     * Another field that starts as null and is not final. Reads return null until some assignment
     * runs.
     */
    public static String pendingKey = null;
    public static String exteriorColor = "exteriorColor";
    public static String lastId = "lastId";
    public static String sourceIdCamel = "sourceId";
    public static String currentPage = "currentPage";
    public static String trimIdCamel = "trimId";
    /**
     * Holds cityid, the same text as the final field cityId. This one can be reassigned, so the
     * two match only until something writes here.
     */
    public static String cityIdLower = "cityid";
    public static String detailBizId = "detail_bizId";
    public static String detailOccurTime = "detail_occurTime";
    public static String detailBizType = "detail_bizType";
    public static String ucarIdCamel = "ucarId";
    public static String pids = "pids";
    public static String srch = "srch";
    public static String ua = "ua";
    public static String pxRatio = "pxratio";
    public static String shelvesId = "shelvesId";
    public static String mileage = "mileage";
    public static String cardDateCamel = "cardDate";
    public static String needCode = "needCode";
    public static String locatedCityId = "locatedCityId";
    public static String isPositioningCity = "isPositioningCity";
    public static final String rating = "rating";
    /**
     * Starts as null. Any dereference before assignment throws NullPointerException.
     */
    public static String optionalKey = null;
    /**
     * Null at start and writable by any code, like the other null-initialized keys.
     */
    public static String customKey = null;
    public static String cTitle = "ctitle";
    /**
     * Null until assigned. It is shared by every reader of this class, so one assignment changes
     * it for all of them.
     */
    public static String dynamicKey = null;
    public static final String newsIdCamel = "newsId";
    public static final String pFlag = "p_flag";
    public static String adSize = "adsize";
    public static String res = "res";
    public static final String endReplyId = "endreplyid";
    public static String lage = "lage";
    public static final String brand = "brand";
    public static final String photoIdCamel = "photoId";
    public static final String password = "password";
    public static final String netTypeCamel = "netType";
    public static final String state = "state";
    /**
     * The only int field. With no initializer, Java sets it to 0 when the class is initialized.
     * All code shares the one value, and int arithmetic on it wraps from 2147483647 to -2147483648
     * without an exception.
     */
    public static int unsetCounter;
    public static final String answer = "answer";
    /**
     * Camel-case postId differs from lowercase postid in postId, so the two fields name separate
     * keys.
     */
    public static final String postIdCamel = "postId";
    public static final String remark = "remark";
}
