package com.ralvadex.taoche.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A used-car dealer's shop: opened by the dealer's id, it shows the dealer and its cars from the server. */
@RunWith(RobolectricTestRunner.class)
public class DealerShopTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void shopShowsTheDealerAndItsCars() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_taoche/api/v1/car/get_vendor_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":\"1\","
                            + "\"totalPage\":\"1\",\"vendor\":{\"vendorId\":\"5501\",\"vendorName\":\"Riverside Motors\","
                            + "\"vendorAddress\":\"12 Harbour Road\"},"
                            + "\"ucarList\":[{\"carName\":\"Golf 2018 1.4T\",\"displayPrice\":\"9.2\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        TaoCheDealerShopDetailActivity page = Robolectric.buildActivity(TaoCheDealerShopDetailActivity.class,
                TaoCheDealerShopDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "5501", "", ""))
                .setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Golf 2018 1.4T") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the shop was asked for by the dealer's id: " + paths, paths.toString().contains("5501"));
        assertNotNull("the dealer", findText(root, "Riverside Motors"));
        assertNotNull("its address", findText(root, "12 Harbour Road"));
        assertNotNull("its car", findText(root, "Golf 2018 1.4T"));
        assertNotNull("the car's price", findText(root, "9.2万"));
        View car = findText(root, "Golf 2018 1.4T");
        assertTrue("the car's row shows with a size", car.getWidth() > 0 && car.getHeight() > 0);
        // the back at the top shows its art and closes the shop
        android.widget.ImageView back = page.findViewById(com.ralvadex.taoche.R.id.taoche_back);
        assertTrue("the back shows its art", back.isShown() && back.getDrawable() != null && back.getHeight() > 0);
        com.drarono.autoeasy.TestViews.tap(back);
        assertTrue("the back closes the shop", page.isFinishing());
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up (the image loader). */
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

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
