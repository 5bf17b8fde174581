package com.ralvadex.carservice.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The violation car list (postmarket.checkviolation): the server's cars, then the add footer, which opens the add-car form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CheckViolationCarListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void listsTheCarsAndTheFooterAddsOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_third/api/v1/usercar-svc/usecar/synccarownercards")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"owner\":{\"ownerId\":5,\"carId\":101,\"status\":1},\"bindCar\":{\"carId\":101,\"masterName\":\"大众\",\"serialName\":\"朗逸\"}},"
                            + "{\"owner\":{\"ownerId\":6,\"carId\":102,\"status\":1},\"bindCar\":{\"carId\":102,\"masterName\":\"丰田\",\"serialName\":\"卡罗拉\"}}]}");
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
        CheckViolationCarListActivity.start(host);
        CheckViolationCarListActivity list = Robolectric.buildActivity(CheckViolationCarListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = list.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "丰田 卡罗拉") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first car", findText(root, "大众 朗逸"));
        assertNotNull("the second car", findText(root, "丰田 卡罗拉"));

        // the footer says what it is, has a size and is the list's own row
        View words = findText(root, list.getString(R.string.p43_add_car));
        assertNotNull("the add footer says 添加车辆", words);
        View footer = (View) words.getParent();
        RecyclerView recycler = list.findViewById(R.id.carservice_violation_recycler);
        assertSame("the footer is a row of the list", recycler, footer.getParent());
        assertTrue("the footer is shown with a size", footer.isShown() && footer.getHeight() > 0 && words.getWidth() > 0);

        footer.performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertNotNull("the add-car form opens", form);
        assertEquals(CarServiceEditCarActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("as an add from the car list", 3, form.getIntExtra(CarServiceEditCarActivity.KEY_ENTRANCE, 0));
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
