/*
 * Holds two empty marker event classes, told apart only by their type.
 */
package com.ralvadex.news.model.event;

public class ItemLoginEvent {
    /** 粉丝登录 */
    public static class FanLoginEvent {

    }
    /**关注登录*/
    public static class FollowLoginEvent {

    }
}
