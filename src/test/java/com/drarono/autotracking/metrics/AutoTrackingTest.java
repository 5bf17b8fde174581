package com.drarono.autotracking.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.ralvadex.libcommon.net.ApiHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auto tracking as the application starts it: a page that the user opens is recorded as a page-show
 * event, and the flush posts it to the server that the manifest's AutoTracking.ServerUrl names.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTrackingTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    /** The tracker's singletons outlive a test's application; each test starts them afresh. */
    private static void reset(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Every request, the app's start-up ones too (car data sync, materials), gets "{}", so the answers can't run out. */
    private void answerEveryRequest() {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() { // not the tracker's own Dispatcher
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
    }

    /** The tracker's upload, past the app's start-up requests that may come first. */
    private RecordedRequest takeUpload() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/autotracking/")) request = server.takeRequest(5, TimeUnit.SECONDS);
        return request;
    }

    @Test
    public void postsTheOpenedPage() throws Exception {
        answerEveryRequest();
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("AutoTracking.ServerUrl", "https://track.example/autotracking/upload");
        reset(AutoTracking.class);
        reset(Config.class);
        reset(Dispatcher.class);
        // As AutoEasyApplication.initAutoTracking does.
        AutoTracking.getInstance(app).start();

        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AutoTracking.getInstance(app).flush();

        RecordedRequest request = takeUpload();
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/autotracking/upload", request.getPath());
        JSONArray events = new JSONArray(request.getBody().readUtf8());
        JSONObject content = events.getJSONObject(0).getJSONObject("content");
        assertEquals("pageShow", content.getString("eventName"));
        assertEquals(Activity.class.getName(), content.getString("page"));
    }

    @Test
    public void restartTracksThePageOnce() throws Exception {
        answerEveryRequest();
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("AutoTracking.ServerUrl", "https://track.example/autotracking/upload");
        reset(AutoTracking.class);
        reset(Config.class);
        reset(Dispatcher.class);
        AutoTracking.getInstance(app).start();
        AutoTracking.getInstance(app).stop();
        AutoTracking.getInstance(app).start();

        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AutoTracking.getInstance(app).flush();

        RecordedRequest request = takeUpload();
        assertNotNull(request);
        JSONArray events = new JSONArray(request.getBody().readUtf8());
        int shows = 0;
        for (int i = 0; i < events.length(); i++) {
            if ("pageShow".equals(events.getJSONObject(i).getJSONObject("content").optString("eventName"))) shows++;
        }
        assertEquals("one pageShow per opened page", 1, shows);
    }
}
