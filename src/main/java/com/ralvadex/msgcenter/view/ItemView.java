/*
 * Row view contract: bindData fills the view from a Typed item at a list position.
 */
package com.ralvadex.msgcenter.view;

import android.view.View;

public interface ItemView<T extends Typed> {

    void bindData(int position, T item);

    View getView();
}
