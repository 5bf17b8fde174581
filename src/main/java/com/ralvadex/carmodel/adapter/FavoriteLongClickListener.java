/*
 * Long-press handler for a favorites row. It passes the row's holder, its CarItemBean and the
 * pressed view to CarFavoriteAdapter.handleItemLongClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FavoriteLongClickListener implements View.OnLongClickListener {
    private final CarFavoriteAdapter adapter;
    private final CarFavoriteAdapter.FavoriteViewHolder holder;
    private final CarItemBean bean;

    FavoriteLongClickListener(CarFavoriteAdapter adapter, CarFavoriteAdapter.FavoriteViewHolder holder, CarItemBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        boolean handled = adapter.handleItemLongClick(holder, bean, v);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returns the adapter's result to Android: true consumes the long press, so the row's
        // ordinary click does not also fire.
        return handled;
    }
}
