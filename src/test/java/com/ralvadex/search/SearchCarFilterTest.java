package com.ralvadex.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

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
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.drawFrames;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the search page's car tab a price range picked in the 价格 filter is searched; a class of its own, so that the app starts once in its process. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchCarFilterTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> searched = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aCarPriceFilterPickedByTapsIsSent() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/new_search")) {
                    searched.add(path);
                    if (path.contains("price=5-8&")) {
                        return ok("{\"carData\":[{\"serialId\":31,\"serialName\":\"Polo Plus\",\"priceRange\":\"6.9-9.9万\"}]}");
                    }
                    return ok("{\"carData\":[{\"serialId\":11,\"serialName\":\"Tiguan L\",\"priceRange\":\"21.6-28.0万\"},"
                            + "{\"serialId\":12,\"serialName\":\"Tiguan X\",\"priceRange\":\"23.9-30.9万\"}],"
                            + "\"carFilter\":{\"price\":{\"0-0\":\"不限\",\"5-8\":\"5-8万\",\"8-12\":\"8-12万\"},"
                            + "\"oil\":{\"1\":\"不限\",\"2\":\"汽油\"},\"level\":{\"2\":\"轿车\",\"3\":\"SUV\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/application.search").go(home);
        shadowOf(Looper.getMainLooper()).idle();
        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        View root = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.search_main_et);
        field.setText("Tiguan");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // the car tab lists the series found, under its filters
        tap(findText(search.findViewById(R.id.search_main_tab), "车型"));
        waitFor(root, "Tiguan X");
        // the pager slides to the tab over the next frames
        drawFrames(root, 40);
        RadioButton price = search.findViewById(R.id.rb_filter_price);
        tap(price);
        PopupWindow options = shadowOf(search.getApplication()).getLatestPopupWindow();
        assertTrue("价格 opens its options", options != null && options.isShowing());
        tap(findText(options.getContentView(), "5-8万"));
        waitFor(root, "Polo Plus");
        assertTrue("the price range is sent: " + searched, searched.get(searched.size() - 1).contains("price=5-8&"));
        assertFalse("the pick closes the options", options.isShowing());
        assertFalse("closing the options lets 价格 go", price.isChecked());
        assertEquals("5-8万", price.getText().toString());
        tap(price);
        assertTrue("价格 opens again", options.isShowing());
    }

    @Test
    public void aCarLevelPickedByTapsIsSentAsTheLevel() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/new_search")) {
                    searched.add(path);
                    if (path.contains("level=3")) {
                        return ok("{\"carData\":[{\"serialId\":41,\"serialName\":\"Tayron\",\"priceRange\":\"19.9-26.9万\"}]}");
                    }
                    return ok("{\"carData\":[{\"serialId\":11,\"serialName\":\"Tiguan L\",\"priceRange\":\"21.6-28.0万\"},"
                            + "{\"serialId\":12,\"serialName\":\"Tiguan X\",\"priceRange\":\"23.9-30.9万\"}],"
                            + "\"carFilter\":{\"price\":{\"0-0\":\"不限\",\"5-8\":\"5-8万\"},"
                            + "\"oil\":{\"1\":\"不限\",\"2\":\"汽油\"},\"level\":{\"2\":\"轿车\",\"3\":\"SUV\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/application.search").go(home);
        shadowOf(Looper.getMainLooper()).idle();
        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        View root = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.search_main_et);
        field.setText("Tiguan");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        tap(findText(search.findViewById(R.id.search_main_tab), "车型"));
        waitFor(root, "Tiguan X");
        drawFrames(root, 40);
        RadioButton level = search.findViewById(R.id.rb_filter_level);
        tap(level);
        PopupWindow options = shadowOf(search.getApplication()).getLatestPopupWindow();
        assertTrue("级别 opens its options", options != null && options.isShowing());
        tap(findText(options.getContentView(), "SUV"));
        waitFor(root, "Tayron");
        String last = searched.get(searched.size() - 1);
        assertTrue("the level is sent as the level: " + last, last.contains("level=3"));
        assertFalse("the level is not sent as the sort order: " + last, last.contains("sort=3"));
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

    /** The launch as the user starts the app (agreement given): its launch tasks load the bundles and their routes. */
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
