package com.ralvadex.welfare.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.welfare.R;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The order detail, opened from an order list row: a shipped order shows its status and offers to confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void shippedOrderOffersConfirmReceipt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_mall/api/v1/order/detail_v2")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"order\":{\"orderId\":4501,"
                            + "\"status\":1,\"statusName\":\"已发货\",\"productName\":\"车载保温杯\",\"buyCount\":1,"
                            + "\"productType\":1,\"createTime\":\"2026-12-01 10:00\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.start(list, 4501L, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().visible().get();
        TextView action = page.findViewById(R.id.tv_product_more_action);
        for (int i = 0; i < 100 && !"确认收货".equals(action.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("确认收货", action.getText().toString());
        assertNotNull("the status", TestViews.findText(page.getWindow().getDecorView(), "已发货"));
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up (the image loader). */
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
