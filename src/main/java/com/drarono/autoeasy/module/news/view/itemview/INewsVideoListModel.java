/*
 * Read-only contract for a video list item: text, media links, times, counts, author, type and an
 * ad flag. LiveInVideoView.setData accepts it.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import com.drarono.ycbaselib.model.user.UserMsg;

public interface INewsVideoListModel {

	String getTitle();

	String getCoverimg();

	String getMp4link();

	String getModifytime();

	String getSourcename();

	long getTotalvisit();

	int getCommentcount();

	String getPublishtime();

	UserMsg getUser();

	String getVideoid();

	boolean isAd();

	String getDuration();

	String getWebUrl();

    int getType();
}
