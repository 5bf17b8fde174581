package com.ralvadex.libinteraction_zone;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity;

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
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video dynamic's detail, opened as the interaction service opens it: the player fills the page's 210-dp video bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ZoneVideoDetailTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void thePlayerFillsTheVideoBar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_trend/api/v1/trend/detail?id=t-21")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"user\":{\"uid\":501,\"showname\":\"Zone Author\"},"
                            + "\"trendVo\":{\"id\":\"t-21\",\"type\":1,\"checkStatus\":1,\"content\":\"A video dynamic\",\"videoWidth\":1280,\"videoHeight\":720,"
                            + "\"videoPath\":\"http://example.com/v.mp4\",\"videoImage\":\"\",\"imgUrls\":[]}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZoneDetailActivity page = Robolectric.buildActivity(ZoneDetailActivity.class,
                ZoneRouter.createZoneDetailIntent(from, "t-21", false, null, "")).setup().get();
        ViewGroup video = page.findViewById(R.id.zone_fl_detail_video);
        for (int i = 0; i < 400 && video.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View bar = page.findViewById(R.id.zone_app_bar);
        View player = video.getChildAt(0);
        assertEquals("the video bar is 210 dp", 210, bar.getHeight());
        assertTrue("the player fills the bar: " + player.getWidth() + "x" + player.getHeight(),
                player.isShown() && player.getHeight() == bar.getHeight() && player.getWidth() == bar.getWidth());
    }
}
