package com.ralvadex.taoche.view.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.activity.CollectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The used cars the user keeps: the last tab of the personal centre's collection lists them from the server. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarFavouritesTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void collectionsUsedCarTabListsTheKeptCars() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_taoche/api/v1/car/get_favorite_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carList\":["
                            + "{\"uCarId\":\"88001\",\"carName\":\"Golf 2018 1.4T\",\"displayPrice\":\"9.2\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionActivity.start(host, 2);
        CollectionActivity page = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((ViewPager) page.findViewById(com.ralvadex.personalcenter.R.id.vp)).setCurrentItem(4, false);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Golf 2018 1.4T") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the kept car, from the favorite list: " + paths, TestViews.findText(root, "Golf 2018 1.4T"));
        assertNotNull("with its delete button", TestViews.findText(root, "删除"));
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
