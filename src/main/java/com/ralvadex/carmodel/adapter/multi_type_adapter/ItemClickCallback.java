package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

public interface ItemClickCallback<T> {
    /**
     * clickCode carries a click code, such as RankMediaUserAdapter's ATTENTION_BUTTON_CLICK,
     * ITEM_CLICK or AVATAR_CLICK.
     */
    void onItemClick(int clickCode, T bean, View view, int position);
}
