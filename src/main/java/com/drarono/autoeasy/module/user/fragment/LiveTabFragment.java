/*
 * Lists one user's live broadcasts, paging by page number through LiveRepository and feeding one
 * LiveAdapter that takes listeners for two kinds of live item views. Refresh resets page to 1 and
 * replaces the videos list. Load-more increments page and appends; on error it undoes the
 * increment only if no newer request has moved page since. The videos list is handed to the
 * adapter once, then changed in place and followed by notifyDataSetChanged. Both click listeners
 * report the same click with the item's liveid.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.news.view.itemview.NewsLiveItemView;
import com.drarono.autoeasy.module.news.view.itemview.PreLiveView;
import com.drarono.autoeasy.module.user.adapter.LiveAdapter;
import com.drarono.autoeasy.module.user.datasource.LiveRepository;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTabFragment extends UserTabBaseFragment {

    private LiveAdapter adapter;
    private final List<NewsLiveModel.Video> videos = new ArrayList<>();
    /**
     * This is the 1-based number of the last page requested. Refresh sets it to 1, and load-more
     * pre-increments it.
     */
    private int page = 1;

    public static LiveTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        LiveTabFragment fragment = new LiveTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createLiveAdapter();
    }

    public LiveAdapter createLiveAdapter() {
        // The two listeners, one per item view type, report the same way: the liveid, or "-1" for
        // a null item, with the same resource label.
        adapter = new LiveAdapter(new PreLiveView.LiveClickEventListener() {
            @Override
            public void click(NewsLiveModel.Video video, int position) {
                reportClick(video == null ? "-1" : video.liveid + "", ResourceUtils.getString(2131363794));
            }
        }, new NewsLiveItemView.LiveClickEventListener() {
            @Override
            public void click(NewsLiveModel.Video video, int position) {
                reportClick(video == null ? "-1" : video.liveid + "", ResourceUtils.getString(2131363794));
            }
        });
        adapter.setData(videos);
        return adapter;
    }

    @Override
    public void lazyToRestore() {
        if (videos.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(2131363710));
            } else {
                showEmpty(String.format(ResourceUtils.getString(2131363102), "直播"));
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With nothing loaded there is no page to follow, so no request is made; the spinner is
        // stopped and auto load-more is switched off.
        if (videos.isEmpty()) {
            LiveTabFragment.this.refreshLayout.finishLoadmore();
            LiveTabFragment.this.refreshLayout.setEnableAutoLoadmore(false);
        } else {
            // requestedPage remembers which page this call asked for, so the error handler can
            // tell whether page still belongs to it.
            final int requestedPage = ++page;
            LiveRepository.loadLives(userId, page, new LiveRepository.LiveListCallback() {
                @Override
                public void onSuccess(List<NewsLiveModel.Video> videoList) {
                    if (isAvailable()) {
                        videos.addAll(videoList);
                        adapter.notifyDataSetChanged();
                        // Ten or more results means more may follow; for example, 4 stops paging.
                        boolean hasMore = videoList.size() >= 10;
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
                public void onError(Throwable t) {
                    // Rolls back only if page has not moved since. For example, load-more asks for
                    // 3, then a refresh sets page to 1; the late error for 3 leaves 1 alone.
                    // Unlike the other branches, this runs even when the fragment is unavailable.
                    if (page == requestedPage) page--;
                    if (isAvailable()) {
                        finishLoadWithMore();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Because load-more always asks for page 2 or later, resetting page to 1 here makes any
        // in-flight load-more error skip its rollback.
        page = 1;
        LiveRepository.loadLives(userId, page, new LiveRepository.LiveListCallback() {
            @Override
            public void onSuccess(List<NewsLiveModel.Video> videoList) {
                if (isAvailable()) {
                    markLoaded();
                    videos.clear();
                    videos.addAll(videoList);
                    adapter.notifyDataSetChanged();
                    boolean hasMore = videoList.size() >= 10;
                    finishLoad(hasMore);
                }
            }

            @Override
            public void onEmpty() {
                if (isAvailable()) {
                    markLoaded();
                    showEmpty(String.format(ResourceUtils.getString(2131363102), "直播"));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isAvailable()) {
                    // On error the list keeps what it held, the error-style empty text is shown,
                    // and load-more stays enabled.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(2131363710));
                    finishLoadWithMore();
                }
            }
        });
    }
}
