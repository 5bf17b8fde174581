package com.ralvadex.carservice.view.activity;

import android.app.Activity;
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
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupon list (couponslist): the usable coupons the server lists; a finger on a car wash coupon's 去使用 opens its QR code. */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void goToUseOpensTheWashCode() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/member-coupon/app/v1/coupon-history/page")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":2,\"list\":["
                            + "{\"id\":31,\"type\":3,\"state\":0,\"channel\":2,\"title\":\"精洗抵用券\",\"startTime\":\"2026.12.01\",\"endTime\":\"2026.12.31\"},"
                            + "{\"id\":32,\"type\":3,\"state\":0,\"channel\":2,\"title\":\"普洗抵用券\",\"startTime\":\"2026.12.01\",\"endTime\":\"2026.12.31\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponListActivity.start(host);
        CouponListActivity page = Robolectric.buildActivity(CouponListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "普洗抵用券") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the second coupon", findText(root, "普洗抵用券"));
        View goToUse = findText(root, "去使用");
        assertTrue("去使用 is shown", goToUse != null && goToUse.isShown() && goToUse.getHeight() > 0);

        tap(goToUse);
        Intent qr = shadowOf(page).getNextStartedActivity();
        assertNotNull("去使用 opens the wash code", qr);
        assertEquals(DianCarWashQRActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("the coupon tapped", 31, qr.getIntExtra("indexid", 0));
    }

    @Test
    public void anUnusableCouponOpensNothing() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/member-coupon/app/v1/coupon-history/page")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"list\":["
                            + "{\"id\":33,\"type\":3,\"state\":1,\"channel\":2,\"title\":\"精洗抵用券\",\"startTime\":\"2026.12.01\",\"endTime\":\"2026.12.31\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponListActivity.start(host);
        CouponListActivity page = Robolectric.buildActivity(CouponListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "精洗抵用券") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View unusable = findText(root, "不可使用");
        assertTrue("不可使用 is shown", unusable != null && unusable.isShown() && unusable.getHeight() > 0);

        // a coupon not usable now (state 1) opens no wash code when its panel is tapped
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        tap(unusable);
        assertNull("nothing opens", shadowOf(page).getNextStartedActivity());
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
