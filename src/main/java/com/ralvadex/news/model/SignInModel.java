package com.ralvadex.news.model;

/**
 * The user's sign-in state: the day of the seven-day run reached (progress) and the tip shown above the tabs.
 */
public class SignInModel {
    public int progress;
    public String tipTitle;
}
