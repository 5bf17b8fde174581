/*
 * Combines request-callback duties with access to a presenter object.
 */
package com.ralvadex.ych.base;

import presenter.RequestCallback;

public interface HasPresenter<P> extends RequestCallback{
    P getPresenter();
}
