/*
 * Lets tag and post-list responses share one list by reporting a type constant.
 */
package com.ralvadex.libinteraction_community.model;

public interface ICommunityModel {
    int TYPE_TAG = 0;
    int TYPE_COMMUNITY = 1;

    int getType();
}
