/*
 * Sorts each AppBarLayout offset callback into one of three states and passes it on to subclasses.
 * onOffsetChanged checks the offset against zero and against the layout's total scroll range. It
 * calls onStateChanged only when the state differs from the one kept in currentState, and then
 * passes the raw offset to onVerticalOffset.
 */
package com.ralvadex.interaction.forum.views;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开与折叠状态监听
 */
public abstract class AppBarStateChangedListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Last reported state. It is null until the first callback, so the first offset always fires
     * onStateChanged.
     */
    private State currentState;

    public enum State {
        /**
         * 展开状态
         */
        EXPANDED,

        /**
         * 折叠状态
         */
        COLLAPSED,

        /**
         * 中间状态
         */
        IDLE
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
        // Runs on every callback, after any state change, whether or not the state changed.
        onVerticalOffset(verticalOffset);
    }

    /**
     * AppBarLayout 滑动与收缩的偏移数值
     *
     * @param verticalOffset 垂直偏移量
     */
    protected abstract void onVerticalOffset(int verticalOffset);

    /**
     * AppBarLayout 展开与收缩状态监听
     *
     * @param appBarLayout
     * @param state        展开状态 {@link State}
     */
    protected abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
