/*
 * Generic item callback; each method is keyed by an int item type, and actions carry typed data, a
 * view and a position.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.view.View;

public interface IntroduceItemCallback<T> {
    public void onItemAction(int itemType, T data, View view, int position);

    public void onItemText(int itemType, String text);

    public void onItemDetail(int itemType, String serialName, int digitalDetailCode, String url, String title, String href, String title_sname, String title_url);
}
