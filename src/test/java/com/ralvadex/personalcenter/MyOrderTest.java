package com.ralvadex.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;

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

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders (the personal centre's order entry): its tabs come from the server's order list, and
 * the loan orders (id 5) stay hidden while the app config does not show loans.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    private final MockWebServer server = new MockWebServer();
    private volatile boolean configServed;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theOrderTabsComeFromTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/carapp/getresourcebygroups")) {
                    configServed = true;
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"iOSAppStore\":{\"iOSLoan\":{\"shown\":false}}}}");
                }
                if (request.getPath().startsWith("/app_user/api/v1/order/get_order_stat")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"orderTabs\":["
                            + "{\"id\":1,\"title\":\"Car orders\",\"url\":\"https://h5.example/car\"},"
                            + "{\"id\":5,\"title\":\"Loan orders\",\"url\":\"https://h5.example/loan\"},"
                            + "{\"id\":2,\"title\":\"Service orders\",\"url\":\"https://h5.example/service\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        for (int i = 0; i < 100 && !configServed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 100 && CacheManager.getInstance().getString("Appconfig").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        FragmentActivity center = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalMyOrderActivity.startWithTab(center, 0);
        Intent intent = shadowOf(center).getNextStartedActivity();
        PersonalMyOrderActivity page = Robolectric.buildActivity(PersonalMyOrderActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Service orders") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Car orders"));
        assertNotNull(findText(root, "Service orders"));
        assertNull("loan orders stay hidden", findText(root, "Loan orders"));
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
