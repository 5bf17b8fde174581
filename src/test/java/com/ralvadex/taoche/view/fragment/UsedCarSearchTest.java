package com.ralvadex.taoche.view.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.search.SearchBundle;
import com.ralvadex.search.SearchTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.ModuleRouter;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page's used-car tab, which the search page gets from taoche.core: a searched word
 * lists the used cars that the server finds for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UsedCarSearchTest {

    /** Loaded by name at start (bundles/*.json, the router's service tables). */
    static final Class<?>[] LOADED_BY_NAME = {SearchBundle.class, com.drarono.router.SearchModuleServiceTable.class,
            com.drarono.router.TaocheModuleServiceTable.class};

    private final MockWebServer server = new MockWebServer();
    private final List<String> searched = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theUsedCarTabListsTheCarsFound() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/suggest_brand") && path.contains("keyword=SUV")) {
                    return ok("[{\"id\":7,\"name\":\"SUV Prime\",\"showname\":\"SUV Prime\",\"type\":3}]");
                }
                if (path.startsWith("/app_taoche/api/v1/car/search_ucar")) {
                    searched.add(request.getRequestUrl().queryParameter("param"));
                    return ok("{\"list\":[{\"uCarId\":\"55\",\"carName\":\"2019 SUV Prime 2.0T\",\"displayPrice\":\"12.5\","
                            + "\"licenseDate\":\"2019\",\"drivingMileage\":\"3万公里\",\"cityName\":\"Beijing\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.openSearchWithDefaultWord(home, null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("search.core opens the search page", opened);
        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, opened).setup().get();
        View root = search.getWindow().getDecorView();

        ((android.widget.EditText) search.findViewById(com.ralvadex.search.R.id.search_main_et)).setText("SUV");
        waitFor(root, "SUV Prime");
        View suggestion = findText(root, "SUV Prime");
        while (!suggestion.hasOnClickListeners()) suggestion = (View) suggestion.getParent();
        suggestion.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        search.onTabSelected(7);
        waitFor(root, "2019 SUV Prime 2.0T");
        assertTrue("the word searched is sent: " + searched, searched.get(0).contains("\"keyword\":\"SUV Prime\""));
    }

    /** The launcher page runs the app's start tasks (the image loader among them), as at start. */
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

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("shows " + text, findText(root, text));
    }
}
