/*
 * Declares the fixed string values used as analytics labels for actions, page areas, tabs, cards,
 * pages and content types, grouped in one interface. Fields of an interface are implicitly public,
 * static and final, so each String field set from a literal is a compile-time constant that the
 * compiler copies into every class reading it. A changed value takes effect in those classes only
 * after they are recompiled. NewsTypeNames returns many of these constants, or literals equal to
 * them, when it turns numeric content codes into labels. The interface has no state and no
 * methods.
 */
package com.ralvadex.news.analytics;

/**
 * 埋点字段标识
 */
public interface AnalyticsEventKeys {
    /**
     * Code refers to these by field name, but only the string value reaches any comparison or
     * output. A field can be renamed without changing behaviour, while a changed value alters
     * every label built from it.
     */
    String avatarClick = "touxiangdianji";
    String nicknameClick = "nichengdianji";

    String avatar = "touxiang";
    String follow = "guanzhu";
    String nickname = "nicheng";
    String like = "zan";
    String dislike = "cai";
    String comment = "pinglun";
    /**
     * Each share-channel value is the share stem "fenxiang", an underscore and a channel suffix;
     * the plain share constant further down carries the stem alone.
     */
    String shareMoments = "fenxiang_pengyouquan";
    String shareWeixin = "fenxiang_weixin";
    String shareWeibo = "fenxiang_weibo";
    String shareQq = "fenxiang_qq";
    String report = "jubao";
    String shareDraronoChat = "fenxiang_yicheliaotian";
    String shareQzone = "fenxiang_qzone";
    /**
     * Opposite actions get separate constants rather than a flag, as favorite and unfavorite do
     * here, and follow and unfollow, subscribe and unsubscribe, and thumbsUp and cancelThumbsUp do
     * elsewhere; changing one half of a pair leaves the other as it was.
     */
    String favorite = "shoucang";
    String unfavorite = "quxiaoshoucang";
    String relatedCar = "guanlianchexing";
    String publish = "fabu";

    String imageType = "image";
    /**
     * draronoHaoImage and draronoHaoNews hold the same text that NewsTypeNames.typeName returns
     * for codes 23 and 21. typeName writes these as literals rather than reading the fields, so
     * editing a value here leaves its output unchanged.
     */
    String draronoHaoImage = "yichehao_image";
    String draronoHaoNews = "yichehao_news";

    /**
     * news, video and carVideo equal the labels NewsTypeNames gives codes 20, 2 and 37 in typeName
     * and cardTypeName, and in newsTypeName or videoTypeName. Those methods also use literals, so
     * a change here does not reach them.
     */
    String news = "news";
    String video = "video";
    String carVideo = "car_video";

    /**
     * moment, koubei, live, smallVideoGroup, answer, partnerNews and show match typeName's output
     * for codes 34, 30 or 39, 9, 41, 40, 43 and 44 respectively.
     */
    String moment = "dongtai";
    String koubei = "koubei";
    String live = "live";
    String smallVideoGroup = "small_video_group";
    String answer = "answer";
    String partnerNews = "partner_news";
    String show = "show";
    String carPicture = "chetu";
    String post = "post";
    String groupChat = "qunliao";
    String price = "jiage";
    String inquireNow = "lijixunjia";
    String inquireLowPrice = "xundijia";
    String loan = "daikuan";
    String bonus = "fuqiu";
    String checkIn = "qiandao";
    String viewFullText = "chakanquanwen";
    String city = "chengshi";
    String scan = "saoyisao";
    String location = "difu";
    String search = "sousuo";
    String ipInfo = "ipxinxi";
    String interact = "hudong";
    String relatedSeries = "xiangguanchexing";
    String link = "lianjie";
    String content = "neirong";
    String feedArea = "xinxiliuqu";
    String focusPic = "jiaodiantu";
    String interactCard = "qinghudongkapian";
    String personalInteract = "gerenhudong";
    String feedCard = "xinxikapian";
    String operationCard = "yunyingkapian";
    String relatedRecommend = "xiangguantuijian";
    String headPic = "toutu";
    String feed = "xinxiliu";
    String operationSlot = "yunyingwei";
    String stationPreview = "chezhanyeqian";
    String homeSearchBox = "shouyesousuokuang";
    String homeAddSelect = "shouyejiahaoxuankuang";
    String liveArea = "zhiboquyu";
    String recommendTab = "tuijiantab";
    String userRecommend = "yonghutuijian";
    String homeFocusPic = "shouyejiaodiantu";
    String tangdou = "tangdou";
    /**
     * An advertising variant puts "ad_" in front of a base value: homeFocusPic "shouyejiaodiantu"
     * becomes adHomeFocusPic "ad_shouyejiaodiantu". adFocusPic, adFeed and adCar below have the
     * same shape.
     */
    String adHomeFocusPic = "ad_shouyejiaodiantu";
    String draronoHaoTab = "yichehaotab";
    String stationTab = "chezhantab";
    String originalTab = "yuanchaungtab";
    String videoTab = "shipintab";
    String newEnergyTab = "xinnengyuantab";
    String newCarTab = "xinchetab";
    String homeStationTab = "shouyechezhanyetab";
    String homeRegionTab = "shouyediqutab";
    String qaHomeTab = "wendashouyetab";
    String homeFollowTab = "shouyeguanzhutab";
    String homeTargetTab = "shouyedingxiangzhanshitab";
    String newCarSpecialTab = "xinchezhanzhuantitab";
    String review = "dianping";
    String homeOwnerTalkTab = "shouyechezhushuotab";
    String bgChart = "beijingchangtu";
    String thumbsUp = "dianzan";
    String middle = "middle";
    String cancelThumbsUp = "quxiaodianzan";

