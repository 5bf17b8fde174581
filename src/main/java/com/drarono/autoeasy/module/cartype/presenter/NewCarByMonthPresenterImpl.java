package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.contract.NewCarByMonthContract;
import com.drarono.autoeasy.module.cartype.data.source.NewCarDataSource;
import com.drarono.autoeasy.module.cartype.model.NewCarByMonthModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Pages through the new cars of one month, or those coming soon. A car opens a date group when
 * its date differs from the car before it.
 */
public class NewCarByMonthPresenterImpl implements NewCarByMonthContract.NewCarByMonthPresenter {

    private static final int PAGE_SIZE = 20;

    private final NewCarByMonthContract.NewCarByMonthView view;
    private final NewCarDataSource dataSource = new NewCarDataSource();
    private final int year;
    private final int month;
    private final boolean isComing;
    private final List<NewCarByMonthModel> models = new ArrayList<>();
    private int page;

    public NewCarByMonthPresenterImpl(NewCarByMonthContract.NewCarByMonthView view, int year, int month, boolean isComing) {
        this.view = view;
        this.year = year;
        this.month = month;
        this.isComing = isComing;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        load(1);
    }

    @Override
    public void reload() {
        view.refreshData();
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    private void load(final int pageIndex) {
        Observable<HttpResult<List<NewCarByMonthModel>>> request = isComing
                ? dataSource.getNewCarComing(pageIndex, PAGE_SIZE)
                : dataSource.getNewCarByMonth(year, month, pageIndex, PAGE_SIZE);
        request.subscribe(new Consumer<HttpResult<List<NewCarByMonthModel>>>() {
            @Override
            public void accept(HttpResult<List<NewCarByMonthModel>> result) throws Exception {
                if (!view.isActive()) return;
                view.finishLoading();
                List<NewCarByMonthModel> list = result == null ? null : result.data;
                if (pageIndex == 1) {
                    models.clear();
                }
                if (list != null && !list.isEmpty()) {
                    page = pageIndex;
                    models.addAll(list);
                    markDateGroups();
                }
                view.setLoadmoreEnabled(list != null && list.size() >= PAGE_SIZE);
                if (models.isEmpty()) {
                    view.showEmptyMessage(view.getViewContext().getString(R.string.new_car_none));
                }
                view.showModels(new ArrayList<>(models));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!view.isActive()) return;
                view.finishLoading();
                if (models.isEmpty()) {
                    view.showEmptyMessage(view.getViewContext().getString(R.string.new_car_none));
                }
            }
        });
    }

    private void markDateGroups() {
        NewCarByMonthModel previous = null;
        for (NewCarByMonthModel model : models) {
            model.isFirst = previous == null || previous.MYear != model.MYear
                    || previous.MMonth != model.MMonth || previous.MDay != model.MDay;
            previous = model;
        }
    }
}
