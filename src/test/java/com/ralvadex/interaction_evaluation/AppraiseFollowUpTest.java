package com.ralvadex.interaction_evaluation;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.activity.CarPublishAppraiseNewActivity;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A follow-up to one's appraisal, as the appraisal page opens it: the form shows the car, sends the
 * text to the appraisal and returns the result the appraisal list reloads on (201 / 202).
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseFollowUpTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aFollowUpIsSentToItsAppraisalAndReported() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/addToTopic")) {
                    bodies.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity appraisal = Robolectric.buildActivity(Activity.class).setup().get();
        CarPublishAppraiseNewActivity.newIntent(appraisal, "2370", "Sedan 2020 Comfort", 9, "5123");
        ShadowActivity.IntentForResult started = shadowOf(appraisal).getNextStartedActivityForResult();
        assertNotNull("the appraisal page opens the form for a result", started);
        assertEquals(201, started.requestCode);

        CarPublishAppraiseNewActivity page = Robolectric.buildActivity(CarPublishAppraiseNewActivity.class, started.intent).setup().get();
        assertEquals("Sedan 2020 Comfort", ((TextView) page.findViewById(R.id.interaction_evaluation_tv_car_name)).getText().toString());
        ((EditText) page.findViewById(R.id.et_add_kobei_content)).setText("Six months on: still quiet at speed");
        page.findViewById(R.id.car_add_publish).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("\"topicId\":5123") && bodies.get(0).contains("Six months on: still quiet at speed"));
        assertTrue("the form closes once the server took it", page.isFinishing());
        assertEquals(202, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("publishSuccess", false));
    }
}
