/*
 * Static helpers that each report one user action or one shown item as an analytics event. Each
 * method gets the AnalyticsTracker instance, chains setters for fields such as id, content type,
 * region, page id and type, title and position, and ends the chain with send(), or with
 * trackShow() in trackNewsExposure. Feed items go from trackNewsItem or trackNewsItemWithIndex
 * into buildNewsEvent, which works out the content type, the position and an "engine" code from
 * the News object. Several methods report engine 1 when no recommendation parameters are present
 * and 2 when they are, and serialize those parameters to JSON with Gson through
 * NBSGsonInstrumentation. Some methods make a 0-based index 1-based by adding one, while others
 * pass the caller's position on unchanged.
 */
package com.ralvadex.news.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsRecommendLive;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

/**
 * Keeps no state of its own: every member is static, and each event is built on the tracker
 * returned by AnalyticsTracker.getInstance() at the time of the call.
 */
@NBSInstrumented
public class NewsAnalytics {

    public static final int STYLE_LARGE = 5;
    public static final int STYLE_MULTI = 4;
    public static final int STYLE_SINGLE = 1;
    public static final int STYLE_TRIPLE = 3;

    /**
     * Returns without reporting when the item carries an adBean. The content type comes from
     * NewsTypeNames.typeName(news.type), and the sequence is fixed at 0.
     */
    public static void trackNewsItem(News news, int style, int index, String topic, String feedurl, String logurl, String position, String trackURL) {
        if (news.adBean != null) return;
        NewsAnalytics.buildNewsEvent(NewsTypeNames.typeName(news.type), news, style, index, topic, feedurl, logurl, position, trackURL, 0);
    }

    /**
     * Works like trackNewsItem, but the caller's rcIndex becomes the event's sequence instead of
     * 0.
     */
    public static void trackNewsItemWithIndex(News news, int style, int index, String topic, String feedurl, String logurl, String position, String trackURL, int rcIndex) {
        if (news.adBean != null) return;
        NewsAnalytics.buildNewsEvent(NewsTypeNames.typeName(news.type), news, style, index, topic, feedurl, logurl, position, trackURL, rcIndex);
    }

