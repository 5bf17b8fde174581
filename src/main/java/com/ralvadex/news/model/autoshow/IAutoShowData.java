package com.ralvadex.news.model.autoshow;

/**
 * An item of the auto show list; the list picks the row view from its view type.
 */
public interface IAutoShowData {
    int getViewType();
}
