/*
 * Base for search models: initialize() builds the service instance from the interface class that
 * setService() supplies.
 */
package com.ralvadex.search.model;

import com.ralvadex.libcommon.net.ApiClient;

public abstract class BaseSearchModel<S> implements ICMModel {
    S apiService;

    protected abstract Class<S> setService();

    @Override
    public void initialize() {
        apiService = ApiClient.create(setService());
    }
}
