/*
 * Click listener that holds the popup's config model and host activity and forwards each click to
 * AlienPopupHelper.onPopupClick, between the NBSActionInstrumentation enter and exit calls.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.ralvadex.personalcenter.model.ResConfigModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PopupClickListener implements View.OnClickListener {
    /**
     * Both fields are captured when showDialog builds the dialog. The activity is the one that
     * routing starts from.
     */
    private final ResConfigModel model;
    private final Activity activity;

    PopupClickListener(ResConfigModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        AlienPopupHelper.onPopupClick(model, activity, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
