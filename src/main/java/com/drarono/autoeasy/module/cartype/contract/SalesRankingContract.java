package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.model.PopularityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SalesRankingModel;
import com.drarono.autoeasy.module.cartype.model.SecurityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;

import java.util.List;

/**
 * The series rankings of SerialRankingListActivity: by sales (with its months), by popularity and
 * by safety, each filtered by a SerialRankingListParamModel and paged.
 */
public interface SalesRankingContract {

    interface SalesRankingView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void onDatesLoaded(List<String> dates);

        void showRankingList(List<SalesRankingModel> rankings);

        void appendRankingList(List<SalesRankingModel> rankings);

        void setLoadFailureVisible(boolean visible);

        void setEmptyViewVisible(boolean visible);

        boolean isListEmpty();

        void onRefreshFinished();

        void onLoadmoreFinished();

        void setLoadmoreEnabled(boolean loadmoreEnabled);
    }

    interface PopularityRankingView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showRefreshedList(List<PopularityRankingModel> list);

        void appendList(List<PopularityRankingModel> list);

        void setLoadFailureVisible(boolean visible);

        void setEmptyViewVisible(boolean visible);

        void finishRefresh();

        void finishLoadmore();

        void setLoadmoreEnabled(boolean enabled);

        boolean isListEmpty();
    }

    interface SecurityRankingView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showRankingList(List<SecurityRankingModel> list);

        void appendRankingList(List<SecurityRankingModel> list);

        void showLoadFailure(boolean failure);

        void showEmptyView(boolean empty);

        void finishRefresh();

        void finishLoadMore();

        void setLoadMoreEnabled(boolean enable);

        boolean isListEmpty();
    }

    /** The sales ranking: the months first, then the list of the chosen month. */
    interface SalesRankingPresenter extends BasePresenter {
        void loadDates();

        void loadRankingList(SerialRankingListParamModel model);

        void loadMore();
    }

    /** The popularity and safety rankings. */
    interface Presenter extends BasePresenter {
        void refresh(SerialRankingListParamModel model);

        void loadMore();
    }
}
