package com.ralvadex.carmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.router.Router;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.ralvadex.invoice.view.TransactionPriceActivity;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import presenter.StringDecryptor;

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
import static com.drarono.autoeasy.TestViews.tap;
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
                if (path.startsWith("/appucar/app_price/api/v1/price/get_price_arround_city")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"cityId\":\"201\",\"cityName\":\"Hangzhou\",\"shortName\":\"Hangzhou\"},{\"cityId\":\"202\",\"cityName\":\"Ningbo\",\"shortName\":\"Ningbo\"}]}");
                }
                if (path.startsWith("/appucar/app_price/api/v1/price/get_invoice_price_list")) {
                    String tickets = "[{\"id\":\"7001\",\"serialId\":\"2593\",\"trimId\":\"11\",\"trimName\":\"Comfort\",\"year\":\"2021\","
                            + "\"cityName\":\"Wenzhou\",\"price\":\"12.30\",\"carReferPrice\":\"15.98万\",\"purchaseTime\":\"2021-05-03\",\"showType\":1,\"dataSource\":1},"
                            + "{\"id\":\"7002\",\"serialId\":\"2593\",\"trimId\":\"11\",\"trimName\":\"Comfort\",\"year\":\"2021\","
                            + "\"cityName\":\"Jiaxing\",\"price\":\"12.60\",\"carReferPrice\":\"15.98万\",\"purchaseTime\":\"2021-06-12\",\"showType\":1,\"dataSource\":1}]";
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"priceList\":\""
                            + CipherUtils.aesEncryptUrlSafe(tickets, StringDecryptor.secondaryKey) + "\"}}");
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

        InvoicePriceSerialListActivity page = Robolectric.buildActivity(InvoicePriceSerialListActivity.class, intent).setup().visible().get();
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
        assertBackAtTop(page);

        // a finger on the car's row opens its invoice prices: each invoice with its photo, the page's 返回 closes it
        tap(rowOf(findText(root, "2021款 Comfort")));
        Intent prices = shadowOf(page).getNextStartedActivity();
        assertNotNull("the row opens the car's prices", prices);
        assertEquals(InvoicePriceListActivity.class.getName(), prices.getComponent().getClassName());
        InvoicePriceListActivity list = Robolectric.buildActivity(InvoicePriceListActivity.class, prices).setup().visible().get();
        View listRoot = list.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(listRoot, "Jiaxing") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the car's invoices were asked for: " + paths, paths.toString().contains("get_invoice_price_list"));
        for (String city : new String[]{"Wenzhou", "Jiaxing"}) {
            View row = rowOf(findText(listRoot, city));
            View photo = row.findViewById(com.ralvadex.carmodel.invoice.R.id.carmodel_iv_tp_fapiao);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(city + "'s row on screen, " + row.getHeight() + " px at " + at[1], row.isShown() && at[1] >= 0
                    && row.getHeight() > 0 && row.getHeight() < listRoot.getHeight() / 2);
            assertTrue(city + "'s invoice photo shows its art", photo.isShown() && photo.getHeight() > 0
                    && ((android.widget.ImageView) photo).getDrawable() != null);
        }
        assertBackAtTop(list);
        tap(list.findViewById(com.ralvadex.carmodel.invoice.R.id.carmodel_back));
        assertTrue("返回 closes the price list", list.isFinishing());
    }

    @Test
    public void moreInvoicesAfterAFullPageWithRecommendationsComeFromPageTwo() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appucar/app_price/api/v1/price/get_invoice_price_list")) {
                    boolean first = pageOf(path).equals("1");
                    StringBuilder tickets = new StringBuilder("[");
                    for (int i = 0; i < (first ? 20 : 1); i++) {
                        tickets.append(i == 0 ? "" : ",").append("{\"id\":\"").append(first ? 7100 + i : 7200)
                                .append("\",\"serialId\":\"2593\",\"trimId\":\"11\",\"trimName\":\"Comfort\",\"year\":\"2021\",")
                                .append("\"cityName\":\"").append(first ? "Wenzhou" + i : "Taizhou").append("\",\"price\":\"12.30\",\"showType\":1,\"dataSource\":1}");
                    }
                    tickets.append("]");
                    String commend = "[{\"id\":\"7300\",\"serialId\":\"2593\",\"trimId\":\"12\",\"trimName\":\"Luxury\",\"year\":\"2021\","
                            + "\"cityName\":\"Shaoxing\",\"price\":\"14.10\",\"showType\":1,\"dataSource\":1}]";
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"priceList\":\""
                            + CipherUtils.aesEncryptUrlSafe(tickets.toString(), StringDecryptor.secondaryKey) + "\",\"commendList\":\""
                            + CipherUtils.aesEncryptUrlSafe(commend, StringDecryptor.secondaryKey) + "\"}}");
                }
                if (path.startsWith("/appucar/app_price/api/v1/price/get_price_arround_city")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"cityId\":\"201\",\"cityName\":\"Hangzhou\",\"shortName\":\"Hangzhou\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Intent prices = InvoicePriceListActivity.newIntent(RuntimeEnvironment.getApplication(), "2593", "Aurora", "11", "Comfort", "201", "Hangzhou");
        InvoicePriceListActivity list = Robolectric.buildActivity(InvoicePriceListActivity.class, prices).setup().visible().get();
        View listRoot = list.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(listRoot, "Wenzhou0") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first page shows: " + paths, findText(listRoot, "Wenzhou0"));

        // the list scrolled to its end asks for more
        list.onLoadmore(null);
        String more = null;
        for (int i = 0; i < 100 && more == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            int seen = 0;
            for (String path : new ArrayList<>(paths)) {
                if (path.startsWith("/appucar/app_price/api/v1/price/get_invoice_price_list") && ++seen == 2) {
                    more = path;
                }
            }
        }
        assertNotNull("more invoices were asked for: " + paths, more);
        assertEquals("the next page, not the first again: " + more, "2", pageOf(more));
    }

    @Test
    public void retryAfterAnEmptyFirstPageAsksForTheFirstPageAgain() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("carprice.car.hot")) {
                    paths.add(request.getPath());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        TransactionPriceActivity page = Robolectric.buildActivity(TransactionPriceActivity.class).setup().visible().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "暂无数据") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("an empty first page shows the empty state: " + paths, findText(root, "暂无数据"));

        // the empty state's retry (its message area) asks again
        ((View) findText(root, "暂无数据").getParent()).performClick();
        for (int i = 0; i < 100 && paths.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the list asked for twice: " + paths, 2, paths.size());
        assertEquals("the first page again: " + paths.get(1), "1", pageOf(paths.get(1)));
    }

    /** The pageIndex that a price-list request sends in its param JSON. */
    private static String pageOf(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("pageIndex%22%3A%22(\\d+)").matcher(path);
        return m.find() ? m.group(1) : "";
    }

    /** The row that a finger taps: the nearest parent of the text that listens. */
    private static View rowOf(View text) {
        View row = text;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    private static void assertBackAtTop(Activity page) {
        View back = page.findViewById(com.ralvadex.carmodel.invoice.R.id.carmodel_back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        View content = page.findViewById(android.R.id.content);
        int[] top = new int[2];
        content.getLocationInWindow(top);
        assertTrue("返回 at the page's top left with a finger's room: " + at[0] + "," + at[1] + " " + back.getWidth() + "x" + back.getHeight(),
                back.isShown() && at[0] == 0 && at[1] == top[1] && back.getWidth() >= 40 * back.getResources().getDisplayMetrics().density
                        && back.getHeight() >= 40 * back.getResources().getDisplayMetrics().density);
    }
}
