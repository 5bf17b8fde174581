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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car wash: tapping a shop of the list opens its map page, which shows that shop's name and address. */
@RunWith(RobolectricTestRunner.class)
public class CarWashShopMapTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void tappedShopOpensItsMapPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_third/api/v1/provider-car-wash/dealer-list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"price\":25,"
                            + "\"list\":[{\"entid\":9,\"entname\":\"Harbour Wash\",\"entaddress\":\"8 Quay Road\",\"entdistance\":1.5}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DianCarWashActivity.class).putExtra(DianCarWashActivity.ARG_CITY_ID, 201);
        DianCarWashActivity list = Robolectric.buildActivity(DianCarWashActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Harbour Wash") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = findText(root, "Harbour Wash");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DianCarWashMapActivity.class.getName(), opened.getComponent().getClassName());
        DianCarWashMapActivity map = Robolectric.buildActivity(DianCarWashMapActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View mapRoot = map.getWindow().getDecorView();
        assertNotNull("the shop", findText(mapRoot, "Harbour Wash"));
        assertNotNull("its address", findText(mapRoot, "8 Quay Road"));
        View back = map.findViewById(com.ralvadex.carservice.R.id.carservice_wash_car_back_iv);
        assertEquals("the back heads the page", 0, back.getTop());
        tap(back);
        assertTrue("back closes the map", map.isFinishing());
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
