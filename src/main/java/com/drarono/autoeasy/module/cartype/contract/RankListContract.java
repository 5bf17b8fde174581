package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.model.RankingListModel;

/**
 * A ranking list page of one car class (popularity or reputation).
 */
public interface RankListContract {

    interface RankListView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showRankingList(RankingListModel model);

        void showEmptyView(boolean visible);

        void startRefresh();

        void stopRefresh();
    }

    interface RankListPresenter {
        /** Shows the page of the car class at index (RankingListDataSource.MODEL_LEVELS). */
        void start(int index);

        void refresh(int index);
    }
}
