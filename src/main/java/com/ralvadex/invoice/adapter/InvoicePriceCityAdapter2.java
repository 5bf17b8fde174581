/*
 * Binds a row of nearby-city chips showing each around-city name, with a selected and an
 * unselected style. Only unselected chips accept taps. A tap reports to the callback under
 * REQUEST_CODE_CITY_LIST_ITEM with the bean, the view and the holder's position, so the caller can
 * change the selection and rebind.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;
import presenter.StringUtils;
import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoicePriceCityBean;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoicePriceCityAdapter2 extends BaseMultiTypeAdapter<InvoicePriceCityBean, BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;

    public InvoicePriceCityAdapter2(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_serial_item_invoice_price_city;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoicePriceCityBean bean) {
        InvoiceAroundCityBean aroundBean = bean.getAroundBean();
        // Items without an around-city bean are returned from early, leaving the row unbound.
        if (aroundBean == null) {
            return;
        }
        ((TextView)holder.getView(R.id.carmodel_city_name)).setText(StringUtils2.safeString(aroundBean.getCityName()));
        // The selected chip gets the filled background and white text; otherwise it gets the
        // outlined background and dark text. Both branches set both properties, so a recycled row
        // never keeps the other state's look.
        if (bean.isSelected()) {
            holder.getView(R.id.carmodel_parent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.invoice_shape_c_3377ff_round_8));
            ((TextView)holder.getView(R.id.carmodel_city_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_white));
        } else {
            holder.getView(R.id.carmodel_parent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.invoice_shape_stroke_eeeeee_round_8));
            ((TextView)holder.getView(R.id.carmodel_city_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_222222));
        }

        // Only unselected chips get a click listener, so tapping the chip that is already chosen
        // reports nothing.
        if (!bean.isSelected()) {
            holder.getView(R.id.carmodel_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (listener != null) {
                        listener.onItemClick(InvoicePriceSerialListActivity.REQUEST_CODE_CITY_LIST_ITEM, bean, view, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // On Android, setOnClickListener, even with null, makes a non-clickable view
            // clickable. setClickable(false) must therefore come after it, or the selected chip
            // would still take taps and show press feedback.
            holder.getView(R.id.carmodel_parent).setOnClickListener(null);
            holder.getView(R.id.carmodel_parent).setClickable(false);
        }
    }
}
