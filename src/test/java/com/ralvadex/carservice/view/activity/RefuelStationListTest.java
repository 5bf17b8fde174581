package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refuel station list (carService/gasStationList): the station list and its no-location message get room on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RefuelStationListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theListAndItsMessageGetRoom() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Application app = RuntimeEnvironment.getApplication();
        RefuelListActivity page = Robolectric.buildActivity(RefuelListActivity.class,
                new Intent(app, RefuelListActivity.class)).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "暂时还没有定位信息，请稍后再试") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View message = findText(root, "暂时还没有定位信息，请稍后再试");
        assertNotNull("no location fix yet", message);
        assertTrue("the message is laid out", message.getHeight() > 0);
        assertTrue("the station list has room", page.findViewById(com.ralvadex.carservice.R.id.carservice_rcv_oil_list).getHeight() > 0);
    }

    @Test
    public void aStationRowShowsItsOfferInItsBadge() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/benefit/app/v1/oil/stations")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"stationId\":\"1\",\"stationName\":\"东三环加油站\",\"defaultAmount\":\"200\",\"discountAmount\":\"15\"},"
                            + "{\"stationId\":\"2\",\"stationName\":\"西直门加油站\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");
        CacheManager.getInstance().put("latitude_city", "39.9");
        CacheManager.getInstance().put("longitude_city", "116.4");

        Application app = RuntimeEnvironment.getApplication();
        BuyPackageActivity page = Robolectric.buildActivity(BuyPackageActivity.class,
                new Intent(app, BuyPackageActivity.class)).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "东三环加油站") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View badge = (View) findText(root, "加油200").getParent();
        assertTrue("the offer shows in its badge", badge.getId() == com.ralvadex.carservice.R.id.ll_manjian
                && badge.isShown() && findText(badge, "减15").getWidth() > 0);
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up. */
    private static void startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
