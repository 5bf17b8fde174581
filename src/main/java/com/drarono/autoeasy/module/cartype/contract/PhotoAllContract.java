package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.model.AllTabBean;

import java.util.ArrayList;

/**
 * The "all" tab of a series' pictures: one row per album (pictures, VR, video), in the order the
 * server gives them.
 */
public interface PhotoAllContract {

    interface PhotoAllView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void showTabs(ArrayList<AllTabBean> tabs);

        void showLoadFailed();
    }

    interface Presenter extends BasePresenter {
        void loadPhotos(String serialId, String carId, int colorId, String carYear, boolean onSale);

        /** Drops the running request; the view gets no more answers. */
        void detachView();
    }
}
