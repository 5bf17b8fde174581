/*
 * Binds rows of a city-choice list whose look comes entirely from the layout; no bean fields are
 * written to views. Each row's whole item view reports taps to the callback under
 * REQUEST_CODE_CAR_LIST_ITEM, with the bean, the tapped view and the holder's position.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoicePriceChooseCityBean;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoicePriceChooseCityAdapter2 extends BaseMultiTypeAdapter<InvoicePriceChooseCityBean, BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;

    public InvoicePriceChooseCityAdapter2(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_serial_item_invoice_price_choose_city;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoicePriceChooseCityBean bean) {
        // A new listener is installed on every bind, replacing the one on a recycled view, so a
        // tap always reports the bean this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no callback supplied, a tap does nothing beyond the instrumentation calls.
                if (listener != null) {
                    // getPosition(holder) is evaluated when the tap happens, not when the row was
                    // bound.
                    listener.onItemClick(InvoicePriceSerialListActivity.REQUEST_CODE_CAR_LIST_ITEM, bean, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
