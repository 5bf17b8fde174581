/*
 * Holds one lazily created shared instance, reachable only through getsInstance since the
 * constructor is private; it only names CarModelApi as its service type and defines no requests.
 */
package com.ralvadex.carmodel.model;

import presenter.CarModelApi;

import com.ralvadex.carmodel.common.base.BaseModel;

/**
 * Describe：车型榜单
 */
public class CarModelRankModel extends BaseModel<CarModelApi> {

    private static CarModelRankModel sInstance;

    private CarModelRankModel() {
        initialize();
    }

    public static synchronized CarModelRankModel getsInstance() {
        if (null == sInstance){
            sInstance = new CarModelRankModel();
        }
        return sInstance;
    }


    @Override
    protected Class<CarModelApi> setService() {
        return CarModelApi.class;
    }


}
