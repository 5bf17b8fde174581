/*
 * Drives a user's serial short-video list for a VideoListView, tracking the next page number and
 * two cursors, the last video id and a findStartTime string from the server, across calls. refresh
 * reads through a caching data source and continues from the current state; loadMore resets the
 * state to page one and replaces the list; retry fetches the page at the current state and appends
 * it. Every callback ignores its result when the view is null or inactive, and getCurrentIndex
 * exposes the next page number.
 */
package presenter;

import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.shortvideo.datasource.VideoDataSource;
import com.ralvadex.interaction.model.VideoList;

import java.util.List;

public class VideoListPresenter2 extends IndexedDisposablePresenter {

    private final VideoListContract3.VideoListView view;
    private final String userId;
    /**
     * Next page to request; loadMore sets it back to 1, and it advances only on a non-disk page
     * with items in refresh, a loadMore success with items, or any successful retry.
     */
    private int pageNum = 1;
    private String lastId = "";
    private String findStartTime = "";
    private VideoDataSource dataSource;

    public VideoListPresenter2(VideoListContract3.VideoListView view, String userId) {
        this.view = view;
        this.userId = userId;
        dataSource = new VideoDataSource();
    }

    @Override
    public void refresh() {
        loadCachedPage();
    }

    private void loadCachedPage() {
        dataSource.getSerialShortVideoListWithCache(userId, pageNum, findStartTime, lastId, new PresenterObserver(this) {
            @Override
            public void handleSuccess(Object result) {
                // The data source must hand back a CacheResult here; any other type throws
                // ClassCastException at this cast.
                handleCacheResult((CacheResult<HttpResult<VideoList>>) result);
            }

            public void handleCacheResult(CacheResult<HttpResult<VideoList>> data) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // A page read from Disk is shown and moves lastId but leaves pageNum alone; only a
                // result not from Disk advances it, so showing a cached copy never skips a page.
                if (data.getFrom() == ResultFrom.Disk) {
                    HttpResult<VideoList> result = data.getData();
                    // Neither branch checks isSuccess, so any response carrying data updates the
                    // cursors.
                    if (result != null && result.data != null) {
                        findStartTime = result.data.getFindStartTime();
                    }
                    if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.getList())) {
                        //有缓存就显示
                        view.showVideoList(result.data);
                        List<VideoData> list = result.data.getList();
                        lastId = String.valueOf(list.get(list.size() - 1).getId());
                    } else {
                        //空数据展示
                        view.showLoading();
                    }
                } else {
                    HttpResult<VideoList> result = data.getData();
                    if (result != null && result.data != null) {
                        findStartTime = result.data.getFindStartTime();
                    }
                    if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.getList())) {
                        view.showVideoList(result.data);
                        List<VideoData> list = result.data.getList();
                        lastId = String.valueOf(list.get(list.size() - 1).getId());
                        // Example: starting from page 1, a non-disk page whose last id is 90 is
                        // shown, sets lastId "90" and leaves pageNum at 2.
                        pageNum += 1;
                    } else {
                        view.showLoading();
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // Failures only hide the loading state; page number and cursors stay as they were.
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadMore() {
        // Resetting all paging state first means this call always fetches page 1, and its result
        // replaces the list through showVideoList instead of appending.
        pageNum = 1;
        findStartTime = "";
        lastId = "";

        RxHelper.subscribeResult(dataSource.getSerialShortVideoList(userId, pageNum, findStartTime, lastId), new HttpObserver<HttpResult<VideoList>>(this) {
            @Override
            public void onSuccess(HttpResult<VideoList> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                if (result != null && result.data != null) {
                    findStartTime = result.data.getFindStartTime();
                }
                if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.getList())) {
                    List<VideoData> list = result.data.getList();
                    lastId = String.valueOf(list.get(list.size() - 1).getId());
                    view.showVideoList(result.data);
                    pageNum += 1;
                } else {
                    // An empty or missing list calls showLoading and leaves pageNum unchanged.
                    view.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
            }
        });

    }

    @Override
    public void retry() {

        RxHelper.subscribeResult(dataSource.getSerialShortVideoList(userId, pageNum, findStartTime, lastId), new HttpObserver<HttpResult<VideoList>>(this) {

            @Override
            public void onSuccess(HttpResult<VideoList> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                // findStartTime is taken from any response with data, before isSuccess is checked
                // below.
                if (result != null && result.data != null) {
                    findStartTime = result.data.getFindStartTime();
                }
                if (result != null && result.isSuccess() && result.data != null){
                    // pageNum advances on every successful response, including an empty one, so
                    // the next retry moves past an empty page; lastId changes only when items
                    // arrive.
                    pageNum ++;
                    if (CollectionUtils.isEmpty(result.data.getList())){
                        // A null list is how an empty page reaches appendVideoList.
                        view.appendVideoList(null);
                    }else {
                        List<VideoData> list = result.data.getList();
                        lastId = String.valueOf(list.get(list.size() - 1).getId());
                        view.appendVideoList(result.data);
                    }

                } else {
                    view.hideLoading();
                }
            }


            @Override
            public void onError(Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
            }
        });
    }

    @Override
    public int getCurrentIndex() {
        // Returns the next page to be requested, not the last one shown.
        return pageNum;
    }
}
