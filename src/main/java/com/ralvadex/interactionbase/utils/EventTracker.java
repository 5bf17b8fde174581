package com.ralvadex.interactionbase.utils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the interaction pages (forum, questions, zones). The static helpers send an
 * event named by their first argument, with the further values under the keys of POSITIONAL in
 * order; the builders collect named values (each setter under the snake_case form of its name)
 * and build() an event that send() hands to Eventor. Null and empty values are left out.
 */
public class EventTracker {

    private static final String[] POSITIONAL = {"refid", "reftype", "crgn", "cpos"};

    private final Eventor.Type type;
    private final HashMap<String, Object> props;

    private EventTracker(Eventor.Type type, HashMap<String, Object> props) {
        this.type = type;
        this.props = props;
    }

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
            props.put(i < POSITIONAL.length ? POSITIONAL[i] : "p" + i, values[i]);
        }
        new EventTracker(type, props).send();
    }

    public static void logClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void logEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void onEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void reportClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void reportExposure(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void reportExposureWithSerial(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void sendPostClickEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void sendPostEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void track(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackAction(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackAdClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackEvent(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackExposure(String name, Object... values) {
        send(Eventor.Type.CONTENT, name, values);
    }

    public static void trackItemClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackPublishClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackSerialClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackShare(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    public static void trackTopicClick(String name, Object... values) {
        send(Eventor.Type.CLICK, name, values);
    }

    /**
     * Collects the values of one event; each setter stores its value and returns the builder.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Base<B extends Base<B>> {

        Eventor.Type type = Eventor.Type.CLICK;
        final HashMap<String, Object> props = new HashMap<>();

        B put(String key, Object value) {
            props.put(key, value);
            return (B) this;
        }

        public B setType(Eventor.Type type) {
            this.type = type;
            return (B) this;
        }

        public B setType(String value) {
            return put("type", value);
        }

        public B type(Eventor.Type type) {
            this.type = type;
            return (B) this;
        }

        public EventTracker build() {
            return new EventTracker(type, new HashMap<>(props));
        }
    }

    public static class EventBuilder extends Base<EventBuilder> {

        public EventBuilder action(Object value) {
            return put("action", value);
        }

        public EventBuilder actionName(Object value) {
            return put("action_name", value);
        }

        public EventBuilder category(Object value) {
            return put("category", value);
        }

        public EventBuilder categoryId(Object value) {
            return put("category_id", value);
        }

        public EventBuilder channel(Object value) {
            return put("channel", value);
        }

        public EventBuilder clickBlock(Object value) {
            return put("click_block", value);
        }

        public EventBuilder clickChannel(Object value) {
            return put("click_channel", value);
        }

        public EventBuilder clickContentId(Object value) {
            return put("click_content_id", value);
        }

        public EventBuilder clickName(Object value) {
            return put("click_name", value);
        }

        public EventBuilder clickPosition(Object value) {
            return put("click_position", value);
        }

        public EventBuilder contentId(Object value) {
            return put("content_id", value);
        }

        public EventBuilder contentType(Object value) {
            return put("content_type", value);
        }

        public EventBuilder dataId(Object value) {
            return put("data_id", value);
        }

        public EventBuilder dataType(Object value) {
            return put("data_type", value);
        }

        public EventBuilder dtype(Object value) {
            return put("dtype", value);
        }

        public EventBuilder eventName(Object value) {
            return put("event_name", value);
        }

        public EventBuilder eventType(Object value) {
            return put("event_type", value);
        }

        public EventBuilder exposureBlock(Object value) {
            return put("exposure_block", value);
        }

        public EventBuilder exposureChannel(Object value) {
            return put("exposure_channel", value);
        }

        public EventBuilder exposureContentId(Object value) {
            return put("exposure_content_id", value);
        }

        public EventBuilder exposureEvent(Object value) {
            return put("exposure_event", value);
        }

        public EventBuilder exposurePage(Object value) {
            return put("exposure_page", value);
        }

        public EventBuilder exposurePosition(Object value) {
            return put("exposure_position", value);
        }

        public EventBuilder forumId(Object value) {
            return put("forum_id", value);
        }

        public EventBuilder from(Object value) {
            return put("from", value);
        }

        public EventBuilder fromRegion(Object value) {
            return put("from_region", value);
        }

        public EventBuilder id(Object value) {
            return put("id", value);
        }

        public EventBuilder index(Object value) {
            return put("index", value);
        }

        public EventBuilder itemId(Object value) {
            return put("item_id", value);
        }

        public EventBuilder itemType(Object value) {
            return put("item_type", value);
        }

        public EventBuilder keyword(Object value) {
            return put("keyword", value);
        }

        public EventBuilder liveId(Object value) {
            return put("live_id", value);
        }

        public EventBuilder module(Object value) {
            return put("module", value);
        }

        public EventBuilder name(Object value) {
            return put("name", value);
        }

        public EventBuilder objectId(Object value) {
            return put("object_id", value);
        }

        public EventBuilder page(Object value) {
            return put("page", value);
        }

        public EventBuilder pageName(Object value) {
            return put("page_name", value);
        }

        public EventBuilder pageType(Object value) {
            return put("page_type", value);
        }

        public EventBuilder position(Object value) {
            return put("position", value);
        }

        public EventBuilder refId(Object value) {
            return put("ref_id", value);
        }

        public EventBuilder refType(Object value) {
            return put("ref_type", value);
        }

        public EventBuilder region(Object value) {
            return put("region", value);
        }

        public EventBuilder section(Object value) {
            return put("section", value);
        }

        public EventBuilder serialId(Object value) {
            return put("serial_id", value);
        }

        public EventBuilder source(Object value) {
            return put("source", value);
        }

        public EventBuilder sourcePage(Object value) {
            return put("source_page", value);
        }

        public EventBuilder systemId(Object value) {
            return put("system_id", value);
        }

        public EventBuilder targetId(Object value) {
            return put("target_id", value);
        }

        public EventBuilder topic(Object value) {
            return put("topic", value);
        }

        public EventBuilder topicId(Object value) {
            return put("topic_id", value);
        }

        public EventBuilder setAction(Object value) {
            return put("action", value);
        }

        public EventBuilder setActionName(Object value) {
            return put("action_name", value);
        }

        public EventBuilder setBlockCode(Object value) {
            return put("block_code", value);
        }

        public EventBuilder setBlockKey(Object value) {
            return put("block_key", value);
        }

        public EventBuilder setBusinessType(Object value) {
            return put("business_type", value);
        }

        public EventBuilder setCarId(Object value) {
            return put("car_id", value);
        }

        public EventBuilder setChannel(Object value) {
            return put("channel", value);
        }

        public EventBuilder setClickId(Object value) {
            return put("click_id", value);
        }

        public EventBuilder setClickIndex(Object value) {
            return put("click_index", value);
        }

        public EventBuilder setClickName(Object value) {
            return put("click_name", value);
        }

        public EventBuilder setClickPosition(Object value) {
            return put("click_position", value);
        }

        public EventBuilder setClickPositionName(Object value) {
            return put("click_position_name", value);
        }

        public EventBuilder setContent(Object value) {
            return put("content", value);
        }

        public EventBuilder setContentId(Object value) {
            return put("content_id", value);
        }

        public EventBuilder setContentType(Object value) {
            return put("content_type", value);
        }

        public EventBuilder setCrgn(Object value) {
            return put("crgn", value);
        }

        public EventBuilder setCtitle(Object value) {
            return put("ctitle", value);
        }

        public EventBuilder setCtype(Object value) {
            return put("ctype", value);
        }

        public EventBuilder setDtype(Object value) {
            return put("dtype", value);
        }

        public EventBuilder setElementType(Object value) {
            return put("element_type", value);
        }

        public EventBuilder setEntry(Object value) {
            return put("entry", value);
        }

        public EventBuilder setEvent(Object value) {
            return put("event", value);
        }

        public EventBuilder setEventId(Object value) {
            return put("event_id", value);
        }

        public EventBuilder setEventName(Object value) {
            return put("event_name", value);
        }

        public EventBuilder setEventTag(Object value) {
            return put("event_tag", value);
        }

        public EventBuilder setEventType(Object value) {
            return put("event_type", value);
        }

        public EventBuilder setExposeChannel(Object value) {
            return put("expose_channel", value);
        }

        public EventBuilder setExposeContentId(Object value) {
            return put("expose_content_id", value);
        }

        public EventBuilder setExposePosition(Object value) {
            return put("expose_position", value);
        }

        public EventBuilder setExposeTag(Object value) {
            return put("expose_tag", value);
        }

        public EventBuilder setExposedId(Object value) {
            return put("exposed_id", value);
        }

        public EventBuilder setExposedModule(Object value) {
            return put("exposed_module", value);
        }

        public EventBuilder setExposedPosition(Object value) {
            return put("exposed_position", value);
        }

        public EventBuilder setExposureId(Object value) {
            return put("exposure_id", value);
        }

        public EventBuilder setExposureIndex(Object value) {
            return put("exposure_index", value);
        }

        public EventBuilder setExposureModule(Object value) {
            return put("exposure_module", value);
        }

        public EventBuilder setExposureName(Object value) {
            return put("exposure_name", value);
        }

        public EventBuilder setExposurePosition(Object value) {
            return put("exposure_position", value);
        }

        public EventBuilder setExposurePositionName(Object value) {
            return put("exposure_position_name", value);
        }

        public EventBuilder setFlag(Object value) {
            return put("flag", value);
        }

        public EventBuilder setForumId(Object value) {
            return put("forum_id", value);
        }

        public EventBuilder setFrom(Object value) {
            return put("from", value);
        }

        public EventBuilder setId(Object value) {
            return put("id", value);
        }

        public EventBuilder setIndex(Object value) {
            return put("index", value);
        }

        public EventBuilder setItemId(Object value) {
            return put("item_id", value);
        }

        public EventBuilder setItemModule(Object value) {
            return put("item_module", value);
        }

        public EventBuilder setItemPosition(Object value) {
            return put("item_position", value);
        }

        public EventBuilder setItemType(Object value) {
            return put("item_type", value);
        }

        public EventBuilder setMode(Object value) {
            return put("mode", value);
        }

        public EventBuilder setModule(Object value) {
            return put("module", value);
        }

        public EventBuilder setModuleId(Object value) {
            return put("module_id", value);
        }

        public EventBuilder setName(Object value) {
            return put("name", value);
        }

        public EventBuilder setObjectId(Object value) {
            return put("object_id", value);
        }

        public EventBuilder setObjectType(Object value) {
            return put("object_type", value);
        }

        public EventBuilder setPage(Object value) {
            return put("page", value);
        }

        public EventBuilder setPageId(Object value) {
            return put("page_id", value);
        }

        public EventBuilder setPageName(Object value) {
            return put("page_name", value);
        }

        public EventBuilder setPageState(Object value) {
            return put("page_state", value);
        }

        public EventBuilder setPageTag(Object value) {
            return put("page_tag", value);
        }

        public EventBuilder setPageType(Object value) {
            return put("page_type", value);
        }

        public EventBuilder setParamType(Object value) {
            return put("param_type", value);
        }

        public EventBuilder setPid(Object value) {
            return put("pid", value);
        }

        public EventBuilder setPosition(Object value) {
            return put("position", value);
        }

        public EventBuilder setPostId(Object value) {
            return put("post_id", value);
        }

        public EventBuilder setRank(Object value) {
            return put("rank", value);
        }

        public EventBuilder setRcPara(Object value) {
            return put("rc_para", value);
        }

        public EventBuilder setRefType(Object value) {
            return put("ref_type", value);
        }

        public EventBuilder setRegion(Object value) {
            return put("region", value);
        }

        public EventBuilder setRelatedId(Object value) {
            return put("related_id", value);
        }

        public EventBuilder setRequestId(Object value) {
            return put("request_id", value);
        }

        public EventBuilder setSection(Object value) {
            return put("section", value);
        }

        public EventBuilder setSerialId(Object value) {
            return put("serial_id", value);
        }

        public EventBuilder setSource(Object value) {
            return put("source", value);
        }

        public EventBuilder setSourceType(Object value) {
            return put("source_type", value);
        }

        public EventBuilder setState(Object value) {
            return put("state", value);
        }

        public EventBuilder setStatus(Object value) {
            return put("status", value);
        }

        public EventBuilder setSubTag(Object value) {
            return put("sub_tag", value);
        }

        public EventBuilder setTag(Object value) {
            return put("tag", value);
        }

        public EventBuilder setTarget(Object value) {
            return put("target", value);
        }

        public EventBuilder setTargetId(Object value) {
            return put("target_id", value);
        }

        public EventBuilder setTargetType(Object value) {
            return put("target_type", value);
        }

        public EventBuilder setTopic(Object value) {
            return put("topic", value);
        }

        public EventBuilder setTopicId(Object value) {
            return put("topic_id", value);
        }

        public EventBuilder setUserId(Object value) {
            return put("user_id", value);
        }
    }

    public static class Builder extends Base<Builder> {

        public Builder contentId(Object value) {
            return put("content_id", value);
        }

        public Builder contentPage(Object value) {
            return put("content_page", value);
        }

        public Builder id(Object value) {
            return put("id", value);
        }

        public Builder page(Object value) {
            return put("page", value);
        }

        public Builder position(Object value) {
            return put("position", value);
        }

        public Builder schema(Object value) {
            return put("schema", value);
        }

        public Builder setChannel(Object value) {
            return put("channel", value);
        }

        public Builder setContentId(Object value) {
            return put("content_id", value);
        }

        public Builder setContentType(Object value) {
            return put("content_type", value);
        }

        public Builder setId(Object value) {
            return put("id", value);
        }

        public Builder setPage(Object value) {
            return put("page", value);
        }

        public Builder setPageName(Object value) {
            return put("page_name", value);
        }

        public Builder setPosition(Object value) {
            return put("position", value);
        }

        public Builder setSource(Object value) {
            return put("source", value);
        }

        public Builder setUserId(Object value) {
            return put("user_id", value);
        }
    }
}
