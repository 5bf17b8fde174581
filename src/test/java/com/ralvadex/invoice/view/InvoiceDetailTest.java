package com.ralvadex.invoice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** An invoice price's detail (裸车价详情页), opened by the invoice table's route: the car, city and date from the server. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheInvoiceWithItsCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appucar/app_price/api/v1/price/get_invoice_price_details")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"showType\":0,\"year\":2021,"
                            + "\"carId\":\"14870\",\"carName\":\"1.5T Comfort\",\"cityName\":\"Hangzhou\","
                            + "\"purchaseTime\":\"2021-05-03\",\"purchasePrice\":\"128000\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // what the launch's module task sets up (image loader, the common routes)
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/InvoiceDetail?invoiceID=9001&serialID=2370&carID=14870&cityID=201")
                .go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(InvoiceDetailActivity.class.getName(), intent.getComponent().getClassName());

        InvoiceDetailActivity page = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Hangzhou") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the detail was asked for: " + paths, paths.toString().contains("buyId=9001") || paths.toString().contains("9001"));
        assertNotNull("city of purchase", findText(root, "Hangzhou"));
        assertNotNull("date of purchase", findText(root, "购于 2021-05-03"));
    }
}
