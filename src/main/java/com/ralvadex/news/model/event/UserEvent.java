package com.ralvadex.news.model.event;

/**
 * A change of the signed-in user as the personal centre reports it (eventCode 10 signed in today, 13 the personalised feed switch changed).
 */
public class UserEvent {
    public int eventCode;
    public String eventName;

    /**
     * The personalised recommendation switch changed.
     */
    public static class RecommendEvent {
    }
}
