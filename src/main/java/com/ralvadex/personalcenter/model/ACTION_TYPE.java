package com.ralvadex.personalcenter.model;

/**
 * A task's prize class; the ordinal is the prizeClass the server sends. Class 1 (coins) is claimed
 * directly, classes 3 and 4 open TakePrizeActivity.
 */
public enum ACTION_TYPE {
    TYPE_NONE,
    TYPE_COIN_REWARD,
    TYPE_OTHER_REWARD,
    TYPE_VIRTUAL_REWARD,
    TYPE_ITEM_REWARD
}
