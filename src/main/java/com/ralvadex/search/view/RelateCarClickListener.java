/*
 * Forwards a click on a related-car item to the adapter's onItemClick, passing the car bean and
 * position captured at construction plus the clicked view, between instrumentation enter and exit
 * calls.
 */
package com.ralvadex.search.view;

import android.view.View;

import com.ralvadex.search.bean.SearchCarBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class RelateCarClickListener implements View.OnClickListener {
    private final SearchRelateCarView.CarAdapter callback;
    private final SearchCarBean carBean;
    private final int position;

    RelateCarClickListener(SearchRelateCarView.CarAdapter callback, SearchCarBean carBean,
                           int position) {
        this.callback = callback;
        this.carBean = carBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Exit is reached only if onItemClick returns normally, since there is no try/finally
        // around it.
        callback.onItemClick(carBean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