    String list = "list";
    String carRecommend = "chexingtuijian";
    String carHotWords = "chexingreci";
    String thumbsUpReverse = "dianzandognxiao";
    String commercialVideoBroadcast5 = "shangye_shipinlianbo5";
    String originalFocusPic = "yuanchuangjiaodiantu";
    String commercialAd16 = "shangye_guanggao16";
    String original = "yuanchuang";
    String inputBox = "shurukuang";
    String reply = "huifu";
    String cancel = "quxiao";
    String enterCar = "jinruchexing";
    String share = "fenxiang";
    String adCommentTopBanner = "ad_pinglunshangfangtonglan";
    String adCoreGraphic = "ad_hexintuwen";
    String carSeriesCard = "chexikapian";
    String draronoHao = "yichehao";
    String adSearchTextLink = "ad_sousuokuangwenzilian";
    String multiCarCard = "duochekapian";
    /**
     * carModel and carPrice are typeName outputs for codes 46 and 57. waterfallCardType instead
     * maps code 57 to bareCar2, so one code gets different labels depending on the method called.
     */
    String carModel = "car_model";
    String carPrice = "car_price";
    String column = "lanmu";
    String home = "shouye";
    String qa = "wenda";
    String shortVideo = "xiaoshipin";
    String reviewTab = "dianpingtab";
    String stationNews = "chezhanxinwen";
    String stationSpecial = "chezhanzhuanti";
    String personalCertify = "gerenrenzheng";
    String certifiedOwner = "renzhengchezhu";
    String stationSpecialEntry = "chezhanzhuantirukou";
    String enterpriseCertify = "qiyerenzheng";
    String newCarPage = "xincheye";
    String homeRegionPage = "shouyediquye";
    String adFeedContent = "ad_xinxiliu_content";
    /**
     * detailPageName returns this value for code 2, locationVideoDetailPage for 37,
     * mediaVideoDetailPage for 4, draronoNewsDetailPage for 20 and mediaNewsDetailPage for 21.
     * mediaDetailPageName covers only the three video codes.
     */
    String draronoVideoDetailPage = "yicheshipinxiangqingye";
    String homeTargetPage = "shouyedingxiangzhanshiye";
    String locationVideoDetailPage = "dianweishipinxiangqingye";
    String mediaVideoDetailPage = "zimeitishipinxiangqingye";
    String latestVideo = "zuixinshipin";
    String title = "biaoti";
    String exposureVideo = "xianguangshipin";
    String draronoNewsDetailPage = "yichexinwenxiangqingye";
    String adFeedTitle = "ad_xinxiliu_title";
    String carSeriesList = "chexitonglan";
    /**
     * adFeedContent and adFeedTitle are this value with "_content" and "_title" appended, and
     * adCarContent and adCarTitle extend adCar the same way.
     */
    String adFeed = "ad_xinxiliu";
    String imageLink = "tupianlianjie";
    String body = "zhengwen";
    String expand = "zhankai";
    String carStyle = "car_style";
    String adFocusPic = "ad_jiaodiantu";
    String commentInputGuideClose = "pinglunshuruyindaoguanbi";
    /**
     * Equals typeName's label for code 5.
     */
    String special = "zhuanti";
    String programArea = "jiemuqu";
    String paramLink = "canshulianjie";
    String recommendCar = "tuijianchexing";
    String adCar = "ad_chexing";
    String adDefault = "ad_default";
    String notLike = "buxihuan";
    String subscribe = "dingyue";
    String carCard = "chexingkapian";
    String mediaNewsDetailPage = "zimeitixinwenxiangqingye";
    String unsubscribe = "quxiaodingyue";
    String chat = "weiliao";
    String dealer = "dealer";
    String programBlock = "jiemuqukuai";
    String connect = "tonghua";
    String overview = "tonglan";
    String carSeriesInquiryCard = "chexixunjiakapian";
    String landscapeSwitch = "hengpingqiehuan";
    String playbackSpeed = "beisu";
    /**
     * carAlbum, carManualList, carSheet, smallVideo and draronoHaoVideo are typeName outputs for
     * codes 36, 42, 38, 33 and 4 or 45.
     */
    String carAlbum = "car_album";
    String replay = "chongbo";
    String nextOne = "xiayige";
    String carManualList = "car_manual_list";
    String carManual = "car_manual";
    String promoteOverview = "tuiguangtonglan";
    String downloadPic = "xiazaitupian";
    /**
     * contentKey and content hold different values despite their names, so the two cannot be
     * swapped. brandName and brand, and more and more2, are pairs of the same kind.
     */
    String contentKey = "content";
    String carInfo = "chexingxinxi";
    String maybeInterested = "kenengganxingqu";
    String videoManual = "video_manual";
    String footprint = "zuji";
    String adCarContent = "ad_chexing_content";
    /**
     * NewsTypeNames.carSeriesName puts this value in front of a car number and a series number, so
     * car 3 and series 12 give "chexing3_12".
     */
    String car = "chexing";
    String carVideos = "chexingshipin";
    String card = "kapian";
    String choice = "jingpin";
    String relatedVideo = "xianguanshipin";
    String workshop = "zuohua";

