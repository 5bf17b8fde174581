package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refuel station list (carService/gasStationList): the notice lines from the server's extras; with no location fix yet it says so instead of listing stations; its back at the top closes it. */
@RunWith(RobolectricTestRunner.class)
public class RefuelListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsNoticeAndNoLocation() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/benefit/app/v3/popup/oil/list/advert")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"oilListNoticeRes\":"
                            + "{\"textList\":[\"92号油今日每升降0.3元\"],\"datetime\":3}}}");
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
        RefuelListActivity page = Robolectric.buildActivity(RefuelListActivity.class,
                new Intent(app, RefuelListActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "92号油今日每升降0.3元") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the notice line", findText(root, "92号油今日每升降0.3元"));
        assertNotNull("no location fix yet", findText(root, "暂时还没有定位信息，请稍后再试"));

        // Under its title bar the sort and oil grade controls show their first choices.
        View back = page.findViewById(R.id.carservice_iv_back);
        int[] backAt = new int[2];
        back.getLocationInWindow(backAt);
        int[] sortAt = new int[2];
        findText(root, "距离最近").getLocationInWindow(sortAt);
        assertTrue("the title is shown", findText(root, "我要加油").isShown());
        assertTrue("the sort and oil grade sit under the bar", findText(root, "92号油").isShown() && sortAt[1] >= backAt[1] + back.getHeight());
        tap(back);
        assertTrue("back at the top closes the page", page.isFinishing());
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
