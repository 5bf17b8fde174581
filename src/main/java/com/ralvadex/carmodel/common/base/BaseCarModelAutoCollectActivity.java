package com.ralvadex.carmodel.common.base;

/**
 * Base of the car model screens whose visits are collected automatically; it adds nothing to
 * BaseCarModelActivity that its subclasses call.
 */
public abstract class BaseCarModelAutoCollectActivity<P extends BasePresenter2> extends BaseCarModelActivity<P> {
}