    /**
     * Builds the feed item event. The type may be overridden, then the engine code and the
     * position are derived, and finally one of two setter chains is sent. The two chains differ
     * only in whether recommendation parameters are attached.
     */
    private static void buildNewsEvent(String type, News news, int style, int index, String topic, String feedurl, String logurl, String position, String trackURL, int rcIndex) {
        // 1102 items are reported as "yichehao" with the position shifted by one
        if (index == 1102) {
            // For example, with index 1102 and style 1, the reported position becomes 2. This
            // holds only when news.position is empty, because a non-empty news.position replaces
            // the numeric style below.
            style++;
            type = "yichehao";
        }
        Map<String, String> rcPara = news.rc_para;
        // Engine code: 1 when the item has no rc_para map, 2 when it has one, and 3 for a stuck
        // item whatever rc_para holds. So a stuck item with rc_para still reports 3.
        int engine;
        if (rcPara == null) {
            engine = 1;
        } else {
            engine = 2;
        }
        if (news.stick) {
            engine = 3;
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // A non-empty position string on the item takes precedence over the numeric style.
        if (news != null && !TextUtils.isEmpty(news.position)) {
            tracker.setPosition(news.position);
        } else {
            tracker.setPosition(style);
        }
        // In both chains, region falls back to "xinxiliu" when feedurl is null or empty, and
        // fromRegion prefers the item's own pfromRgn over the topic argument. The argument named
        // position is sent as pageType, and trackURL is sent as the title.
        if (rcPara == null) {
            tracker.put("engine", engine)
                    .setId(news.id)
                    .setContentType(type)
                    .region(TextUtils.isEmpty(feedurl) ? "xinxiliu" : feedurl)
                    .fromRegion(!TextUtils.isEmpty(news.pfromRgn) ? news.pfromRgn : topic)
                    .pageId(logurl)
                    .pageType(position)
                    .title(trackURL)
                    .sequence(rcIndex)
                    .send();
        } else {
            // Only in this branch is the rc_para map serialized to JSON and attached as
            // recommendation parameters.
            tracker.put("engine", engine)
                    .setId(news.id)
                    .setContentType(type)
                    .region(TextUtils.isEmpty(feedurl) ? "xinxiliu" : feedurl)
                    .fromRegion(!TextUtils.isEmpty(news.pfromRgn) ? news.pfromRgn : topic)
                    .recommendParams(NBSGsonInstrumentation.toJson(new Gson(), news.rc_para))
                    .pageId(logurl)
                    .pageType(position)
                    .title(trackURL)
                    .sequence(rcIndex)
                    .send();
        }
    }

    /**
     * The 0-based index is reported 1-based, so index 0 is sent as position 1. The rcIndex is sent
     * as the page id.
     */
    public static void trackLiveRecommend(NewsRecommendLive live, int index, int rcIndex) {
        AnalyticsTracker.getInstance()
                .setId(live.id)
                .region("xiangguantuijian")
                .setPosition(index + 1)
                .pageId(rcIndex)
                .pageType("live")
                .setContentType("live")
                .send();
    }

    /**
     * The index is reported 1-based, so index 2 is sent as position 3.
     */
    public static void trackOperationCard(int index) {
        AnalyticsTracker.getInstance()
                .title("yunyingkapian")
                .region("qinghudongkapian")
                .setPosition(index + 1)
                .send();
    }

    public static void trackHeadlineImage() {
        AnalyticsTracker.getInstance()
                .title("toutu")
                .send();
    }

    public static void trackOperationPosition() {
        AnalyticsTracker.getInstance()
                .title("fuqiu")
                .region("yunyingwei")
                .send();
    }

    public static void trackHomeSearchBox() {
        AnalyticsTracker.getInstance()
                .title("shouyesousuokuang")
                .send();
    }

    public static void trackScanClick() {
        AnalyticsTracker.getInstance()
                .title("saoyisao")
                .send();
    }

    public static void trackAvatarClick() {
        AnalyticsTracker.getInstance()
                .title("touxiang")
                .send();
    }

    public static void trackHomeAddBox() {
        AnalyticsTracker.getInstance()
                .title("shouyejiahaoxuankuang")
                .send();
    }

    /**
     * Unlike the card helpers above, the index is passed on unchanged as the position.
     */
    public static void trackKoubeiVoiceStart(String id, int index) {
        AnalyticsTracker.getInstance()
                .setPosition(index)
                .title("koubeiyuyinkaishi")
                .setContentType("koubei")
                .region("xinxiliu")
                .setId(id)
                .send();
    }

    /**
     * Has the same fields as trackKoubeiVoiceStart and differs only in the title.
     */
    public static void trackKoubeiDetail(String id, int index) {
        AnalyticsTracker.getInstance()
                .setPosition(index)
                .title("koubeixiangqing")
                .setContentType("koubei")
                .region("xinxiliu")
                .setId(id)
                .send();
    }

    public static void trackLiveArea() {
        AnalyticsTracker.getInstance().title("zhiboquyu").send();
    }

    public static void trackFocusImage() {
        AnalyticsTracker.getInstance().title("jiaodiantu").send();
    }

    public static void trackFocusImageTap() {
        AnalyticsTracker.getInstance().title("jiaodiantu").send();
    }

    public static void trackAvatarTap() {
        AnalyticsTracker.getInstance().title("touxiang").send();
    }

    public static void trackFollowClick() {
        AnalyticsTracker.getInstance().title("guanzhu").send();
    }

    /**
     * The title is the "button" query parameter of the URI. If the URI has no such parameter,
     * getQueryParameter returns null and that null is what gets passed to title.
     */
    public static void trackUriButton(String uri) {
        String button = Uri.parse(uri).getQueryParameter("button");
        AnalyticsTracker.getInstance().title(button).send();
    }

    /**
     * The title is read from the URI's "title" query parameter, in the same way as trackUriButton.
     */
    public static void trackUriTitle(String uri) {
        String title = Uri.parse(uri).getQueryParameter("title");
        AnalyticsTracker.getInstance().title(title).send();
    }

    public static void trackEventName(String event) {
        AnalyticsTracker.getInstance().title(event).send();
    }

    public static void trackMultiCarFuqiu() {
        AnalyticsTracker.getInstance()
                .title("duochefuqiu")
                .send();
    }

    public static void trackInputBox() {
        AnalyticsTracker.getInstance()
                .title("shurukuang")
                .region("pinglun")
                .send();
    }

    public static void trackReply() {
        AnalyticsTracker.getInstance()
                .title("huifu")
                .region("pinglun")
                .send();
    }

    public static void trackReport() {
        AnalyticsTracker.getInstance()
                .title("jubao")
                .region("pinglun")
                .send();
    }

    public static void trackCancel() {
        AnalyticsTracker.getInstance().title("quxiao")
                .region("pinglun")
                .send();
    }

    /**
     * The id goes to setTarget, not setId.
     */
    public static void trackShare(String id) {
        AnalyticsTracker.getInstance()
                .title("fenxiang")
                .region("pinglun")
                .setTarget(id)
                .send();
    }

    /**
     * Recommendation parameters are attached only when config is not null, and the engine is 1
     * without config and 2 with it. The card's type names the page type, the item's type names the
     * content type, and the position is made 1-based, so position 0 is sent as 1.
     */
    public static void trackRelatedVideo(String cardId, int type, String info, int cardType, int position, Map<String, String> config) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (config != null) {
            tracker.recommendParams(NBSGsonInstrumentation.toJson(new Gson(), config));
        }
        int engine = config == null ? 1 : 2;
        tracker.setId(cardId)
                .pageType(NewsTypeNames.typeName(cardType))
                .pageId(info)
                .setPosition(position + 1)
                .region("xianguanshipin")
                .put("engine", engine)
                .setContentType(NewsTypeNames.typeName(type))
                .send();
    }

