/*
 * Groups marker event types; the nested class carries no data.
 */
package com.ralvadex.news.model.event;

public class CarTypeEvent {

    /**
     * back键event
     */
    public static class KeyBackClickEvent {
    }
}
