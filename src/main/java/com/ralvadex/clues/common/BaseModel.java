package com.ralvadex.clues.common;

import com.ralvadex.libcommon.net.ApiClient;

/**
 * Model base: apiService stays null until initialize() creates it from setService().
 */
public abstract class BaseModel<S> {

    public S apiService;

    public void initialize() {
        apiService = ApiClient.create(setService());
    }

    protected abstract Class<S> setService();
}
