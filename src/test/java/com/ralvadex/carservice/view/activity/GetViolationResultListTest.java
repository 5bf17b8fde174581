package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.carservice.R;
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
import presenter.OwnCarCardCrypto;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The violation result list of one car (route a_usecar_violation): owner card, then the query by its plate, with the totals of what is not dealt with. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GetViolationResultListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsViolationsAndTotalsOfTheCar() throws Exception {
        final String plate = OwnCarCardCrypto.encrypt("京A12345");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard") && path.contains("ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1,\"pcode\":\"" + plate + "\"},"
                            + "\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款\"}}}");
                }
                if (path.startsWith("/app_third/api/v1/zuul/usercar-svc/usecar/violationowncarv1011")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"errorData\":{\"errorCode\":0},\"list\":["
                            + "{\"detail\":\"闯红灯\",\"address\":\"长安街与东单路口\",\"money\":200,\"point\":6,\"status\":0,\"vdate\":\"2026-12-01 10:00:00\"},"
                            + "{\"detail\":\"违停\",\"address\":\"西单\",\"money\":100,\"point\":3,\"status\":0,\"vdate\":\"2026-11-02 09:00:00\"},"
                            + "{\"detail\":\"超速\",\"address\":\"三环\",\"money\":500,\"point\":12,\"status\":1,\"vdate\":\"2026-10-03 08:00:00\"}]}}");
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
        Intent intent = new Intent(app, GetViolationResultListActivity.class)
                .putExtra("ownerid", 5).putExtra("certiNum", 0).putExtra("ownerCarNum", 1);
        GetViolationResultListActivity page = Robolectric.buildActivity(GetViolationResultListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "闯红灯") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the violation", findText(root, "闯红灯"));
        assertNotNull("the plate", findText(root, "京A·12345"));
        // Only the two not dealt with (status 0) count.
        assertEquals("2", ((TextView) root.findViewById(R.id.carservice_txt_unhandle)).getText().toString());
        assertEquals("9", ((TextView) root.findViewById(R.id.carservice_txt_points)).getText().toString());

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(R.id.carservice_daijiao_back_iv);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void queryingDialogGoesOnceTheQueryIsAnswered() throws Exception {
        final String plate = OwnCarCardCrypto.encrypt("京A12345");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard") && path.contains("ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1,\"pcode\":\"" + plate + "\"},"
                            + "\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款\"}}}");
                }
                if (path.startsWith("/app_third/api/v1/zuul/usercar-svc/usecar/violationowncarv1011")) {
                    // a car with nothing to deal with
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"errorData\":{\"errorCode\":0,\"errorMsg\":\"暂无违章记录\"},\"list\":[]}}");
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
        Intent intent = new Intent(app, GetViolationResultListActivity.class)
                .putExtra("ownerid", 5).putExtra("certiNum", 0).putExtra("ownerCarNum", 1);
        GetViolationResultListActivity page = Robolectric.buildActivity(GetViolationResultListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "暂无违章记录") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the answer", findText(root, "暂无违章记录"));
        shadowOf(Looper.getMainLooper()).idle();
        // the "querying" dialog shown for the query no longer covers the page
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertTrue("the querying dialog is gone", !dialog.isShowing()
                    || findText(dialog.getWindow().getDecorView(), "查询中...") == null);
        }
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
