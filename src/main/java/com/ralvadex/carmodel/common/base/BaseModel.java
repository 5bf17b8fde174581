package com.ralvadex.carmodel.common.base;

import com.ralvadex.libcommon.net.ApiClient;

/**
 * Model base: apiService is created by initialize(), which subclasses call before using it.
 */
public abstract class BaseModel<S> {

    public S apiService;

    public void initialize() {
        apiService = ApiClient.create(setService());
    }

    protected abstract Class<S> setService();
}
