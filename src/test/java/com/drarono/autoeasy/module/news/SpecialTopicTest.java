package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A special topic opened as the feed opens it: its title, summary and articles from the server (a tall screen shows them all), a video with its badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SpecialTopicTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void topicShowsItsSummaryAndArticles() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/appnews/specialnewsdetailv81") && request.getPath().contains("specialid=55")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"specialNewsTitle\":\"Winter driving\",\"specialNewsContent\":\"Everything for the cold months.\","
                            + "\"list\":[{\"newsId\":\"701\",\"title\":\"Snow chains tested\"},"
                            + "{\"newsId\":\"702\",\"title\":\"Cold start tips\"},"
                            + "{\"newsId\":\"703\",\"title\":\"Ice track run\",\"type\":\"2\",\"duration\":\"03:20\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialTopicActivity.start(from, "55", 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SpecialTopicActivity page = Robolectric.buildActivity(SpecialTopicActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Snow chains tested") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the topic was asked for: " + paths, paths.toString().contains("specialnewsdetailv81"));
        assertNotNull(findText(root, "Winter driving"));
        assertNotNull(findText(root, "Everything for the cold months."));
        assertNotNull(findText(root, "Snow chains tested"));
        assertEquals("the header and the three articles", 4, ((ListView) page.findViewById(R.id.special_list)).getCount());
        assertEquals(View.GONE, page.findViewById(R.id.special_empty).getVisibility());
        View row = (View) findText(root, "Cold start tips").getParent();
        assertTrue("a plain article shows no video badge", row.isShown() && !row.findViewById(R.id.news_list_vedio_image).isShown());
        View video = (View) findText(root, "Ice track run").getParent();
        View badge = video.findViewById(R.id.news_list_vedio_image);
        assertTrue("a video shows its badge", badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        assertTrue("and its length", findText(video, "03:20").isShown());

        // the title bar: its back art is shown and goes back; the tabs the page does not set are gone
        View back = page.findViewById(R.id.title_btn_back);
        assertTrue("the back art is shown", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        assertEquals(View.GONE, page.findViewById(R.id.tabs_layout).getVisibility());
        for (String words : new String[]{"back layout", "title back", "left tab", "right tab"}) {
            assertNull(words, findText(root, words));
        }
        back.performClick();
        assertTrue("back closes the topic", page.isFinishing());
    }
}
