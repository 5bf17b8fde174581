package com.ralvadex.carmodel.model;

import presenter.CarModelApi;

import com.ralvadex.carmodel.common.base.BaseModel;

/**
 * Singleton model of the used-car (taoche) tab; HomeTaoChePresenter holds it for the tab's
 * requests.
 */
public class HomeTaoCheModel extends BaseModel<CarModelApi> {

    private static HomeTaoCheModel sInstance;

    private HomeTaoCheModel() {
        initialize();
    }

    public static synchronized HomeTaoCheModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeTaoCheModel();
        }
        return sInstance;
    }

    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }
}
