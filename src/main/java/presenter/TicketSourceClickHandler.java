/*
 * Click listener that carries a ticket, a Context and a page-source string. On click it passes
 * them, with the clicked view, to PriceTicketBinder.openCarCalculatorFromList, bracketed by the
 * NBS instrumentation enter and exit calls.
 */
package presenter;

import android.content.Context;
import android.view.View;

import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TicketSourceClickHandler implements View.OnClickListener {
    private final TransactionPriceTicketBean ticket;
    private final Context context;
    /**
     * Forwarded unchanged as the third argument of the binder call; this class never reads it
     * itself.
     */
    private final String pageSource;

    TicketSourceClickHandler(TransactionPriceTicketBean ticket, Context context, String pageSource) {
        this.ticket = ticket;
        this.context = context;
        this.pageSource = pageSource;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Differs from TicketSourceClickListener only in calling openCarCalculatorFromList instead
        // of openCarCalculator, with the same argument order.
        PriceTicketBinder.openCarCalculatorFromList(ticket, context, pageSource, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
