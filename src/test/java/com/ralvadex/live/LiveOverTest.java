package com.ralvadex.live;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.live.activity.LiveOverActivity;
import com.ralvadex.live.activity.LivePusherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Ending a live show: the pusher's close asks first; leaving opens the summary, which shows the show's title and the server's final counts. */
@RunWith(RobolectricTestRunner.class)
public class LiveOverTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void leavingThePusherShowsTheSummary() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app-video/api/v1/live/finish/42")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"liveId\":42,\"totalVisit\":1300,\"comments\":35,\"likes\":88}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LivePusherActivity.launch(from, "42", "rtmp://push.example/42", "1200", "", "80",
                "Road test live", "", "1", "");
        Intent started = shadowOf(from).getNextStartedActivity();
        LivePusherActivity pusher = Robolectric.buildActivity(LivePusherActivity.class, started).setup().get();

        pusher.findViewById(R.id.iv_close).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("leaving asks first", ask);
        ask.findViewById(R.id.tv_exit).performClick();

        Intent over = shadowOf(pusher).getNextStartedActivity();
        assertEquals(LiveOverActivity.class.getName(), over.getComponent().getClassName());
        LiveOverActivity page = Robolectric.buildActivity(LiveOverActivity.class, over).setup().get();
        assertEquals("Road test live", ((TextView) page.findViewById(R.id.tv_live_title)).getText().toString());
        TextView visitors = page.findViewById(R.id.tv_audience_number);
        for (int i = 0; i < 100 && !"1300".contentEquals(visitors.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1300", visitors.getText().toString());
        assertEquals("35", ((TextView) page.findViewById(R.id.tv_comment)).getText().toString());
    }
}
