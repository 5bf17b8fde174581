package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.VideoHomeModel;

import java.util.List;

/**
 * 我的足迹-视频: the tab shows the pages of VideoHomeModel that the presenter loads.
 */
public interface FootprintsVideoContract {

    interface View2 {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void setRefreshing(boolean isRefresh);

        void showList(List<VideoHomeModel> list);

        void setLoadMoreEnable(boolean enable);

        void setRefreshTime(long time);

        void setLoadMoreVisible(boolean visible);
    }

    interface Presenter extends BasePresenter {
        void reload();

        void loadFirstPage();

        void loadNextPage();
    }
}
