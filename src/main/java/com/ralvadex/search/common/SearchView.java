/*
 * View contract for search screens: loading dialog control plus presenter access, on top of
 * request callbacks.
 */
package com.ralvadex.search.common;

import presenter.RequestCallback;

public interface SearchView<P> extends RequestCallback {

    void showLoading(String message);

    void hideLoading();
    P getPresenter();

}
