/*
 * Builds and sends analytics events for feed news, videos, forum posts, ads and car-model entries.
 * Each method gets a tracker from AnalyticsTracker.getInstance(), chains setters such as id, type,
 * tag, position, source and extra, and finishes with send(). Feed items go through reportNews,
 * which skips ads and then sends a detail event, plus topic, car-model and car-link events when
 * those fields are present. The exposure paths also expand type 41 items into their dataList. When
 * an item carries recommendation parameters (rc_para), they are serialized with Gson into the
 * extra JSON and the engine value becomes 2 instead of 1; pinned items get 3.
 */
package com.ralvadex.news.analytics;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ProgramBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.model.itemmodel.RecommNews;
import com.ralvadex.news.model.itemmodel.RelevantCar;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsPageState;
import com.google.gson.Gson;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.List;
import java.util.Map;

/**
 * 新闻统计（新统计）
 */

public class NewsAnalytics2 {
    private static AnalyticsTracker tracker;// 统计工具
    /**
     * Engine values sent under the "engine" key: 1 when an item has no rc_para, 2 when it has one.
     * The feed paths also send a literal 3 for pinned (stick) items.
     */
    public static final int ENGINE_DEFAULT = 1;// 无推荐参数
    public static final int ENGINE_ALT = 2;// 有推荐参数
    /**
     * Key that callers put into reportNews's extra map; a non-empty value there replaces the
     * default feed tag.
     */
    public static final String CTRGN_KEY = "key_ctrgn";// ctrgn

    /**
     * 触点统计新闻
     */
    public static void reportNews(News newsBean, int position) {
        // Passes an empty extra string and no map, so the region falls back to an empty string
        // unless the item has its own pfromRgn.
        reportNews(newsBean, position, "");
    }

    /**
     * 触点统计新闻
     */
    public static void reportNews(News newsBean, int position, Map<String, String> extraMap) {
        reportNews(newsBean, position, "", extraMap);
    }

    /**
     * 触点统计新闻
     */
    public static void reportNews(News newsBean, int position, String extra) {
        reportNews(newsBean, position, extra, (Map<String, String>) null);
    }

    /**
     * 触点统计新闻
     */
    public static void reportNews(News newsBean, int position, String extra, Map<String, String> extraMap) {
        // Ad items are skipped entirely, so none of the four events below fire for them. newsBean
        // must not be null, because this field is read before any check.
        if (newsBean.adBean != null) {
            return;
        }
        String channel = NewsTypeNames.typeName(newsBean.type);
        // The events are sent in this order: the main detail event first, then the hot-topic and
        // car-model tag events. Each of those returns early when its field is absent.
        reportNewsDetail(channel, newsBean, position, extra, extraMap);
        reportHotTopic(newsBean, position);
        reportSerial(newsBean, position);

        int type = newsBean.type;
        // Only types 2 and 4 can carry a car link. For those types, reportLink sends one extra
        // event if linkData is set.
        if (type == 2 || type == 4) {
            reportLink(newsBean);
        }
    }

    /**
     * 触点统计话题标签
     */
    private static void reportHotTopic(News newsBean, int position) {
        if (newsBean == null || newsBean.hotTopic == null) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // A non-empty position string on the item replaces the numeric slot. For example, an item
        // with position "A3" shown at slot 5 reports "A3".
        if (newsBean != null && !StringUtils.isEmpty(newsBean.position)) {
            // 如果存在 position ,用新闻自带的 position 作为推荐位
            tracker.setPosition(newsBean.position);
        } else {
            // 正常推荐位
            tracker.setPosition(position);
        }
        // 上报
        tracker.setId(newsBean.hotTopic.topicId)
                .setType("hotspot")
                .setTag("huatibiaoqian")
                .send();
    }

    /**
     * 论坛帖子模型上报
     */
    public static void reportForumPost(ForumModel.ListBean forumBean, int position, String extra, String pfrom) {
        if (forumBean == null || CollectionUtils.isEmpty(forumBean.postVoList)) {
            return;
        }
        // Only the first post in postVoList is reported, and the slot is shifted by one. For
        // example, position 0 becomes 1.
        ForumModel.ListBean.PostVoListBean postBean = forumBean.postVoList.get(0);
        AnalyticsTracker.getInstance()
                .setTargetId(postBean.id)
                .setType("post")
                .setTag("xiangguanluntan")
                .setPosition(position + 1)
                .setExtra(extra)
                .setSource(pfrom)
                .send();
    }

