package com.ralvadex.invoice.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.SchemeRouter;

import presenter.StringDecryptor;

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

/** An invoice price's detail (裸车价详情页), opened by the invoice table's route: the car, city and date from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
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
                            + "\"purchaseTime\":\"2021-05-03\",\"purchasePrice\":\"128000\","
                            + "\"referTotalPrice\":\"14.2万\",\"purchaseTax\":\"11300\"}}");
                }
                if (path.startsWith("/appucar/app_dealer/api/v1/dealer/get_near_dealers")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"dealerId\":\"31\",\"dealerName\":\"Aurora North Dealer\"},{\"dealerId\":\"32\",\"dealerName\":\"Aurora South Dealer\"}]}}");
                }
                if (path.startsWith("/appucar/app_price/api/v1/price/get_invoice_price_list")) {
                    String tickets = "[{\"id\":\"7001\",\"trimId\":\"11\",\"trimName\":\"Comfort\",\"year\":\"2021\",\"cityName\":\"Wenzhou\",\"price\":\"12.30\",\"diffPrice\":\"0.5\"},"
                            + "{\"id\":\"7002\",\"trimId\":\"11\",\"trimName\":\"Comfort\",\"year\":\"2021\",\"cityName\":\"Jiaxing\",\"price\":\"12.60\",\"diffPrice\":\"0.2\"}]";
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"priceList\":\""
                            + CipherUtils.aesEncryptUrlSafe(tickets, StringDecryptor.secondaryKey) + "\"}}");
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

        InvoiceDetailActivity page = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && (findText(root, "Hangzhou") == null || findText(root, "Jiaxing") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the detail was asked for: " + paths, paths.toString().contains("buyId=9001") || paths.toString().contains("9001"));
        assertNotNull("city of purchase", findText(root, "Hangzhou"));
        assertNotNull("date of purchase", findText(root, "购于 2021-05-03"));
        // the prices stand under their words, the total with its 查看明细 link
        for (String[] pair : new String[][]{{"裸车价 ", "128000"}, {"参考总价", "14.2万"}, {"购置税", "11300"}}) {
            View label = findText(root, pair[0]);
            View value = findText(root, pair[1]);
            assertTrue(pair[0] + " beside " + pair[1], label != null && value != null && label.isShown() && value.isShown()
                    && label.getParent() == value.getParent() && value.getWidth() > 0);
        }
        View detail = findText(root, "查看明细");
        assertTrue("the total's detail link", detail != null && detail.isShown() && detail.hasOnClickListeners() && detail.getHeight() > 0);
        // on a 360x800 phone the page scrolls to each dealer's and each invoice's row, laid out with its height
        // (a list that starts on the first screen lays out every row, not only those that fit that screen)
        for (String name : new String[]{"Aurora North Dealer", "Aurora South Dealer", "Wenzhou", "Jiaxing"}) {
            View text = findText(root, name);
            View row = text;
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
            assertTrue(name + "'s row is laid out", row != null && row.getHeight() > 0);
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            Rect seen = new Rect();
            assertTrue(name + "'s row scrolled into view: " + seen, row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight() && text.isShown());
        }
        // its back stands at the top left and closes the page
        View back = page.findViewById(com.ralvadex.carmodel.invoice.R.id.carmodel_iv_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        int[] top = new int[2];
        page.findViewById(android.R.id.content).getLocationInWindow(top);
        assertTrue("back at the top left: " + at[0] + "," + at[1], back.isShown() && at[0] == 0 && at[1] == top[1] && back.getHeight() > 0);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }
}
