package com.ralvadex.news.model;

/**
 * The answer of the news comments request; its callers read nothing from it.
 */
public class NewCommentModel {
}
