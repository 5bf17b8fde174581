package com.drarono.autoeasy.module.cartype;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An owner's reputation post: opened by its id, it shows the title, the car and what the owner likes and dislikes. */
@RunWith(RobolectricTestRunner.class)
public class ReputationTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void reputationShowsTheOwnersReview() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/koubei/GettopicinfoByTopicid")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"topicInfo\":{\"topic\":{"
                            + "\"topicId\":\"7702\",\"title\":\"Two years with my Sagitar\",\"serialName\":\"Sagitar\","
                            + "\"trimYear\":\"2019\",\"trimName\":\"1.4T\",\"createTime\":\"2021-05-03\","
                            + "\"goodContent\":\"Quiet cabin\",\"badContent\":\"Small boot\",\"postCount\":3}}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReputationDetailActivity.start(from, "7702");
        ReputationDetailActivity page = Robolectric.buildActivity(ReputationDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Small boot") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the post was asked for by its id: " + paths, paths.toString().contains("7702"));
        assertNotNull("its title", findText(root, "Two years with my Sagitar"));
        assertNotNull("the car", findText(root, "Sagitar 2019 1.4T"));
        assertNotNull("what the owner likes", findText(root, "Quiet cabin"));
        assertNotNull("what the owner dislikes", findText(root, "Small boot"));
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
