package com.drarono.autoeasy.module.splash;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fortune car picker (route activity_fortune_select_car): the opening animation gives way to
 * the fingerprint page; a long press asks the server for the fortune and the result page shows its
 * fund and car.
 */
@RunWith(RobolectricTestRunner.class)
public class FortuneSelectCarTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void longPressShowsTheFortuneAndItsCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/fingerscan/getfingerscanresult")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"Money\":8888,"
                            + "\"CarName\":\"Fortune Sedan 1.5T\",\"CarMoney\":\"12.98万\",\"CarImg\":\"\","
                            + "\"ShareUrl\":\"http://share.example/f\",\"ExceedPercent\":\"80%\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        FortuneSelectCarActivity page = Robolectric.buildActivity(FortuneSelectCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FortuneSelectCarActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the opening animation shows", page.findViewById(R.id.iv_gif_guide));

        // The animation lasts two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotNull("then the fingerprint page", page.findViewById(R.id.long_press_view));

        page.findViewById(R.id.long_press_view).performLongClick();
        TextView car = null;
        for (int i = 0; i < 100 && car == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            car = page.findViewById(R.id.tv_fortune_money) != null ? page.findViewById(R.id.tv_car_model) : null;
        }
        assertTrue("the fortune was asked for: " + paths, paths.toString().contains("/fingerscan/getfingerscanresult"));
        assertNotNull("the result page shows", car);
        assertEquals("Fortune Sedan 1.5T", car.getText().toString());
        assertEquals("8888", ((TextView) page.findViewById(R.id.tv_fortune_money)).getText().toString());
        assertEquals("12.98万", ((TextView) page.findViewById(R.id.tv_car_price)).getText().toString());
    }
}
