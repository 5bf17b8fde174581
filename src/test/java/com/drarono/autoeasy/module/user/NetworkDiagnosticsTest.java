package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.NetworkDiagnosticsResult;
import com.drarono.autoeasy.service.NetworkDiagnosticsIntentService;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Network diagnosis, opened from the feedback page: it starts the diagnosis and shows the steps the service reports. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosticsTest {

    @Test
    public void showsTheReportedSteps() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkDiagnosticsActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        NetworkDiagnosticsActivity activity = Robolectric.buildActivity(NetworkDiagnosticsActivity.class, intent).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertNotNull("the diagnosis service is started", service);
        assertEquals(NetworkDiagnosticsIntentService.class.getName(), service.getComponent().getClassName());

        NetworkDiagnosticsResult result = new NetworkDiagnosticsResult();
        result.step = NetworkDiagnosticsResult.STEP_THIRD;
        result.state = NetworkDiagnosticsResult.STATE_ING;
        EventBus.getDefault().post(new UserEvent.NetworkDiagnosticsEvent(result));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正常", ((TextView) activity.findViewById(R.id.diagnostics_step_dns)).getText().toString());
        assertEquals("检测中", ((TextView) activity.findViewById(R.id.diagnostics_step_image)).getText().toString());

        result.state = NetworkDiagnosticsResult.STATE_FAILED;
        result.networkType = "WIFI";
        result.loadImageSpeed = "12.50kb/s";
        EventBus.getDefault().post(new UserEvent.NetworkDiagnosticsEvent(result));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        assertEquals("异常", ((TextView) activity.findViewById(R.id.diagnostics_step_image)).getText().toString());
        assertNotNull(TestViews.findText(root, "网络类型：WIFI\n图片下载速度：12.50kb/s\n平均响应时间：0ms"));
    }
}
