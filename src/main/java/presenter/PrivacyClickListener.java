/*
 * Click handler that showPrivacyDialog attaches to its protocol link. It starts
 * YcSecretActivityActivity through UserAgreementHelper.openPolicyWebPage. The call sits between
 * NBSActionInstrumentation enter and exit so the instrumentation sees where the click starts and
 * ends.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PrivacyClickListener implements View.OnClickListener {
    private final Activity activity;

    PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UserAgreementHelper.openPolicyWebPage(activity, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