    String optimize = "youhua";
    String cTitle = "ctitle";
    /**
     * pkNews, hotspot, forum, promoteNews, active and scheme are typeName outputs for codes 53,
     * 58, 66, 68, 62 and 6.
     */
    String pkNews = "pknews";
    String cover = "cover";
    String mainCar = "zhudache";
    String shortVideoTopic = "xiaoshipinhuati";
    String adTituAd = "ad_tituguanggao";
    String smartParking = "zhinengzhanting";
    String adCarouselTextLink = "ad_lunbowenzilian";
    String newCarVenue = "xinchesudi";
    String premiumMore = "gaoduanfangtangengduo";
    String shortVideoMore = "xiaoshipingengduo";
    String stationVideoMore = "chezhanshipingengduo";
    String expertReviewMore = "zhuanjiashuochegengduo";
    String expertVideoMore = "zhuanjiashipingengduo";
    String newCarExpressMore = "xinchekuaidigengduo";
    String premiumFocusPic = "gaoduanfangtanjiaodiantu";
    String adOverview = "ad_tonglan";
    String carouselTextLink = "lunbowenzilian";
    String expertBlock = "zhuanjiamokuai";
    String vr = "vr";
    String fullVr = "wanzhengvr";
    String expertReview = "zhuanjiashuoche";
    String newCarVenueBlock = "xinchesudimokuai";
    String shortVideoBlock = "xiaoshipinmokuai";
    String stationVideoFocus = "chezhanshipinjiaodiantu";
    String stationEvent = "chezhanhuodong";
    String expertVideoBlock = "zhuanjiashipinmokuai";
    String unfollow = "quxiaoguanzhu";
    String expertVideo = "zhuanjiashipin";
    String liveDetailPage = "zhiboxiangqingye";
    String draronoCompanionArticlePage = "yichehuobanwenzhangxiangqingye";
    String close = "guanbi";

    String overviewSlot = "tonglanyunyingwei";
    String picOverview = "tupiantonglan";
    String localPopular = "bendirendouzaikan";
    String homeStationPage = "shouyechezhanye";
    String engine = "engine";
    String videoPopup = "shipinxiaochuang";

