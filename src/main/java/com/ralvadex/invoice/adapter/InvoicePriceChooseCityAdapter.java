/*
 * Binds a city-choice row and makes the whole item clickable, reporting taps to the
 * ItemClickCallback as EVENT_CITY_SWITCH together with the bean, view and holder position. It sets
 * no text or images.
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
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoicePriceChooseCityAdapter extends BaseMultiTypeAdapter<InvoicePriceChooseCityBean,
        BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;

    public InvoicePriceChooseCityAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_item_invoice_price_choose_city;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoicePriceChooseCityBean bean) {
        // Set on every bind so a recycled holder's listener always refers to the bean just bound.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // With no callback supplied, a tap does nothing beyond the instrumentation
                        // calls.
                        if (null != listener) {
                            // getPosition(holder) is evaluated when the tap happens, not captured
                            // during bind.
                            listener.onItemClick(InvoicePriceListActivity.EVENT_CITY_SWITCH, bean, view, getPosition(holder));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }
        );
    }
}
