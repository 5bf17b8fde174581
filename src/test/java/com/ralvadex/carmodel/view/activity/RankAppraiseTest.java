package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review ranking (点评榜): a first page that came back empty, then a pull that brings rows, lets
 * a drag up at the end ask for the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class RankAppraiseTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final AtomicInteger firstPages = new AtomicInteger();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void pullAfterAnEmptyPageLetsTheNextPageLoad() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_review/api/v1/review/get_review_ranking_list")) {
                    if (path.contains("%22sort%22") || firstPages.getAndIncrement() == 0) {
                        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":0,\"list\":[]}}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":2,\"list\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"Aurora X5\",\"rating\":\"4.5\",\"authorCount\":\"30\"},"
                            + "{\"serialId\":\"12\",\"serialName\":\"Borealis\",\"rating\":\"4.1\",\"authorCount\":\"20\"}]}}");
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

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.carrank?type=4").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(RankListActivity.class.getName(), intent.getComponent().getClassName());

        RankListActivity page = Robolectric.buildActivity(RankListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && firstPages.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("the first page was asked for: " + paths, 1, firstPages.get());

        // a pull brings the rows
        ((BPRefreshLayout) root.findViewById(R.id.carmodel_appraise_container_smart)).autoRefresh();
        for (int i = 0; i < 100 && TestViews.findText(root, "Aurora X5") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the pulled rows are shown: " + paths, TestViews.findText(root, "Aurora X5"));

        // a drag up at the end, once the pull has settled, asks for the next page
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TestViews.drag(root.findViewById(R.id.carmodel_appraise_recycler_view));
        for (int i = 0; i < 100 && !URLDecoder.decode(paths.toString(), "UTF-8").contains("\"sort\":\"2\""); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the next page is asked for: " + paths, URLDecoder.decode(paths.toString(), "UTF-8").contains("\"sort\":\"2\""));
    }
}