    public static void trackRelatedMore() {
        AnalyticsTracker.getInstance()
                .title("xiangguanchakangengduo")
                .send();
    }

    /**
     * Style 2 maps to "video" and style 4 to "yichehao_video". Any other style sends an empty
     * content type, so style 1 reports "".
     */
    public static void trackLatestVideo(String id, int style) {
        String type = "";
        if (style == 2) {
            type = "video";
        } else if (style == 4) {
            type = "yichehao_video";
        }
        AnalyticsTracker.getInstance()
                .setId(id)
                .setContentType(type)
                .region("zuixinshipin")
                .send();
    }

    public static void trackLatestVideoScroll() {
        AnalyticsTracker.getInstance().title("zuixinshipinhuadong").send();
    }

    /**
     * Uses the same style mapping as trackLatestVideo, but reports under the "xinxiliu" region.
     */
    public static void trackInfoFlowVideo(String id, int style) {
        String type = "";
        if (style == 2) {
            type = "video";
        } else if (style == 4) {
            type = "yichehao_video";
        }
        AnalyticsTracker.getInstance()
                .setId(id)
                .setContentType(type)
                .region("xinxiliu")
                .send();
    }

    public static void trackSwitchSeries() {
        AnalyticsTracker.getInstance()
                .title("pianyuanqiehuan")
                .send();
    }

    /**
     * The video id is taken as an Object and sent as the page id. The type code is converted to a
     * name for the page type.
     */
    public static void trackLightSwitch(Object videoId, int type) {
        AnalyticsTracker.getInstance()
                .title("qingxiduqiehuan")
                .region("list")
                .pageId(videoId)
                .pageType(NewsTypeNames.typeName(type))
                .send();
    }

