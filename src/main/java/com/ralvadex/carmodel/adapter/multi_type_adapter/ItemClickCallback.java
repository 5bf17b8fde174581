package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

public interface ItemClickCallback<T> {
    /**
     * whaJi carries a click code, such as RankMediaUserAdapter's ATTENTION_BUTTON_CLICK,
     * ITEM_CLICK or AVATAR_CLICK.
     */
    void onItemClick(int whaJi, T bean, View view, int position);
}
