package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.KouBeiDetail;

import java.util.List;

/**
 * 我的足迹-口碑: the tab shows the pages of KouBeiDetail that the presenter loads.
 */
public interface FootprintsReputationContract {

    interface View2 {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void setRefreshing(boolean isRefresh);

        void showList(List<KouBeiDetail> list);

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
