package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.introduce.CarStyleDetailBottomContent;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car style's page (车款详情) by its route: the style asked for is the one in the link. */
@RunWith(RobolectricTestRunner.class)
public class CarStyleDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private String vendors;
    private String chart;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void asksForTheLinkedStyle() throws Exception {
        CarStyleDetailActivity page = open("1");
        View root = page.getWindow().getDecorView();
        assertTrue("the linked style was asked for: " + paths, paths.toString().contains("car_style_head?") && paths.toString().contains("%22carId%22%3A%22101%22"));
        assertFalse("the page stays open", page.isFinishing());
        assertNotNull("the style's name shows", findText(root, "Aurora Comfort"));
        View bar = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_bottom_content);
        int row = Math.round(52 * page.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 400 && bar.getHeight() != row; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the bottom bar is one row, not a stack of every button", row, bar.getHeight());
    }

    @Test
    public void aStyleNoLongerSoldOffersUsedCars() throws Exception {
        CarStyleDetailActivity page = open("2");
        assertNotNull("the bar of a style no longer sold offers used cars",
                findText(page.findViewById(com.ralvadex.carmodel.R.id.carmodel_bottom_content), "二手车"));
    }

    @Test
    public void aDealerWithAnOrderAmountThatIsNoNumberIsListed() throws Exception {
        vendors = "{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"flag\":0,\"list\":["
                + "{\"dealerId\":\"31\",\"vendorId\":\"31\",\"dealerName\":\"Aurora North Dealer\",\"carId\":\"101\",\"serialId\":\"2593\",\"orderAmount\":\"null\"}]}}";
        CarStyleDetailActivity page = open("1");
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "Aurora North Dealer") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the style's dealers were asked for: " + paths, paths.toString().contains("vendor_list"));
        assertNotNull("the dealer is listed", findText(root, "Aurora North Dealer"));
    }

    @Test
    public void aPriceChartWithOneMarkedLineIsShown() throws Exception {
        chart = "{\"status\":1,\"message\":\"\",\"data\":{\"guidePrice\":\"12.98\",\"showStatus\":1,\"title\":\"Aurora\",\"resultList\":["
                + "{\"monthDes\":\"近6个月\",\"bars\":[{\"xAxis\":\"10-12\",\"yAxis\":\"3\"},{\"xAxis\":\"12-14\",\"yAxis\":\"5\"}],"
                + "\"bottom\":[{\"title\":\"平均成交价\",\"value\":\"11.50万\"}],"
                + "\"lines\":[{\"status\":1,\"xAxis\":\"11\",\"yAxis\":\"2\"},{\"status\":0,\"xAxis\":\"13\",\"yAxis\":\"4\"}]}]}}";
        CarStyleDetailActivity page = open("1");
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "平均成交价  11.50万") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the price chart was asked for: " + paths, paths.toString().contains("car_price_form"));
        View chartView = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_chart_view);
        assertNotNull("the chart's caption shows", findText(root, "平均成交价  11.50万"));
        assertEquals("the price chart stays shown", View.VISIBLE, chartView.getVisibility());
        assertNotNull("the chart is drawn from the answer",
                ((com.ralvadex.chart.library.charts.CombinedChart) chartView.findViewById(com.ralvadex.carmodel.R.id.chart_combined)).getData());
        assertFalse("the page stays open", page.isFinishing());
    }

    /** A bottom bar bound with a brand's id labels its ask-price button as that brand asks. */
    @Test
    public void theBottomBarLabelsAskPriceByTheBoundBrand() {
        PriceAskRouter.overrideMap = new HashMap<>(Collections.singletonMap("9", "Aurora price"));
        try {
            CarStyleDetailBottomContent bar = new CarStyleDetailBottomContent(Robolectric.buildActivity(Activity.class).setup().get());
            bar.bindCarInfo("101", "2593", "9", "3", "");
            assertEquals("Aurora price", ((TextView) bar.findViewById(com.ralvadex.carmodel.R.id.carmodel_ask_reserve_price)).getText().toString());
        } finally {
            PriceAskRouter.overrideMap = null;
        }
    }

    private CarStyleDetailActivity open(final String saleStatus) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_car/api/v1/car_style_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carId\":101,\"carName\":\"Aurora Comfort\","
                            + "\"serialId\":2593,\"serialName\":\"Aurora\",\"masterId\":9,\"referPrice\":\"12.98万\",\"saleStatus\":\"" + saleStatus + "\"}}");
                }
                if (chart != null && path.startsWith("/app_car/api/v1/car_price_form")) {
                    return new MockResponse().setBody(chart);
                }
                if (vendors != null && path.startsWith("/app_car/api/v1/vendor_list")) {
                    return new MockResponse().setBody(vendors);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.cardetail?carId=101&serialId=2593").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(CarStyleDetailActivity.class.getName(), intent.getComponent().getClassName());

        CarStyleDetailActivity page = Robolectric.buildActivity(CarStyleDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "Aurora Comfort") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return page;
    }
}
