/*
 * Click listener that passes its stored Context and the clicked view to
 * PriceTicketBinder.showNonInvoiceNotice, bracketed by the NBS instrumentation enter and exit
 * calls.
 */
package presenter;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ContextClickHandler implements View.OnClickListener {
    private final Context context;

    ContextClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The enter call comes before the work and the exit call after it, so the agent records
        // the click around the binder call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PriceTicketBinder.showNonInvoiceNotice(context, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