    /**
     * Uses the same style to content type mapping as trackLatestVideo. The engine follows config,
     * 1 for null and 2 otherwise. The number is the position unchanged, and recommendParams is
     * given the Gson JSON of config.
     */
    public static void trackVideoCover(int style, String pageNode, int number, Map<String, String> config) {
        String cardType = "";
        if (style == 2) {
            cardType = "video";
        } else if (style == 4) {
            cardType = "yichehao_video";
        }
        int engine = config == null ? 1 : 2;
        AnalyticsTracker.getInstance()
                .setId(pageNode)
                .put("engine", engine)
                .setContentType(cardType)
                .setPosition(number)
                .title("cover")
                .region("xinxiliu")
                .recommendParams(NBSGsonInstrumentation.toJson(new Gson(), config))
                .send();
    }

    /**
     * Reports in the same way as trackVideoCover, but under the "chexingshipin" region, with the
     * car as the page id and "car_model" as the page type.
     */
    public static void trackCarModelVideo(int style, String pageNode, int position, String car, Map<String, String> config) {
        String cardType = "";
        if (style == 2) {
            cardType = "video";
        } else if (style == 4) {
            cardType = "yichehao_video";
        }
        int engine = config == null ? 1 : 2;

        AnalyticsTracker.getInstance()
                .setId(pageNode)
                .setContentType(cardType)
                .setPosition(position)
                .title("cover")
                .put("engine", engine)
                .region("chexingshipin")
                .pageType("car_model")
                .recommendParams(NBSGsonInstrumentation.toJson(new Gson(), config))
                .pageId(car)
                .send();
    }

    /**
     * Only the codes 1001 and 1006 in position select a behavior title. Any other value sends an
     * empty title, still tagged with the card's type name and node.
     */
    public static void trackRejectNews(int type, String cardNode, int position) {
        String cardType = NewsTypeNames.typeName(type);
        String behavior = "";
        if (position == 1001) {
            behavior = "yonghuxihaoguanbi";
        } else if (position == 1006) {
            behavior = "buxihuan";
        }

        AnalyticsTracker.getInstance()
                .title(behavior)
                .pageType(cardType)
                .pageId(cardNode)
                .send();
    }

    /**
     * The index goes to cardIndex instead of setPosition, and the int post id is the event id.
     */
    public static void trackCommunityCard(String pageNode, int postId, int index) {
        AnalyticsTracker.getInstance()
                .setId(postId)
                .region("shequkapian")
                .cardIndex(index)
                .pageId(pageNode)
                .pageType("post")
                .setContentType("community")
                .send();
    }

    /**
     * The rcIndex is sent unchanged as the position, and page is sent as the region.
     */
    public static void trackEventWithExtra(String event, String page, int type, Object cardId, int rcIndex) {
        AnalyticsTracker.getInstance()
                .title(event)
                .setId(cardId)
                .region(page)
                .setPosition(rcIndex)
                .setContentType(NewsTypeNames.typeName(type))
                .send();
    }

    public static void trackEventSimple(String event, String page, int position) {
        AnalyticsTracker.getInstance()
                .title(event)
                .region(page)
                .setPosition(position)
                .send();
    }

    /**
     * The position is passed on unchanged, and the content type is always "ad_default".
     */
    public static void trackAdDefault(String event, Object adId, int pos) {
        AnalyticsTracker.getInstance()
                .setId(adId)
                .title(event)
                .setPosition(pos)
                .setContentType("ad_default")
                .send();
    }

    /**
     * Here the event name is sent as the region rather than the title, and from becomes the
     * content type.
     */
    public static void trackAdEvent(String event, Object videoId, int position, String from) {
        AnalyticsTracker.getInstance()
                .setId(videoId)
                .region(event)
                .setPosition(position)
                .setContentType(from)
                .send();
    }

    public static void trackEvent(String event, String topic) {
        AnalyticsTracker.getInstance()
                .title(event)
                .region(topic)
                .send();
    }

    /**
     * A null model sends nothing. Recommendation parameters are attached only when rc_para is
     * present, but the engine comes from the caller instead of being derived from rc_para. The
     * position is made 1-based.
     */
    public static void trackContinuousPlay(ContinuousPlayListModel model, int position, int engine) {
        if (model == null) {
            return;
        }

        String type = NewsTypeNames.typeName(model.type);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (model.rc_para != null) {
            tracker.recommendParams(NBSGsonInstrumentation.toJson(new Gson(), model.rc_para));
        }
        tracker.setId(model.videoId)
                .put("engine", engine)
                .region("content")
                .setContentType(type)
                .setPosition(position + 1)
                .send();
    }

