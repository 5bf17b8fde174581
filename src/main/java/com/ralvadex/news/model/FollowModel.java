package com.ralvadex.news.model;

/**
 * Function：关注model
 */
public class FollowModel {
}
