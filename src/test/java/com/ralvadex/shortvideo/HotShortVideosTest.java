package com.ralvadex.shortvideo;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.MainActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.shortvideo.activity.HotActivity;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news home's short-video tab (tab id 2, served by shortVideo.core): the recommended short
 * videos and hot topics the server gives show, the topics' last entry opens the hot activities
 * page, and that page lists the server's topics with their videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HotShortVideosTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void shortVideoTabShowsTheFeedAndOpensHotActivities() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_news/api/v1/sell/get_materialsV2")) {
                    return ok("{\"cover\":\"1\",\"tabs\":[{\"id\":\"2\",\"name\":\"SV\",\"value\":\"\"}],\"otherTabs\":[],\"cityIds\":[]}");
                }
                if (path.startsWith("/app-video/api/v1/video/small/get_recomment_applist")) {
                    return ok("{\"list\":[{\"id\":501,\"type\":0,\"title\":\"Drift on ice\"},"
                            + "{\"id\":502,\"type\":0,\"title\":\"Night cruise\"}]}");
                }
                if (path.startsWith("/usecar/GetUseCarByTagsType") && path.contains("VideoHomeActivity")) {
                    return ok("[{\"id\":1,\"title\":\"hot\",\"tagslist\":[{\"id\":7,\"title\":\"Snow tyres\",\"style\":0}]}]");
                }
                if (path.startsWith("/provider-video-cloud/video/recomment/topicListExt")) {
                    return ok("{\"list\":[{\"topicId\":31,\"topicName\":\"Road trips\",\"totalNumber\":2,"
                            + "\"list\":[{\"id\":601,\"type\":0,\"title\":\"Coast road\"}]}]}");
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
        for (int i = 0; i < 150 && (findText(root, "Drift on ice") == null || findText(root, "Snow tyres") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the feed was asked for: " + paths, paths.toString().contains("get_recomment_applist"));
        assertNotNull(findText(root, "Drift on ice"));
        assertNotNull(findText(root, "Night cruise"));
        assertNotNull(findText(root, "Snow tyres"));

        // the strip ends with the entry of the hot activities page
        RecyclerView topics = root.findViewById(R.id.rv_hot_topics);
        topics.getChildAt(topics.getChildCount() - 1).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull("the last topic entry opens a page", intent);
        assertEquals(HotActivity.class.getName(), intent.getComponent().getClassName());

        HotActivity hot = Robolectric.buildActivity(HotActivity.class, intent).setup().get();
        View hotRoot = hot.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(hotRoot, "Coast road") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(hotRoot, "Road trips"));
        assertNotNull(findText(hotRoot, "Coast road"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
