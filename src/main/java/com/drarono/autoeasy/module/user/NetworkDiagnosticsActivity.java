package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.NetworkDiagnostics;
import com.drarono.autoeasy.model.NetworkDiagnosticsResult;
import com.drarono.autoeasy.service.NetworkDiagnosticsIntentService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 网络诊断 (route "a_user_diagnostics", and the feedback page): starts
 * NetworkDiagnosticsIntentService on the app's hosts and shows each step's state as the service
 * reports it (basic info, DNS, image download speed, average response time), then the summary.
 */
public class NetworkDiagnosticsActivity extends BaseFragmentActivity {

    private static final int[] STEP_VIEWS = {R.id.diagnostics_step_basic, R.id.diagnostics_step_dns,
            R.id.diagnostics_step_image, R.id.diagnostics_step_response};

    private TextView mResultView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NetworkDiagnosticsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar(R.layout.user_activity_network_diagnostics);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(R.string.user_diagnostics);
        mResultView = (TextView) findViewById(R.id.diagnostics_result);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            NetworkDiagnostics diagnostics = new NetworkDiagnostics();
            diagnostics.urls = new ArrayList<>();
            for (String host : NetworkDiagnosticsResult.HOSTS) {
                diagnostics.urls.add("http://" + host);
            }
            diagnostics.traceDomains = new ArrayList<>(NetworkDiagnosticsResult.HOSTS);
            NetworkDiagnosticsIntentService.startService(this, diagnostics);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(UserEvent.NetworkDiagnosticsEvent event) {
        NetworkDiagnosticsResult result = event.mResult;
        if (result == null) {
            return;
        }
        // Steps before the current one are done; the current one shows the reported state.
        for (int i = 0; i < STEP_VIEWS.length; i++) {
            int state = i < result.step ? NetworkDiagnosticsResult.STATE_SUCCESS : result.state;
            TextView stepView = (TextView) findViewById(STEP_VIEWS[i]);
            if (i <= result.step) {
                stepView.setText(state == NetworkDiagnosticsResult.STATE_ING ? R.string.user_diagnostics_ing
                        : state == NetworkDiagnosticsResult.STATE_SUCCESS ? R.string.user_diagnostics_ok
                        : R.string.user_diagnostics_failed);
            }
        }
        if (result.state != NetworkDiagnosticsResult.STATE_ING) {
            mResultView.setText(getString(R.string.user_diagnostics_summary, result.networkType,
                    result.loadImageSpeed, result.averageResponseTime));
        }
    }
}
