/*
 * Shows a paged list of footprint videos and keeps each item's comment count in sync with comment
 * changes published elsewhere. The list configuration, a NewsPresenter backed by FootprintApi, and
 * the request parameters are supplied to the ServiceNewsFragment base through the create hooks.
 * The currentPage field is shared state: refresh resets it to 1, onLoadStateChanged advances it,
 * and createDataRequest reads it for the next request. EventBus registration lasts from
 * onViewCreated to onDestroyView, so comment events are handled only while the view exists.
 */
package com.ralvadex.news.fragment;

import presenter.FootprintApi;
import presenter.NewsListContract2;
import presenter.NewsPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPrintFragment extends ServiceNewsFragment {

    /**
     * Page number sent with each request; it starts at 1 and is reset to 1 on refresh.
     */
    private int currentPage = 1;
    private final static String pageTitle = "zujishipingye";

    /**
     * The page title is set in the constructor, so it is in place before any lifecycle callback
     * runs.
     */
    public VideoPrintFragment() {
        setPtitle(pageTitle);
    }

    public static Fragment prepareData() {
        return new VideoPrintFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView, so events never reach a
        // fragment whose view has been destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected NewsItemActions createListConfig() {
        // The base class also keeps this instance in the listConfig field, and the same object is
        // returned to the caller.
        listConfig = new NewsItemActions(1109);
        listConfig.setChannelName("zuji");
        listConfig.setExtraInfo("yichehao");
        return listConfig;
    }

    @Override
    protected NewsListContract2.NewsListPresenter createPresenter() {
        presenter = new NewsPresenter(new FootprintApi(), this);
        return presenter;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before the base refresh runs, so the request built by
        // createDataRequest asks for page 1.
        currentPage = 1;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (hasMore) {
            currentPage = 1;
            refreshData();
        } else {
            // When hasMore is false, load-more is left to the base class.
            super.onLoadmore(refreshlayout);
        }
    }

    @Override
    public void onLoadStateChanged(boolean hasMore, boolean isLoadMoreRequest) {
        // The page advances only after a load-more response that reports more data. A refresh
        // response keeps page 1, so the next load-more asks for page 2; for example, responses
        // (refresh, more), (load-more, more) move the page 1 → 1 → 2.
        if (hasMore) {
            if (isLoadMoreRequest) {
                currentPage++;
            }
            mBPRefreshLayout.setLoadmoreFinished(false);
        } else {
            // Marking load-more finished stops the refresh layout from offering further pages
            // until a later response reports more data.
            mBPRefreshLayout.setLoadmoreFinished(true);
        }
    }


    @Override
    protected ParamsBuilder createDataRequest() {
        ParamsBuilder mapData = new ParamsBuilder();
        // The value is read each time a request is built, so it reflects the latest page change.
        mapData.put("currentPage", currentPage);
        return mapData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(NewsEvent.NewsCommentChangeEvent event) {
        String newsId = event.newsId;
        // Returns early when there is no adapter or no items, so the scan below never runs on an
        // empty list.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getItems())) {
            return;
        }
        List<INewsData> models = adapter.getItems();
        int len = models.size();
        for (int index = 0; index < len; index++) {
            INewsData model = models.get(index);
            // Items that are not News are skipped. Only the first News whose id matches is
            // updated, then the method returns, so duplicate ids further down keep their old
            // count.
            if (model instanceof News && TextUtils.equals(newsId, ((News) model).id)) {
                adapter.updateCommentCount(event.count, index);
                return;
            }
        }
    }
}
