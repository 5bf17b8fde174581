package com.drarono.autoeasy.module.cartype;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: a car-buying order opened by its id shows the car, colour and how it is paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void orderShowsItsCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/buycar/getbuycarorderinfo")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"payStatus\":1,"
                            + "\"huimaicheData\":{\"result\":{\"SerialName\":\"Sagitar\",\"YearType\":\"2021\","
                            + "\"CarName\":\"1.5T Comfort\",\"ColorName\":\"Pearl White\",\"SellType\":2,"
                            + "\"MoneyAmount\":500,\"CreateTime\":\"2021-05-03 10:00\"}}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuiMaiCheOrderActvity.class).putExtra("id", "8801");
        HuiMaiCheOrderActvity page = Robolectric.buildActivity(HuiMaiCheOrderActvity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Pearl White") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the order was asked for by its id: " + paths, paths.toString().contains("8801"));
        assertNotNull("the car", findText(root, "Sagitar 2021 1.5T Comfort"));
        assertNotNull("its colour", findText(root, "Pearl White"));
        assertNotNull("how it is paid", findText(root, page.getString(com.drarono.autoeasy.R.string.saletype_firstpay)));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
