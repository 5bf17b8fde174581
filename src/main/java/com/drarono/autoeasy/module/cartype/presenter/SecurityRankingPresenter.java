package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.SalesRankingContract;
import com.drarono.autoeasy.module.cartype.data.source.SerialRankingListDataSource;
import com.drarono.autoeasy.module.cartype.model.SecurityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The safety (crash test) ranking of the filter the view hands in, page by page.
 */
public class SecurityRankingPresenter implements SalesRankingContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private final SalesRankingContract.SecurityRankingView view;
    private final SerialRankingListDataSource dataSource = new SerialRankingListDataSource();
    private SerialRankingListParamModel model = new SerialRankingListParamModel();
    private int page;

    public SecurityRankingPresenter(SalesRankingContract.SecurityRankingView view) {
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
        dataSource.getSecurityRankingList(model.priceRange, model.level, model.energy, model.manu, PAGE_SIZE, pageIndex)
                .subscribe(new Consumer<HttpResult<List<SecurityRankingModel>>>() {
                    @Override
                    public void accept(HttpResult<List<SecurityRankingModel>> result) throws Exception {
                        if (!view.isActive()) return;
                        finish(pageIndex);
                        List<SecurityRankingModel> list = result == null ? null : result.data;
                        boolean empty = list == null || list.isEmpty();
                        if (pageIndex == 1) {
                            view.showLoadFailure(false);
                            view.showEmptyView(empty);
                            view.showRankingList(list);
                        } else if (!empty) {
                            view.appendRankingList(list);
                        }
                        if (!empty) {
                            page = pageIndex;
                        }
                        view.setLoadMoreEnabled(!empty && list.size() >= PAGE_SIZE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!view.isActive()) return;
                        finish(pageIndex);
                        if (view.isListEmpty()) {
                            view.showLoadFailure(true);
                        }
                    }
                });
    }

    private void finish(int pageIndex) {
        if (pageIndex == 1) {
            view.finishRefresh();
        } else {
            view.finishLoadMore();
        }
    }
}
