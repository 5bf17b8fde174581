package com.ralvadex.news.comm.data.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A car model related to a live: picture, prices, its market tag and the page it opens (schema).
 */
public class RelevantCarNewModel implements Serializable {
    public int serialId;
    public String serialName;
    public String whiteImg;
    public String referPrice;
    public String downPrice;
    public String schema;
    public CarMarketBean carMarket;

    /**
     * Adds the live's dealer to the schema as its dealerId parameter; nothing for a dealer id of 0
     * or less, or without a schema.
     */
    public void appendDealerIdAfterSchema(int dealerId) {
        if (dealerId <= 0 || TextUtils.isEmpty(schema)) {
            return;
        }
        schema = schema + (schema.contains("?") ? "&" : "?") + "dealerId=" + dealerId;
    }

    public static class CarMarketBean implements Serializable {
        /** 1 or 2 tell the kind of tag; value is its text. */
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
