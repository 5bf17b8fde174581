package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A brand's series list, opened as the car tab's brand row opens it: it asks for the brand's
 * series by the brand's id (not its name) with the app version (not the city), and shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BrandSeriesTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void asksForTheBrandsSeriesByItsId() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_carmodel/api/v1/carmodel/get_sub_brands")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"brands\":[{\"brandName\":\"Aurora Motors\",\"serialList\":["
                            + "{\"serialId\":\"11\",\"serialName\":\"Aurora X5\"},{\"serialId\":\"12\",\"serialName\":\"Aurora X7\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = SerialListActivity.createIntent(from, "9", "Aurora", 1, 1);
        SerialListActivity page = Robolectric.buildActivity(SerialListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Aurora X7") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String request = null;
        for (String path : paths) {
            if (path.startsWith("/app_carmodel/api/v1/carmodel/get_sub_brands")) request = path;
        }
        assertNotNull("the brand's series were asked for: " + paths, request);
        assertTrue("by the brand's id: " + request, request.contains("%22masterIds%22%3A%229%22"));
        assertFalse("not by its name: " + request, request.contains("Aurora"));
        assertFalse("the city is not sent as the version: " + request, request.contains("%22ver%22%3A%22201%22"));
        assertNotNull("the series show", findText(root, "Aurora X5"));
        assertNotNull(findText(root, "Aurora X7"));

        // tapping a series row opens that series
        View name = findText(root, "Aurora X7");
        View row = name;
        while (row.getId() != com.ralvadex.carmodel.R.id.carmodel_rl_parent) {
            row = (View) row.getParent();
        }
        assertTrue("the row's tap target is laid out", row.isShown() && row.getHeight() >= name.getHeight() && name.getHeight() > 0);
        row.performClick();
        Intent series = shadowOf(page).getNextStartedActivity();
        assertNotNull("the row opens a page", series);
        assertEquals(CarModelIntroduceActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("the tapped series", "12", series.getStringExtra("id"));

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_title_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }
}
