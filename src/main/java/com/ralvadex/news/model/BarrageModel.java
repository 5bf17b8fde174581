package com.ralvadex.news.model;

/**
 * The answer to sending a barrage comment: whether it may be shown now, else the reason.
 */
public class BarrageModel {
    public boolean needShow;
    public String message;

    public boolean isNeedShow() {
        return needShow;
    }
}
