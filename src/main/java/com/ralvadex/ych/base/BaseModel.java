/*
 * Subclasses name an API interface in setService, and initialize builds apiService from it through
 * ApiClient.
 */
package com.ralvadex.ych.base;

import com.ralvadex.libcommon.net.ApiClient;

/**
 * model
 */
public abstract class BaseModel<S> implements Initializable {

    public S apiService;

    @Override
    public void initialize() {
        apiService = ApiClient.create(setService());
    }

    protected abstract Class<S> setService();
}
