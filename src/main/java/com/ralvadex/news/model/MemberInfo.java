package com.ralvadex.news.model;

/**
 * The member status of a user.
 */
public class MemberInfo {
    public int status;
}
