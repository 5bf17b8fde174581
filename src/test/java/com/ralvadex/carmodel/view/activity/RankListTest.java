package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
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
 * Car ranking: its link opens the ranking page on the popularity list, which shows the cars the
 * server ranks; a price range picked from the page's own options goes out as its key.
 */
@RunWith(RobolectricTestRunner.class)
public class RankListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void rankingShowsTheServersCarsAndSendsThePickedPrice() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/car/api/carpopular/v3/search")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"list\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"Aurora X5\",\"referPrice\":\"10-20\",\"num\":3}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.carrank?type=1").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(RankListActivity.class.getName(), intent.getComponent().getClassName());

        RankListActivity page = Robolectric.buildActivity(RankListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Aurora X5") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the ranked car is shown: " + paths, TestViews.findText(root, "Aurora X5"));

        // the price box opens the price ranges of the bundled options; picking one reloads the list
        TestViews.findText(root, "价格").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View options = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        View range = TestViews.findText(options, "18-25万");
        assertNotNull("the price ranges are offered", range);
        ((View) range.getParent()).performClick();
        for (int i = 0; i < 100 && !paths.toString().contains("priceRange=4"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the picked range is asked for: " + paths, paths.toString().contains("priceRange=4"));
    }

    @Test
    public void salesRankingShowsACarWhoseMarketTagHasNoType() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/car/api/carsale/getCarSaleMonthList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[\"2024-05\"]}");
                }
                if (request.getPath().startsWith("/car/api/carsale/v3/search")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"list\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"Aurora X5\",\"referPrice\":\"10-20\",\"num\":300,\"carMarket\":{\"value\":\"新上市\"}}]}}");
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
        RankListActivity page = Robolectric.buildActivity(RankListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Aurora X5") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the car whose market tag has no type shows: " + paths, TestViews.findText(root, "Aurora X5"));
    }
}
