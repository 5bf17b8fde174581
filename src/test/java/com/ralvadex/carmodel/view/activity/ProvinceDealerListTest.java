package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** The province dealer list (省份经销商列表), opened from a car style's 全省最低 price: the style's dealers in the capital, laid out below the sort tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProvinceDealerListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheStylesDealersInTheCapital() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_car/api/v1/car_style_head")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carId\":101,\"carName\":\"Aurora Comfort\","
                            + "\"serialId\":2593,\"serialName\":\"Aurora\",\"masterId\":9,\"referPrice\":\"12.98万\",\"saleStatus\":\"1\"}}");
                }
                if (path.startsWith("/app_car/api/v1/capital_price")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"capitalId\":\"2401\",\"capitalName\":\"石家庄\","
                            + "\"capitalPrice\":\"11.5万\",\"downPrice\":\"1.48万\",\"show\":1}}");
                }
                if (path.startsWith("/appucar/app_dealer/api/v1/dealer/get_car_dealer_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":2,\"flag\":0,\"list\":["
                            + "{\"dealerId\":\"31\",\"vendorId\":\"31\",\"dealerName\":\"Aurora North Dealer\",\"carId\":\"101\",\"serialId\":\"2593\"},"
                            + "{\"dealerId\":\"32\",\"vendorId\":\"32\",\"dealerName\":\"Aurora South Dealer\",\"carId\":\"101\",\"serialId\":\"2593\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/xuanche.cardetail?carId=101&serialId=2593").go(from);
        CarStyleDetailActivity style = Robolectric.buildActivity(CarStyleDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View styleRoot = style.getWindow().getDecorView();
        for (int i = 0; i < 400 && (findText(styleRoot, "全省最低11.5万") == null || findText(styleRoot, "全省最低11.5万").getHeight() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View capitalPrice = findText(styleRoot, "全省最低11.5万");
        assertNotNull("the style shows its capital's price: " + paths, capitalPrice);
        tap(capitalPrice);
        Intent intent = shadowOf(style).getNextStartedActivity();
        assertNotNull("the price opens a page", intent);
        assertEquals(ProvinceDealerListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("carId"));
        assertEquals("2593", intent.getStringExtra("serialId"));

        paths.clear();
        ProvinceDealerListActivity page = Robolectric.buildActivity(ProvinceDealerListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "Aurora South Dealer") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the style's dealers in the capital were asked for: " + paths, paths.toString().contains("get_car_dealer_list")
                && paths.toString().contains("%22carId%22%3A%22101%22") && paths.toString().contains("%22cityId%22%3A%222401%22"));
        View list = page.findViewById(R.id.carmodel_rlv);
        View tabs = page.findViewById(R.id.carmodel_tablayout);
        int[] listAt = new int[2];
        int[] tabsAt = new int[2];
        list.getLocationInWindow(listAt);
        tabs.getLocationInWindow(tabsAt);
        assertTrue("the list sits below the tabs", listAt[1] >= tabsAt[1] + tabs.getHeight());
        assertEquals("the list takes the room below the tabs", root.getHeight(), listAt[1] + list.getHeight());
        for (String name : new String[]{"Aurora North Dealer", "Aurora South Dealer"}) {
            View row = findText(list, name);
            int[] at = new int[2];
            if (row != null) row.getLocationInWindow(at);
            assertTrue(name + " shows in the list", row != null && row.isShown() && row.getHeight() > 0 && at[1] + row.getHeight() <= listAt[1] + list.getHeight());
        }
    }
}
