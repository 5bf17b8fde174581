package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.module.user.contract.FootprintsVideoContract;
import com.drarono.autoeasy.module.user.datasource.VideoDataSource;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹-视频: start shows the list refreshing (its pull-down listener loads the first page);
 * the pages loaded so far are kept, so a recreated view gets them back through reload.
 */
public class VideoFootprintsPresenter implements FootprintsVideoContract.Presenter {

    private final FootprintsVideoContract.View2 view;
    private final VideoDataSource source;
    private final List<VideoHomeModel> items = new ArrayList<>();
    private int pageIndex = 1;
    private boolean hasNextPage;

    public VideoFootprintsPresenter(FootprintsVideoContract.View2 view, VideoDataSource source) {
        this.view = view;
        this.source = source;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setRefreshing(true);
    }

    @Override
    public void reload() {
        if (items.isEmpty()) {
            start();
        } else {
            view.showList(items);
            view.setLoadMoreEnable(hasNextPage);
        }
    }

    @Override
    public void loadFirstPage() {
        source.refresh(new PageCallback(1));
    }

    @Override
    public void loadNextPage() {
        source.loadPage(pageIndex + 1, new PageCallback(pageIndex + 1));
    }

    private class PageCallback extends NetCallback<MyFootprintsModel<VideoHomeModel>> {
        private final int page;

        PageCallback(int page) {
            this.page = page;
        }

        @Override
        public void onSuccess(MyFootprintsModel<VideoHomeModel> data) {
            if (!view.isActive()) {
                return;
            }
            pageIndex = page;
            if (page == 1) {
                items.clear();
                view.setRefreshTime(System.currentTimeMillis());
            }
            if (data != null && data.list != null) {
                items.addAll(data.list);
            }
            hasNextPage = data != null && data.hasNextPage;
            view.setRefreshing(false);
            view.showList(items);
            view.setLoadMoreEnable(hasNextPage);
            view.setLoadMoreVisible(items.isEmpty());
        }

        @Override
        public void onError(Throwable e) {
            if (!view.isActive()) {
                return;
            }
            view.setRefreshing(false);
            view.setLoadMoreVisible(items.isEmpty());
        }
    }
}
