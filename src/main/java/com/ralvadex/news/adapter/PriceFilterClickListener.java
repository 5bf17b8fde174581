package com.ralvadex.news.adapter;

import android.view.View;

import com.ralvadex.news.model.ItemNewUserRecommend;

/**
 * The click on a price cell of the new-user recommendation: handed to the adapter with the cell's
 * position and tag.
 */
final class PriceFilterClickListener implements View.OnClickListener {

    private final NewUserRecommendPriceFilterAdapter adapter;
    private final int position;
    private final ItemNewUserRecommend.CarTag carTag;

    PriceFilterClickListener(NewUserRecommendPriceFilterAdapter adapter, int position, ItemNewUserRecommend.CarTag carTag) {
        this.adapter = adapter;
        this.position = position;
        this.carTag = carTag;
    }

    @Override
    public void onClick(View v) {
        adapter.handleClick(position, carTag, v);
    }
}
