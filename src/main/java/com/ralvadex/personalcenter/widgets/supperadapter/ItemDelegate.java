package com.ralvadex.personalcenter.widgets.supperadapter;

/**
 * Lets a SuperAdapter show rows of several layouts: the view type of each item and the layout of
 * each view type.
 */
public interface ItemDelegate<T> {

    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
