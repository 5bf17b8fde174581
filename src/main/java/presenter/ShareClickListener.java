/*
 * Click listener for the red-packet dialog's close action. It forwards the click to
 * RedPacketSharePresenter.onShareCancelClick, bracketed by instrumentation enter and exit calls.
 */
package presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareClickListener implements View.OnClickListener {
    private final RedPacketSharePresenter presenter;

    ShareClickListener(RedPacketSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        presenter.onShareCancelClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
