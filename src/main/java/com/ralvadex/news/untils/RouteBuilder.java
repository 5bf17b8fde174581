package com.ralvadex.news.untils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page scheme with query parameters added to it, as the ask-price and loan pages read them.
 * Builder starts from a scheme (which may already carry a query, or end in "?"); setSource is the
 * clicked item (ctitle), setPage the page it is on (ptitle), setTag the part of the page (crgn),
 * setChannel the source code (source), setContentId/Type/AuthorId the content (essayId, essayType,
 * essayAuthor); the other setters add the parameter of their name. A repeated key keeps the last
 * value, null values are skipped. Builder.build makes the RouteBuilder, whose build gives the url.
 */
public class RouteBuilder {

    private final String url;

    private RouteBuilder(String url) {
        this.url = url;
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

        public Builder setSerialId(Object value) {
            return put("serialId", value);
        }

        public Builder setSource(Object value) {
            return put("ctitle", value);
        }

        public Builder setPage(Object value) {
            return put("ptitle", value);
        }

        public Builder setTag(Object value) {
            return put("crgn", value);
        }

        public Builder setChannel(Object value) {
            return put("source", value);
        }

        public Builder setFlag(Object value) {
            return put("flag", value);
        }

        public Builder setContentId(Object value) {
            return put("essayId", value);
        }

        public Builder setContentType(Object value) {
            return put("essayType", value);
        }

        public Builder setAuthorId(Object value) {
            return put("essayAuthor", value);
        }

        public Builder setPageSource(Object value) {
            return put("pageSource", value);
        }

        public Builder setSourceType(Object value) {
            return put("sourceType", value);
        }

        public Builder setSourceName(Object value) {
            return put("sourceName", value);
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
    }
}
