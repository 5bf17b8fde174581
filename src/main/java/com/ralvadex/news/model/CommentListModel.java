package com.ralvadex.news.model;

/**
 * Body of a NewsService answer (see StarLevelApi); callers only look at the result's status.
 */
public class CommentListModel {
}
