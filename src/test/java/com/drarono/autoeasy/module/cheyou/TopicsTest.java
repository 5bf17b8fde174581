package com.drarono.autoeasy.module.cheyou;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics: the hot topics list shows the topics the server sends, as "#name#", under its title; its back closes it. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void hotTopicsShowTheServersTopics() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/talk/gettalklistforpage")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"id\":11,\"name\":\"Road trip\",\"summary\":\"Where to\",\"joinCount\":42},"
                            + "{\"id\":12,\"name\":\"First car\",\"summary\":\"Stories\",\"joinCount\":7}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicListActivity.class).putExtra("from", 1);
        HotTopicListActivity page = Robolectric.buildActivity(HotTopicListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "#Road trip#") == null || findText(root, "#First car#") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the first page was asked for: " + paths, paths.toString().contains("page=1"));
        assertNotNull("first topic", findText(root, "#Road trip#"));
        assertNotNull("its summary", findText(root, "Where to"));
        assertNotNull("second topic", findText(root, "#First car#"));
        assertNotNull("the bar shows the title", findText(root, "热门话题"));
        TestViews.tap(page.findViewById(R.id.title_btn_back));
        assertTrue("back closes the list", page.isFinishing());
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
