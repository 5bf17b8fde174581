/*
 * Holds a video news detail: content blocks, source and title, type and ids, publish time, author
 * as a UserMsg, related cars, share data, a VideoData record and a special-topic id. VideoData,
 * Content and VideoTag are inner classes rather than static nested ones.
 */
package com.drarono.autoeasy.model;

import com.ralvadex.news.model.NetRelativeCar;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class Video {
	public List<Content> content;
	public String lastModify;
	public String src;
	public String title;
	public int newstype;
	public int newsId;
	public int pid;// 洗车用这个
	public String publishTime;
	public UserMsg user;
	public List<NetRelativeCar> carserialData;
	public ShareModel shareData;
	public VideoData videoData;
	public int subsnewsid; //专题新闻id;

	/**
	 * Because the class is not static, each VideoData keeps a reference to an enclosing Video and
	 * can only be created through one; the same holds for VideoTag inside VideoData.
	 */
	public class VideoData{

		public String ykVideoId;
		/**
		 * videoType 优酷为1 mp4为2，
		 * videoType为1时从优酷id中取
		 */
		public int videoType;
		/**
		 * '播放量'
		 */
		public int totalvisit;
		/**
		 * '评论数,可能为0'
		 */
		public int commentcount;
		/**
		 * 封面图片：手机上打开视频界面页面右上角
		 */
		public String coverimg;
		/**
		 * '视频时长'
		 */
		public String duration;

		/**
		 * 视频url
		 */
		public String mp4link;
		/**
		 * 视频顶部图
		 */
		public String imageLink;

		public List<VideoTag> tagsJson;

		public class VideoTag{
			public int Id;
			public String Name;
		}
	}

	/**
	 * Also non-static, so every Content instance is tied to an enclosing Video.
	 */
	public class Content {
		/**
		 * 正文类型 1:段落 2:图片
		 */
		public int type;
		/**
		 * 内容
		 */
		public String content;
	}

	public boolean isTuijian;

}
