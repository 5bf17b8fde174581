/*
 * Holds one item of the video home list, video or ad. equals and hashCode use videoid alone, so
 * duplicate ids collapse in sets. transform and transform2HeadNews copy fields into two other
 * model types, turning the numeric fields into strings. getType reports ad or video from isAd,
 * while the separate type field is only passed on by transform2HeadNews.
 */
package com.drarono.autoeasy.db.model;

import com.drarono.autoeasy.module.news.view.itemview.INewsVideoListModel;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

/** 视频首页model*/
public class VideoHomeModel implements INewsVideoListModel, Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8349336059144444930L;

	/**
	 * 在VideoListSV中的位置
	 */
	public int mPositionInList;

	/**
	 * 视频模型
	 */
	public static final int VIDEO_TYPE_YK = 1; // 优酷
	public static final int VIDEO_TYPE_IJK = 2; // IjKPlayer

	/**
	 * 视频id
	 */
	public String videoid = "";
	/**
	 * 视频标题
	 */
	public String title = "";
	/**
	 * 封面图
	 */
	public String coverimg = "";
	/**
	 * 来源
	 */
	public String sourcename = "";

	/**
	 * 发布时间
	 */
	public String publishtime = "";

	public String modifytime = "";
	public String mp4link = "";
	/**
	 * 时长
	 */
	public String duration = "";
	/**
	 * 回帖数
	 */
	public int commentcount;
	/**
	 * 播放数
	 */
	public long totalvisit;
	public String webUrl = "";

	/**
	 * 分享需要
	 */
	public ShareModel shareData;

	/**
	 * 视频类型
	 */
	public int videoType;

	public UserMsg user;

	/**
	 * 是否广告对象
	 */
	public boolean isAd;
	public int type;

	@Override
	public String getVideoid() {
		return videoid;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getCoverimg() {
		return coverimg;
	}

	@Override
	public String getSourcename() {
		return sourcename;
	}

	@Override
	public String getPublishtime() {
		return publishtime;
	}

	@Override
	public String getModifytime() {
		return modifytime;
	}

	@Override
	public String getMp4link() {
		return mp4link;
	}

	@Override
	public String getDuration() {
		return duration;
	}

	@Override
	public int getCommentcount() {
		return commentcount;
	}

	@Override
	public long getTotalvisit() {
		return totalvisit;
	}

	@Override
	public String getWebUrl() {
		return webUrl;
	}

	@Override
	public UserMsg getUser() {
		return user;
	}

	@Override
	public boolean isAd() {
		return isAd;
	}

    public int index;


	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		VideoHomeModel that = (VideoHomeModel) o;

		// videoid starts as an empty string, so two models that never had an id set compare equal.
		return videoid.equals(that.videoid);

	}

	@Override
	public int hashCode() {
		return videoid.hashCode();
	}

	public VideoModel transform() {
		VideoModel video = new VideoModel();
		video.setVideoId(videoid);
		video.setTitle(title);
		video.setImageLink(coverimg);
		video.setPublishTime(publishtime);
		video.setModifyTime(modifytime);
		video.setMp4Link(mp4link);
		video.setDuration(duration);
		// Numbers become strings by concatenation, so a commentcount of 12 is stored as "12".
		video.setCommentCount("" + commentcount);
		video.setTotalVisit("" + totalvisit);
		return video;
	}

	public HeadNews transform2HeadNews() {
		HeadNews headNews = new HeadNews();
		// Here the type field is copied, not the 0 or 1 that getType returns.
		headNews.setNewsId("" + videoid);
		headNews.setType("" + type);
		headNews.setTitle(title);
		headNews.setPicCover(coverimg);
		headNews.setMp4Link(mp4link);
		headNews.setWebUrl(webUrl);
		return headNews;
	}

	/**
	 * Derived only from isAd and ignoring the type field; VideoListBVModel returns 2, which sets
	 * banner items apart from these.
	 */
	@Override
	public int getType() {
		// 1 广告, 0 视频
		return isAd ? 1 : 0;
	}
}
