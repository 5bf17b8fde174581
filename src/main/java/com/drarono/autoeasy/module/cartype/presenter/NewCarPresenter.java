package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.NewCarContract;
import com.drarono.autoeasy.module.cartype.data.source.NewCarDataSource;
import com.drarono.autoeasy.module.cartype.model.NewCarDateModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Loads the months that have new cars: the "coming soon" tab first, then one tab and page per month.
 */
public class NewCarPresenter implements NewCarContract.Presenter {

    private final NewCarContract.NewCarView view;
    private final NewCarDataSource dataSource = new NewCarDataSource();

    public NewCarPresenter(NewCarContract.NewCarView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        dataSource.getNewCarDate().subscribe(new Consumer<HttpResult<List<NewCarDateModel>>>() {
            @Override
            public void accept(HttpResult<List<NewCarDateModel>> result) throws Exception {
                if (!view.isActive()) return;
                if (result == null || result.data == null || result.data.isEmpty()) {
                    view.showLoadFailed();
                    return;
                }
                view.hideLoading();
                view.showComingTab();
                view.addDateTabs(result.data);
                view.showMonthPages(result.data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view.isActive()) {
                    view.showLoadFailed();
                }
            }
        });
    }
}