    String carCardClose = "chexingkapianguanbi";
    String buyCarRedPacket = "gouchehongbao";
    String verticalLiveEndClose = "shupingzhibojieshuguanbi";
    String closeBuyCarRedPacket = "guanbigouchehongbao";
    String endPage = "jieshuye";
    String multiCarBonus = "duochefuqiu";
    String pause = "zanting";
    String allCars = "quanbuchexing";
    String appointmentReminder = "yuyuetixing";
    String verticalLiveEnd = "shupingzhibojieshu";
    String vlive = "vlive";
    String verticalLiveSimplePage = "shupingzhibojianye";
    String verticalLivePage = "shupingzhiboye";
    String carSheet = "car_sheet";
    String weixinLogin = "weixindenglu";
    String relatedCarLayer = "xiangguanchexingtanceng";
    String draronoHaoVideo = "yichehao_video";
    String smallVideo = "small_video";


    String inquiryBonus = "xunjiafuqiu";
    String bottom = "bottom";
    String loginPopup = "denglutanchuang";
    String adCarTitle = "ad_chexing_title";
    String notLoggedPopup = "weidenglutanchuang";
    String adTextLink = "ad_wenzilian";
    String forum = "forum";
    String liveMiniWindow = "zhiboxiaochuang";
    String programAuthorPage = "jiemuzuozheye";
    String adPic = "ad_titu";
    String smallVideoTopic = "small_video_huati";
    String more = "more";
    String liveTag = "zhibobiaoqian";
    String anchorRank = "zhubobang";
    String infoTopic = "zixunhuati";
    String vrBlock = "vrmokuai";
    String newCarSpecialPage = "xinchezhanzhuantiye";
    String liveHomeTab = "zhiboshouyetab";
    String dataType = "dtype";
    /**
     * Unlike most values here these use mixed case, and Java String equality is case-sensitive, so
     * "pageId" and "pageid" count as different labels.
     */
    String pageIdKey = "pageId";
    String pidKey = "pid";
    String commentOperationSlot = "pinglunyunyingwei";
    String favoriteArticle = "shoucangwenzhang";
    /**
     * waterfallCardType returns bareCar2 for code 57, and singleTopic, multiTopic and carForumCard
     * for codes 58, 59 and 66.
     */
    String bareCar2 = "luochejia2";
    String videoManualDoc = "shipinshuomingshu";
    String newsItem = "xinwen";
    String carFilter = "chexingshaixuan";
    String messageIcon = "xiaoxiicon";
    String homeOverviewSlot = "shouyetonglanyunyingwei";
    String comRatio = "com_ratio";
    String viewMore = "chakangengduo";
    String hotspot = "hotspot";
    String topicTag = "huatibiaoqian";
    String operationSlot4 = "yungyinwei4";
    String refType = "reftype";
    String hotTopic = "remenhuati";
    String refId = "refid";
    String forceBenefitCard = "qiangfulikapian";
    String ratingSubmitSuccess = "xingjitijiaochenggong";
    String contentTag = "neirongbiaoqian";
    String commentDropdown = "pinglunxiala";
    String rating = "xingji";
    String appointmentSuccessPopup = "yuyuechenggongtanchuang";

    String forceLiveBenefitCard = "qiangzhibofulikapian";
    String forceLiveBenefitClose = "qiangzhibofulikapianguanbi";
    String backgroundPlay = "houtaibofang";
    /**
     * Declared as Object, as are adErlouPicZone, allColumns, adHomeCarBanner and
     * adHomeBrandBanner. Such fields are not compile-time constants, so they cannot be switch case
     * labels and need a cast or toString wherever a String is required.
     */
    Object moreTopicKey = "gengduohuati";
    String bigScreenMore = "dapinggengduo";

    String cast = "touping";
    String lock = "suoding";
    String searchBox = "sousuokuang";

    String active = "active";
    String momentPublish = "dongtaifabu";// 动态发布
    String loanBuyCar = "yipaidaikuanmaiche";

