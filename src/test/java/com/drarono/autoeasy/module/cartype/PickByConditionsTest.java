package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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

/** Pick a car by conditions: the count of matching series, their list, a series' matching cars and a car's dealers. */
@RunWith(RobolectricTestRunner.class)
public class PickByConditionsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void countThenMatchingList() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/MultiPickCar/")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"SerialCount\":\"2\",\"CarCount\":\"14\",\"List\":["
                            + "{\"SerialID\":2370,\"Name\":\"Sagitar\",\"PriceRange\":\"12.3-18.9\",\"carIdList\":\"111,112\"},"
                            + "{\"SerialID\":1661,\"Name\":\"Lavida\",\"PriceRange\":\"9.9-13.9\"}]}}");
                }
                if (path.startsWith("/car/GetCarListByCSIdAndCityId")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carGroupList\":[{\"name\":\"1.4T\",\"carList\":["
                            + "{\"carId\":\"111\",\"name\":\"280TSI\",\"year\":\"2020\",\"saleState\":\"在销\",\"referPrice\":\"14.39\",\"minPrice\":\"12.10\"},"
                            + "{\"carId\":\"112\",\"name\":\"330TSI\",\"year\":\"2020\",\"saleState\":\"在销\",\"referPrice\":\"17.39\",\"minPrice\":\"15.10\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCarActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SelectCarActivity page = Robolectric.buildActivity(SelectCarActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "共2款车型") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the count of matching series: " + paths, findText(root, "共2款车型"));

        page.findViewById(R.id.car_pass).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectCarResultActivity.class.getName(), next.getComponent().getClassName());
        SelectCarResultActivity result = Robolectric.buildActivity(SelectCarResultActivity.class, next).setup().get();
        View resultRoot = result.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(resultRoot, "Lavida") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(findText(resultRoot, "Sagitar"));
        assertNotNull(findText(resultRoot, "Lavida"));

        // a series' matching cars, and a car's dealers
        tap(findText(resultRoot, "2款车符合条件"));
        for (int i = 0; i < 100 && findText(resultRoot, "330TSI") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        tap(findText(resultRoot, "330TSI"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent dealers = shadowOf(result).getNextStartedActivity();
        assertEquals(CarDealerNewActivity.class.getName(), dealers.getComponent().getClassName());
        assertEquals("112", dealers.getStringExtra("carId"));
        Robolectric.buildActivity(CarDealerNewActivity.class, dealers).setup();
    }

    /** A series whose matching cars have all left sale opens its cars again, the second time from the phone's store, without a crash. */
    @Test
    public void seriesWhoseCarsLeftSaleOpensAgain() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/MultiPickCar/")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"SerialCount\":\"1\",\"CarCount\":\"2\",\"List\":["
                            + "{\"SerialID\":3001,\"Name\":\"Bora\",\"PriceRange\":\"10.3-14.9\",\"carIdList\":\"311,312\"}]}}");
                }
                if (path.startsWith("/car/GetCarListByCSIdAndCityId")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"carGroupList\":[{\"name\":\"1.4T\",\"carList\":["
                            + "{\"carId\":\"311\",\"name\":\"1.6L\",\"year\":\"2016\",\"saleState\":\"停销\",\"referPrice\":\"14.39\",\"minPrice\":\"12.10\"},"
                            + "{\"carId\":\"312\",\"name\":\"1.4T\",\"year\":\"2016\",\"saleState\":\"停销\",\"referPrice\":\"17.39\",\"minPrice\":\"15.10\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCarActivity.start(from);
        SelectCarActivity page = Robolectric.buildActivity(SelectCarActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && findText(page.getWindow().getDecorView(), "共1款车型") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        page.findViewById(R.id.car_pass).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();

        // the first time the cars come from the network and are stored; the second time, on a new result page, from the store
        for (int round = 1; round <= 2; round++) {
            SelectCarResultActivity result = Robolectric.buildActivity(SelectCarResultActivity.class, next).setup().get();
            View resultRoot = result.getWindow().getDecorView();
            for (int i = 0; i < 100 && findText(resultRoot, "2款车符合条件") == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            tap(findText(resultRoot, "2款车符合条件"));
            for (int i = 0; i < 100 && !paths.toString().contains("GetCarListByCSIdAndCityId?csid=3001"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertTrue("the series' cars were asked for: " + paths, paths.toString().contains("GetCarListByCSIdAndCityId?csid=3001"));
            assertTrue("round " + round + ": the result page stays", !result.isFinishing());
        }
    }
}
