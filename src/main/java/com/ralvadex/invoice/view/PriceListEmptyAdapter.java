/*
 * Adapter that draws the empty state of the price list. It uses one fixed layout, and the items
 * are InvoicePriceListEmptyBean objects.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoicePriceListEmptyBean;

public class PriceListEmptyAdapter extends BaseMultiTypeAdapter<InvoicePriceListEmptyBean, BaseWrapperMultiTypeViewHolder> {

    public PriceListEmptyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_empty_view;
    }

    /**
     * Binds nothing. The empty layout is static, so the bean's contents never reach the screen.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull InvoicePriceListEmptyBean data) {

    }

}
