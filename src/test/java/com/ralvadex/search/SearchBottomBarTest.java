package com.ralvadex.search;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.drag;
import static com.drarono.autoeasy.TestViews.drawFrames;
import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A searched series on sale: the 全部 tab's bar at the window's foot shows 降价提醒, 贷款买车 and 获取底价 side by side, each at the same top and height, whole inside the window; at the list's end the last row stands above the bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the window is shown (the bar follows the series card's visibility) and the words have their real sizes
public class SearchBottomBarTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theOnSaleBarShowsItsButtonsWholeInOneRow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_search/api/v1/search_post")) {
                    if (!request.getBody().readUtf8().contains("\"pageindex\":\"1\"")) return SearchRouteTest.ok("{}");
                    return SearchRouteTest.ok("{\"serialData\":{\"carData\":{\"serialId\":3750,\"serialName\":\"Wagon X\",\"saleStatus\":0,\"priceRange\":\"10.0-15.0万\"}},"
                            + "\"informationData\":[{\"id\":101,\"type\":20,\"title\":\"Family wagon road test\",\"coverImgs\":[]},"
                            + "{\"id\":102,\"type\":20,\"title\":\"Wagon or SUV\",\"coverImgs\":[]},"
                            + "{\"id\":104,\"type\":20,\"title\":\"Wagon boot space\",\"coverImgs\":[]},"
                            + "{\"id\":105,\"type\":20,\"title\":\"Wagon on a long trip\",\"coverImgs\":[]},"
                            + "{\"id\":106,\"type\":20,\"title\":\"Wagon tyres\",\"coverImgs\":[]},"
                            + "{\"id\":107,\"type\":20,\"title\":\"Wagon roof box\",\"coverImgs\":[]},"
                            + "{\"id\":103,\"type\":30,\"title\":\"Wagon X owner review\",\"user\":{\"showname\":\"Owner Li\"},\"publishTime\":\"2024-05-01\"}]}");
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
        ViewGroup bar = search.findViewById(R.id.ll_other);
        SearchRouteTest.waitFor(bar, "获取底价");
        for (int i = 0; i < 100 && !bar.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        int windowBottom = top(root) + root.getHeight();
        assertEquals("the bar stands at the window's foot", windowBottom, top(bar) + bar.getHeight());
        View drop = findText(bar, "降价提醒");
        for (String word : new String[]{"降价提醒", "贷款买车", "获取底价"}) {
            View button = findText(bar, word);
            assertTrue(word + " is shown", button.isShown());
            assertEquals(word + "'s top", top(drop), top(button));
            assertEquals(word + "'s height", drop.getHeight(), button.getHeight());
            assertTrue(word + " lies in the bar, inside the window: " + top(button) + "+" + button.getHeight() + " of " + windowBottom,
                    top(button) >= top(bar) && top(button) + button.getHeight() <= windowBottom);
        }
        // at the list's end its last row, the 口碑 row, ends where the bar begins, not under it
        ViewGroup list = search.findViewById(R.id.search_type);
        for (int i = 0; i < 3; i++) {
            drag(list);
            Thread.sleep(200);
            drawFrames(root, 60);
        }
        View lastRow = list.getChildAt(list.getChildCount() - 1);
        assertNotNull(findText(lastRow, "Owner Li"));
        assertTrue("the last row ends at " + (top(lastRow) + lastRow.getHeight()) + ", the bar begins at " + top(bar), top(lastRow) + lastRow.getHeight() <= top(bar));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
