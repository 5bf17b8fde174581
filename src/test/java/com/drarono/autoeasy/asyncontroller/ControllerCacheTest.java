package com.drarono.autoeasy.asyncontroller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A data controller (CarTypeController) keeps what the server sent in the local database with its update time: the brand page opened again shows the saved brands without asking the server, which now fails. */
@RunWith(RobolectricTestRunner.class)
public class ControllerCacheTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger brandRequests = new AtomicInteger();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void savedBrandsShowWhenTheServerFails() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/car/getmasterbrandlist") && brandRequests.incrementAndGet() == 1) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"masterId\":\"9\",\"name\":\"Audi\",\"initial\":\"A\",\"saleStatus\":\"1\",\"uv\":\"10\"},"
                            + "{\"masterId\":\"3\",\"name\":\"Buick\",\"initial\":\"B\",\"saleStatus\":\"1\",\"uv\":\"8\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        View first = open();
        for (int i = 0; i < 100 && findText(first, "Buick") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the brands from the server", findText(first, "Buick"));

        View second = open();
        for (int i = 0; i < 100 && findText(second, "Buick") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the saved brands", findText(second, "Audi"));
        assertNotNull(findText(second, "Buick"));
        assertEquals("the saved list is fresh: the second opening did not ask the server", 1, brandRequests.get());
    }

    private static View open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCarByBrandFragmentActivity.open(from, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SelectCarByBrandFragmentActivity.class, intent).setup().get().getWindow().getDecorView();
    }
}
