package com.ralvadex.personalcenter.model;

/**
 * A post kept in the draft box (stored locally) until it is published.
 */
public class DraftBoxInfo {
    public Long id;
    public String type;
    public long date;
    public String content;
    public int amount;
    public String imageUrl;
    public String jsonStringData;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getAmount() {
        return amount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJsonStringData() {
        return jsonStringData;
    }
}