    /**
     * Differs from trackContinuousPlay in field placement: the video id goes to pageId, the type
     * name goes to pageType, and the action becomes the title.
     */
    public static void trackContinuousPlayAction(ContinuousPlayListModel model, int position, int engine, String action) {
        if (model == null) {
            return;
        }

        String type = NewsTypeNames.typeName(model.type);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (model.rc_para != null) {
            tracker.recommendParams(NBSGsonInstrumentation.toJson(new Gson(), model.rc_para));
        }
        tracker.pageId(model.videoId)
                .put("engine", engine)
                .title(action)
                .pageType(type)
                .setPosition(position + 1)
                .send();


    }

    /**
     * The position is made 1-based, and the action string is sent as the content type.
     */
    public static void trackCarModelClick(long id, String action, String page, int position, String pageId) {
        AnalyticsTracker.getInstance()
                .setId(id)
                .setContentType(action)
                .region(page)
                .setPosition(position + 1)
                .pageId(pageId)
                .pageType("car_model")
                .send();
    }

    /**
     * trackSpeedChange, trackReplay and trackNextVideo send the same fields and differ only in
     * their fixed title.
     */
    public static void trackSpeedChange(String pageNode, int cardType) {
        AnalyticsTracker.getInstance()
                .title("beisu")
                .pageId(pageNode)
                .pageType(NewsTypeNames.typeName(cardType))
                .send();
    }

    public static void trackReplay(String pageNode, int cardType) {
        AnalyticsTracker.getInstance()
                .title("chongbo")
                .pageId(pageNode)
                .pageType(NewsTypeNames.typeName(cardType))
                .send();
    }

    public static void trackNextVideo(String pageNode, int cardType) {
        AnalyticsTracker.getInstance()
                .title("xiayige")
                .pageId(pageNode)
                .pageType(NewsTypeNames.typeName(cardType))
                .send();
    }

