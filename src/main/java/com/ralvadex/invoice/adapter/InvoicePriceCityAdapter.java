/*
 * Binds one nearby-city price card from the bean's InvoiceAroundCityBean: city name, minimum car
 * price and invoice count. Selected and unselected cards get different backgrounds and text
 * colours. Only unselected cards respond to taps, reporting EVENT_CITY_SELECT to the
 * ItemClickCallback. The selected flag therefore drives both the styling and whether the card can
 * be clicked.
 */
package com.ralvadex.invoice.adapter;

import presenter.StringUtils2;
import presenter.ItemClickCallback;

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
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InvoicePriceCityAdapter extends BaseMultiTypeAdapter<InvoicePriceCityBean,
        BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;

    public InvoicePriceCityAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_item_invoice_price_city;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final InvoicePriceCityBean bean) {
        final InvoiceAroundCityBean aroundCityBean = bean.getAroundBean();
        // Without an around-city bean the method returns before touching any view, so the views
        // keep whatever an earlier bind set.
        if (aroundCityBean == null) {
            return;
        }
        TextView cityNameTv = (TextView) holder.getView(R.id.carmodel_city_name);
        // Each field goes through StringUtils2.safeString before reaching setText.
        cityNameTv.setText(StringUtils2.safeString(aroundCityBean.getCityName()));

        TextView priceTv = (TextView) holder.getView(R.id.carmodel_price);
        priceTv.setText(StringUtils2.safeString(aroundCityBean.getMinCarPrice()));

        TextView countTv = (TextView) holder.getView(R.id.carmodel_count);
        countTv.setText(StringUtils2.safeString(aroundCityBean.getInvoiceCount()));

        // Both branches set the background and all three text colours. That way a recycled card
        // never mixes the selected and unselected styles.
        if (bean.isSelected()) {
            // Selected style: filled background, with the same white colour for name, price and
            // count.
            holder.getView(R.id.carmodel_parent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.invoice_shape_c_3377ff_round_8));
            cityNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_white));
            priceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_white));
            countTv.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_white));
        } else {
            // Unselected style: outlined background, with the name colour set apart from the
            // shared price and count colour.
            holder.getView(R.id.carmodel_parent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.invoice_shape_stroke_eeeeee_round_8));
            cityNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_222222));
            priceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_A7A7A7));
            countTv.setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_A7A7A7));
        }

        // Only unselected cards get a tap handler, so tapping the current city does nothing.
        if (!bean.isSelected()){
            holder.getView(R.id.carmodel_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (listener != null) {
                        // The position is read at tap time through getPosition(holder).
                        listener.onItemClick(InvoicePriceListActivity.EVENT_CITY_SELECT, bean, view, getPosition(holder));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Cleared explicitly because a recycled card may still carry a handler from when it
            // was unselected.
            holder.getView(R.id.carmodel_parent).setOnClickListener(null);
        }
    }
}
