package com.drarono.autoeasy.module.cartype;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rankings: the popularity ranking of the first car class shows the series the server ranks. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void popularityRankingShowsTheRankedSeries() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/car/getranklist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"maxIndex\":120,"
                            + "\"title\":\"t\",\"updateTip\":\"Updated Monday\",\"list\":["
                            + "{\"modelId\":\"2370\",\"name\":\"Sagitar\",\"index\":120,\"order\":1},"
                            + "{\"modelId\":\"1661\",\"name\":\"Lavida\",\"index\":-30,\"order\":2}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        SelectCarPopularRankActivity page = Robolectric.buildActivity(SelectCarPopularRankActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "Lavida") == null || findText(root, "Sagitar") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the popularity list of the compact class was asked for: " + paths,
                paths.toString().contains("index=IndexData") && paths.toString().contains("modelLevel=3"));
        assertNotNull("first series", findText(root, "Sagitar"));
        assertNotNull("second series", findText(root, "Lavida"));
        assertNotNull("the update note", findText(root, "Updated Monday"));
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
