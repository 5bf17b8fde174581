/*
 * Binds home-page rows that carry a transaction-price ticket. The row title is built from the
 * ticket's year and trim name, and the rest of the row is handed to PriceTicketBinder together
 * with the source page and click callback given at construction.
 */
package com.ralvadex.invoice.adapter;

import presenter.ItemClickCallback;
import presenter.PriceTicketBinder;
import presenter.StringUtils;
import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceHomeItemBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;

public class InvoiceHomeTicketAdapter extends BaseMultiTypeAdapter<InvoiceHomeItemBean, BaseWrapperMultiTypeViewHolder> {

    private ItemClickCallback listener;
    /**
     * Starts empty, but the constructor always overwrites it with the caller's value, which may
     * itself be null.
     */
    private String sourcePage = "";

    public InvoiceHomeTicketAdapter(Context context, ItemClickCallback listener, String sourcePage) {
        super(context);
        this.listener = listener;
        this.sourcePage = sourcePage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_home_item;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull InvoiceHomeItemBean bean) {
        final TransactionPriceTicketBean ticketBean = bean.getTicketBean();
        // Items without a ticket are skipped entirely, so no title or ticket content is bound for
        // them.
        if (ticketBean == null) {
            return;
        }
        ((TextView) holder.getView(R.id.carmodel_tv_name)).setText(getContext().getString(R.string.carmodel_s_tp_ticket_name, ticketBean.year, StringUtils2.safeString(ticketBean.trimName)));
        // The remaining fields and click handling come from the shared binder. The sourcePage and
        // listener held by this adapter are forwarded unchanged.
        PriceTicketBinder.bindPriceTicket(sourcePage, 1, getContext(), holder, ticketBean, listener);
    }
}
