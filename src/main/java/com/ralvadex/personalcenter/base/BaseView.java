package com.ralvadex.personalcenter.base;

/**
 * A presenter's view in the personal centre. Presenters ask isViewAttached before they touch the
 * view; it holds while the screen reports itself active.
 */
public interface BaseView extends IBaseView {

    default boolean isViewAttached() {
        return isActive();
    }
}
