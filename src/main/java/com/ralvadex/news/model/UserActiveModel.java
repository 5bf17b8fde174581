package com.ralvadex.news.model;

/**
 * The user's activity state returned when a news view is recorded; status 1 shows the active tip,
 * 2 dismisses it.
 */
public class UserActiveModel {
    public int status;
}
