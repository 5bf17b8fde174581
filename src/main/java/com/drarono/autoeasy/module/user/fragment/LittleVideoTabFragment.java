/*
 * Shows one user's short videos in a two-column staggered grid, paging by page number through
 * UserApi and keeping the server's dateTime from each response. Refresh resets to page 1 and
 * replaces the videos list. Load-more bumps currentPage, appends, and rolls the counter back if
 * the request fails. loadVideos is the one network path: it hands each subscription to
 * addDisponsable and turns every response into onSuccess, onEmpty or onFailure of a
 * VideoLoadCallback. A click copies the current list, page and dateTime into a VideoList, stores
 * it in VideoListCache2 and opens DetailActivity at the clicked position.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.base.observer.ResponseObserver;
import com.drarono.autoeasy.config.ApiUrls;
import com.drarono.autoeasy.module.cheyou.adapter.CheyouVideoAdapter;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.autoeasy.module.shortvideo.cache.VideoListCache2;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.autoeasy.module.shortvideo.view.SpacingItemDecoration;
import com.drarono.autoeasy.module.user.api.UserApi;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.retrofit.NetworkClient;
import com.drarono.ycbaselib.tools.ResourceUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoTabFragment extends UserTabBaseFragment {

    protected CheyouVideoAdapter adapter;
    /**
     * This is the 1-based page of the last requested load. Refresh sets it to 1, and load-more
     * increments it before sending the request.
     */
    private int currentPage = 1;
    /**
     * Holds the dateTime from the latest successful response, including empty ones, and is
     * forwarded to the detail screen on click.
     */
    private String dateTime;

    public static LittleVideoTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        LittleVideoTabFragment fragment = new LittleVideoTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createVideoAdapter();
    }

    /**
     * Needs recyclerView to exist already, since the grid layout manager and a spacing decoration
     * of 6 are set on it before the adapter is returned.
     */
    public CheyouVideoAdapter createVideoAdapter() {

        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        SpacingItemDecoration decoration = new SpacingItemDecoration(6);
        recyclerView.addItemDecoration(decoration);

        adapter = new CheyouVideoAdapter();

        // itemClickListener is a field initialised at construction, so it is already set when this
        // runs.
        adapter.setVideoItemListener(itemClickListener);

        return adapter;
    }

    @Override
    public void lazyToRestore() {
        // Same empty-message choice as the other tabs, except the placeholder is a single resource
        // string rather than the formatted label used after an empty refresh.
        if (videos.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(2131363710));
            } else {
                showEmpty(getString(2131362547));
            }
        }
        // Restoring re-applies the two-column grid and a spacing decoration before re-attaching
        // the existing adapter.
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        SpacingItemDecoration decoration = new SpacingItemDecoration(6);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Loaded videos. The adapter is given this list through setVideos after every change, and
     * clicks copy it.
     */
    private ArrayList<VideoData> videos = new ArrayList<>();

    private CheyouVideoAdapter.VideoItemListener itemClickListener = new CheyouVideoAdapter.VideoItemListener() {
        @Override
        public void onItemClick(View view, int itemPosition) {
            // Clamps a position past the end to the last item; for example, 5 videos and position
            // 7 gives 4. With no videos the position becomes -1.
            int count = videos.size();
            if (itemPosition >= count) {
                itemPosition = count - 1;
            }

            VideoList videoList1 = new VideoList();
            videoList1.setCurrentPage(currentPage);
            videoList1.setDateTime(dateTime);

            // A copy is stored, so later refreshes or appends here do not change the list held by
            // the cache and the detail screen.
            videoList1.setList(new ArrayList<VideoData>(videos));
            VideoListCache2.getInstance().setVideoList(videoList1);

            DetailActivity.start(mActivity, itemPosition, videoList1, 2, userId);
        }
    };

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With no videos there is nothing to page after, so no request is made; the spinner is
        // stopped and auto load-more is switched off.
        if (videos.isEmpty()) {
            LittleVideoTabFragment.this.refreshLayout.finishLoadmore();
            LittleVideoTabFragment.this.refreshLayout.setEnableAutoLoadmore(false);
        } else {
            // The page is advanced before the request, so a success keeps the new value and a
            // failure undoes it.
            currentPage++;
            loadVideos(userId, currentPage, new VideoLoadCallback() {
                @Override
                public void onSuccess(List<VideoData> datas, HttpResult<VideoList> result) {
                    if (isAvailable()) {
                        videos.addAll(datas);
                        adapter.setVideos(videos);
                        // A page of 10 or more means more may follow; for example, 7 results stop
                        // paging.
                        boolean hasMore = datas.size() >= 10;
                        finishLoad(hasMore);
                    }
                }

                @Override
                public void onEmpty() {
                    if (isAvailable()) {
                        finishLoadNoMore();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Rolls the page back so the next load-more asks for the same page again. For
                    // example, a failed page 3 returns the counter to 2, and the retry requests 3.
                    // loadVideos only reports failures while isAvailable() holds, so this runs
                    // only then.
                    currentPage--;
                    if (isAvailable()) {
                        finishLoadWithMore();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, dropping any page count built up by earlier load-more
        // calls.
        currentPage = 1;
        loadVideos(userId, currentPage, new VideoLoadCallback() {

            @Override
            public void onSuccess(List<VideoData> datas, HttpResult<VideoList> result) {
                // These callbacks check isAdded() rather than isAvailable(), though loadVideos has
                // already checked isAvailable() before calling them.
                if (isAdded()) {
                    markLoaded();
                    videos.clear();
                    videos.addAll(datas);
                    adapter.setVideos(videos);
                    boolean hasMore = datas.size() >= 10;
                    finishLoad(hasMore);
                }
            }

            @Override
            public void onEmpty() {
                if (isAdded()) {
                    markLoaded();
                    // An empty first page shows the formatted placeholder with this tab's label
                    // and stops load-more.
                    showEmpty(String.format(ResourceUtils.getString(2131363102), "小视频"));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isAdded()) {
                    // On failure the old videos stay in the list, but the error-style empty text
                    // is shown and load-more stays enabled.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(2131363710));
                    finishLoadWithMore();
                }
            }
        });
    }

    /**
     * Shared by refresh and load-more. Every result is dropped unless the fragment is still
     * available when it arrives.
     */
    private void loadVideos(int userId, int page, final VideoLoadCallback callback) {
        UserApi api = NetworkClient.create(UserApi.class);
        api.getUserLittleVideos(ApiUrls.UserUrls.LITTLE_VIDEO_LIST, userId, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<HttpResult<VideoList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is handed to the base class through addDisponsable as
                        // soon as it starts.
                        addDisponsable(d);
                    }

                    @Override
                    public void handleSuccess(HttpResult<VideoList> result) {
                        if (isAvailable()) {
                            // dateTime is updated before the empty check, so an empty page still
                            // replaces it. result.data is read without a null check.
                            dateTime = result.data.getDateTime();
                            // A list that CollectionUtils treats as empty goes to onEmpty instead
                            // of onSuccess.
                            if (CollectionUtils.isEmpty(result.data.getList())) {
                                callback.onEmpty();
                            } else {
                                List<VideoData> videoDataList = result.data.getList();
                                callback.onSuccess(videoDataList, result);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (isAvailable()) {
                            callback.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Outcome of one loadVideos call. Nothing is called if the fragment is no longer available
     * when the response arrives.
     */
    public interface VideoLoadCallback {
        void onSuccess(List<VideoData> datas, HttpResult<VideoList> result);

        void onEmpty();

        void onFailure(Throwable t);
    }
}
