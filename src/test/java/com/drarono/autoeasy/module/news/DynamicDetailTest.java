package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A dynamic's detail opened as its list item opens it: a like goes to the server and marks the like button; a refused like leaves it unmarked. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean refuse;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void likeIsSentAndShown() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/feed/postfeedagree") && !refuse) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(500).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicDetailActivity.start(808, from, 3);
        Intent intent = shadowOf(from).getNextStartedActivity();
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        TextView zan = page.findViewById(R.id.tv_zan);
        assertFalse(zan.isSelected());
        assertEquals("点赞", zan.getText().toString());
        assertEquals("评论", ((TextView) page.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("转发", ((TextView) page.findViewById(R.id.tv_transmit)).getText().toString());

        zan.performClick();
        for (int i = 0; i < 100 && !zan.isSelected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the like was sent: " + paths, paths.toString().contains("postfeedagree"));
        assertTrue("the post's id went with it: " + paths, paths.toString().contains("808"));
        assertTrue(zan.isSelected());

        // taking the like back is refused: the button stays liked
        refuse = true;
        int asked = paths.size();
        zan.performClick();
        for (int i = 0; i < 100 && paths.size() == asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(paths.size() > asked);
        assertTrue(zan.isSelected());
    }
}
