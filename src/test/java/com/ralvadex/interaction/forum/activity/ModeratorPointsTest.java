package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A moderator's points: the score and each earned or spent entry the server lists. */
@RunWith(RobolectricTestRunner.class)
public class ModeratorPointsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void pointsShowTheScoreAndTheEntries() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.contains("/usercenter/integralList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"score\":\"1280\","
                            + "\"earnDayScore\":\"5\",\"maxDayScore\":\"50\",\"detailList\":["
                            + "{\"id\":\"11\",\"addType\":\"1\",\"createTime\":\"2021-05-03\",\"realScore\":\"5\","
                            + "\"taskContent\":\"Daily check-in\",\"totalScore\":\"1280\"},"
                            + "{\"id\":\"12\",\"addType\":\"0\",\"createTime\":\"2021-05-02\",\"realScore\":\"20\","
                            + "\"taskContent\":\"Gift exchange\",\"totalScore\":\"1275\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // The post page's moderator menu opens it this way.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForumModeratorIntegralActivity page = Robolectric.buildActivity(ForumModeratorIntegralActivity.class,
                ForumModeratorIntegralActivity.createIntent(from)).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Gift exchange") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the points were asked for: " + paths, paths.toString().contains("/usercenter/integralList"));
        assertNotNull("the score", findText(root, "1280"));
        assertNotNull("an earned entry", findText(root, "Daily check-in"));
        assertNotNull("it adds", findText(root, "+5积分"));
        assertNotNull("a spent entry", findText(root, "Gift exchange"));
        assertNotNull("it takes away", findText(root, "-20积分"));
        View exchange = findText(root, "立即兑换");
        assertTrue("the exchange entry holds its word", exchange != null && exchange.getWidth() > 0);
        assertNull("no placeholder word", findText(root, "Text"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
