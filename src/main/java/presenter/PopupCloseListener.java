/*
 * Stateless close-button listener for the popup dialog. It records the close through
 * AlienPopupHelper.onCloseClick, wrapped in the NBSActionInstrumentation enter and exit calls.
 */
package presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PopupCloseListener implements View.OnClickListener {
    /**
     * A single shared instance is enough because the listener holds no fields.
     */
    static final View.OnClickListener INSTANCE = new PopupCloseListener();

    private PopupCloseListener() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        AlienPopupHelper.onCloseClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
