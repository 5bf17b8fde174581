package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.news.R;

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

/** The topic page (话题聚合页) opened by its route: the topic's head and articles from the server, rows that open their article. */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheTopicWithItsArticles() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_channel/api/v1/topic/topic_detail") && path.contains("id=77")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"topicInfo\":{\"id\":\"77\",\"name\":\"Winter tyres\"},\"findStartTime\":\"t1\","
                            + "\"topicList\":[{\"id\":\"501\",\"type\":6,\"title\":\"Tyre test one\",\"coverImgs\":[],"
                            + "\"urlSchema\":\"ralvadex.yicheapp://drarono.app/news.xiangqing?id=501\"},"
                            + "{\"id\":\"502\",\"type\":6,\"title\":\"Tyre test two\",\"coverImgs\":[],"
                            + "\"urlSchema\":\"ralvadex.yicheapp://drarono.app/news.xiangqing?id=502\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/news/activeTopic?id=77").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(TopicListActivity.class.getName(), intent.getComponent().getClassName());

        TopicListActivity page = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Tyre test two") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the topic was asked for: " + paths, paths.toString().contains("topic_detail"));
        assertEquals("#Winter tyres#", ((TextView) page.findViewById(R.id.news_topic_list_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.news_topic_list_rv);
        View row = null;
        for (String title : new String[]{"Tyre test one", "Tyre test two"}) {
            View text = findText(list, title);
            assertNotNull(title + " is a row of the list", text);
            assertTrue(title + " is laid out", text.getHeight() > 0);
            row = text;
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
        }
        assertTrue("the row takes taps", row.isShown() && row.getHeight() > 0 && row.hasOnClickListeners());
        row.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull("a tap on the row opens the article", opened);
        assertTrue("the tapped article is opened: " + opened.getExtras(), String.valueOf(opened.getExtras()).contains("502"));
    }
}
