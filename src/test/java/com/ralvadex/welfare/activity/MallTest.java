package com.ralvadex.welfare.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.personalcenter.tools.AppRouter;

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

/** The mall: AppRouter.openMall opens MallActivity, whose index shows the categories and the chosen category's products. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void mallIndexShowsCategoriesAndProducts() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_mall/api/v1/product/category/products")) {
                    return ok("[{\"id\":\"11\",\"name\":\"车载保温杯\",\"cover\":\"\",\"coins\":\"300\",\"price\":\"30\"}]");
                }
                if (path.startsWith("/app_mall/api/v1/product/category/")) {
                    return ok("[{\"id\":7,\"name\":\"车品好物\"}]");
                }
                if (path.startsWith("/app_mall/api/v1/product/subject/")
                        || path.startsWith("/app_mall/api/v1/product/get_pre_sell_list")) {
                    return ok("[]");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openMall(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("openMall opens a page", opened);
        assertEquals(MallActivity.class.getName(), opened.getComponent().getClassName());

        MallActivity mall = Robolectric.buildActivity(MallActivity.class, opened).setup().visible().get();
        View root = mall.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "车载保温杯") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the category", TestViews.findText(root, "车品好物"));
        assertNotNull("the category's product", TestViews.findText(root, "车载保温杯"));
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

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
