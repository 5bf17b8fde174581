package com.ralvadex.taoche.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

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

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used-car home (the main page's used-car tab): the brands the server lists show under their letters. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarHomeTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theUsedCarHomeListsTheBrandsFromTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_taoche/api/v1/car/get_master_brand_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"masterId\":\"1\",\"masterName\":\"Alpha Motors\",\"initial\":\"A\"},"
                            + "{\"masterId\":\"2\",\"masterName\":\"Beta Cars\",\"initial\":\"B\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);

        startTheApp();
        // The main page's used-car tab gets its page from taoche.core (MainTabPresenter); here a
        // plain page hosts it, since the main page closes itself under Robolectric (its signature
        // check) and the fragment drops answers for a closing page.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = (Fragment) Router.callMethod().setServicePath("ralvadex://draronoApp/taoche.core")
                .setMethodValue("getHomeTaoCheFragment").execute();
        assertNotNull("taoche.core gives the used-car home", home);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "Beta Cars") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the brands were asked for: " + paths,
                paths.toString().contains("/app_taoche/api/v1/car/get_master_brand_list"));
        assertNotNull(findText(root, "Alpha Motors"));
        assertNotNull(findText(root, "Beta Cars"));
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
