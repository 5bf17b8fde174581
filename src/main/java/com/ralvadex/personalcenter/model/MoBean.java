package com.ralvadex.personalcenter.model;

/**
 * The user's MO membership card.
 */
public class MoBean {
    public String detailUrl;
    public boolean moVip;

    public String getDetailUrl() {
        return detailUrl;
    }

    public boolean isMoVip() {
        return moVip;
    }
}
