/*
 * Click listener that passes its stored Context and the clicked view to
 * PriceTicketBinder.showNonInvoiceDialog, bracketed by the NBS instrumentation enter and exit
 * calls.
 */
package presenter;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ContextClickListener implements View.OnClickListener {
    private final Context context;

    ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The enter call comes before the binder call and the exit call after it, so the agent
        // brackets the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        PriceTicketBinder.showNonInvoiceDialog(context, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
