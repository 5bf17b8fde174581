/*
 * Click handler for a favorites row. It keeps both the row's view holder and its CarItemBean and
 * forwards them, with the clicked view, to CarFavoriteAdapter.handleItemClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FavoriteHolderClickListener implements View.OnClickListener {
    private final CarFavoriteAdapter adapter;
    private final CarFavoriteAdapter.FavoriteViewHolder holder;
    private final CarItemBean bean;

    FavoriteHolderClickListener(CarFavoriteAdapter adapter, CarFavoriteAdapter.FavoriteViewHolder holder, CarItemBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The holder and bean passed on are the ones captured when this listener was created for
        // the row.
        adapter.handleItemClick(holder, bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
