package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Car search from the new-car page: the hot series, the series suggested for the typed words, then the found series on the result page. */
@RunWith(RobolectricTestRunner.class)
public class CarSearchTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void suggestionsThenResults() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/carapp/getsearchpagead")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"searchAd\":[{\"serialId\":\"2593\",\"serialName\":\"Audi A4L\",\"price\":\"30.2\"}],"
                            + "\"listAd\":[{\"serialId\":\"4001\",\"serialName\":\"Tiguan L\",\"price\":\"21.6-28.0\",\"pic_url\":\"\"}]}}");
                }
                if (path.startsWith("/yicheappsug.php")) {
                    return new MockResponse().setBody("{\"brand\":{\"name\":\"Audi\",\"id\":\"9\",\"spell\":\"audi\","
                            + "\"onsale\":\"12\",\"stopsale\":\"3\",\"tobesale\":\"1\"},"
                            + "\"suglist\":[{\"id\":\"2593\",\"name\":\"A4L\",\"showname\":\"Audi A4L\"}]}");
                }
                if (path.startsWith("/APP/BSearchCarForApp.ashx")) {
                    return new MockResponse().setBody("{\"Keyword\":\"Audi\",\"ResultCount\":\"2\",\"CarList\":["
                            + "{\"Csid\":\"2593\",\"Title\":\"Audi A4L\",\"ImgUrl\":\"\",\"RefPrice\":\"30.2-40.0\","
                            + "\"GuidePrice\":\"\",\"CsSaleStatus\":\"\",\"CsLevel\":\"\",\"CsSpell\":\"\",\"BrandId\":\"90\",\"BrandName\":\"FAW-Audi\"},"
                            + "{\"Csid\":\"3999\",\"Title\":\"Audi Q5L\",\"ImgUrl\":\"\",\"RefPrice\":\"39.6-52.0\","
                            + "\"GuidePrice\":\"\",\"CsSaleStatus\":\"\",\"CsLevel\":\"\",\"CsSpell\":\"\",\"BrandId\":\"90\",\"BrandName\":\"FAW-Audi\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // the search button of the new-car page
        Activity from = Robolectric.buildActivity(SelectCarTabFragmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(R.id.iv_search).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();

        EditText edit = (EditText) root.findViewById(R.id.search_edit);
        for (int i = 0; i < 100 && findText(root, "Tiguan L") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the hot series: " + paths, findText(root, "Tiguan L"));
        assertEquals("the advertised series as the hint", "Audi A4L", String.valueOf(edit.getHint()));

        edit.setText("Audi");
        for (int i = 0; i < 100 && findText(root, "Audi A4L") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the suggested series: " + paths, findText(root, "Audi A4L"));
        assertNotNull("the brand row with its on-sale count", findText(root, "13辆"));

        // the search key of the keyboard
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            result = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("the result page opened: " + paths, result);
        assertEquals(CarSeriesSearchResultActivity.class.getName(), result.getComponent().getClassName());
        CarSeriesSearchResultActivity resultPage = Robolectric.buildActivity(CarSeriesSearchResultActivity.class, result).setup().get();
        View resultRoot = resultPage.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(resultRoot, "Audi Q5L"));
        assertNotNull(findText(resultRoot, "39.6-52.0"));
    }
}
