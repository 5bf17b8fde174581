package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * New cars on the market: its link opens the page on the first month the server lists, with a tab
 * for each month and one for the upcoming cars; each page asks for its own month's cars, and
 * tapping another month's tab shows that month's cars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MarketCarTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void monthsShowTheirCarsAndATappedMonthIsShown() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/car/api/newcar/getNewCarMonthList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"year\":2024,\"month\":\"5\"},{\"year\":2024,\"month\":\"6\"}]}");
                }
                if (request.getPath().startsWith("/car/api/newcar/v2/search")) {
                    String month = request.getRequestUrl().queryParameter("month");
                    String[] names = "5".equals(month) ? new String[]{"Aurora X5", "Boreal S3"}
                            : "6".equals(month) ? new String[]{"Cirrus C7", "Delta D2"}
                            : new String[]{"Ember E1", "Fjord F9"};
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"" + names[0] + "\",\"referPrice\":\"10-20万\",\"MYear\":2024,\"MMonth\":5,\"MDay\":8},"
                            + "{\"serialId\":\"12\",\"serialName\":\"" + names[1] + "\",\"referPrice\":\"8-12万\",\"MYear\":2024,\"MMonth\":5,\"MDay\":20}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.newcaronmarket").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(MarketCarActivity.class.getName(), intent.getComponent().getClassName());

        MarketCarActivity page = Robolectric.buildActivity(MarketCarActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && !onScreen(root, "Boreal S3"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the month tabs show: " + paths, onScreen(root, "5月") && onScreen(root, "6月") && onScreen(root, "即将上市"));
        assertTrue("the first month's cars show: " + paths, onScreen(root, "Aurora X5") && onScreen(root, "Boreal S3"));
        assertTrue("the months were asked for: " + paths, paths.toString().contains("/car/api/newcar/getNewCarMonthList"));
        assertTrue("the first month's cars were asked for: " + paths, asked("year=2024", "month=5", "pageIndex=1", "size=20"));
        assertTrue("the upcoming cars were asked for: " + paths, asked("year=0", "month=0", "pageIndex=1"));

        assertFalse("the second month is not shown yet", onScreen(root, "Cirrus C7"));
        TestViews.tap(TestViews.findText(root, "6月"));
        for (int i = 0; i < 100 && !onScreen(root, "Cirrus C7"); i++) {
            TestViews.drawFrames(root, 5);
            Thread.sleep(20);
        }
        assertTrue("the tapped month's cars show: " + paths, onScreen(root, "Cirrus C7") && onScreen(root, "Delta D2"));
        assertTrue("the tapped month's cars were asked for: " + paths, asked("year=2024", "month=6", "pageIndex=1"));
    }

    private boolean asked(String... params) {
        for (String path : paths) {
            boolean all = path.startsWith("/car/api/newcar/v2/search?");
            for (String param : params) {
                all &= path.contains("?" + param + "&") || path.contains("&" + param + "&") || path.endsWith("&" + param);
            }
            if (all) return true;
        }
        return false;
    }

    /** A text view showing text is drawn inside the window. */
    private static boolean onScreen(View root, String text) {
        View found = TestViews.findText(root, text);
        return found != null && found.isShown() && found.getGlobalVisibleRect(new Rect());
    }
}
