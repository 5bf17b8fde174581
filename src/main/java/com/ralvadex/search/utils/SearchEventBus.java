/*
 * Publishes search-related objects to other components. The static post methods hand a user bean,
 * an ad or an EventInfo to the default greenrobot EventBus, which delivers each one to the
 * subscribers registered for its type. EventInfo carries an event code that is fixed at
 * construction and an optional tab code. reportFansCount takes a different route: it serializes a
 * fan-count update to JSON with Gson and posts it on BundleEventBus under a numeric code.
 */
package com.ralvadex.search.utils;

import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.ssp.ad.bean.AdBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息传递
 */
@NBSInstrumented
public class SearchEventBus {

    /**
     * All three post methods go through the same post call on the default EventBus.
     */
    public static void postSearchUser(SearchResultUserBean bean) {
        // Delivery is by the object's class, so any subscriber method that accepts
        // SearchResultUserBean receives this bean.
        EventBus.getDefault().post(bean);

    }

    public static void postAd(AdBean ad) {
        EventBus.getDefault().post(ad);
    }

    public static void postEventInfo(EventInfo eventInfo) {
        EventBus.getDefault().post(eventInfo);
    }

    /**
     * 事件信息，带事件码和tab
     */
    public static class EventInfo {
        /**
         * This is the same label that SearchEventTracker.trackDetailTab recognizes in its switch.
         */
        public static final String USED_CAR_TAB = "二手车";

        @EventUtils.EventBean.TabCode
        private String tabCode;

        @EventUtils.EventBean.EventCode
        private int eventCode;

        /**
         * 事件码
         */
        @EventUtils.EventBean.EventCode
        public int getEventCode() {
            return eventCode;
        }

        public void setEventCode(@EventUtils.EventBean.EventCode int eventCode) {
            this.eventCode = eventCode;
        }

        public static final int CODE_DEFAULT = 1;

        /**
         * The constructor is the only way to create an EventInfo, so every instance starts with an
         * event code and a null tab code.
         */
        public EventInfo(@EventUtils.EventBean.EventCode int eventCode) {
            this.eventCode = eventCode;
        }

        @EventUtils.EventBean.TabCode
        public String getTabCode() {
            return tabCode;
        }

        public void setTabCode(@EventUtils.EventBean.TabCode String tabCode) {
            this.tabCode = tabCode;
        }

    }

    /**
     * 上报粉丝数变更
     */
    public void reportFansCount(SearchResultUserBean carHomeFansBean) {
        // This is an instance method, unlike the post methods, so callers need a SearchEventBus
        // object to use it.
        GloalBean globalBean = new GloalBean();
        globalBean.eventCode = 1;
        // Concatenating with an empty string turns the uid into text, so a uid of 42 is stored as
        // "42".
        globalBean.data.id = "" + carHomeFansBean.getUid();
        globalBean.data.count = carHomeFansBean.fanscount;
        // The bean is posted as a JSON string rather than as an object, so receivers must parse it
        // back.
        BundleEventBus.getInstance().post(1006, GsonProvider.createGson().toJson(globalBean));

    }

}
