package com.drarono.autoeasy.module.user.presenter;

import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.autoeasy.module.user.contract.MyArticleContract;
import com.drarono.autoeasy.module.user.datasource.MyArticleDataSource;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹-文章: start shows the list refreshing (its pull-down listener loads the first page);
 * the pages loaded so far are kept, so a recreated view gets them back through reload.
 */
public class MyArticlePresenter implements MyArticleContract.Presenter {

    private final MyArticleContract.View view;
    private final MyArticleDataSource source;
    private final List<HeadNews> items = new ArrayList<>();
    private int pageIndex = 1;
    private boolean hasNextPage;

    public MyArticlePresenter(MyArticleContract.View view, MyArticleDataSource source) {
        this.view = view;
        this.source = source;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setRefreshing(true);
    }

    @Override
    public void refresh() {
        if (items.isEmpty()) {
            start();
        } else {
            view.setArticles(items);
            view.setLoadMoreEnabled(hasNextPage);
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

    private class PageCallback extends NetCallback<MyFootprintsModel<HeadNews>> {
        private final int page;

        PageCallback(int page) {
            this.page = page;
        }

        @Override
        public void onSuccess(MyFootprintsModel<HeadNews> data) {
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
            view.setArticles(items);
            view.setLoadMoreEnabled(hasNextPage);
            view.showEmptyView(items.isEmpty());
        }

        @Override
        public void onError(Throwable e) {
            if (!view.isActive()) {
                return;
            }
            view.setRefreshing(false);
            view.showEmptyView(items.isEmpty());
        }
    }
}
