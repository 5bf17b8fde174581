package com.drarono.autoeasy.base.disposable;

/**
 * A screen whose presenter's subscriptions are disposed when the screen is destroyed.
 */
public interface DisposableHost {

    /** The presenter to dispose, or null. */
    DisposablePresenter getDisponsablePresenter();
}
