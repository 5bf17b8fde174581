package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic square opened by its route: the server's topics show with their titles and lead articles. */
@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheTopics() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_channel/api/v1/topic/topic_show")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"topicList\":["
                            + "{\"id\":\"61\",\"title\":\"Best family SUV\",\"contentId\":\"9\",\"contentTitle\":\"Three rows compared\"},"
                            + "{\"id\":\"62\",\"title\":\"Electric range\",\"contentId\":\"10\",\"contentTitle\":\"Winter range test\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/news/hotTopicIndex").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(TopicSquareActivity.class.getName(), intent.getComponent().getClassName());

        TopicSquareActivity page = Robolectric.buildActivity(TopicSquareActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Electric range") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the topics were asked for: " + paths, paths.toString().contains("topic_show"));
        assertNotNull(findText(root, "Best family SUV"));
        assertNotNull(findText(root, "Three rows compared"));
        assertNotNull(findText(root, "Electric range"));
    }
}
