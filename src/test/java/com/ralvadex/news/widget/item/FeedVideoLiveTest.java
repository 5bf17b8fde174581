package com.ralvadex.news.widget.item;

import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.MainActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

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
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page with lives (type 9) in its feed and videos (type 2) in the video channel that it
 * preloads: both rows are laid out with their titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FeedVideoLiveTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void livesAndVideosShowOnTheMainPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/flow_api/api/v1/flow/getInformationFlowList")) {
                    return ok("{\"list\":["
                            + "{\"id\":\"301\",\"type\":9,\"title\":\"Live from the test track\",\"coverImgs\":[\"a\"]},"
                            + "{\"id\":\"302\",\"type\":9,\"title\":\"Live dealer tour\",\"coverImgs\":[\"b\"]}]}");
                }
                if (path.startsWith("/app_news/api/v1/sell/get_materialsV2")) {
                    // the home's channels: the feed, then the video channel beside it
                    return ok("{\"cover\":\"1\",\"tabs\":[{\"id\":\"0\",\"name\":\"Feed\",\"weight\":\"1\"},"
                            + "{\"id\":\"1\",\"name\":\"Videos\",\"weight\":\"0\"}],\"otherTabs\":[]}");
                }
                if (path.startsWith("/app-video/api/v1/video/informationflow")) {
                    return ok("{\"list\":["
                            + "{\"id\":\"401\",\"type\":2,\"title\":\"Winter tyre test video\",\"duration\":\"04:10\",\"coverImgs\":[\"a\"]},"
                            + "{\"id\":\"402\",\"type\":2,\"title\":\"Roof box review video\",\"duration\":\"02:05\",\"coverImgs\":[\"b\"]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "Live dealer tour") == null
                || findText(root, "Roof box review video") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the video channel was asked for: " + paths,
                paths.toString().contains("/app-video/api/v1/video/informationflow"));
        for (String title : new String[]{"Live from the test track", "Live dealer tour",
                "Winter tyre test video", "Roof box review video"}) {
            View text = findText(root, title);
            assertNotNull(title, text);
            assertTrue(title + " is laid out", text.getWidth() > 0 && text.getHeight() > 0);
        }
        assertNotNull("the video shows its length", findText(root, "04:10"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
