package com.ralvadex.carmodel.model;

import shared.ApiService;

/**
 * Shared model for the home used-car screen; only a lazily created single instance exists.
 */
public class HomeUsedCarModel extends BaseCarModel<ApiService> {

    private static volatile HomeUsedCarModel sInstance;

    @Override
    protected Class<ApiService> setService() {
        return ApiService.class;
    }

    private HomeUsedCarModel() {
        initialize();
    }

    /**
     * Synchronized lazy creation; the constructor runs at most once.
     */
    public static synchronized HomeUsedCarModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HomeUsedCarModel();
        }
        return sInstance;
    }
}
