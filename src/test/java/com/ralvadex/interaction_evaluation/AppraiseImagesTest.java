package com.ralvadex.interaction_evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.activity.CarAppraiseImageDetailActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An appraisal's pictures: opened at a picture as the appraisal page opens them, the viewer counts
 * from that picture and shows the dealer price the server gives for the car.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseImagesTest {

    private static final String PRICE = "{\"status\":1,\"message\":\"\",\"data\":"
            + "{\"title\":\"Nearby dealer price\",\"price\":\"12.58万\"}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theViewerCountsFromTheTappedPictureAndShowsTheDealerPrice() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/dealer/get_dealer_price")) {
                    return new MockResponse().setBody(PRICE);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                "https://img.example/a1.jpg", "https://img.example/a2.jpg", "https://img.example/a3.jpg"));
        CarAppraiseImageDetailActivity.launch(host, pictures, 1, false, "2370", "802", "t-9");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the viewer is opened", intent);
        assertEquals(CarAppraiseImageDetailActivity.class.getName(), intent.getComponent().getClassName());

        CarAppraiseImageDetailActivity page = Robolectric.buildActivity(CarAppraiseImageDetailActivity.class, intent).setup().get();
        TextView price = page.findViewById(R.id.tv_show_price);
        for (int i = 0; i < 100 && !"12.58万".contentEquals(price.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the price was asked for the car: " + paths, paths.toString().contains("802"));
        assertEquals("2 | 3", ((TextView) page.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("12.58万", price.getText().toString());
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("Nearby dealer price", ((TextView) page.findViewById(R.id.tv_show_text)).getText().toString());
    }
}
