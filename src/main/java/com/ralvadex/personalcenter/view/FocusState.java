package com.ralvadex.personalcenter.view;

/**
 * Follow button state: not followed, request under way, followed.
 */
public enum FocusState {

    STATE_UNFOCUS,
    STATE_FOLLOWING,
    STATE_FOCUSED
}
