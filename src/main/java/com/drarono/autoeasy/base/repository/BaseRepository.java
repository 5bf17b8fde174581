package com.drarono.autoeasy.base.repository;

import com.ralvadex.libcommon.net.ApiClient;

/**
 * A data source over one Retrofit service interface, made once for the repository.
 */
public abstract class BaseRepository<S> {

    protected final S mRetrofit;

    public BaseRepository(Class<S> service) {
        mRetrofit = ApiClient.create(service);
    }
}
