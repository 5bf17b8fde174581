package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.ycbaselib.datebase.model.Serial;

import java.util.List;

/**
 * 我的足迹-车型: the tab shows the pages of Serial that the presenter loads.
 */
public interface FootprintsSerialContract {

    interface View2 {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void setRefreshing(boolean isRefresh);

        void showList(List<Serial> list);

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
