/*
 * Pages through a topic's video list, hot or newest according to listType. It keeps the loaded
 * data so a flat position in the shown list can be mapped back to its page and its index within
 * that page. loadVideosAt and loadCachedPage share the cursor fields dateTime, lastId and
 * findStartTime, which each response updates and a page-1 request resets. They also share the
 * pageList and videoItems caches, which getVideoList and getVideoIndex read. loadVideos continues
 * from currentPage, which points at the next page once a full page has arrived.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.datasource.VideoListDataSource;
import com.ralvadex.interaction.model.VideoList;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TopicVideoListPresenter extends BasePresenter implements VideoDataContract.VideoDataPresenter {
    /**
     * Sent as the page size. In loadVideosAt, a response with fewer items than this marks the end
     * of the list.
     */
    private final int pageSize = 10;

    /**
     * Only forwards to the view's empty state; no presenter state changes.
     */
    public void notifyDataChanged() {
        view.showEmptyState();
    }

    private int currentPage = 1;
    private VideoListDataSource dataSource;
    private VideoDataContract.VideoDataView view;
    private int topicId;
    private int listType;// 视频列表类型 1：热门 2：最新

    public TopicVideoListPresenter(VideoDataContract.VideoDataView view, int topicId, int listType) {
        this.view = view;
        this.topicId = topicId;
        this.listType = listType;
        dataSource = new VideoListDataSource();
    }

    @Override
    public void loadVideos() {
        loadVideosAt(currentPage);
    }

    @Override
    public VideoList getVideoList(int position) {
        if (CollectionUtils.isEmpty(pageList) || CollectionUtils.isEmpty(videoItems)) {
            return null;
        }
        // Each VideoData carries the page it arrived on, and pageList holds pages in load order
        // starting at 1, so page n sits at index n - 1. Example: with pages of 10 and 4 loaded,
        // position 12 has currentPageNum 2 and maps to pageList.get(1).
        int backPage = videoItems.get(position).currentPageNum;
        return pageList.get(backPage - 1);
    }

    @Override
    public int getVideoIndex(int position) {
        if (CollectionUtils.isEmpty(videoItems)) {
            return 0;
        }
        VideoData video = videoItems.get(position);
        VideoList videoList = getVideoList(position);
        if (videoList == null || CollectionUtils.isEmpty(videoList.getList())) {
            return 0;
        }
        // Returns the index within the item's own page, found by indexOf on VideoData. Position 12
        // in the example above yields 2.
        return videoList.getList().indexOf(video);
    }

    /**
     * pageList keeps one VideoList per loaded page, and videoItems concatenates their items in
     * display order. Both are cleared only when a page-1 response arrives.
     */
    private ArrayList<VideoList> pageList = new ArrayList<>();
    private ArrayList<VideoData> videoItems = new ArrayList<>();
    /**
     * These cursor values are sent back with the next request and emptied whenever page 1 is
     * requested.
     */
    private String lastId = "";
    public String dateTime;
    private String findStartTime = "";

    @Override
    public void loadVideosAt(final int page) {
        // Drops the cursor so the first page is requested without values left from a previous
        // load.
        if (page == 1) {
            dateTime = "";
            lastId = "";
            findStartTime = "";
        }
        RxHelper.subscribeResult(dataSource.getVideoPage(page, pageSize, listType, topicId, dateTime, lastId, findStartTime), new HttpObserver<HttpResult<VideoList>>(this) {
            @Override
            public void onSuccess(final HttpResult<VideoList> videoListHttpResult) {
                if (!view.isActive()) {
                    return;
                }
                // Runs before any checks so the retry state is reset on every response.
                updateLoadState();
                if (videoListHttpResult == null || !videoListHttpResult.isSuccess() || videoListHttpResult.data == null) {
                    // If the view already has videos, a failed page keeps loading enabled for
                    // another try. With nothing shown, the view is told loading has finished.
                    if (!view.hasMoreVideos()) {
                        view.onLoadFinished();//加载失败的情况下，没有数据，final页面显示空态页面
                    }
                    view.setLoading(view.hasMoreVideos());
                    return;
                }
                // findStartTime is always overwritten, while dateTime keeps its old value when the
                // response sends an empty one.
                findStartTime = videoListHttpResult.data.getFindStartTime();
                if (!StringUtils.isEmpty(videoListHttpResult.data.getDateTime())) {
                    dateTime = videoListHttpResult.data.getDateTime();
                }
                List<VideoData> result = videoListHttpResult.data.getList();
                if (CollectionUtils.isEmpty(result)) {
                    if (view.hasMoreVideos()) {
                        view.setLoading(false);
                    } else {
                        view.onLoadFinished();
                    }
                    return;
                }

                // The last item's id becomes the cursor for the next page.
                lastId = String.valueOf(result.get(result.size() - 1).getId());

                // Stamping every item with its page lets getVideoList find the owning page later.
                currentPage = page;
                videoListHttpResult.data.setCurrentPage(currentPage);//当前页数
                for (VideoData data : result) {
                    data.currentPageNum = currentPage;
                }

                // Page 1 replaces everything shown and cached, while later pages append.
                if (currentPage == 1) {
                    view.clearVideos();
                    pageList.clear();
                    videoItems.clear();
                    view.showVideos(result, currentPage);
                } else {
                    view.appendVideos(result, currentPage);
                }
                //保存页面数据
                videoItems.addAll(result);
                pageList.add(videoListHttpResult.data);
                // A short page ends loading. A full page keeps loading on and moves currentPage to
                // the next page. Example: 10 items on page 1 set currentPage to 2, and then 4
                // items on page 2 leave it at 2.
                if (result.size() < pageSize) {
                    view.setLoading(false);
                } else {
                    view.setLoading(true);
                    currentPage++;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!view.isActive()) {
                    return;
                }
                updateLoadState();
                if (!view.hasMoreVideos()) {
                    view.onLoadFinished();//加载失败的情况下，没有数据，final页面显示空态页面
                }
            }
        });
    }

    /**
     * Follows the same flow as loadVideosAt but through the response cache, keyed by list type and
     * topic id. After any non-empty page it enables loading and advances currentPage, whatever the
     * page size.
     */
    public void loadCachedPage(int page) {
        if (page == 1) {
            dateTime = "";
            lastId = "";
            findStartTime = "";
        }
        io.reactivex.Observable observable = dataSource.getVideoPage(page, pageSize, listType, topicId, dateTime, lastId, findStartTime);
        String key;
        if (listType == 1) {
            key = "com.ralvadex.shortvideo.fragment.TopicLittleVideoListFragmenthot:applisthot" + topicId;
        } else if (listType == 2) {
            key = "com.ralvadex.shortvideo.fragment.TopicLittleVideoListFragmentnew:applistnew" + topicId;
        } else {
            // Any listType other than 1 or 2 returns without subscribing, after the page-1 cursor
            // reset above has already happened.
            return;
        }
        HttpRequests.subscribeCached(observable, new HttpObserver<CacheResult<HttpResult<VideoList>>>(this) {
            @Override
            public void onSuccess(CacheResult<HttpResult<VideoList>> videoListHttpResult) {
                if (!view.isActive()) {
                    return;
                }
                updateLoadState();
                if (videoListHttpResult == null || videoListHttpResult.getResult() == null || !videoListHttpResult.getResult().isSuccess() || videoListHttpResult.getResult().data == null) {
                    if (!view.hasMoreVideos()) {
                        view.onLoadFinished();//加载失败的情况下，没有数据，final页面显示空态页面
                    }
                    view.setLoading(view.hasMoreVideos());
                    return;
                }
                HttpResult<VideoList> videoListHttpResult2 = videoListHttpResult.getResult();
                if (!StringUtils.isEmpty(videoListHttpResult2.data.getDateTime())) {
                    dateTime = videoListHttpResult2.data.getDateTime();
                }
                findStartTime = videoListHttpResult2.data.getFindStartTime();
                List<VideoData> result = videoListHttpResult2.data.getList();
                if (CollectionUtils.isEmpty(result)) {
                    if (view.hasMoreVideos()) {
                        view.setLoading(false);
                    } else {
                        view.onLoadFinished();
                    }
                    return;
                }

                lastId = String.valueOf(result.get(result.size() - 1).getId());

                currentPage = page;
                videoListHttpResult2.data.setCurrentPage(currentPage);//当前页数
                for (VideoData data : videoListHttpResult2.data.getList()) {
                    data.currentPageNum = currentPage;
                }

                if (currentPage == 1) {
                    view.clearVideos();
                    pageList.clear();
                    videoItems.clear();
                    view.showVideos(videoListHttpResult2.data.getList(), currentPage);
                } else {
                    view.appendVideos(videoListHttpResult2.data.getList(), currentPage);
                }
                //保存页面数据
                videoItems.addAll(videoListHttpResult2.data.getList());
                pageList.add(videoListHttpResult2.data);
                view.setLoading(true);
                currentPage++;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!view.isActive()) {
                    return;
                }
                updateLoadState();
                if (!view.hasMoreVideos()) {
                    view.onLoadFinished();//加载失败的情况下，没有数据，final页面显示空态页面
                }
            }
        }, key, new TypeToken<HttpResult<VideoList>>() {
        }.getType(), CachePolicy.getDefault());
    }

    /**
     * Called first in every success and error handler of both load methods.
     */
    public void updateLoadState() {
        //重置显示状态
        view.showRetry();
        view.hideRetry();
    }
}
