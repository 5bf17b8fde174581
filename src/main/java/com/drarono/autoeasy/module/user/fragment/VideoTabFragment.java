/*
 * Shows a user's videos as a paged list in a RecyclerView tab. Pull-to-refresh loads page 1, and
 * load-more fetches the following pages from ArticleRepository.getUserVideos. Both paths write
 * into the one newsList that createVideoAdapter gives the adapter, then call notifyDataSetChanged.
 * A reply of 10 or more items counts as a full page and keeps load-more open. A shorter page, an
 * empty reply or an error ends loading through the inherited finish methods. Load-more only sends
 * a request once a refresh has filled the list.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.module.user.adapter.UserVideoAdapter;
import com.drarono.autoeasy.module.user.datasource.ArticleRepository;
import com.drarono.autoeasy.widget.item.VideoListItem;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoTabFragment extends UserTabBaseFragment {

    /**
     * Refresh clears and refills this list in place and load-more appends to it, so whether it is
     * empty tells the other methods if any page has loaded yet.
     */
    private final List<HeadNews> newsList = new ArrayList<>();
    /**
     * One-based number of the last page requested. Refresh resets it to 1, load-more advances it
     * by one, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Set only by createVideoAdapter. lazyToRestore and every repository callback use it, so that
     * method has to run before either of them.
     */
    private UserVideoAdapter adapter;

    public static VideoTabFragment newInstance(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        VideoTabFragment fragment = new VideoTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createVideoAdapter();
    }

    public UserVideoAdapter createVideoAdapter() {
        // Each item click logs a "click" event whose id is the item's news id, or "-1" when the
        // item is null. The array alternates keys and values for page, id, column ("视频", video)
        // and viewtype.
        adapter = new UserVideoAdapter(new VideoListItem.VideoListItemStatistics() {
            @Override
            public void clickItem(HeadNews info) {
                AnalyticsTracker.trackEvent("click", ResourceUtils.toMap(new Object[]{"page", "homepage",
                                                             "id", info == null ? "-1" : info.getNewsId(),
                                                             "column", "视频",
                                                             "viewtype", "flow"}));
            }
        });
        adapter.setData(newsList);
        return adapter;
    }

    @Override
    public void lazyToRestore() {
        // Only an empty list gets an empty-state view. When hasNoMoreData() is true it uses one
        // string resource; otherwise it uses another resource formatted with "视频".
        if (newsList.isEmpty()) {
            if (hasNoMoreData()) {
                showEmpty(ResourceUtils.getString(2131363710));
            } else {
                showEmpty(String.format(ResourceUtils.getString(2131363102), "视频"));
            }
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With nothing loaded there is no next page, so the gesture ends at once and auto
        // load-more is switched off instead of requesting page 2.
        if (newsList.isEmpty()) {
            refreshLayout.finishLoadmore();
            refreshLayout.setEnableAutoLoadmore(false);
        } else {
            pageIndex++;
            ArticleRepository.getUserVideos(userId, pageIndex, new ArticleRepository.Callback() {
                @Override
                public void onSuccess(List<HeadNews> list) {
                    if (isAvailable()) {
                        newsList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // a full page means more data may follow
                        boolean hasMore = list.size() >= 10;
                        // Example: page 2 returns 7 items, so hasMore is false and
                        // finishLoad(false) is called. A reply of 10 items gives finishLoad(true).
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
                public void onError(Throwable e) {
                    // The page is rolled back before the isAvailable check, so it is undone even
                    // when the view is gone. A failed page 3 leaves the index at 2, and the next
                    // load-more asks for page 3 again.
                    pageIndex--;
                    if (isAvailable()) {
                        finishLoadWithMore();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        pageIndex = 1;
        ArticleRepository.getUserVideos(userId, pageIndex, new ArticleRepository.Callback() {
            @Override
            public void onSuccess(List<HeadNews> list) {
                if (isAvailable()) {
                    markLoaded();
                    // The old items are cleared only when the reply arrives, so they stay in the
                    // list while the request is in flight.
                    newsList.clear();
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // a full page means more data may follow
                    boolean hasMore = list.size() >= 10;
                    finishLoad(hasMore);
                }
            }

            @Override
            public void onEmpty() {
                if (isAvailable()) {
                    markLoaded();
                    showEmpty(String.format(ResourceUtils.getString(2131363102), "视频"));
                    finishLoadNoMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAvailable()) {
                    // On error the list keeps whatever it held. The empty view uses the same
                    // resource as the no-more-data case, and loading ends through
                    // finishLoadWithMore.
                    updateNoMoreState();
                    showEmpty(ResourceUtils.getString(2131363710));
                    finishLoadWithMore();
                }
            }
        });
    }
}
