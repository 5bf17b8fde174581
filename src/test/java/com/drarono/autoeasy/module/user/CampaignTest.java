package com.drarono.autoeasy.module.user;

import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The campaign square lists the server's campaigns and marks the new ones. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void showsTheCampaignsOfTheSquare() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/activity/ActivitySquare")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"ActivityList\":["
                            + "{\"id\":\"1\",\"title\":\"Spring Drive\",\"beginTime\":\"2026-03-01\",\"endTime\":\"2026-03-31\","
                            + "\"isNew\":\"1\",\"urlSchema\":\"ralvadex.yicheapp://drarono.app/main\"},"
                            + "{\"id\":\"2\",\"title\":\"Autumn Rally\",\"beginTime\":\"2026-09-01\",\"endTime\":\"2026-09-30\",\"isNew\":\"0\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CampaignActivity activity = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Autumn Rally") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(TestViews.findText(root, "Spring Drive"));
        assertNotNull(TestViews.findText(root, "2026-09-01 - 2026-09-30"));
        android.widget.ListView list = activity.findViewById(R.id.campaign_list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.campaign_new).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.campaign_new).getVisibility());
    }
}
