package com.ralvadex.personalcenter.widgets.supperadapter;

/**
 * The name some adapters use for ItemDelegate.
 */
public interface MultiItemTypeSupport<T> extends ItemDelegate<T> {
}
