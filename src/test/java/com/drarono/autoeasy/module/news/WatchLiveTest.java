package com.drarono.autoeasy.module.news;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room opened by its route: a replay shows its title from the live info and the chat's messages from the chat pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WatchLiveTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final CountDownLatch firstFrame = new CountDownLatch(1);

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheReplayWithItsChat() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app-video/api/v1/live/get_live_info")) {
                    // as on a phone, the answer comes after the page's first frame
                    await(firstFrame);
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"liveid\":77,"
                            + "\"title\":\"Track day live\",\"description\":\"Laps at the ring\",\"status\":4,"
                            + "\"totalvisit\":321,\"likes\":9,\"user\":{\"userId\":5,\"nickName\":\"Pit Lane\"}}}");
                }
                if (path.startsWith("/live/getComments")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"comments\":["
                            + "{\"id\":1,\"showName\":\"Fan\",\"content\":\"Great lap!\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("a_news_watchlive").with("id", "77").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(WatchLiveActivtiy.class.getName(), intent.getComponent().getClassName());

        WatchLiveActivtiy page = Robolectric.buildActivity(WatchLiveActivtiy.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        firstFrame.countDown();
        for (int i = 0; i < 100 && !shows(root, "Great lap!"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the live was asked for by its id: " + paths, paths.toString().contains("liveid=77"));
        assertNotNull(findText(root, "Track day live"));
        assertTrue("the chat shows", shows(root, "Great lap!"));
    }

    /** Whether a text view under view shows text (a chat line starts with its sender's name). */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
