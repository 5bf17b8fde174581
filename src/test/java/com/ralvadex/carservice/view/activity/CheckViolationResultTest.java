package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.loading.Loading;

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
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The violations of a car (postmarket.checkviolationdetail): the owner card, then each violation the traffic bureau reports, with the totals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CheckViolationResultTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsViolationsOfTheCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard") && path.contains("ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1},"
                            + "\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款\"}}}");
                }
                if (path.startsWith("/app_third/api/v1/zuul/usercar-svc/usecar/violationowncarv1011") && path.contains("ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"errorData\":{\"errorCode\":0},\"requestId\":\"r1\",\"orderNo\":\"o1\","
                            + "\"list\":[{\"detail\":\"闯红灯\",\"address\":\"长安街与东单路口\",\"money\":200,\"point\":6,\"status\":0,\"vdate\":\"2026-12-01 10:00:00\"}]}}");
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
        Intent intent = new Intent(app, CheckViolationResultListActivity.class)
                .putExtra("certNum", 1).putExtra("ownerCarNum", 1).putExtra("ownerId", 5);
        CheckViolationResultListActivity page = Robolectric.buildActivity(CheckViolationResultListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "闯红灯") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the violation", findText(root, "闯红灯"));
        assertNotNull("where", findText(root, "长安街与东单路口"));
        // once the car is in, the spinner over the list is gone and the list takes the page under the bar
        android.view.ViewGroup holder = page.findViewById(com.ralvadex.carservice.R.id.carservice_fl_loading);
        View spinner = holder.getChildAt(holder.getChildCount() - 1);
        int[] row = new int[2];
        ((android.view.ViewGroup) page.findViewById(com.ralvadex.carservice.R.id.carservice_rv_result)).getChildAt(0).getLocationOnScreen(row);
        assertTrue("no spinner, the first row under the bar, y " + row[1], spinner instanceof Loading && !spinner.isShown() && row[1] < 200);

        tap(findText(root, "添加车辆"));
        assertEquals(CarServiceEditCarActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(com.ralvadex.carservice.R.id.carservice_iv_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void totalsCountEveryViolationNotDealtWith() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_third/api/v1/usercar-svc/usecar/getowncarcard") && path.contains("ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1},"
                            + "\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\",\"carName\":\"2026款\"}}}");
                }
                if (path.startsWith("/app_third/api/v1/zuul/usercar-svc/usecar/violationowncarv1011") && path.contains("ownerid=5")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"errorData\":{\"errorCode\":0},\"requestId\":\"r1\",\"orderNo\":\"o1\",\"list\":["
                            + "{\"detail\":\"闯红灯\",\"address\":\"长安街与东单路口\",\"money\":200,\"point\":6,\"status\":0,\"vdate\":\"2026-12-01 10:00:00\"},"
                            + "{\"detail\":\"超速\",\"address\":\"三环\",\"money\":500,\"point\":12,\"status\":1,\"vdate\":\"2026-11-02 09:00:00\"},"
                            + "{\"detail\":\"违停\",\"address\":\"西单\",\"money\":100,\"point\":3,\"status\":0,\"vdate\":\"2026-10-03 08:00:00\"}]}}");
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
        Intent intent = new Intent(app, CheckViolationResultListActivity.class)
                .putExtra("certNum", 1).putExtra("ownerCarNum", 1).putExtra("ownerId", 5);
        CheckViolationResultListActivity page = Robolectric.buildActivity(CheckViolationResultListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "违停") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the last violation", findText(root, "违停"));
        // The one dealt with (status 1) in the middle is left out; the two others both count.
        assertEquals("2", ((android.widget.TextView) root.findViewById(com.ralvadex.carservice.R.id.carservice_tv_unhandle)).getText().toString());
        assertEquals("9", ((android.widget.TextView) root.findViewById(com.ralvadex.carservice.R.id.carservice_tv_points)).getText().toString());
        assertEquals("300", ((android.widget.TextView) root.findViewById(com.ralvadex.carservice.R.id.carservice_tv_fine)).getText().toString());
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
