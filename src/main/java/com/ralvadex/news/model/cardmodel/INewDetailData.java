package com.ralvadex.news.model.cardmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An item of a news or video detail page. The detail adapters pick the row from getViewType; a
 * content block (text, image, table ...) builds its own view in generateView and sets its margins
 * in onLayoutParams.
 */
public interface INewDetailData {

    int getViewType();

    View generateView(Context context, Object... objects);

    void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams);
}
