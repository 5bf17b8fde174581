package com.drarono.autoeasy.module.news;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.module.news.view.HeartLayout;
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

    /** Each tap on the heart is sent once: a tap after a batch went out starts no second send loop. */
    @Test
    public void heartTapsAreSentOnce() throws Exception {
        final List<String> likes = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app-video/api/v1/live/get_live_info")) {
                    await(firstFrame);
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"liveid\":77,"
                            + "\"title\":\"Track day live\",\"status\":4,\"likes\":9,\"user\":{\"userId\":5,\"nickName\":\"Pit Lane\"}}}");
                }
                if (path.startsWith("/live/like")) {
                    likes.add(path + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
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
        WatchLiveActivtiy page = Robolectric.buildActivity(WatchLiveActivtiy.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        firstFrame.countDown();
        for (int i = 0; i < 200 && !shows(root, "Track day live"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View heart = page.findViewById(R.id.video_up_bt);

        // a tap; its batch goes out ten seconds later and is answered
        TestViews.tap(heart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 200 && likes.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("the first tap is sent: " + paths, 1, likes.size());
        HeartLayout hearts = (HeartLayout) page.findViewById(R.id.heart_layout);
        java.lang.reflect.Field pending = HeartLayout.class.getDeclaredField("mClickCounts");
        pending.setAccessible(true);
        for (int i = 0; i < 200 && pending.getInt(hearts) != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        // a second tap goes out once, with the next batch
        TestViews.tap(heart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 200 && likes.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertTrue("the second tap is sent: " + likes, likes.size() >= 2);
        for (int i = 0; i < 40 && likes.size() < 3; i++) {
            Thread.sleep(50);
        }
        assertEquals("each tap is sent once: " + likes, 2, likes.size());
        assertTrue(likes.toString(), likes.get(1).contains("likes=1"));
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
