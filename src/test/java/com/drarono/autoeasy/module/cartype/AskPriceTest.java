package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a price: opened for one car, it lists the dealers of the city that sell it, with their offers. */
/* a tall screen, so that the rows below the form are laid out */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AskPriceTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void askPriceListsTheDealers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/vendor/GetVendorPriceAllList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"provinceId\":0,\"isShowTag\":1,"
                            + "\"List\":[{\"DealerID\":9001,\"DealerName\":\"Riverside Auto\","
                            + "\"DealerSaleAddr\":\"12 Harbour Road\",\"CarVendorPrice\":12.5}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AskPriceActivity.start(from, "", "7701", "1.5T Comfort", "2021", "3301", "Sagitar", "test", "");
        AskPriceActivity page = Robolectric.buildActivity(AskPriceActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "12 Harbour Road") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the dealers were asked for the car: " + paths, paths.toString().contains("carid=7701"));
        assertNotNull("the dealer", TestViews.findText(root, "Riverside Auto"));
        assertNotNull("its address", TestViews.findText(root, "12 Harbour Road"));
        assertNotNull("its offer", TestViews.findText(root, "12.5万"));
    }

    /** Sending the form for the dealers shown: the page says it was sent and closes. */
    @Test
    public void askPriceSendsTheFormAndCloses() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/vendor/GetVendorPriceAllList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"provinceId\":0,\"isShowTag\":1,"
                            + "\"List\":[{\"DealerID\":9001,\"DealerName\":\"Riverside Auto\","
                            + "\"DealerSaleAddr\":\"12 Harbour Road\",\"CarVendorPrice\":12.5}]}}");
                }
                if (path.startsWith("/vendor/SubmitPriceInquiry")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":5}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AskPriceActivity.start(from, "", "7701", "1.5T Comfort", "2021", "3301", "Sagitar", "test", "");
        AskPriceActivity page = Robolectric.buildActivity(AskPriceActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Riverside Auto") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull("the dealer", TestViews.findText(root, "Riverside Auto"));
        ((EditText) page.findViewById(R.id.etUserName)).setText("张伟");
        ((EditText) page.findViewById(R.id.etUserPhone)).setText("13800138000");
        page.findViewById(R.id.asking_price_commit_tv).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the form was sent for the dealer: " + paths,
                paths.toString().contains("/vendor/SubmitPriceInquiry/?") && paths.toString().contains("dealerids=9001"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the page closes once sent", page.isFinishing());
    }
}
