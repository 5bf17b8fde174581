package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a car by brand: the brands from the server, a brand's series after it is tapped. */
@RunWith(RobolectricTestRunner.class)
public class PickByBrandTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void brandThenItsSeries() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/getmasterbrandlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"masterId\":\"9\",\"name\":\"Audi\",\"initial\":\"A\",\"saleStatus\":\"1\",\"uv\":\"10\"},"
                            + "{\"masterId\":\"3\",\"name\":\"Buick\",\"initial\":\"B\",\"saleStatus\":\"1\",\"uv\":\"8\"}]}");
                }
                if (path.startsWith("/car/getseriallist") && path.contains("masterid=9")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"brandId\":90,\"brandName\":\"FAW-Audi\",\"serialList\":["
                            + "{\"serialId\":\"2593\",\"serialName\":\"Audi A4L\",\"saleStatus\":\"1\",\"dealerPrice\":\"30.2-40.0\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCarByBrandFragmentActivity.open(from, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SelectCarByBrandFragmentActivity.class.getName(), intent.getComponent().getClassName());
        SelectCarByBrandFragmentActivity page = Robolectric.buildActivity(SelectCarByBrandFragmentActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Buick") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("first brand", findText(root, "Audi"));
        assertNotNull("second brand", findText(root, "Buick"));
        View none = findText(root, "暂无关注的车");
        assertTrue("the followed-cars entry, with none followed, says so", none != null && none.isShown() && none.getHeight() > 0
                && !page.findViewById(com.drarono.autoeasy.R.id.select_car_inventory_serial_container).isShown());

        // a tap on the brand's row
        View row = findText(root, "Audi");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        for (int i = 0; i < 100 && findText(root, "Audi A4L") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the brand's series were asked for: " + paths, paths.toString().contains("masterid=9"));
        assertNotNull("the brand's series", findText(root, "Audi A4L"));
    }

    /** Brands answered in GBK, the header name in lower case as HTTP/2 sends it, show as written. */
    @Test
    public void brandsInTheCharsetTheAnswerNames() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/getmasterbrandlist")) {
                    return new MockResponse().addHeader("content-type", "application/json; charset=GBK")
                            .setBody(new okio.Buffer().writeString("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"masterId\":\"9\",\"name\":\"奥迪\",\"initial\":\"A\",\"saleStatus\":\"1\",\"uv\":\"10\"}]}",
                            java.nio.charset.Charset.forName("GBK")));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCarByBrandFragmentActivity.open(from, null);
        SelectCarByBrandFragmentActivity page = Robolectric.buildActivity(SelectCarByBrandFragmentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "奥迪") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the brands were asked for: " + paths, paths.toString().contains("getmasterbrandlist"));
        assertNotNull("the brand, decoded as GBK", findText(root, "奥迪"));
        // the stored brands would stand in for the next case's answer
        com.drarono.ycbaselib.datebase.dao.MasterDao.getInstance().save(new java.util.ArrayList<com.drarono.ycbaselib.datebase.model.Master>());
    }
}
