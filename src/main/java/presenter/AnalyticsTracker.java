package presenter;

import com.ralvadex.data.Eventor;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the invoice and price pages. The static helpers send a click named by their
 * first argument, with the further values as refid, reftype, crgn and cpos in that order; the
 * builders collect named values and build() an event to send.
 */
public class AnalyticsTracker {

    private static final String[] POSITIONAL = {"refid", "reftype", "crgn", "cpos"};

    private final Eventor.Type type;
    private final Map<String, Object> params;

    private AnalyticsTracker(Eventor.Type type, Map<String, Object> params) {
        this.type = type;
        this.params = params;
    }

    /** Sends the event; null and empty values are left out. */
    public void send() {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null && e.getValue().toString().length() > 0) {
                out.put(e.getKey(), e.getValue());
            }
        }
        Eventor.onEvent(type, out);
    }

    public void track() {
        send();
    }

    public void report() {
        send();
    }

    private static void click(String name, String... values) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", name);
        for (int i = 0; values != null && i < values.length && i < POSITIONAL.length; i++) {
            params.put(POSITIONAL[i], values[i]);
        }
        new AnalyticsTracker(Eventor.Type.CLICK, params).send();
    }

    public static void track(String name, String... values) {
        click(name, values);
    }

    public static void trackEvent(String name, String... values) {
        click(name, values);
    }

    public static void trackClick(String name) {
        click(name);
    }

    public static void trackEventClick(String name) {
        click(name);
    }

    public static void onEvent(String name) {
        click(name);
    }

    /** A click on a row of a list: the row's id, its position, the region and the page's type. */
    public static void onItemClickEvent(String id, String position, String region, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctitle", region);
        params.put("refid", id);
        params.put("cpos", position);
        params.put("reftype", type);
        new AnalyticsTracker(Eventor.Type.CLICK, params).send();
    }

    /** A page view, with the page it was opened from. */
    public static void trackPageView(String name, String currentPage, String previousPage, String refId,
                                     String pageType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ptitle", name);
        params.put("curpage", currentPage);
        params.put("pfrom", previousPage);
        params.put("refid", refId);
        params.put("reftype", pageType);
        Eventor.trackPageView(params);
    }

    /**
     * Collects the values of one event; each setter stores its value and returns the builder.
     */
    public static class Builder {

        private Eventor.Type type = Eventor.Type.CLICK;
        protected final HashMap<String, Object> params = new HashMap<>();

        protected Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder setType(Eventor.Type type) {
            this.type = type;
            return this;
        }

        public Builder setEventType(Eventor.Type type) {
            return setType(type);
        }

        /** The event's name. */
        public Builder setValue(String value) {
            return put("ctitle", value);
        }

        public Builder setEventId(String value) {
            return put("ctitle", value);
        }

        public Builder setEvent(String value) {
            return put("ctitle", value);
        }

        public Builder setEventName(String value) {
            return put("ctitle", value);
        }

        public Builder setAction(String value) {
            return put("ctitle", value);
        }

        public Builder setCtitle(String value) {
            return put("ctitle", value);
        }

        public Builder setTitle(String value) {
            return put("ctitle", value);
        }

        /** The region of the page that was clicked. */
        public Builder setTag(String value) {
            return put("crgn", value);
        }

        public Builder setCrgn(String value) {
            return put("crgn", value);
        }

        public Builder setModule(String value) {
            return put("module", value);
        }

        public Builder setSubModule(String value) {
            return put("submodule", value);
        }

        /** The id of what was clicked. */
        public Builder setSerialId(String value) {
            return put("refid", value);
        }

        public Builder setKey(String value) {
            return put("refid", value);
        }

        public Builder setReferId(String value) {
            return put("refid", value);
        }

        public Builder setTargetId(String value) {
            return put("refid", value);
        }

        public Builder setObjectId(String value) {
            return put("refid", value);
        }

        public Builder setDealerId(String value) {
            return put("dealerid", value);
        }

        public Builder setCityId(String value) {
            return put("cityid", value);
        }

        /** The type of page the event belongs to. */
        public Builder setReferType(String value) {
            return put("reftype", value);
        }

        public Builder setPageTag(String value) {
            return put("reftype", value);
        }

        public Builder setPage(String value) {
            return put("reftype", value);
        }

        public Builder setPageName(String value) {
            return put("reftype", value);
        }

        public Builder setObjectType(String value) {
            return put("objtype", value);
        }

        public Builder setPosition(String value) {
            return put("cpos", value);
        }

        public AnalyticsTracker build() {
            return new AnalyticsTracker(type, new HashMap<String, Object>(params));
        }
    }

    /**
     * A builder whose event carries the id of the current page view.
     */
    public static class BuilderWithPvId extends Builder {

        @Override
        public AnalyticsTracker build() {
            put("pvid", Eventor.getPageId());
            return super.build();
        }
    }
}