    String gallery = "tuji";
    String switchLive = "qiehuanzhibo";
    String clarity = "qingxidu";
    String singleTopic = "danhuati";
    String multiTopic = "duohuati";
    String liveMore = "zhibogengduo";
    String continuePlay = "jixubofang";
    String topRight = "youshang";
    String feature = "gongneng";
    String homeChoicePage = "shouyejingpinye";
    String homeChoiceTab = "shouyejingpintab";
    String listedReminder = "shangshitixing";
    Object adErlouPicZone = "ad_erloutupianzhuanchang";
    String operationActivity = "yunying_huodong";
    String ratingReview = "xingjipingjia";
    String serialId = "serialId";
    String liveId = "liveId";
    String kind = "kind";
    String myFollow = "wodeguanzhu";
    Object allColumns = "suoyoulanmu";
    String searchWord = "sousuoci";
    String carTag = "chexingbiaoqian";
    String wantFreeData = "woyaomianliuliang";
    String score = "pingfen";
    String nonWifiPlayPopup = "shipinfeiwifiwangluobofangyetanchuang";
    String fontSetting = "zitishezhi";
    String videoDetailTab = "shipinxiangqingxiangqingtab";
    String homeFollowPage = "shouyeguanzhuye";
    String moreProgram = "gengduojiemu";
    String startColumnReport = "qidonglanmushangbao";
    String myDraft = "wodecaogao";
    String adBuilding = "ad_erlou";
    String leaveColumnReport = "likailanmuyelanmushangbao";
    String more2 = "gengduo";
    String danmakuSwitch = "danmukaiguan";
    String danmakuInput = "danmushuru";
    String off = "guan";
    String mine = "wode";
    String on = "kai";
    String videoDrag = "shipintuoduo";
    String localPopularCar = "bendirendouzaikanchexing";
    String loadMore = "jiazaigengduo";
    String recommendArea = "tuijianquyu";
    String recommendFollow = "tuijianguanzhu";
    String draft = "caogao";
    String recommendAreaClose = "tuijianquyuguanbi";
    String recentUpdate = "zuijingengxin";
    String programCard = "jiemukapian";
    /**
     * newsCardType returns miniCard for codes 2 and 4 when the item's videoLevel is 1.
     */
    String miniCard = "xiaoka";
    String pfromPos = "pfrom_pos";
    String recommendCarPopup = "tuijianchexingtanchuang";
    String recommendCarPopupClose = "tuijianchexingtanchuangguanbi";
    String scheme = "scheme";
    String homeStationListTab = "shouyechezhantab";
    String videoBlock = "shipinmokuai";
    String youMayLike = "cainixihuan";
    /**
     * singlePic, doublePic and tripleImage are newsCardType's results for code 6. styleType 1
     * gives doublePic, 2 gives tripleImage and any other style gives singlePic.
     */
    String singlePic = "dantu";
    String recommendOverview = "tuijiantonglan";
    String doublePic = "shuangtu";
    Object adHomeCarBanner = "ad_shouyedongxiaochexing";
    String jumpLink = "tiaozhuanlianjie";
    String description = "miaoshu";
    String all = "quanbu";
    Object adHomeBrandBanner = "ad_shouyepinpaiqijiandian";
    String works = "zuopin";
    String tertiaryTab = "sanjitab";
    String secondaryTab = "erjitab";
    String infoFilter = "zixunshaixuan";
    String latest = "zuixin";
    String recommend = "tuijian";
    String hot = "redu";
    String allOptions = "quanbuxuanxiang";
    String askQuestion = "tiwen";
    String promoteNews = "promote_news";
    String level = "jibie";
    String moreLevelButton = "gengduojibieanniu";
    String carForumCard = "chexingluntankapian";
    String brand = "pinpai";
    String moreBrand = "gengduopinpai";
    /**
     * Holds the same value as car, so a label built from either field looks the same afterwards.
     */
    String carType = "chexing";
    String newCarRecommend = "xinchetuijian";
    String newCarCard = "xinchekapian";
    String moreCar = "gengduochexing";
    String brandName = "brand";
    String stationNewCarCard = "chezhanxinchekapian";
    String newCarRecommendCard = "xinchetuijiankapian";
    String topRightCorner = "youshangjiao";
    String followAuthor = "guanzhuzuozhe";
    String tripleImage = "santu";
    String hotCategory = "remenfenlei";
    String singleCarCard = "danchekapian";


    /**
     * openStart and on hold different values, so the two are separate labels.
     */
    String openStart = "kaiqi";

}
