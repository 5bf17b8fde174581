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

    @Test
    public void postsTheOpenedPage() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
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

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // the app's start-up requests (car data sync, materials) may come first
        while (request != null && !request.getPath().startsWith("/autotracking/")) request = server.takeRequest(5, TimeUnit.SECONDS);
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
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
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

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/autotracking/")) request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        JSONArray events = new JSONArray(request.getBody().readUtf8());
        int shows = 0;
        for (int i = 0; i < events.length(); i++) {
            if ("pageShow".equals(events.getJSONObject(i).getJSONObject("content").optString("eventName"))) shows++;
        }
        assertEquals("one pageShow per opened page", 1, shows);
    }
}
