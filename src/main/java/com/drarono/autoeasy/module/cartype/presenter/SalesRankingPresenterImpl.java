package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.SalesRankingContract;
import com.drarono.autoeasy.module.cartype.data.source.SerialRankingListDataSource;
import com.drarono.autoeasy.module.cartype.model.SalesRankingModel;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The sales ranking: loads the months that have sales figures, then the ranking of the filter
 * the view hands in, page by page.
 */
public class SalesRankingPresenterImpl implements SalesRankingContract.SalesRankingPresenter {

    private static final int PAGE_SIZE = 20;

    private final SalesRankingContract.SalesRankingView view;
    private final SerialRankingListDataSource dataSource = new SerialRankingListDataSource();
    private SerialRankingListParamModel model = new SerialRankingListParamModel();
    private int page;

    public SalesRankingPresenterImpl(SalesRankingContract.SalesRankingView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadDates();
    }

    @Override
    public void loadDates() {
        dataSource.getSalesMonths().subscribe(new Consumer<HttpResult<List<String>>>() {
            @Override
            public void accept(HttpResult<List<String>> result) throws Exception {
                if (!view.isActive()) return;
                List<String> dates = result == null ? null : result.data;
                if (dates != null && !dates.isEmpty()) {
                    view.setLoadFailureVisible(false);
                    view.onDatesLoaded(dates);
                } else {
                    view.setLoadFailureVisible(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!view.isActive()) return;
                view.setLoadFailureVisible(true);
            }
        });
    }

    @Override
    public void loadRankingList(SerialRankingListParamModel model) {
        this.model.init(model);
        load(1);
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    private void load(final int pageIndex) {
        dataSource.getSalesRankingList(model.date, model.priceRange, model.level, model.energy, model.manu, PAGE_SIZE, pageIndex)
                .subscribe(new Consumer<HttpResult<List<SalesRankingModel>>>() {
                    @Override
                    public void accept(HttpResult<List<SalesRankingModel>> result) throws Exception {
                        if (!view.isActive()) return;
                        finish(pageIndex);
                        List<SalesRankingModel> list = result == null ? null : result.data;
                        boolean empty = list == null || list.isEmpty();
                        if (pageIndex == 1) {
                            view.setLoadFailureVisible(false);
                            view.setEmptyViewVisible(empty);
                            view.showRankingList(list);
                        } else if (!empty) {
                            view.appendRankingList(list);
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
            view.onRefreshFinished();
        } else {
            view.onLoadmoreFinished();
        }
    }
}
