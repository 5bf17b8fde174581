/*
 * Adapter for a recommendation title row. It only supplies the layout; convert writes nothing from
 * the bean, so every row shows the layout's own content.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceTitleRecommendBean;

public class InvoiceRecommendTitleAdapter extends BaseMultiTypeAdapter<InvoiceTitleRecommendBean, BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;

    public InvoiceRecommendTitleAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_recommend_title;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull InvoiceTitleRecommendBean bean) {
    }
}
