package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.data.VrListModel;

import java.util.List;

/**
 * A series' VR list: the presenter loads a page of VR items for a serial (and a car style), the
 * view shows a refreshed first page, appends a further page, or shows the failure.
 */
public interface VideoPresenterContract {

    interface View2 {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showRefreshSuccess(List<VrListModel.VrBean> list);

        void showLoadMoreSuccess(List<VrListModel.VrBean> list);

        void showRefreshError();
    }

    interface Presenter extends BasePresenter {
        /** Page 1 refreshes the list; a later page is appended. */
        void loadVrList(String serialId, String carId, int page);
    }
}
