/*
 * Carries a follow type and a count as plain public fields, both set once by the constructor.
 */
package com.ralvadex.news.model.event;

public class ItemViewAgreeRxEvent {

    /**
     *触发者的 followType
     */
    public int followType;
    /**
     * 点赞数
     */
    public int followCount;

    public ItemViewAgreeRxEvent(int followType, int followCount) {
        this.followType = followType;
        this.followCount = followCount;
    }



}
