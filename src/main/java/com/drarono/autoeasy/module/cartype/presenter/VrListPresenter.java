package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.VideoPresenterContract;
import com.drarono.autoeasy.module.cartype.data.VrListModel;
import com.drarono.autoeasy.module.cartype.data.source.VrListRepository;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a series' VR items page by page from VrListRepository. The view registers it through
 * setPresenter when it is made.
 */
public class VrListPresenter implements VideoPresenterContract.Presenter {

    private final VideoPresenterContract.View2 view;
    private final VrListRepository repository = new VrListRepository();

    public VrListPresenter(VideoPresenterContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadVrList(String serialId, String carId, final int page) {
        repository.getRemoteVrList(serialId, carId, page, new NetCallback<VrListModel>(view) {
            @Override
            public void onSuccess(VrListModel data) {
                if (!view.isActive()) {
                    return;
                }
                List<VrListModel.VrBean> list = data == null || data.DataList == null
                        ? new ArrayList<VrListModel.VrBean>() : data.DataList;
                if (page == 1) {
                    view.showRefreshSuccess(list);
                } else {
                    view.showLoadMoreSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.showRefreshError();
            }
        });
    }
}
