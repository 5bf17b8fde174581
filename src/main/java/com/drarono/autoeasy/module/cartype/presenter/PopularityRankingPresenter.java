package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.SalesRankingContract;
import com.drarono.autoeasy.module.cartype.data.source.SerialRankingListDataSource;
import com.drarono.autoeasy.module.cartype.model.PopularityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The popularity ranking of the filter the view hands in, page by page.
 */
public class PopularityRankingPresenter implements SalesRankingContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private final SalesRankingContract.PopularityRankingView view;
    private final SerialRankingListDataSource dataSource = new SerialRankingListDataSource();
    private SerialRankingListParamModel model = new SerialRankingListParamModel();
    private int page;

    public PopularityRankingPresenter(SalesRankingContract.PopularityRankingView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        load(1);
    }

    @Override
    public void refresh(SerialRankingListParamModel model) {
        this.model.init(model);
        load(1);
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    private void load(final int pageIndex) {
        dataSource.getPopularityRankingList(model.priceRange, model.level, model.energy, model.manu, PAGE_SIZE, pageIndex)
                .subscribe(new Consumer<HttpResult<List<PopularityRankingModel>>>() {
                    @Override
                    public void accept(HttpResult<List<PopularityRankingModel>> result) throws Exception {
                        if (!view.isActive()) return;
                        finish(pageIndex);
                        List<PopularityRankingModel> list = result == null ? null : result.data;
                        boolean empty = list == null || list.isEmpty();
                        if (pageIndex == 1) {
                            view.setLoadFailureVisible(false);
                            view.setEmptyViewVisible(empty);
                            view.showRefreshedList(list);
                        } else if (!empty) {
                            view.appendList(list);
                        }
                        if (!empty) {
                            page = pageIndex;
                        }
                        view.setLoadmoreEnabled(!empty && list.size() >= PAGE_SIZE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!view.isActive()) return;
                        finish(pageIndex);
                        if (view.isListEmpty()) {
                            view.setLoadFailureVisible(true);
                        }
                    }
                });
    }

    private void finish(int pageIndex) {
        if (pageIndex == 1) {
            view.finishRefresh();
        } else {
            view.finishLoadmore();
        }
    }
}
