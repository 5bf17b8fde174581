package com.ralvadex.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.taoche.view.activity.TaoCheScreenActivity;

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

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's search link (application.search) opens the search module's page once the app has loaded its bundles: it shows the hot words the app keeps, and a word searched from the keyboard lists what the server finds, with the bar of its series card; a word it finds nothing for shows so over the page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchRouteTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> searched = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theSearchLinkOpensTheSearchModulesPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/search_post")) {
                    String body = request.getBody().readUtf8();
                    searched.add(body);
                    if (body.contains("\"keyword\":\"zzz\"")) {
                        return ok("{\"informationData\":[],\"carData\":[],\"dealerList\":[]}");
                    }
                    return ok("{\"serialData\":{\"carData\":{\"serialId\":3750,\"serialName\":\"Wagon X\",\"saleStatus\":2}},"
                            + "\"informationData\":[{\"id\":101,\"type\":20,\"title\":\"Family wagon road test\",\"coverImgs\":[]},"
                            + "{\"id\":102,\"type\":20,\"title\":\"Wagon or SUV\",\"coverImgs\":[]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // the hot words as the search bundle keeps them when it fetches them at start
        CacheManager.getInstance().putString("search_hot_key", "Hot hatch,City SUV");
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/application.search").go(home);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("the link opens a page", opened);
        assertEquals(SearchTabActivity.class.getName(), opened.getComponent().getClassName());

        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, opened).setup().visible().get();
        View root = search.getWindow().getDecorView();
        waitFor(root, "Hot hatch");
        EditText field = search.findViewById(R.id.search_main_et);
        field.setText("wagon");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(root, "Wagon or SUV");
        assertNotNull(findText(root, "Family wagon road test"));
        assertTrue("the word is searched: " + searched, searched.toString().contains("\"keyword\":\"wagon\""));
        // the stopped series' bottom bar offers its used cars
        tap(findText(search.findViewById(R.id.ll_other), "买二手车"));
        assertEquals(TaoCheScreenActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // a word the server finds nothing for: the page says so, and the first word's card, rows and bar are not seen
        field.setText("zzz");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(root, "未找到\"zzz\"相关内容");
        View cover = findText(root, "未找到\"zzz\"相关内容");
        assertTrue("the empty state is shown", cover.isShown() && cover.getHeight() > 0);
        while (!(cover instanceof Loading)) cover = (View) cover.getParent();
        for (String row : new String[]{"Wagon X", "Family wagon road test", "Wagon or SUV", "买二手车"}) {
            View seen = findText(root, row);
            assertTrue(row + " is not seen", seen == null || !seen.isShown() || onScreen(cover).contains(onScreen(seen)));
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("shows " + text, findText(root, text));
    }

    /** The launch as the user starts the app (agreement given): its launch tasks load the bundles and their routes. */
    static void startTheApp() throws Exception {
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
