package com.ralvadex.news.analytics;

import com.ralvadex.data.Eventor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one analytics event of the news pages and hands it to Eventor. getInstance
 * starts a new event; every setter stores one parameter under its own name (setContentId
 * stores "contentId"; a repeated key keeps the last value) and returns the tracker; a send method
 * ends the chain: the click ones send a click event, the exposure ones an exposure (something
 * shown).
 */
public class AnalyticsTracker {

    private final Map<String, Object> params = new LinkedHashMap<>();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return new AnalyticsTracker();
    }

    private AnalyticsTracker set(String key, Object value) {
        params.put(key, value);
        return this;
    }

    private void sendAs(Eventor.Type type) {
        Eventor.onEvent(type, new LinkedHashMap<>(params));
    }

    public AnalyticsTracker put(String key, Object value) {
        return set(key, value);
    }

    public AnalyticsTracker param(Object value) {
        return set("param", value);
    }

    public AnalyticsTracker cardIndex(Object value) {
        return set("cardIndex", value);
    }

    public AnalyticsTracker clickAction(Object value) {
        return set("clickAction", value);
    }

    public AnalyticsTracker clickEvent(Object value) {
        return set("clickEvent", value);
    }

    public AnalyticsTracker clickItemType(Object value) {
        return set("clickItemType", value);
    }

    public AnalyticsTracker clickName(Object value) {
        return set("clickName", value);
    }

    public AnalyticsTracker clickPosition(Object value) {
        return set("clickPosition", value);
    }

    public AnalyticsTracker clickSection(Object value) {
        return set("clickSection", value);
    }

    public AnalyticsTracker clickSerialId(Object value) {
        return set("clickSerialId", value);
    }

    public AnalyticsTracker exposeAction(Object value) {
        return set("exposeAction", value);
    }

    public AnalyticsTracker exposeId(Object value) {
        return set("exposeId", value);
    }

    public AnalyticsTracker exposePosition(Object value) {
        return set("exposePosition", value);
    }

    public AnalyticsTracker exposeSection(Object value) {
        return set("exposeSection", value);
    }

    public AnalyticsTracker exposurePosition(Object value) {
        return set("exposurePosition", value);
    }

    public AnalyticsTracker from(Object value) {
        return set("from", value);
    }

    public AnalyticsTracker fromRegion(Object value) {
        return set("fromRegion", value);
    }

    public AnalyticsTracker fromType(Object value) {
        return set("fromType", value);
    }

    public AnalyticsTracker keyword(Object value) {
        return set("keyword", value);
    }

    public AnalyticsTracker pageId(Object value) {
        return set("pageId", value);
    }

    public AnalyticsTracker pageType(Object value) {
        return set("pageType", value);
    }

    public AnalyticsTracker programId(Object value) {
        return set("programId", value);
    }

    public AnalyticsTracker recommendParams(Object value) {
        return set("recommendParams", value);
    }

    public AnalyticsTracker refId(Object value) {
        return set("refId", value);
    }

    public AnalyticsTracker refType(Object value) {
        return set("refType", value);
    }

    public AnalyticsTracker region(Object value) {
        return set("region", value);
    }

    public AnalyticsTracker sequence(Object value) {
        return set("sequence", value);
    }

    public AnalyticsTracker setAction(Object value) {
        return set("action", value);
    }

    public AnalyticsTracker setActionType(Object value) {
        return set("actionType", value);
    }

    public AnalyticsTracker setAdType(Object value) {
        return set("adType", value);
    }

    public AnalyticsTracker setArea(Object value) {
        return set("area", value);
    }

    public AnalyticsTracker setBlock(Object value) {
        return set("block", value);
    }

    public AnalyticsTracker setButton(Object value) {
        return set("button", value);
    }

    public AnalyticsTracker setButtonName(Object value) {
        return set("buttonName", value);
    }

    public AnalyticsTracker setCarId(Object value) {
        return set("carId", value);
    }

    public AnalyticsTracker setCarSeriesId(Object value) {
        return set("carSeriesId", value);
    }

    public AnalyticsTracker setCardName(Object value) {
        return set("cardName", value);
    }

    public AnalyticsTracker setCardType(Object value) {
        return set("cardType", value);
    }

    public AnalyticsTracker setCategory(Object value) {
        return set("category", value);
    }

    public AnalyticsTracker setChannel(Object value) {
        return set("channel", value);
    }

    public AnalyticsTracker setCityId(Object value) {
        return set("cityId", value);
    }

    public AnalyticsTracker setClickCategory(Object value) {
        return set("clickCategory", value);
    }

    public AnalyticsTracker setClickFrom(Object value) {
        return set("clickFrom", value);
    }

    public AnalyticsTracker setClickId(Object value) {
        return set("clickId", value);
    }

    public AnalyticsTracker setClickListPosition(Object value) {
        return set("clickListPosition", value);
    }

    public AnalyticsTracker setClickModule(Object value) {
        return set("clickModule", value);
    }

    public AnalyticsTracker setClickPage(Object value) {
        return set("clickPage", value);
    }

    public AnalyticsTracker setClickRefer(Object value) {
        return set("clickRefer", value);
    }

    public AnalyticsTracker setClickTitle(Object value) {
        return set("clickTitle", value);
    }

    public AnalyticsTracker setContent(Object value) {
        return set("content", value);
    }

    public AnalyticsTracker setContentId(Object value) {
        return set("contentId", value);
    }

    public AnalyticsTracker setContentType(Object value) {
        return set("contentType", value);
    }

    public AnalyticsTracker setCreativeId(Object value) {
        return set("creativeId", value);
    }

    public AnalyticsTracker setCrgn(Object value) {
        return set("crgn", value);
    }

    public AnalyticsTracker setCtitle(Object value) {
        return set("ctitle", value);
    }

    public AnalyticsTracker setDataType(Object value) {
        return set("dataType", value);
    }

    public AnalyticsTracker setDisplayType(Object value) {
        return set("displayType", value);
    }

    public AnalyticsTracker setDragEnd(Object value) {
        return set("dragEnd", value);
    }

    public AnalyticsTracker setDragStart(Object value) {
        return set("dragStart", value);
    }

    public AnalyticsTracker setDtype(Object value) {
        return set("dtype", value);
    }

    public AnalyticsTracker setElement(Object value) {
        return set("element", value);
    }

    public AnalyticsTracker setElementName(Object value) {
        return set("elementName", value);
    }

    public AnalyticsTracker setEntrance(Object value) {
        return set("entrance", value);
    }

    public AnalyticsTracker setEvent(Object value) {
        return set("event", value);
    }

    public AnalyticsTracker setEventCode(Object value) {
        return set("eventCode", value);
    }

    public AnalyticsTracker setEventId(Object value) {
        return set("eventId", value);
    }

    public AnalyticsTracker setEventName(Object value) {
        return set("eventName", value);
    }

    public AnalyticsTracker setEventRegion(Object value) {
        return set("eventRegion", value);
    }

    public AnalyticsTracker setEventTag(Object value) {
        return set("eventTag", value);
    }

    public AnalyticsTracker setEventType(Object value) {
        return set("eventType", value);
    }

    public AnalyticsTracker setExposureEvent(Object value) {
        return set("exposureEvent", value);
    }

    public AnalyticsTracker setExposureFrom(Object value) {
        return set("exposureFrom", value);
    }

    public AnalyticsTracker setExposureId(Object value) {
        return set("exposureId", value);
    }

    public AnalyticsTracker setExposureListPosition(Object value) {
        return set("exposureListPosition", value);
    }

    public AnalyticsTracker setExposureModule(Object value) {
        return set("exposureModule", value);
    }

    public AnalyticsTracker setExposureRefer(Object value) {
        return set("exposureRefer", value);
    }

    public AnalyticsTracker setExtra(Object value) {
        return set("extra", value);
    }

    public AnalyticsTracker setExtraContent(Object value) {
        return set("extraContent", value);
    }

    public AnalyticsTracker setExtraJson(Object value) {
        return set("extraJson", value);
    }

    public AnalyticsTracker setFromPosition(Object value) {
        return set("fromPosition", value);
    }

    public AnalyticsTracker setId(Object value) {
        return set("id", value);
    }

    public AnalyticsTracker setIndex(Object value) {
        return set("index", value);
    }

    public AnalyticsTracker setItemId(Object value) {
        return set("itemId", value);
    }

    public AnalyticsTracker setItemPosition(Object value) {
        return set("itemPosition", value);
    }

    public AnalyticsTracker setItemType(Object value) {
        return set("itemType", value);
    }

    public AnalyticsTracker setKey(Object value) {
        return set("key", value);
    }

    public AnalyticsTracker setLabel(Object value) {
        return set("label", value);
    }

    public AnalyticsTracker setListPosition(Object value) {
        return set("listPosition", value);
    }

    public AnalyticsTracker setLiveId(Object value) {
        return set("liveId", value);
    }

    public AnalyticsTracker setLocation(Object value) {
        return set("location", value);
    }

    public AnalyticsTracker setModule(Object value) {
        return set("module", value);
    }

    public AnalyticsTracker setModuleId(Object value) {
        return set("moduleId", value);
    }

    public AnalyticsTracker setModuleType(Object value) {
        return set("moduleType", value);
    }

    public AnalyticsTracker setName(Object value) {
        return set("name", value);
    }

    public AnalyticsTracker setNewsId(Object value) {
        return set("newsId", value);
    }

    public AnalyticsTracker setNewsType(Object value) {
        return set("newsType", value);
    }

    public AnalyticsTracker setNewsTypeName(Object value) {
        return set("newsTypeName", value);
    }

    public AnalyticsTracker setObjectId(Object value) {
        return set("objectId", value);
    }

    public AnalyticsTracker setObjectName(Object value) {
        return set("objectName", value);
    }

    public AnalyticsTracker setObjectType(Object value) {
        return set("objectType", value);
    }

    public AnalyticsTracker setPage(Object value) {
        return set("page", value);
    }

    public AnalyticsTracker setPageBlock(Object value) {
        return set("pageBlock", value);
    }

    public AnalyticsTracker setUid(Object value) {
        return set("uid", value);
    }

    public AnalyticsTracker setPageName(Object value) {
        return set("pageName", value);
    }

    public AnalyticsTracker setPageSource(Object value) {
        return set("pageSource", value);
    }

    public AnalyticsTracker setPid(Object value) {
        return set("pid", value);
    }

    public AnalyticsTracker setPidAlt(Object value) {
        return set("pidAlt", value);
    }

    public AnalyticsTracker setPosition(Object value) {
        return set("position", value);
    }

    public AnalyticsTracker setPrimaryValue(Object value) {
        return set("primaryValue", value);
    }

    public AnalyticsTracker setProductId(Object value) {
        return set("productId", value);
    }

    public AnalyticsTracker setProvinceId(Object value) {
        return set("provinceId", value);
    }

    public AnalyticsTracker setRank(Object value) {
        return set("rank", value);
    }

    public AnalyticsTracker setRcPara(Object value) {
        return set("rcPara", value);
    }

    public AnalyticsTracker setReferrer(Object value) {
        return set("referrer", value);
    }

    public AnalyticsTracker setSecondaryValue(Object value) {
        return set("secondaryValue", value);
    }

    public AnalyticsTracker setSection(Object value) {
        return set("section", value);
    }

    public AnalyticsTracker setSerialId(Object value) {
        return set("serialId", value);
    }

    public AnalyticsTracker setSeriesId(Object value) {
        return set("seriesId", value);
    }

    public AnalyticsTracker setShareType(Object value) {
        return set("shareType", value);
    }

    public AnalyticsTracker setShowCategory(Object value) {
        return set("showCategory", value);
    }

    public AnalyticsTracker setShowId(Object value) {
        return set("showId", value);
    }

    public AnalyticsTracker setShowListPosition(Object value) {
        return set("showListPosition", value);
    }

    public AnalyticsTracker setShowPage(Object value) {
        return set("showPage", value);
    }

    public AnalyticsTracker setSource(Object value) {
        return set("source", value);
    }

    public AnalyticsTracker setSourceId(Object value) {
        return set("sourceId", value);
    }

    public AnalyticsTracker setSourceName(Object value) {
        return set("sourceName", value);
    }

    public AnalyticsTracker setTab(Object value) {
        return set("tab", value);
    }

    public AnalyticsTracker setTabId(Object value) {
        return set("tabId", value);
    }

    public AnalyticsTracker setTabName(Object value) {
        return set("tabName", value);
    }

    public AnalyticsTracker setTag(Object value) {
        return set("tag", value);
    }

    public AnalyticsTracker setTarget(Object value) {
        return set("target", value);
    }

    public AnalyticsTracker setTargetId(Object value) {
        return set("targetId", value);
    }

    public AnalyticsTracker setTargetType(Object value) {
        return set("targetType", value);
    }

    public AnalyticsTracker setTopicId(Object value) {
        return set("topicId", value);
    }

    public AnalyticsTracker setType(Object value) {
        return set("type", value);
    }

    public AnalyticsTracker setTypeName(Object value) {
        return set("typeName", value);
    }

    public AnalyticsTracker setUserId(Object value) {
        return set("userId", value);
    }

    public AnalyticsTracker setValue(Object value) {
        return set("value", value);
    }

    public AnalyticsTracker setViewName(Object value) {
        return set("viewName", value);
    }

    public AnalyticsTracker shareBtn(Object value) {
        return set("shareBtn", value);
    }

    public AnalyticsTracker shareChannel(Object value) {
        return set("shareChannel", value);
    }

    public AnalyticsTracker showEvent(Object value) {
        return set("showEvent", value);
    }

    public AnalyticsTracker sourcePage(Object value) {
        return set("sourcePage", value);
    }

    public AnalyticsTracker title(Object value) {
        return set("title", value);
    }

    public AnalyticsTracker typeCode(Object value) {
        return set("typeCode", value);
    }

    public AnalyticsTracker videoId(Object value) {
        return set("videoId", value);
    }

    public AnalyticsTracker withSourceType(Object value) {
        return set("sourceType", value);
    }

    public void send() {
        sendAs(Eventor.Type.CLICK);
    }

    public void trackShow() {
        sendAs(Eventor.Type.VIEW);
    }
}
