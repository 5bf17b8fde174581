package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

/**
 * 我的足迹-文章: the tab shows the pages of articles that the presenter loads.
 */
public interface MyArticleContract {

    interface View {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void setRefreshing(boolean refreshing);

        void setArticles(List<HeadNews> list);

        void setLoadMoreEnabled(boolean enable);

        void setRefreshTime(long lastTime);

        void showEmptyView(boolean empty);
    }

    interface Presenter extends BasePresenter {
        void refresh();

        void loadFirstPage();

        void loadNextPage();
    }
}