    /**
     * 通用点击上报
     *
     * @param id          触达
     * @param position    推荐位
     * @param type        type
     * @param tag         按钮
     * @param isAlgardrem 推荐参数，非空时 engine 为 2
     */
    public static void reportEvent(String id, int position, String type, String tag, Map<String, String> isAlgardrem) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Any non-null map counts, even an empty one: it is serialized to JSON and selects engine
        // 2. A null map adds no JSON and sends engine 1.
        if (isAlgardrem != null) {
            tracker.setExtraJson(new Gson().toJson(isAlgardrem));
        }
        int engine = isAlgardrem == null ? ENGINE_DEFAULT : ENGINE_ALT;
        tracker.setPosition(position)
                .setId(id)
                .setType(type)
                .setTag(tag)
                .put("engine", engine)
                .send();
    }

    /**
     * 车型标签统计
     */
    private static void reportSerial(News newsBean, int position) {
        // Zero or negative serialIds are treated as having no car-model tag, so nothing is sent.
        if (newsBean == null || newsBean.serialId <= 0) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (newsBean != null && !StringUtils.isEmpty(newsBean.position)) {
            // 如果存在 position ,用新闻自带的 position 作为推荐位
            tracker.setPosition(newsBean.position);
        } else {
            // 正常推荐位
            tracker.setPosition(position);
        }
        // 上报
        tracker.setId(newsBean.serialId)
                .setType("car_model")
                .setTag("chexingbiaoqian")
                .send();
    }

    /**
     * 搜索词统计，仅在当前 tab 时上报
     */
    public static void reportSearchResults(int position, News newsBean) {
        // Reports only when the given position matches the tab currently stored in NewsPageState;
        // any other tab returns silently.
        if (position != NewsPageState.getInstance().getTabIndex()) {
            return;
        }
        if (CollectionUtils.isEmpty(NewsPageState.getInstance().getImageUrls())) {
            return;
        }
        // Sends one event per stored image URL, with one-based positions. Three URLs produce
        // events at positions 1, 2 and 3, each carrying the same news id and source. newsBean is
        // only read inside the loop.
        int size = NewsPageState.getInstance().getImageUrls().size();
        for (int i = 0; i < size; i++) {
            AnalyticsTracker.getInstance()
                    .setChannel("sousuoci")
                    .setPosition(i + 1)
                    .setExtra(newsBean.id)
                    .setSource(NewsTypeNames.newsTypeName(newsBean.type))
                    .send();
        }
    }

    /**
     * 信息流新闻统计
     */
    private static void reportNewsDetail(String channel, News newsBean, int pos, String pos1, Map<String, String> map) {
        Map<String, String> rc_para = newsBean.rc_para;
        // Engine is derived in two steps: rc_para decides between 1 and 2, then a pinned item
        // overrides it with 3. For example, rc_para present and stick true gives 3.
        int engine = rc_para == null ? ENGINE_DEFAULT : ENGINE_ALT;
        if (newsBean.stick) engine = 3;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(newsBean.rc_para));
        }

        // The default tag is set here, before the map is applied, so a non-empty ctrgn in the map
        // can replace it.
        tracker.setId(newsBean.id)
                .put("engine", engine)
                .setTag("xinxiliu");
        if (newsBean != null && !StringUtils.isEmpty(newsBean.position)) {
            // 如果存在 position ,用新闻自带的 position 作为推荐位
            tracker.setPosition(newsBean.position);
        } else {
            // 正常推荐位
            tracker.setPosition(pos);
        }
        // 额外参数覆盖 ctrgn、来源、来源id、来源位置
        if (map != null) {
            // Each override below is applied only when its value is non-empty. Missing keys or
            // empty strings leave the default tag, source, extra and from-position untouched.
            String ctrgn = map.get(NewsAnalytics2.CTRGN_KEY);
            if (!StringUtils.isEmpty(ctrgn))
                tracker.setTag(ctrgn);

            String refType = map.get("reftype");
            if (!StringUtils.isEmpty(refType))
                tracker.setSource(refType);

            String refid = map.get("refid");
            if (!StringUtils.isEmpty(refid))
                tracker.setExtra(refid);

            String pfromPos = map.get("pfrom_pos");
            if (!StringUtils.isEmpty(pfromPos))
                tracker.setFromPosition(pfromPos);
        }
        // 卡片类型不为空时设置
        String typeName = NewsTypeNames.newsCardType(newsBean);
        // Channel is set only when a card type name can be derived. Otherwise no channel is set on
        // this event.
        if (!StringUtils.isEmpty(typeName)) tracker.setChannel(typeName);
        tracker.setType(NewsTypeNames.typeName(newsBean.type))
                .fromRegion(!StringUtils.isEmpty(newsBean.pfromRgn) ? newsBean.pfromRgn : pos1)
                .send();
    }

    /**
     * 曝光统计新闻
     */
    public static void reportNewsExposure(News newsBean, int position, int carId, String carName, int carDate) {
        // 如果为广告，直接返回
        if (newsBean.adBean != null)
            return;
        Map<String, String> rc_para = newsBean.rc_para;
        int engine = rc_para == null ? ENGINE_DEFAULT : ENGINE_ALT;
        if (newsBean.stick) engine = 3;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(newsBean.rc_para));
        }
        // Unlike the feed path, this event always uses the numeric position. The tag comes from
        // the car series name built from carId and carDate.
        tracker.setId(newsBean.id) //
                .put("engine", engine)
                .setTag(NewsTypeNames.carSeriesName(carId, carDate))
                .setPosition(position)
                .setType(NewsTypeNames.typeName(newsBean.type))
                .setExtra(carName)
                .setSource("car_model")
                .send();
        // Follow-up events are sent after the main one. Types 2 and 4 may add a car-link event.
        // Type 41 reports each child in dataList through reportNews, which also skips ad children.
        int type = newsBean.type;
        if (type == 2 || type == 4) {
            reportLink(newsBean);
        } else if (type == 41) {
            reportNewsList(newsBean, position, "");
        }
    }

    /**
     * 车型视频统计
     */
    public static void reportCarNews(News newsBean, int position, String carName) {
        // A null item is ignored here. In contrast, reportHistory and the exposure methods read
        // fields from newsBean without checking it first.
        if (newsBean == null) {
            return;
        }
        Map<String, String> rc_para = newsBean.rc_para;
        int engine = rc_para == null ? ENGINE_DEFAULT : ENGINE_ALT;
        if (newsBean.stick) engine = 3;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The same engine value is put again in the chain below, so the value sent is the same
        // either way.
        tracker.put("engine", engine);
        if (rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(newsBean.rc_para));
        }

        tracker.setId(newsBean.id) //
                .setTag("chexingshipin")
                .setPosition(position)
                .put("engine", engine)
                .setType(NewsTypeNames.typeName(newsBean.type))
                .setExtra(carName)
                .setSource("car_model")
                .send();
    }

    /**
     * 足迹统计
     */
    public static void reportHistory(News newsBean, int position, String distanceKM) {
        // Uses the same engine rule as the feed path, but there is no ad or null check here. The
        // caller's distance string is sent as extra.
        Map<String, String> rc_para = newsBean.rc_para;
        int engine = rc_para == null ? ENGINE_DEFAULT : ENGINE_ALT;
        if (newsBean.stick) engine = 3;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.put("engine", engine);
        if (rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(newsBean.rc_para));
        }

        tracker.setId(newsBean.id) //
                .setTag("zuji")
                .setPosition(position)
                .setType(NewsTypeNames.typeName(newsBean.type))
                .setExtra(distanceKM)
                .setSource("yichehao")
                .send();
    }

    /**
     * 易车号来源的新闻统计
     */
    public static void reportYichehaoNews(News newsBean, int position, String extra, String tag) {
        // 如果为广告，直接返回
        if (newsBean.adBean != null)
            return;
        Map<String, String> rc_para = newsBean.rc_para;
        int engine = rc_para == null ? ENGINE_DEFAULT : ENGINE_ALT;
        if (newsBean.stick) engine = 3;
        // Same structure as reportNewsExposure, but the tag and extra come from the caller instead
        // of car data.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(newsBean.rc_para));
        }
        tracker.setId(newsBean.id) //
                .put("engine", engine)
                .setTag(tag)
                .setPosition(position)
                .setType(NewsTypeNames.typeName(newsBean.type))
                .setExtra(extra)
                .setSource("yichehao")
                .send();
        // Repeats the exposure follow-ups: car link for types 2 and 4, child items for type 41.
        int type = newsBean.type;
        if (type == 2 || type == 4) {
            reportLink(newsBean);
        } else if (type == 41) {
            reportNewsList(newsBean, position, "");
        }
    }

    /**
     * 上报列表内的每条新闻
     */
    private static void reportNewsList(News newsBean, int position, String carName) {
        // Every child is reported at the parent's position, so all children of a type 41 item
        // share one slot value.
        List<News> items = newsBean.dataList;
        if (CollectionUtils.isEmpty(items)) return;
        for (int i = 0; i < items.size(); i++) {
            News item = items.get(i);
            reportNews(item, position);
        }
    }

    /**
     * 连播列表统计
     */
    public static void reportPlayList(ContinuousPlayListModel playListBean, int position, int type) {
        if (playListBean == null) return;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        String typeNames = NewsTypeNames.typeName(playListBean.type);
        // The "list" tag is set only when type is 1. Other values leave the tag unset.
        if (type == 1)
            tracker.setTag("list");

        if (playListBean.rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(playListBean.rc_para));
        }

        // Position is shifted by one. For example, slot 0 is reported as 1.
        tracker.setId(playListBean.videoId) //
                .setType(typeNames)
                .setPosition(position + 1)
                .send();
    }

    /**
     * 上报车型链接
     */
    private static void reportLink(News newsBean) {
        // Sends nothing when the item has no linkData. This method uses setEvent rather than
        // setTag.
        if (newsBean.linkData != null) {
            AnalyticsTracker.getInstance()
                    .setId(newsBean.linkData.id)
                    .setEvent("chexingtuijian")
                    .setType("car_model")
                    .send();
        }
    }

    /**
     * 头图运营位
     */
    public static void reportToutu() {
        AnalyticsTracker.getInstance().setEvent("toutu").setTag("yunyingwei").send();
    }

    /**
     * 浮球运营位
     */
    public static void reportFuqiu() {
        AnalyticsTracker.getInstance().setEvent("fuqiu").setTag("yunyingwei").send();
    }

    /**
     * 点赞动效
     */
    public static void reportLike() {
        AnalyticsTracker.getInstance().setEvent("dianzandognxiao").send();
    }

    /**
     * 单车卡片
     */
    public static void reportRelevantCard(INewDetailData mData, int mType) {
        // Fires only for type 2 cards whose data is a RelevantCar. Any other combination sends
        // nothing.
        if (mType == 2 && mData instanceof RelevantCar) {
            AnalyticsTracker.getInstance().setEvent("danchekapian").send();
        }
    }

    /**
     * 多车浮球
     */
    public static void reportDuochefuqiu() {
        AnalyticsTracker.getInstance().setEvent("duochefuqiu").send();
    }

    /**
     * 最新视频统计
     */
    public static void reportHistoryVideo(HisVideoBean hisVideo, int position) {
        // Maps the content type to a type string: 2 is "video", 4 is "yichehao_video", and
        // anything else sends an empty string.
        int type = hisVideo.type;
        String channel = "";
        if (type == 2) {
            channel = "video";
        } else if (type == 4) {
            channel = "yichehao_video";
        }
        AnalyticsTracker.getInstance()
                .setId(hisVideo.contentId)
                .setType(channel)
                .setTag("zuixinshipin")
                .setPosition(position)
                .send();
    }

    /**
     * 节目区块统计
     */
    public static void reportProgramItem(ProgramBean.ItemsBean bean, int position) {
        // Entity types 2, 4 and 37 map to the three video type strings; any other value sends an
        // empty string. The same value is used for both type and source.
        int entityType = bean.entityType;
        String channel = "";
        if (entityType == 2) {
            channel = "video";
        } else if (entityType == 4) {
            channel = "yichehao_video";
        } else if (entityType == 37) {
            channel = "car_video";
        }
        AnalyticsTracker.getInstance()
                .setId(bean.entityId)
                .setType(channel)
                .setSource(channel)
                .setTag("jiemuqukuai")
                .setPosition(position)
                .setExtra(bean.videoId)
                .send();
    }

    /**
     * 相关推荐
     */
    public static void reportRelatedNews(RecommNews recommNews, int contentId, String carName) {
        // The recommended item's own position is shifted by one. The source is derived from the id
        // of the page being viewed, not from the recommended item.
        int contentType = recommNews.contentType;
        AnalyticsTracker.getInstance()
                .setId(recommNews.newsId)
                .setType(NewsTypeNames.cardTypeName(contentType))
                .setPosition(recommNews.position + 1)
                .setTag("xiangguantuijian")
                .setSource(NewsTypeNames.newsTypeName(contentId))
                .setExtra(carName)
                .send();
    }

    public static void reportRecommend(NewsRecommend newsRecommend, int contentId, String carName) {
        // Engine is 2 only when rc_para is present; the same check decides whether the extra JSON
        // is attached. Position is shifted by one, as in reportRelatedNews.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        if (newsRecommend != null && newsRecommend.rc_para != null) {
            tracker.setExtraJson(new Gson().toJson(newsRecommend.rc_para));
        }
        tracker.put("engine", newsRecommend != null && newsRecommend.rc_para != null ? ENGINE_ALT : ENGINE_DEFAULT)
                .setId(newsRecommend.contentId)
                .setType(NewsTypeNames.videoTypeName(newsRecommend.type))
                .setPosition(newsRecommend.position + 1)
                .setTag("xiangguantuijian")
                .setSource(NewsTypeNames.videoTypeName(contentId))
                .setExtra(carName)
                .send();
    }

    /**
     * 触达（工具类统计）
     *
     * @param trigger  触达
     * @param tag      按钮名
     * @param type     type
     * @param objId    对象id
     * @param position 推荐位
     */
    public static void reportEvent(String trigger, String tag, int type, Object objId, int position) {
        // The trigger is sent as the channel. The numeric type is converted to its type name
        // before sending.
        AnalyticsTracker.getInstance()
                .setChannel(trigger)
                .setId(objId)
                .setTag(tag)
                .setPosition(position)
                .setType(NewsTypeNames.typeName(type))
                .send();
    }

    /**
     * 工具类 暂停/重新开始/继续/静音等
     *
     * @param trigger  触达
     * @param tag      按钮名
     * @param position 播放位置
     */
    public static void reportEvent(String trigger, String tag, int position) {
        // The position here is the caller's playback position, not a feed slot.
        AnalyticsTracker.getInstance()
                .setChannel(trigger)
                .setTag(tag)
                .setPosition(position)
                .send();
    }

    /**
     * 广告统计
     *
     * @param trigger  触达
     * @param objId    id
     * @param position 推荐位
     */
    public static void reportAdEvent(String trigger, Object objId, int position) {
        // The type is fixed to "ad_default", whatever object id is given.
        AnalyticsTracker.getInstance()
                .setId(objId)
                .setChannel(trigger)
                .setPosition(position)
                .setType("ad_default")
                .send();
    }

    /**
     * 垂直 车型视频标签统计
     */
    public static void reportCarEvent(long entryId, String channel, String tag, int nextPage, String carName) {
        // The page number is shifted by one before being sent as the position.
        AnalyticsTracker.getInstance()
                .setId(entryId)
                .setType(channel)
                .setTag(tag)
                .setPosition(nextPage + 1)
                .setExtra(carName)
                .setSource("car_model")
                .send();
    }

    /**
     * 信息流广告曝光统计
     */
    public static void reportAd(AdBean bean) {
        // The exposure is passed to AdManager first, then a feed-ad tracker event is sent. When
        // bean is null, the id sent is an empty string, and getAdPosition supplies the slot.
        AdManager.getInstance().sendExposure(bean);
        AnalyticsTracker.getInstance()
                .setId(bean == null ? "" : bean.getCreativeId())
                .setChannel("ad_xinxiliu")
                .setType("ad_xinxiliu")
                .setPosition(AdSDKManager.getAdPosition(bean))
                .send();
    }

    public static void reportCarAd(AdBean bean, String tag) {
        // Same two-step ad reporting as reportAd, but uses the car-model channel and type, and the
        // caller's tag.
        AdManager.getInstance().sendExposure(bean);
        AnalyticsTracker.getInstance()
                .setTag(tag)
                .setSource("car_model")
                .setId(bean == null ? "" : bean.getCreativeId())
                .setChannel("ad_chexing")
                .setType("ad_chexing")
                .setPosition(AdSDKManager.getAdPosition(bean))
                .send();
    }

    /**
     * 车型入口统计
     *
     * @param carName 附加信息
     * @param carId   车型id
     * @param channel 触达
     */
    public static void reportCarEntry(String carName, int carId, String channel) {
        // The car id is sent as the id, the caller's value as the channel, and the name as extra.
        AnalyticsTracker.getInstance()
                .setId(carId)
                .setChannel(channel)
                .setExtra(carName)
                .setSource("car_model")
                .send();
    }
}
