package com.ralvadex.news.model.event;

/**
 * Sign-in (eventType 1001) or sign-out (1002) as the login bundle reports it; result is whether it succeeded.
 */
public class AppLoginEvent {
    public boolean result;
    public int eventType;
}
