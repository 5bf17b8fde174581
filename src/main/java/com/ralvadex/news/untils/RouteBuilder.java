package com.ralvadex.news.untils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page scheme with query parameters added to it. Builder starts from a scheme (which may already
 * carry a query, or end in "?"); every setter adds one parameter under its own name (setSource adds
 * "source", a repeated key keeps the last value, null values are skipped); build (and its aliases)
 * makes the RouteBuilder, whose toUrl (and aliases) gives the scheme with the parameters appended.
 */
public class RouteBuilder {

    private final String url;

    private RouteBuilder(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String toSchema() {
        return url;
    }

    public String toRoute() {
        return url;
    }

    public String build() {
        return url;
    }

    public static class Builder {

        private final String schema;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder(String schema) {
            this.schema = schema == null ? "" : schema;
        }

        private Builder put(String key, Object value) {
            if (value != null) {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder addParam(Object value) {
            return put("param", value);
        }

        public Builder setSerialId(Object value) {
            return put("serialId", value);
        }

        public Builder setSource(Object value) {
            return put("source", value);
        }

        public Builder setType(Object value) {
            return put("type", value);
        }

        public Builder setSourcePage(Object value) {
            return put("sourcePage", value);
        }

        public Builder setChannel(Object value) {
            return put("channel", value);
        }

        public Builder setFlag(Object value) {
            return put("flag", value);
        }

        public Builder setContentId(Object value) {
            return put("contentId", value);
        }

        public Builder setLocation(Object value) {
            return put("location", value);
        }

        public Builder setPage(Object value) {
            return put("page", value);
        }

        public Builder setPosition(Object value) {
            return put("position", value);
        }

        public Builder setAuthorId(Object value) {
            return put("authorId", value);
        }

        public Builder setContentType(Object value) {
            return put("contentType", value);
        }

        public Builder setSourceType(Object value) {
            return put("sourceType", value);
        }

        public Builder setPageSource(Object value) {
            return put("pageSource", value);
        }

        public Builder setSourceName(Object value) {
            return put("sourceName", value);
        }

        public Builder setEntrance(Object value) {
            return put("entrance", value);
        }

        public Builder setDetailPage(Object value) {
            return put("detailPage", value);
        }

        public Builder setSourceId(Object value) {
            return put("sourceId", value);
        }

        public Builder setSourceIndex(Object value) {
            return put("sourceIndex", value);
        }

        public Builder setCardType(Object value) {
            return put("cardType", value);
        }

        public Builder setFrom(Object value) {
            return put("from", value);
        }

        public Builder setTag(Object value) {
            return put("tag", value);
        }

        public Builder setRef(Object value) {
            return put("ref", value);
        }

        public Builder origin(Object value) {
            return put("origin", value);
        }

        public Builder entrance(Object value) {
            return put("entrance", value);
        }

        public Builder operationId(Object value) {
            return put("operationId", value);
        }

        public Builder type(Object value) {
            return put("type", value);
        }

        public Builder from(Object value) {
            return put("from", value);
        }

        public Builder tag(Object value) {
            return put("tag", value);
        }

        public Builder setClickName(Object value) {
            return put("clickName", value);
        }

        public Builder setPageName(Object value) {
            return put("pageName", value);
        }

        public Builder setArea(Object value) {
            return put("area", value);
        }

        public RouteBuilder build() {
            StringBuilder sb = new StringBuilder(schema);
            boolean hasQuery = schema.indexOf('?') >= 0;
            boolean open = schema.endsWith("?") || schema.endsWith("&");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (!hasQuery) {
                    sb.append('?');
                    hasQuery = true;
                } else if (!open) {
                    sb.append('&');
                }
                open = false;
                sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
            }
            return new RouteBuilder(sb.toString());
        }

        public RouteBuilder buildParams() {
            return build();
        }

        public RouteBuilder params() {
            return build();
        }

        public RouteBuilder toRoute() {
            return build();
        }

        public RouteBuilder create() {
            return build();
        }
    }
}
