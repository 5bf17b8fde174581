package com.ralvadex.interaction_evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.interaction_evaluation.activity.CarAppraiseModelSortActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sorting a series' appraisals by model: the page lists the series' models by model year as the
 * server gives them, and a tap on a model hands that model back to the appraisal list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseModelSortTest {

    private static final String YEARS = "{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
            + "{\"year\":2024,\"carList\":[{\"carId\":801,\"carName\":\"1.5T Comfort\",\"year\":2024},"
            + "{\"carId\":802,\"carName\":\"2.0T Luxury\",\"year\":2024}]},"
            + "{\"year\":2023,\"carList\":[{\"carId\":701,\"carName\":\"1.5T Classic\",\"year\":2023}]}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theServersModelsAreListedByYearAndATapReturnsTheModel() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/get_car_year_list")) {
                    return new MockResponse().setBody(YEARS);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        // the splash screen starts the modules (title bars among them) before any page opens
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // As the series' appraisal list opens it for a series with no model chosen yet.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = CarAppraiseModelSortActivity.createIntent(host, "Test Serial", 2370, 0);
        CarAppraiseModelSortActivity page = Robolectric.buildActivity(CarAppraiseModelSortActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2.0T Luxury") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the models were asked for: " + paths, paths.toString().contains("2370"));
        assertNotNull("a model year shows", findText(root, "2024款"));
        assertNotNull("the older year shows", findText(root, "2023款"));
        View model = findText(root, "2.0T Luxury");
        assertNotNull("a model shows", model);
        RecyclerView list = page.findViewById(R.id.interaction_evaluation_all_car_sort_rv);
        assertEquals("two year rows and three models", 5, list.getAdapter().getItemCount());

        View row = model;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowActivity shadow = shadowOf(page);
        assertTrue("the page closes", page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(802, shadow.getResultIntent().getIntExtra(CarAppraiseModelSortActivity.EXTRA_CAR_ID, 0));
        assertEquals("2024款 2.0T Luxury", shadow.getResultIntent().getStringExtra(CarAppraiseModelSortActivity.EXTRA_CAR_NAME));
    }
}
