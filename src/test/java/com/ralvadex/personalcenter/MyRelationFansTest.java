package com.ralvadex.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.activity.MyRelationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's fans (the personal page's fans count opens MyRelationActivity with tab "fans"): the page
 * asks the server for that user's fans and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRelationFansTest {

    private final MockWebServer server = new MockWebServer();
    private volatile String fansQuery;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theUsersFansAreListed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app-biz-svc/friend/getfanslistV2")) {
                    try {
                        fansQuery = URLDecoder.decode(request.getPath(), "UTF-8");
                    } catch (Exception ignored) {
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"systemTime\":\"1\","
                            + "\"list\":[{\"userId\":601,\"showName\":\"Ada Fan\",\"fanscount\":2}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyRelationActivity.start(caller, 88, MyRelationActivity.FANS_TAB);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MyRelationActivity page = Robolectric.buildActivity(MyRelationActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Ada Fan") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Ada Fan"));
        assertTrue(fansQuery, fansQuery.contains("\"userId\":\"88\"") || fansQuery.matches(".*[?&]userId=88(&.*)?"));
        assertEquals(1, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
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
