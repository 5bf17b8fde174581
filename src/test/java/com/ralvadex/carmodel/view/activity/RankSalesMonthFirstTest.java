package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.android.controller.ActivityController;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * Sales ranking: when the month list answers before the sales page is attached, the sales list is
 * asked for (with the first month) once the page is attached, and its cars show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RankSalesMonthFirstTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void salesListComesWhenTheMonthsAnsweredFirst() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/car/api/carsale/getCarSaleMonthList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[\"2024-05\",\"2024-04\"]}");
                }
                if (request.getPath().startsWith("/car/api/carsale/v3/search")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":2,\"list\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"Aurora X5\",\"referPrice\":\"10-20\",\"num\":300},"
                            + "{\"serialId\":\"12\",\"serialName\":\"Boreal S3\",\"referPrice\":\"8-12\",\"num\":200}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.carrank?type=0").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(RankListActivity.class.getName(), intent.getComponent().getClassName());

        // the page is created and its month list answers before the pager attaches its pages
        ActivityController<RankListActivity> controller = Robolectric.buildActivity(RankListActivity.class, intent).create();
        for (int i = 0; i < 100 && !paths.toString().contains("getCarSaleMonthList"); i++) {
            Thread.sleep(50);
        }
        // and is taken in (its first month picked) before the page goes on
        for (int i = 0; i < 100 && (i < 10 || controller.get().getSelectedMonthKey().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the months were asked for: " + paths, paths.toString().contains("getCarSaleMonthList"));

        RankListActivity page = controller.start().resume().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Boreal S3") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the sales list is asked for the first month: " + paths, paths.toString().contains("/car/api/carsale/v3/search")
                && paths.toString().contains("2024-05"));
        assertNotNull("the sold cars show", TestViews.findText(root, "Aurora X5"));
        assertNotNull(TestViews.findText(root, "Boreal S3"));
    }
}
