package com.ralvadex.carmodel.utils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the car model pages. The static helpers send an event named by their first
 * argument, with the further values under the keys of POSITIONAL in order; the builders collect
 * named values and build() an event that send() hands to Eventor.
 */
public class EventTracker {

    private static final String[] POSITIONAL = {"refid", "reftype", "crgn", "cpos", "ptitle", "rc_para"};

    /**
     * Setter names of the builders that share one analytics key; any other setter stores under its
     * own property name.
     */
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        alias("ctitle", "name", "eventName", "event", "action", "title", "clickName", "eventKey", "eventId", "clickAction", "contentName", "contentTitle");
        alias("crgn", "region", "module", "section", "block", "pageModule", "sourceModule", "contentRegion", "clickRegion", "location", "area", "column", "clickArea", "contentArea");
        alias("cpos", "position", "rank", "pos", "clickPosition", "contentPosition");
        alias("refid", "serialId", "carId", "csid", "objectId", "contentId", "id", "targetId", "itemId", "modelId", "clickId", "dealerId", "styleId", "photoId", "liveId", "relatedId", "toid", "brandId");
        alias("reftype", "refType", "pageType", "contentType", "objectType", "targetType", "typeKey", "eventType", "itemType", "ctype");
        alias("ptitle", "page", "pageName", "pageId", "startPage", "channel");
    }

    private static void alias(String key, String... names) {
        for (String n : names) {
            KEYS.put(n.toLowerCase(), key);
        }
    }

    private final Eventor.Type type;
    private final HashMap<String, Object> props;

    private EventTracker(Eventor.Type type, HashMap<String, Object> props) {
        this.type = type;
        this.props = props;
    }

    /**
     * Sends the event; null and empty values are left out.
     */
    public void send() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : props.entrySet()) {
            if (e.getValue() != null && e.getValue().toString().length() > 0) {
                out.put(e.getKey(), e.getValue());
            }
        }
        Eventor.onEvent(type == null ? Eventor.Type.CLICK : type, out);
    }

    public void report() {
        send();
    }

    public void track() {
        send();
    }

    private static void send(Eventor.Type type, String name, Object... values) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("ctitle", name);
        for (int i = 0; values != null && i < values.length; i++) {
            String key = i < POSITIONAL.length ? POSITIONAL[i] : "p" + i;
            props.put(key, values[i]);
        }
        new EventTracker(type, props).send();
    }

    public static void clickEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void clickEventWithType(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void itemClickEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void onEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void report(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void reportClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void reportContentExposure(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void sendCarClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void sendClickEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void track(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackAction(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackActivityClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackAdClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackCarClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickWithId(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickWithSerialId(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickWithType(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickWithValue(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClose(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackDialogClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackExposure(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void trackExposureEvent(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void trackItemClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackItemEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackModelClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackPage(String name, Object... values) {
        send(Eventor.Type.VIEW, name, values);
    }

    public static void trackPageClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackPublish(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackPublishWithId(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackSerialClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackSerialEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackShow(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void trackTab(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackTabClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackTopic(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackValueEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackView(String name, Object... values) {
        send(Eventor.Type.VIEW, name, values);
    }

    public static void trackButtonClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickWithPage(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClickWithPosition(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackEventWithParams(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    /** The exposure of an ad: its id and type. */
    public static void trackAd(long adId, int adType) {
        send(Eventor.Type.CONTENT, "ad", adId, adType);
    }

    /**
     * Collects the values of one event; each setter stores its value and returns the builder.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Base<B extends Base<B>> {

        Eventor.Type type = Eventor.Type.CLICK;
        final HashMap<String, Object> props = new HashMap<>();

        B put(String property, Object value) {
            String key = KEYS.get(property.toLowerCase());
            props.put(key != null ? key : property, value);
            return (B) this;
        }

        public B setType(Eventor.Type type) {
            this.type = type;
            return (B) this;
        }

        public B type(Eventor.Type type) {
            return setType(type);
        }

        public B type(String value) {
            return put("type", value);
        }

        public B adStyle(Object value) {
            return put("adStyle", value);
        }

        public B area(Object value) {
            return put("area", value);
        }

        public B brandId(Object value) {
            return put("brandId", value);
        }

        public B column(Object value) {
            return put("column", value);
        }

        public B clickArea(Object value) {
            return put("clickArea", value);
        }

        public B clickPosition(Object value) {
            return put("clickPosition", value);
        }

        public B contentArea(Object value) {
            return put("contentArea", value);
        }

        public B contentPosition(Object value) {
            return put("contentPosition", value);
        }

        public B level(Object value) {
            return put("level", value);
        }

        public B srhType(Object value) {
            return put("srhType", value);
        }

        public B withEventId(Object value) {
            return put("eventId", value);
        }

        public B setSourceType(Object value) {
            return put("sourceType", value);
        }

        public B mark(Object value) {
            return put("mark", value);
        }

        public B pageId(Object value) {
            return put("pageId", value);
        }

        public B setCsId(Object value) {
            return put("csid", value);
        }

        public B withSerialId(Object value) {
            return put("serialId", value);
        }

        public EventTracker build() {
            return new EventTracker(type, new HashMap<>(props));
        }
        public B action(Object value) {
            return put("action", value);
        }

        public B block(Object value) {
            return put("block", value);
        }

        public B cTitle(Object value) {
            return put("cTitle", value);
        }

        public B carId(Object value) {
            return put("carId", value);
        }

        public B category(Object value) {
            return put("category", value);
        }

        public B clickAction(Object value) {
            return put("clickAction", value);
        }

        public B clickId(Object value) {
            return put("clickId", value);
        }

        public B clickName(Object value) {
            return put("clickName", value);
        }

        public B clickRegion(Object value) {
            return put("clickRegion", value);
        }

        public B content(Object value) {
            return put("content", value);
        }

        public B contentId(Object value) {
            return put("contentId", value);
        }

        public B contentName(Object value) {
            return put("contentName", value);
        }

        public B contentRegion(Object value) {
            return put("contentRegion", value);
        }

        public B contentTitle(Object value) {
            return put("contentTitle", value);
        }

        public B contentType(Object value) {
            return put("contentType", value);
        }

        public B ctype(Object value) {
            return put("ctype", value);
        }

        public B dealerId(Object value) {
            return put("dealerId", value);
        }

        public B dtype(Object value) {
            return put("dtype", value);
        }

        public B element(Object value) {
            return put("element", value);
        }

        public B eventName(Object value) {
            return put("eventName", value);
        }

        public B eventType(Object value) {
            return put("eventType", value);
        }

        public B flag(Object value) {
            return put("flag", value);
        }

        public B id(Object value) {
            return put("id", value);
        }

        public B itemId(Object value) {
            return put("itemId", value);
        }

        public B label(Object value) {
            return put("label", value);
        }

        public B map(Map<String, ?> values) {
            props.putAll(values);
            return (B) this;
        }

        public B modelId(Object value) {
            return put("modelId", value);
        }

        public B module(Object value) {
            return put("module", value);
        }

        public B name(Object value) {
            return put("name", value);
        }

        public B objectId(Object value) {
            return put("objectId", value);
        }

        public B objectType(Object value) {
            return put("objectType", value);
        }

        public B page(Object value) {
            return put("page", value);
        }

        public B pageFrom(Object value) {
            return put("pageFrom", value);
        }

        public B pageModule(Object value) {
            return put("pageModule", value);
        }

        public B pageName(Object value) {
            return put("pageName", value);
        }

        public B pageType(Object value) {
            return put("pageType", value);
        }

        public B params(Map<String, ?> values) {
            props.putAll(values);
            return (B) this;
        }

        public B photoId(Object value) {
            return put("photoId", value);
        }

        public B photoIndex(Object value) {
            return put("photoIndex", value);
        }

        public B position(Object value) {
            return put("position", value);
        }

        public B rank(Object value) {
            return put("rank", value);
        }

        public B refId(Object value) {
            return put("refId", value);
        }

        public B refType(Object value) {
            return put("refType", value);
        }

        public B region(Object value) {
            return put("region", value);
        }

        public B section(Object value) {
            return put("section", value);
        }

        public B serialId(Object value) {
            return put("serialId", value);
        }

        public B setAction(Object value) {
            return put("action", value);
        }

        public B setButtonType(Object value) {
            return put("buttonType", value);
        }

        public B setCSID(Object value) {
            return put("cSID", value);
        }

        public B setCarId(Object value) {
            return put("carId", value);
        }

        public B setCategory(Object value) {
            return put("category", value);
        }

        public B setChannel(Object value) {
            return put("channel", value);
        }

        public B setContent(Object value) {
            return put("content", value);
        }

        public B setContentAction(Object value) {
            return put("contentAction", value);
        }

        public B setContentId(Object value) {
            return put("contentId", value);
        }

        public B setContentName(Object value) {
            return put("contentName", value);
        }

        public B setContentTitle(Object value) {
            return put("contentTitle", value);
        }

        public B setContentType(Object value) {
            return put("contentType", value);
        }

        public B setCrgn(Object value) {
            return put("crgn", value);
        }

        public B setCtitle(Object value) {
            return put("ctitle", value);
        }

        public B setDealerId(Object value) {
            return put("dealerId", value);
        }

        public B setElement(Object value) {
            return put("element", value);
        }

        public B setEvent(Object value) {
            return put("event", value);
        }

        public B setEventId(Object value) {
            return put("eventId", value);
        }

        public B setEventKey(Object value) {
            return put("eventKey", value);
        }

        public B setEventName(Object value) {
            return put("eventName", value);
        }

        public B setEventType(Object value) {
            return put("eventType", value);
        }

        public B setId(Object value) {
            return put("id", value);
        }

        public B setItemId(Object value) {
            return put("itemId", value);
        }

        public B setItemType(Object value) {
            return put("itemType", value);
        }

        public B setLabel(Object value) {
            return put("label", value);
        }

        public B setLevel(Object value) {
            return put("level", value);
        }

        public B setLiveId(Object value) {
            return put("liveId", value);
        }

        public B setLiveStatus(Object value) {
            return put("liveStatus", value);
        }

        public B setLocation(Object value) {
            return put("location", value);
        }

        public B setModelId(Object value) {
            return put("modelId", value);
        }

        public B setModelParam(Map<String, ?> values) {
            props.putAll(values);
            return (B) this;
        }

        public B setModule(Object value) {
            return put("module", value);
        }

        public B setName(Object value) {
            return put("name", value);
        }

        public B setNode(Object value) {
            return put("node", value);
        }

        public B setObjectId(Object value) {
            return put("objectId", value);
        }

        public B setObjectType(Object value) {
            return put("objectType", value);
        }

        public B setPage(Object value) {
            return put("page", value);
        }

        public B setPageId(Object value) {
            return put("pageId", value);
        }

        public B setPageName(Object value) {
            return put("pageName", value);
        }

        public B setPageType(Object value) {
            return put("pageType", value);
        }

        public B setParams(Map<String, ?> values) {
            props.putAll(values);
            return (B) this;
        }

        public B setPhotoId(Object value) {
            return put("photoId", value);
        }

        public B setPhotoIndex(Object value) {
            return put("photoIndex", value);
        }

        public B setPosition(Object value) {
            return put("position", value);
        }

        public B setRank(Object value) {
            return put("rank", value);
        }

        public B setRefId(Object value) {
            return put("refId", value);
        }

        public B setRefType(Object value) {
            return put("refType", value);
        }

        public B setRefid(Object value) {
            return put("refid", value);
        }

        public B setReftype(Object value) {
            return put("reftype", value);
        }

        public B setRegion(Object value) {
            return put("region", value);
        }

        public B setRelatedId(Object value) {
            return put("relatedId", value);
        }

        public B setSection(Object value) {
            return put("section", value);
        }

        public B setSerialId(Object value) {
            return put("serialId", value);
        }

        public B setSource(Object value) {
            return put("source", value);
        }

        public B setSourceModule(Object value) {
            return put("sourceModule", value);
        }

        public B setStartPage(Object value) {
            return put("startPage", value);
        }

        public B setSubCategory(Object value) {
            return put("subCategory", value);
        }

        public B setSubtype(Object value) {
            return put("subtype", value);
        }

        public B setTarget(Object value) {
            return put("target", value);
        }

        public B setTargetId(Object value) {
            return put("targetId", value);
        }

        public B setTargetType(Object value) {
            return put("targetType", value);
        }

        public B setTitle(Object value) {
            return put("title", value);
        }

        public B setToid(Object value) {
            return put("toid", value);
        }

        public B setTypeKey(Object value) {
            return put("typeKey", value);
        }

        public B setUserId(Object value) {
            return put("userId", value);
        }

        public B setValue(Object value) {
            return put("value", value);
        }

        public B source(Object value) {
            return put("source", value);
        }

        public B styleId(Object value) {
            return put("styleId", value);
        }

        public B subject(Object value) {
            return put("subject", value);
        }

        public B target(Object value) {
            return put("target", value);
        }

        public B targetId(Object value) {
            return put("targetId", value);
        }

        public B targetType(Object value) {
            return put("targetType", value);
        }

        public B title(Object value) {
            return put("title", value);
        }

        public B userId(Object value) {
            return put("userId", value);
        }

        public B value(Object value) {
            return put("value", value);
        }

        public B withPage(Object value) {
            return put("page", value);
        }

        public B withRefId(Object value) {
            return put("refId", value);
        }

        public B withRefType(Object value) {
            return put("refType", value);
        }

        public B withRegion(Object value) {
            return put("region", value);
        }

        public B withTitle(Object value) {
            return put("title", value);
        }

        public B withType(Eventor.Type type) {
            return setType(type);
        }
    }

    public static class Builder extends Base<Builder> {
    }

    public static class EventBuilder extends Base<EventBuilder> {
    }
}
