package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series' pictures: its picture groups from the server, each with its count. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void seriesPicturesByGroup() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/photoApi/api/v1/AppPhoto/GetGroupPhotoList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"bodyList\":{\"groupId\":6,\"groupName\":\"Exterior\",\"count\":36,\"photoList\":[{\"ImageUrl\":\"\"}]},"
                            + "\"frontList\":{\"groupId\":7,\"groupName\":\"Front seats\",\"count\":12,\"photoList\":[{\"ImageUrl\":\"\"}]}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShowAllPictureActivity.start(from, "2370", "Sagitar", "1");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ShowAllPictureActivity page = Robolectric.buildActivity(ShowAllPictureActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "Front seats") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the series' pictures were asked for: " + paths, paths.toString().contains("modelid=2370"));
        assertNotNull("the series", findText(root, "Sagitar"));
        assertNotNull(findText(root, "Exterior"));
        assertNotNull(findText(root, "36张"));
        assertNotNull(findText(root, "Front seats"));
        assertNotNull(findText(root, "12张"));
    }
}
