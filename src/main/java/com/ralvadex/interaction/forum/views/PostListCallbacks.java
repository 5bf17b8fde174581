/*
 * Static hooks that take a PostListView.PostListListener plus event data: a list reset, an updated
 * PostDetail, a post event by tid and type, and a page result. Every body is empty, so calls have
 * no effect.
 */
package com.ralvadex.interaction.forum.views;

import com.ralvadex.interactionbase.model.PostDetail;

public abstract class PostListCallbacks {

    public static void onListReset(PostListView.PostListListener listener) {
    }


    public static void onPostUpdated(PostListView.PostListListener listener, PostDetail post) {
    }

    public static void onPostEvent(PostListView.PostListListener listener, String tid, int type) {
    }

    public static void onPageEvent(PostListView.PostListListener listener, String pullId, boolean success, int total, int code) {
    }
}
