package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used cars of a serial (二手车), opened by the car model table's route: its list from the server. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheSerialsUsedCars() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/UsedCar/GetCarList") && path.contains("serialId=2370")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carListData\":["
                            + "{\"brandName\":\"Audi\",\"carName\":\"A4L 2019\",\"disPlayPrice\":\"21.5\",\"buyCarDate\":\"2019\","
                            + "\"drivingMileage\":\"35000\",\"cityName\":\"Beijing\",\"carCertification\":\"1\",\"carSource1l\":\"2\",\"imageURL\":\"\"},"
                            + "{\"brandName\":\"Audi\",\"carName\":\"A4L 2017\",\"disPlayPrice\":\"16.8\",\"buyCarDate\":\"2017\","
                            + "\"drivingMileage\":\"80000\",\"cityName\":\"Tianjin\",\"carCertification\":\"0\",\"carSource1l\":\"1\",\"imageURL\":\"\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // what the launch's module task sets up (the image loader the rows use)
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.usedcar?serialId=2370").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(UsedCarListActivity.class.getName(), intent.getComponent().getClassName());

        UsedCarListActivity page = Robolectric.buildActivity(UsedCarListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.carmodel_recycler_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the list was asked for: " + paths, paths.toString().contains("/UsedCar/GetCarList"));
        assertEquals("rows from " + paths, 2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(findText(list, "Audi A4L 2019"));
        assertNotNull(findText(list, "Audi A4L 2017"));
        assertNotNull("a dealer's car says so", findText(list, "商家"));
    }
}
