/*
 * Registers eighteen news-area targets in the shared route table, and remove deletes the same
 * eighteen keys in the same order. Two key styles are mixed. A Chinese title is also passed as the
 * RouteInfo title, while a fully qualified class name comes with an empty title. NewsIndexFragment
 * is the one key that is a short class name. Each put replaces an entry with an equal key, so a
 * clash with another table is settled by which handle runs last.
 */
package com.drarono.router;

import com.ralvadex.news.NewsIndexFragment;
import com.ralvadex.news.activity.CarVideoMergeActivity;
import com.ralvadex.news.activity.ColumnListActivity;
import com.ralvadex.news.activity.HotTopicGroupActivity;
import com.ralvadex.news.activity.NewsCityActivity;
import com.ralvadex.news.activity.NewsColumnActivity;
import com.ralvadex.news.activity.NewsDetialActivity;
import com.ralvadex.news.activity.NewsPartnerDetailActivity;
import com.ralvadex.news.activity.ProgramDetailActivity;
import com.ralvadex.news.activity.RecommendUserActivity;
import com.ralvadex.news.activity.TopicDetailActivity;
import com.ralvadex.news.activity.TopicListActivity;
import com.ralvadex.news.activity.TopicListNewActivity;
import com.ralvadex.news.activity.TopicSquareActivity;
import com.ralvadex.news.activity.VideoDetailActivity;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.activity.WeMediaAlbumActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class NewsRouteInfoTable implements RouteInfoTable {
	@Override
	public void handle(Map<String, RouteInfo> infoMap) {
		// This entry is title-keyed: the key, the RouteInfo title and the matching remove call
		// repeat one literal, so a rename must touch all three.
		infoMap.put(
				"栏目详情页",
				RouteInfo.build(ProgramDetailActivity.class,
						"com.ralvadex.news.activity.ProgramDetailActivity",
						"ralvadex.yicheapp://draronoApp/news/columnDetail",
						"栏目详情页"));
		// This entry is class-name-keyed: the key repeats the second build argument and the title
		// is empty. Its URI uses the dotted drarono.app/news.x form rather than draronoApp/news/x.
		infoMap.put(
				"com.ralvadex.news.activity.WatchLiveActivity",
				RouteInfo.build(WatchLiveActivity.class,
						"com.ralvadex.news.activity.WatchLiveActivity",
						"ralvadex.yicheapp://drarono.app/news.watchlive", ""));
		infoMap.put(
				"话题聚合页",
				RouteInfo.build(TopicListActivity.class,
						"com.ralvadex.news.activity.TopicListActivity",
						"ralvadex.yicheapp://draronoApp/news/activeTopic",
						"话题聚合页"));
		infoMap.put(
				"com.ralvadex.news.activity.ColumnListActivity",
				RouteInfo.build(ColumnListActivity.class,
						"com.ralvadex.news.activity.ColumnListActivity",
						"ralvadex.yicheapp://draronoApp/news/columnList", ""));
		// This entry is a fragment, not an activity, keyed by its short class name. Its URI has an
		// empty path after "drarono.app/".
		infoMap.put(
				"NewsIndexFragment",
				RouteInfo.build(NewsIndexFragment.class,
						"com.ralvadex.news.NewsIndexFragment",
						"ralvadex.yicheapp://drarono.app/", "NewsIndexFragment"));
		// The URI path speciallist leads to TopicDetailActivity, so the class name and the path do
		// not match.
		infoMap.put(
				"com.ralvadex.news.activity.TopicDetailActivity",
				RouteInfo.build(TopicDetailActivity.class,
						"com.ralvadex.news.activity.TopicDetailActivity",
						"ralvadex.yicheapp://drarono.app/news.speciallist", ""));
		// The key and the name string are plain literals the compiler does not check against the
		// imported NewsDetialActivity, unlike the class literal, so they must be kept equal to its
		// name by hand.
		infoMap.put(
				"com.ralvadex.news.activity.NewsDetialActivity",
				RouteInfo.build(NewsDetialActivity.class,
						"com.ralvadex.news.activity.NewsDetialActivity",
						"ralvadex.yicheapp://drarono.app/news.xiangqing", ""));
		infoMap.put(
				"推荐用户",
				RouteInfo.build(RecommendUserActivity.class,
						"com.ralvadex.news.activity.RecommendUserActivity",
						"ralvadex.yicheapp://draronoApp/news/recommendUser",
						"推荐用户"));
		infoMap.put(
				"com.ralvadex.news.activity.NewsCityActivity",
				RouteInfo.build(NewsCityActivity.class,
						"com.ralvadex.news.activity.NewsCityActivity",
						"ralvadex.yicheapp://draronoApp/news/areaContent", ""));
		// VideoPlayActivity is reached through the openAdVideo path. VideoDetailActivity further
		// down has its own video.xiangqing URI.
		infoMap.put(
				"视频播放页",
				RouteInfo.build(VideoPlayActivity.class,
						"com.ralvadex.news.activity.VideoPlayActivity",
						"ralvadex.yicheapp://draronoApp/news/openAdVideo",
						"视频播放页"));
		infoMap.put(
				"易车伙伴详情页",
				RouteInfo.build(NewsPartnerDetailActivity.class,
						"com.ralvadex.news.activity.NewsPartnerDetailActivity",
						"ralvadex.yicheapp://draronoApp/news/venderNewsDetails",
						"易车伙伴详情页"));
		// Unlike its neighbours, this URI has "news" where the others have a drarono.app or draronoApp
		// host.
		infoMap.put(
				"com.ralvadex.news.activity.NewsColumnActivity",
				RouteInfo.build(NewsColumnActivity.class,
						"com.ralvadex.news.activity.NewsColumnActivity",
						"ralvadex.yicheapp://news/original.category", ""));
		infoMap.put(
				"热点话题页",
				RouteInfo.build(TopicListNewActivity.class,
						"com.ralvadex.news.activity.TopicListNewActivity",
						"ralvadex.yicheapp://draronoApp/news/hotTopic", "热点话题页"));
		// The path here starts with album rather than news, though the class sits in the news
		// package.
		infoMap.put(
				"com.ralvadex.news.activity.WeMediaAlbumActivity",
				RouteInfo.build(WeMediaAlbumActivity.class,
						"com.ralvadex.news.activity.WeMediaAlbumActivity",
						"ralvadex.yicheapp://drarono.app/album.xiangqing", ""));
		infoMap.put(
				"视频说明书",
				RouteInfo.build(CarVideoMergeActivity.class,
						"com.ralvadex.news.activity.CarVideoMergeActivity",
						"ralvadex.yicheapp://draronoApp/news/carManualVideo",
						"视频说明书"));
		infoMap.put(
				"com.ralvadex.news.activity.VideoDetailActivity",
				RouteInfo.build(VideoDetailActivity.class,
						"com.ralvadex.news.activity.VideoDetailActivity",
						"ralvadex.yicheapp://drarono.app/video.xiangqing", ""));
		infoMap.put(
				"精选话题聚合页",
				RouteInfo.build(HotTopicGroupActivity.class,
						"com.ralvadex.news.activity.HotTopicGroupActivity",
						"ralvadex.yicheapp://draronoApp/news/choiceTopicPage",
						"精选话题聚合页"));
		// This is the last entry. A screen added here needs a matching remove call, or it stays in
		// the map after remove.
		infoMap.put(
				"话题广场页面",
				RouteInfo.build(TopicSquareActivity.class,
						"com.ralvadex.news.activity.TopicSquareActivity",
						"ralvadex.yicheapp://draronoApp/news/hotTopicIndex",
						"话题广场页面"));
	}

	/**
	 * Removes in the same order that handle puts. The map ignores order, but keeping them aligned
	 * makes a missing or extra key easy to spot. Map.remove simply returns for an absent key.
	 */
	@Override
	public void remove(Map<String, RouteInfo> infoMap) {
		infoMap.remove("栏目详情页");
		infoMap.remove("com.ralvadex.news.activity.WatchLiveActivity");
		infoMap.remove("话题聚合页");
		infoMap.remove("com.ralvadex.news.activity.ColumnListActivity");
		infoMap.remove("NewsIndexFragment");
		infoMap.remove("com.ralvadex.news.activity.TopicDetailActivity");
		infoMap.remove("com.ralvadex.news.activity.NewsDetialActivity");
		infoMap.remove("推荐用户");
		infoMap.remove("com.ralvadex.news.activity.NewsCityActivity");
		infoMap.remove("视频播放页");
		infoMap.remove("易车伙伴详情页");
		infoMap.remove("com.ralvadex.news.activity.NewsColumnActivity");
		infoMap.remove("热点话题页");
		infoMap.remove("com.ralvadex.news.activity.WeMediaAlbumActivity");
		infoMap.remove("视频说明书");
		infoMap.remove("com.ralvadex.news.activity.VideoDetailActivity");
		infoMap.remove("精选话题聚合页");
		infoMap.remove("话题广场页面");
	}
}
