/*
 * Click listener bound to one price ticket. It passes its Context, that ticket and the clicked
 * view to PriceTicketBinder.openInvoiceDetail, bracketed by the NBS instrumentation enter and exit
 * calls.
 */
package presenter;

import android.content.Context;
import android.view.View;

import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TicketContextClickListener implements View.OnClickListener {
    private final Context context;
    /**
     * Fixed when the listener is constructed, so showing a different ticket on the same view needs
     * a new listener instance.
     */
    private final TransactionPriceTicketBean ticket;

    TicketContextClickListener(Context context, TransactionPriceTicketBean ticket) {
        this.context = context;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PriceTicketBinder.openInvoiceDetail(context, ticket, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
