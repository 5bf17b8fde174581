package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.RankListContract;
import com.drarono.autoeasy.module.cartype.data.source.RankingListDataSource;
import com.drarono.autoeasy.module.cartype.model.RankingListModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Loads the reputation ranking of a car class for its page.
 */
public class ReputationRankListPresenter implements RankListContract.RankListPresenter {

    private final RankListContract.RankListView view;
    private final RankingListDataSource dataSource = new RankingListDataSource();

    public ReputationRankListPresenter(RankListContract.RankListView view) {
        this.view = view;
    }

    @Override
    public void start(int index) {
        view.startRefresh();
    }

    @Override
    public void refresh(int index) {
        int level = RankingListDataSource.MODEL_LEVELS[index];
        Observable<HttpResult<RankingListModel>> request;
        if (level == RankingListDataSource.MODEL_LEVEL_NEW_ENERGY) {
            request = dataSource.getReputationRankingListNewEnergy();
        } else {
            request = dataSource.getReputationRankingList(level);
        }
        request.subscribe(new Consumer<HttpResult<RankingListModel>>() {
            @Override
            public void accept(HttpResult<RankingListModel> result) throws Exception {
                if (!view.isActive()) return;
                view.stopRefresh();
                RankingListModel model = result == null ? null : result.data;
                if (model != null && model.list != null && !model.list.isEmpty()) {
                    view.showEmptyView(false);
                    view.showRankingList(model);
                } else {
                    view.showEmptyView(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!view.isActive()) return;
                view.stopRefresh();
                view.showEmptyView(true);
            }
        });
    }
}
