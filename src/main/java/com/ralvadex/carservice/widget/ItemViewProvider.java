/*
 * Contract for supplying views by view type and a count.
 */
package com.ralvadex.carservice.widget;

import android.view.View;

public interface ItemViewProvider {
    View getView(int viewType);

    int getCount();

}
