package com.ralvadex.carmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.router.Router;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice prices from the car model: the car model service's openInvoicePriceSerialListActivity opens the series' invoice price list, with its cars and their prices from the server. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePriceTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void seriesInvoicePricesFromTheCarModelService() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appucar/app_price/api/v1/price/get_car_discount_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"year\":\"2021\",\"carList\":["
                            + "{\"carId\":\"11\",\"carName\":\"Comfort\",\"year\":\"2021\",\"referPrice\":\"15.98万\",\"minPrice\":\"12.58万\",\"count\":\"36条裸车价\",\"serialId\":\"2593\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity carPage = Robolectric.buildActivity(Activity.class).setup().get();
        Router.callMethod().setServicePath("ralvadex://draronoApp/automodel.core").setMethodValue("openInvoicePriceSerialListActivity")
                .addMethodParams("key_activity", carPage)
                .addMethodParams("key_serialId", "2593")
                .addMethodParams("key_serialName", "Aurora")
                .addMethodParams("key_carId", "0")
                .addMethodParams("key_carName", "")
                .execute();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(carPage).getNextStartedActivity();
        assertNotNull("the service opens a page", intent);
        assertEquals(InvoicePriceSerialListActivity.class.getName(), intent.getComponent().getClassName());

        InvoicePriceSerialListActivity page = Robolectric.buildActivity(InvoicePriceSerialListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "36条裸车价") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the series' cars were asked for: " + paths, paths.toString().contains("get_car_discount_list") && paths.toString().contains("2593"));
        assertNotNull("the series name as title", findText(root, "Aurora"));
        assertNotNull("the year's cars", findText(root, "2021款 Comfort"));
        assertNotNull("a car's guide price", findText(root, "指导价:15.98万"));
        assertNotNull("its lowest invoice price", findText(root, "12.58万"));
        assertNotNull("how many invoices", findText(root, "36条裸车价"));
    }
}
