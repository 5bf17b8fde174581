package com.ralvadex.clues.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer list of the dealer pickers: it shows the dealers the server gives for the car, and a
 * later load, as when the car or the place changes, shows the dealers of the new answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerSelectListViewTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final AtomicInteger loads = new AtomicInteger();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aSecondLoadShowsTheDealersOfTheNewCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_clue/api/v1/vendor_list_by_location") && loads.getAndIncrement() > 0) {
                    return ok("[{\"id\":\"503\",\"venderName\":\"Dealer Three\",\"addr\":\"Road 3\"}]");
                }
                if (path.startsWith("/app_clue/api/v1/vendor_list_by_location")) {
                    return ok("[{\"id\":\"501\",\"venderName\":\"Dealer One\",\"addr\":\"Road 1\"}]");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DealerSelectListView list = new DealerSelectListView(page, "", 0);
        page.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.loadVendors("201", "20", 0, "Test Style", "10", null);
        waitFor(list, "Dealer One");
        assertNotNull(findText(list, "Dealer One"));

        // the user picks another car: the list loads again for it
        list.loadVendors("201", "21", 0, "Other Style", "10", null);
        waitFor(list, "Dealer Three");
        assertNotNull("the second load is asked for and shown: " + paths, findText(list, "Dealer Three"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
