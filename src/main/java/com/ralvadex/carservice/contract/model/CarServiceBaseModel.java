package com.ralvadex.carservice.contract.model;

import com.ralvadex.libcommon.net.ApiClient;

/**
 * Base of the car-service models: initialize() creates the Retrofit service that setService()
 * names; mApiService stays null until then.
 */
public abstract class CarServiceBaseModel<S> {

    protected S mApiService;

    public void initialize() {
        mApiService = ApiClient.create(setService());
    }

    protected abstract Class<S> setService();
}
