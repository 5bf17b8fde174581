package com.ralvadex.carmodel.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A parallel-import car's detail page (平行进口车详情), as a tap on a car of an import series' list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ImportCarDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheCarFromTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.contains("get_car_detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"55\","
                            + "\"carInfo\":{\"carId\":\"9\",\"carName\":\"Tundra 5.7\",\"year\":\"2020\",\"goodsTypeDesc\":\"\"},"
                            + "\"salePrice\":\"45.8\",\"carSourceAddress\":\"Tianjin\",\"exteriorColor\":\"white\","
                            + "\"interiorColor\":\"black\",\"images\":[]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Intent intent = ImportCarDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), "55", "12");
        ImportCarDetailActivity page = Robolectric.buildActivity(ImportCarDetailActivity.class, intent).setup().get();
        TextView city = page.findViewById(R.id.carmodel_car_publish_city);
        for (int i = 0; i < 100 && !"Tianjin".equals(city.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the car was asked for: " + paths, paths.toString().contains("sourceId%22%3A%2255%22"));
        assertEquals("Tianjin", city.getText().toString());
        assertEquals("2020款 Tundra 5.7", ((TextView) page.findViewById(R.id.carmodel_car_title)).getText().toString());
        assertEquals("white/black", ((TextView) page.findViewById(R.id.carmodel_car_publish_color)).getText().toString());
    }
}
