package com.ralvadex.personalcenter.base;

import presenter.NetCallback;

/**
 * The personal centre's request callback: HttpClient calls onSuccess with the parsed answer or
 * onFail with the cause, each with the request's url or tag.
 */
public interface HttpCallback<T> extends NetCallback<T> {

    @Override
    void onSuccess(String url, T result);

    @Override
    void onFail(String url, Throwable throwable);
}
