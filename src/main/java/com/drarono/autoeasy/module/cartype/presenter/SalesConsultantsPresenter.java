package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.model.SalesConsultantsModel;
import com.drarono.autoeasy.module.cartype.contract.SalesConsultantsContract;
import com.drarono.autoeasy.module.cartype.data.source.SalesConsultantsRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a serial's sales consultants in the stored city, 20 a page from page 1. The first start
 * shows the consultants the page was handed, or else loads the first page.
 */
public class SalesConsultantsPresenter implements SalesConsultantsContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private final SalesConsultantsContract.View view;
    private final SalesConsultantsRepository repository;
    private String serialId;
    private int page = 1;

    public SalesConsultantsPresenter(SalesConsultantsContract.View view, SalesConsultantsRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    @Override
    public void start() {
        if (!CollectionUtils.isEmpty(view.getConsultants())) {
            onConsultantsCached();
        } else {
            refresh();
        }
    }

    @Override
    public void onConsultantsCached() {
        view.showConsultants(view.getConsultants());
    }

    @Override
    public void refresh() {
        load(1);
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    private void load(final int index) {
        String cityId = PreferenceUtil.getString("cityid", "201");
        repository.getSalesConsultantsFromNet(serialId, cityId, index, PAGE_SIZE, new NetCallback<SalesConsultantsModel>(view) {
            @Override
            public void onSuccess(SalesConsultantsModel data) {
                if (!view.isActive()) {
                    return;
                }
                List<SalesConsultant> list = data == null || data.list == null
                        ? new ArrayList<SalesConsultant>() : data.list;
                boolean hasMore = list.size() >= PAGE_SIZE;
                if (index == 1) {
                    page = 1;
                    view.showConsultants(list);
                } else if (list.isEmpty()) {
                    view.showMessage();
                } else {
                    page = index;
                    view.appendConsultants(list);
                }
                view.finishRefresh(hasMore);
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishRefresh(false);
            }
        });
    }
}
