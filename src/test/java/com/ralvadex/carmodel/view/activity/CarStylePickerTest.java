package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;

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

/** The car style picker as price ask opens it: the serial's styles under their group, and a tapped style is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CarStylePickerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aTappedStyleIsHandedBack() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_carmodel/api/v1/carmodel/get_serial_cars")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"year\":\"2021\",\"yearList\":["
                            + "{\"groupName\":\"1.5T 150马力\",\"carList\":["
                            + "{\"carId\":301,\"carName\":\"Comfort\",\"year\":2021,\"referPrice\":\"12.98\",\"saleStatus\":\"1\",\"tranAndGearNum\":\"7挡双离合\"},"
                            + "{\"carId\":302,\"carName\":\"Luxury\",\"year\":2021,\"referPrice\":\"15.58\",\"saleStatus\":\"1\",\"tranAndGearNum\":\"7挡双离合\"}]}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        // The title bars as the app sets them at its start.
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });

        Activity priceAsk = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = CarSelectorDetailActivity.createIntent(priceAsk, "2593", "Aurora X5", null, "PriceAskActivity", "KEY_CAR", 5, 1);
        CarSelectorDetailActivity page = Robolectric.buildActivity(CarSelectorDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2021款 Luxury") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the serial's styles were asked for: " + paths, paths.toString().contains("%22serialId%22%3A%222593%22"));
        View group = findText(root, "1.5T 150马力");
        assertTrue("the group heading is laid out", group != null && group.isShown() && group.getHeight() > 0);
        View heading = (View) group.getParent(), first = (View) findText(root, "2021款 Comfort").getParent();
        int[] a = new int[2], b = new int[2];
        heading.getLocationOnScreen(a);
        first.getLocationOnScreen(b);
        assertEquals("the first style sits right under its heading", a[1] + heading.getHeight(), b[1]);

        View row = findText(root, "2021款 Luxury");
        while (row != null && row.getId() != com.ralvadex.carmodel.R.id.list_item) {
            row = (View) row.getParent();
        }
        assertNotNull("the style's name is inside its tap target", row);
        assertTrue("the style row is shown with a size", row.isShown() && row.getHeight() > 0);
        assertNotNull("the row holds its price", findText(row, "15.58万"));
        row.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String car = shadowOf(page).getResultIntent().getStringExtra("KEY_CAR");
        assertTrue("the tapped style is handed back: " + car, car.contains("\"carId\":302") && car.contains("Luxury"));
    }
}
