package com.ralvadex.search.superadapter;

/**
 * Tells a SuperAdapter with several row kinds which view type an item has and which layout each
 * type inflates; a grid may also ask how many columns a row takes.
 */
public abstract class ItemClickListener<T> {

    public abstract int getItemViewType(int position, T item);

    public abstract int getLayoutId(int viewType);

    public int getViewTypeCount() {
        return 1;
    }

    public int getSpanCount() {
        return 1;
    }
}