    /**
     * The "list" region is set only when list is true. Otherwise the event is built with no region
     * call.
     */
    public static void trackOrientationSwitch(String pageNode, int cardType, boolean list) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (list) {
            tracker.region("list");
        }
        tracker.title("hengpingqiehuan")
                .pageId(pageNode)
                .pageType(NewsTypeNames.typeName(cardType))
                .send();
    }

    public static void trackImageDownload(String pageNode) {
        AnalyticsTracker.getInstance()
                .title("xiazaitupian")
                .pageType("yichehao_image")
                .pageId(pageNode)
                .send();
    }

    /**
     * The title string goes to setPosition, and the action becomes the event title.
     */
    public static void trackPromotionBrowse(String action, String title) {
        AnalyticsTracker.getInstance()
                .title(action)
                .region("tuiguangtonglan")
                .setPosition(title)
                .send();
    }

    public static void trackTabSwitch(int type, String pageId) {
        String event = "";
        // Maps the tab type to an event title. For example, type 3 gives "zixunpingcetab". Type 5,
        // or any value not listed, sends an empty title.
        switch (type) {
            case 1:
                event = "zixunquanbutab";
                break;
            case 2:
                event = "zixunshipintab";
                break;
            case 3:
                event = "zixunpingcetab";
                break;
            case 4:
                event = "zixundaogoutab";
                break;
            case 6:
                event = "yuanchuangtab";
                break;
        }
        AnalyticsTracker.getInstance()
                .title(event)
                .pageType("car_model")
                .pageId(pageId)
                .send();

    }

    /**
     * The page string is sent as the position, public_id as the recommendation parameters, and the
     * engine as a string instead of the int code used elsewhere.
     */
    public static void trackCarModelEngine(int id, String page, Object public_id, String engine) {
        AnalyticsTracker.getInstance()
                .setContentType("car_model")
                .region("xinxiliu")
                .setId(id)
                .setPosition(page)
                .recommendParams(public_id)
                .put("engine", engine)
                .send();
    }

    /**
     * Always sends the "chexixunjiakapian" region with "car_model" as the page type. The id is the
     * page id and page is the title.
     */
    public static void trackCarInfoCard(int id, String page) {
        AnalyticsTracker.getInstance()
                .title(page)
                .region("chexixunjiakapian")
                .pageId(id)
                .pageType("car_model")
                .send();
    }

    /**
     * Sends exactly the same fields as trackCarInfoCard.
     */
    public static void trackCarInfoCardAlt(int id, String page) {
        AnalyticsTracker.getInstance()
                .title(page)
                .region("chexixunjiakapian")
                .pageId(id)
                .pageType("car_model")
                .send();
    }

    public static void trackSimpleEvent(String event) {
        AnalyticsTracker.getInstance().title(event).send();
    }

    /**
     * left becomes the page id and right the page type.
     */
    public static void trackEventWithPair(String event, String left, String right) {
        AnalyticsTracker.getInstance()
                .title(event)
                .pageId(left)
                .pageType(right)
                .send();
    }

    /** The comment count of a detail page's bottom bar. */
    public static void trackCommentCountClick() {
        AnalyticsTracker.getInstance().title("pinglunshu").region("dibulan").send();
    }

    /** The "more" entry of the recommended users card. */
    public static void trackMoreClick() {
        AnalyticsTracker.getInstance().title("gengduo").region("tuijianyonghu").send();
    }

    /** A user of the recommended users page. */
    public static void trackUserClick() {
        AnalyticsTracker.getInstance().title("yonghu").region("tuijianyonghu").send();
    }

    /** A click on an element of a block. */
    public static void reportClick(String element, String block) {
        AnalyticsTracker.getInstance().title(element).region(block).send();
    }

    /** A click on an item of a block, with the item's id, its 1-based position and the action. */
    public static void reportItemClick(String block, Object id, int position, String action) {
        // The position is passed on as given, so the caller must already have made it 1-based.
        AnalyticsTracker.getInstance()
                .region(block)
                .setId(id)
                .setPosition(position)
                .setAction(action)
                .send();
    }

    /** The showing of a car series card in the feed; type 1 plain, 2 recommended, 3 sticky. */
    public static void trackNewsExposure(int serialId, String position, String rcPara, String type) {
        // Ends with trackShow() instead of send(). rcPara arrives as an already serialized string,
        // and type is reported under the "exposureType" key.
        AnalyticsTracker.getInstance()
                .setContentType("car_model")
                .setId(serialId)
                .setPosition(position)
                .setRcPara(rcPara)
                .put("exposureType", type)
                .trackShow();
    }

    /** The player's controls shown or hidden by a tap. */
    public static void reportToggleControls(String videoId, int videoType) {
        // The content type comes from NewsTypeNames.videoTypeName, not typeName, and the id goes
        // to setContentId.
        AnalyticsTracker.getInstance()
                .title("dianjibofangqi")
                .setContentId(videoId)
                .setContentType(NewsTypeNames.videoTypeName(videoType))
                .send();
    }

    /** The player set to play again from the start, in full screen or in the page. */
    public static void reportLooping(String videoId, int videoType, boolean fullscreen) {
        // The fullscreen flag is encoded as 1 for full screen and 0 for in page.
        AnalyticsTracker.getInstance()
                .title("chongbo")
                .setContentId(videoId)
                .setContentType(NewsTypeNames.videoTypeName(videoType))
                .put("fullscreen", fullscreen ? 1 : 0)
                .send();
    }

    /** Another event of the player, for the video. */
    public static void reportPlayerEvent(String videoId, int videoType) {
        // Sends the same fields as reportToggleControls under a different title.
        AnalyticsTracker.getInstance()
                .title("bofangqi")
                .setContentId(videoId)
                .setContentType(NewsTypeNames.videoTypeName(videoType))
                .send();
    }
}
