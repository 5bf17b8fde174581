/*
 * Click handler for a favorites row. It records the row position and bean and passes them, with
 * the view, to CarFavoriteAdapter.trackFavoriteClick.
 */
package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FavoritePositionClickListener implements View.OnClickListener {
    private final CarFavoriteAdapter adapter;
    /**
     * The position as of binding; if items move without a rebind, this value no longer matches the
     * row.
     */
    private final int position;
    private final CarItemBean bean;

    FavoritePositionClickListener(CarFavoriteAdapter adapter, int position, CarItemBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.trackFavoriteClick(position, bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
