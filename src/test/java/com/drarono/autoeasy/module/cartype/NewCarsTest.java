package com.drarono.autoeasy.module.cartype;

import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New cars on sale: the month tabs from the server, the first month's cars in date groups. */
@RunWith(RobolectricTestRunner.class)
public class NewCarsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheMonthsNewCars() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/GetNewCarDate")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"Year\":2026,\"Month\":11},{\"Year\":2026,\"Month\":10}]}");
                }
                if (path.startsWith("/car/GetSerialInfoForNewByMonth") && path.contains("month=11")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"CsId\":2370,\"CsName\":\"Sagitar\",\"RefPrice\":\"12.3-18.9万\",\"Level\":\"Compact\",\"CarTag\":1,\"MYear\":2026,\"MMonth\":11,\"MDay\":3},"
                            + "{\"CsId\":1661,\"CsName\":\"Lavida\",\"RefPrice\":\"9.9-13.9万\",\"Level\":\"Compact\",\"CarTag\":3,\"MYear\":2026,\"MMonth\":11,\"MDay\":3}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // the app opens it by its route (a_cartype_newcars); the route table is not in the build yet
        NewCarListFragmentActivity page = Robolectric.buildActivity(NewCarListFragmentActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Lavida") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the months and November's cars were asked for: " + paths,
                paths.toString().contains("/car/GetNewCarDate") && paths.toString().contains("year=2026&month=11"));
        assertNotNull("the coming-soon tab", findText(root, "即将上市"));
        assertNotNull("November's tab", findText(root, "11月"));
        assertNotNull(findText(root, "Sagitar"));
        assertNotNull(findText(root, "Lavida"));
        assertNotNull("the price", findText(root, "12.3-18.9万"));
        assertNotNull("one date group for both cars", findText(root, "11月3日"));
    }
}
