package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A car's dealer list: its header offers 贷款, 置换 and 询价, and 询价 asks for a price for that car. */
@RunWith(RobolectricTestRunner.class)
public class DealerListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theHeadersInquiryAsksForThisCarsPrice() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CarSummary car = new CarSummary();
        car.setCar_ID("14870");
        car.setCar_Name("1.5T Comfort");
        CarDao.getInstance().saveCars(Collections.singletonList(car), "2370", "Sagitar", "");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CarDealerNewActivity.launch(from, "14870");
        Activity page = Robolectric.buildActivity(CarDealerNewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        assertFalse("the mall row is not offered for this car", findText(root, "商城").isShown());

        tap(findText(root, "贷款"));
        tap(findText(root, "置换"));
        shadowOf(page).clearNextStartedActivities();
        tap(findText(root, "询价"));
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(AskPriceActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("14870", ask.getStringExtra("id"));
    }
}
