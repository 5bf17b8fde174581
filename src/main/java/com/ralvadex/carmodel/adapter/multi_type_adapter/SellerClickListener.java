package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

/**
 * Told of the taps on the rows of the ask-seller list: itemType says what was tapped (920 call
 * the adviser, 921 chat with the adviser, 923 call the dealer's 400 number, 929 the adviser's
 * avatar), object is the row's seller or dealer bean.
 */
public interface SellerClickListener {

    int TYPE_CALL_SELLER = 920;
    int TYPE_CHAT = 921;
    int TYPE_CALL_VENDOR = 923;
    int TYPE_AVATAR = 929;

    void onItemClick(int itemType, Object object, View view, int position);
}
