/*
 * Passes a click on its view to CarModelIntroduceActivity.onPlatformClick together with that view.
 * The instrumentation enter hook runs before the activity handler and the exit hook runs after it,
 * so the click is timed as one event.
 */
package com.ralvadex.carmodel.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class IntroduceSecondClickListener implements View.OnClickListener {
    private final CarModelIntroduceActivity activity;

    IntroduceSecondClickListener(CarModelIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity.onPlatformClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
