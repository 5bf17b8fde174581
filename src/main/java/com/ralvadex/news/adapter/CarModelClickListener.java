package com.ralvadex.news.adapter;

import android.view.View;

import com.ralvadex.news.model.ItemNewUserRecommend;

/**
 * The click on a car-model cell of the new-user recommendation: handed to the adapter with the
 * cell's tag and position.
 */
final class CarModelClickListener implements View.OnClickListener {

    private final NewUserRecommendCarModelAdapter adapter;
    private final ItemNewUserRecommend.CarTag carTag;
    private final int position;

    CarModelClickListener(NewUserRecommendCarModelAdapter adapter, ItemNewUserRecommend.CarTag carTag, int position) {
        this.adapter = adapter;
        this.carTag = carTag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleClick(carTag, position, v);
    }
}
