package com.ralvadex.personalcenter.base;

/**
 * Base of the personal centre's contract views. Presenters ask isActive before they touch a view
 * whose answer may come back after the screen has gone.
 */
public interface IBaseView {

    default boolean isActive() {
        return true;
    }
}
