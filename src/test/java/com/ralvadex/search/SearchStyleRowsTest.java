package com.ralvadex.search;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A searched series on sale lists its styles under the card's 车款 tab, a style that the server sends without a price among them; a class of its own, so that the app starts once in its process. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchStyleRowsTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aStyleWithoutAPriceIsListedBesideAPricedOne() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/search_post")) {
                    if (!request.getBody().readUtf8().contains("\"pageindex\":\"1\"")) return SearchRouteTest.ok("{}");
                    return SearchRouteTest.ok("{\"serialData\":{\"carData\":{\"serialId\":3750,\"serialName\":\"Wagon X\",\"saleStatus\":0,\"priceRange\":\"10.0-15.0万\"},"
                            + "\"styleGroupList\":[{\"timeLimit\":\"2024款\",\"styleList\":["
                            + "{\"id\":\"501\",\"name\":\"2024款 1.5T Comfort\",\"minPrice\":\"12.58万\",\"saleStatus\":0},"
                            + "{\"id\":\"502\",\"name\":\"2024款 2.0T Luxury\",\"saleStatus\":0}]}]},"
                            + "\"informationData\":[{\"id\":101,\"type\":20,\"title\":\"Family wagon road test\",\"coverImgs\":[]},"
                            + "{\"id\":102,\"type\":20,\"title\":\"Wagon or SUV\",\"coverImgs\":[]}]}");
                }
                if (path.contains("/get_serial_min_price")) {
                    return SearchRouteTest.ok("{}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        SearchRouteTest.startTheApp();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/application.search").go(home);
        shadowOf(Looper.getMainLooper()).idle();
        SearchTabActivity search = Robolectric.buildActivity(SearchTabActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        View root = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.search_main_et);
        field.setText("wagon");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchRouteTest.waitFor(root, "Wagon or SUV");
        SearchRouteTest.waitFor(root, "2024款 2.0T Luxury");
        for (String row : new String[]{"2024款 1.5T Comfort", "2024款 2.0T Luxury"}) {
            assertTrue(row + " is shown", findText(root, row).isShown());
        }
    }
}
