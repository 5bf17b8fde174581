package com.ralvadex.news.widget.item;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.MainActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.adapter.BaseNewsAdapter;
import com.ralvadex.news.model.News;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A short-video strip in the main page's news feed (type 41): when its row is bound again to a
 * strip item whose video list is empty, the earlier strip's videos are gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FeedShortVideoStripTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aStripRowReboundToAnEmptyStripDropsTheOldVideos() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/flow_api/api/v1/flow/getInformationFlowList")) {
                    return ok("{\"list\":[{\"id\":\"801\",\"type\":41,\"title\":\"Short videos\",\"dataList\":["
                            + "{\"id\":\"811\",\"type\":33,\"title\":\"Snow tyres test\",\"coverImgs\":[\"a\"]},"
                            + "{\"id\":\"812\",\"type\":33,\"title\":\"Tunnel echo\",\"coverImgs\":[\"b\"]}]}]}");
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
        for (int i = 0; i < 100 && findText(root, "Snow tyres test") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View card = findText(root, "Snow tyres test");
        assertNotNull("the feed shows the strip's videos", card);
        View parent = (View) card.getParent();
        while (!(parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() instanceof BaseNewsAdapter)) {
            parent = (View) parent.getParent();
        }
        BaseNewsAdapter feed = (BaseNewsAdapter) ((RecyclerView) parent).getAdapter();

        // the same row now shows another strip item whose video list is empty
        News empty = new News();
        empty.id = "802";
        empty.type = 41;
        empty.title = "Short videos";
        empty.dataList = new ArrayList<News>();
        List items = feed.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof News && "801".equals(((News) items.get(i)).id)) {
                items.set(i, empty);
            }
        }
        feed.notifyDataSetChanged();
        for (int i = 0; i < 40 && findText(root, "Snow tyres test") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull("the rebound strip no longer shows the earlier videos", findText(root, "Snow tyres test"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
