/*
 * Lists up to five transaction price tickets for one series and city, and opens a ticket's detail
 * screen when tapped. updateData swaps the tickets, city id and series name together but sends no
 * change notification. Binding writes the adapter's series name into each ticket, fills the name
 * line, and hands the remaining fields to PriceTicketBinder. A tap starts InvoiceDetailActivity
 * and then sends a click analytics event.
 */
package com.ralvadex.invoice.adapter;

import presenter.AnalyticsTracker;
import presenter.PriceTicketBinder;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.ralvadex.invoice.view.InvoiceDetailActivity;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceListViewHolder> {

    private Context context;

    private List<TransactionPriceTicketBean> tickets;

    private LayoutInflater inflater;

    private String cityId;

    private String serialName;

    public InvoiceListAdapter(Context context, List<TransactionPriceTicketBean> tickets, String cityId, String serialName) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tickets = tickets;
        this.cityId = cityId;
        this.serialName = serialName;
    }

    public void updateData(List<TransactionPriceTicketBean> tickets, String cityId, String serialName) {
        this.tickets = tickets;
        this.cityId = cityId;
        this.serialName = serialName;
    }

    @Override
    public InvoiceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceListViewHolder(inflater.inflate(R.layout.invoice_home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(InvoiceListViewHolder holder, int position) {
        if (tickets == null) {
            return;
        }
        TransactionPriceTicketBean ticket = tickets.get(position);
        if (ticket == null) {
            return;
        }
        // Writes into the list's own bean, so the ticket keeps the adapter's series name after
        // binding.
        ticket.serialName = serialName;
        ((TextView) holder.findView(R.id.carmodel_tv_name)).setText(context.getString(R.string.carmodel_s_tp_ticket_name, ticket.year, StringUtils2.safeString(ticket.trimName)));
        PriceTicketBinder.bindPriceTicketList(cityId, 1, context, holder, ticket);
        // The lambda captures this ticket, so openDetail gets the bean bound to the row rather
        // than a lookup made at click time.
        holder.findView(R.id.carmodel_invoice_item).setOnClickListener(v -> openDetail(ticket, v));
    }

    final void openDetail(TransactionPriceTicketBean ticket, View view) {
        Intent intent = InvoiceDetailActivity.createIntent(
                context,
                String.valueOf(ticket.id),
                ticket.serialId,
                serialName,
                String.valueOf(ticket.trimId),
                ticket.getCityId());
        context.startActivity(intent);
        // The click event is sent after startActivity returns and carries the ticket id and the
        // adapter's city.
        AnalyticsTracker.BuilderWithPvId builder = new AnalyticsTracker.BuilderWithPvId();
        builder.setEventType(Eventor.Type.CLICK)
                .setObjectId(String.valueOf(ticket.id))
                .setCityId(cityId)
                .setModule("car_model")
                .setTitle("tongchengluochejia")
                .setPage("car_price")
                .build()
                .send();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, and more than five tickets show only the first five: 8
        // tickets give 5 rows.
        return tickets == null ? 0 : ( tickets.size() > 5 ? 5 : tickets.size());
    }

    public static class InvoiceListViewHolder extends RecyclerView.ViewHolder {

        private View view;

        public InvoiceListViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public <T extends View> T findView(int viewId) {
            return (T) view.findViewById(viewId);
        }
    }
}
