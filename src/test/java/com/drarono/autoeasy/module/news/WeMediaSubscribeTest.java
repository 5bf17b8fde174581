package com.drarono.autoeasy.module.news;

import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The media accounts to subscribe to: the self-media tab lists the server's accounts by letter under its recommendations; the organisation tab lists its own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WeMediaSubscribeTest {

    private final MockWebServer server = new MockWebServer();
    private final java.util.List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private static String users(String name, String spell) {
        return "{\"status\":1,\"message\":\"\",\"data\":{\"list\":[{\"userId\":7,\"nickName\":\"" + name
                + "\",\"spell\":\"" + spell + "\",\"fansCount\":42}]}}";
    }

    @Test
    public void tabsListTheirAccounts() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String path = URLDecoder.decode(request.getPath(), "UTF-8");
                    paths.add(path);
                    boolean type2 = path.matches(".*type\\W{0,3}2\\b.*");
                    if (path.contains("/media/getrecommandmediainfolistv71")) {
                        return new MockResponse().setBody(users("Road Notes", "R"));
                    }
                    if (path.contains("/media/GetMediaInfoListV71")) {
                        return new MockResponse().setBody(type2 ? users("Motor Institute", "M") : users("Alpine Driver", "A"));
                    }
                } catch (Exception ignored) {
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        WeMediaMySubsActivity page = Robolectric.buildActivity(WeMediaMySubsActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(root, "Road Notes");
        waitFor(root, "Alpine Driver");
        assertNotNull("asked: " + paths, findText(root, "Road Notes"));
        assertNotNull(findText(root, "Alpine Driver"));

        page.findViewById(R.id.rb_organ).performClick();
        waitFor(root, "Motor Institute");
        assertNotNull(findText(root, "Motor Institute"));
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 400 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
