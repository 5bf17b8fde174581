package com.ralvadex.carmodel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.ralvadex.carmodel.view.activity.CarCalculatorActivity;
import com.ralvadex.carmodel.view.activity.CarCompareActivity;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.view.activity.SerialListActivity;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car tab's new-car page shows its head (icons, hot series) and asks for its featured ad slots by their ids; its new-energy and luxury pages
 * each ask their own head URL for the kept city (201 by default) and show the hot brands it
 * answers; the new-energy head answers before the page's like list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CarTabHeadersTest {

    private static final String PARAMS = "ralvadex.yicheapp://drarono.app/xuanche.fullparam?serialId=2593&serialName=Aurora";

    private static final String[][] ICONS = {{"Compare", "xuanche.compare", CarCompareActivity.class.getName()},
            {"Loan", "xuanche.calculator?carCalCarId=101&carCalCarSerialId=2593", CarCalculatorActivity.class.getName()},
            {"Series", "xuanche.zongshu?id=2593", CarModelIntroduceActivity.class.getName()},
            {"Params", "xuanche.fullparam?serialId=2593", CarModelSimpleParamActivity.class.getName()},
            {"Ranking", "xuanche.salesranking", "com.drarono.autoeasy.module.cartype.SerialRankingListActivity"}};

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> adBodies = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void newEnergyAndLuxuryPagesShowTheirHeads() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.equals("/ssp/app/v1.0/post")) {
                    adBodies.add(request.getBody().readUtf8());
                }
                if (path.startsWith("/car/api/selectcar/newEnergyHeadNoPR?cityId=201")) {
                    return head("Volt One", "Volt Two", ",\"oppositions\":[{\"id\":1,\"title\":\"Charge Map\",\"image\":\"\",\"url\":\"" + PARAMS + "\"},"
                            + "{\"id\":2,\"title\":\"Subsidy\",\"image\":\"\",\"url\":\"" + PARAMS + "\"}]");
                }
                if (path.contains("price_reduce_list") || path.contains("getGBPriceReduceList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"priceReduceList\":" + ranks("Cut") + "}}");
                }
                if (path.contains("sale_rank")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":" + ranks("Top") + "}}");
                }
                if (path.startsWith("/car/api/carhome/homepage")) {
                    return newCarHead();
                }
                if (path.startsWith("/car/api/selectcar/grandBrandHeadNoPR?cityId=201")) {
                    return head("Grand One", "Grand Two", "");
                }
                if (path.startsWith("/app_car/api/v1/like_list")) {
                    // after the new-energy head, which must build the head's views itself
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":[]}}")
                            .setBodyDelay(300, TimeUnit.MILLISECONDS);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The main page's car tab, fetched as MainTabs does and hosted on its own.
        Fragment car = (Fragment) UserService.getNewCarService().getEntry();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, car).commitNow();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shown(root, "Ranking"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int[] search = new int[2], tabs = new int[2];
        root.findViewById(R.id.carmodel_home_search_bg).getLocationOnScreen(search);
        root.findViewById(R.id.carmodel_home_tabs).getLocationOnScreen(tabs);
        assertTrue("the search row is the bar at the top, above the tabs: " + search[1] + ", " + tabs[1], search[1] < tabs[1] && tabs[1] < 100);
        newCarPageIconsOpenTheirPagesAndHotSeriesShowOnce(root);
        assertTrue("the featured slots are asked for by their ids: " + adBodies, adBodies.toString().contains("\"pids\":[37087,37094,37101]"));
        tap(findText(root, "新能源"));
        settle(root);
        // the head and the rankings (price cuts with sales) come in by separate requests
        for (int i = 0; i < 100 && !(shown(root, "Volt Two") && shown(pageOf(root, "Volt Two"), "Top 2")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the new-energy head was asked for the city: " + paths, paths.toString().contains("/newEnergyHeadNoPR?cityId=201"));
        assertTrue("its price cuts were asked for the city with the app's version: " + paths,
                URLDecoder.decode(paths.toString(), "UTF-8").contains("/price_reduce_list?param={\"cityId\":\"201\",\"app_ver\":\"1.0-SNAPSHOT\"}"));
        assertTrue("the new-energy page shows its hot brands", shown(root, "Volt One") && shown(root, "Volt Two"));
        assertEquals("a hot-brand tile opens its brand's series", "3", tapTile(page, root, "Volt Two").getStringExtra("masterId"));
        View energy = pageOf(root, "Volt Two");
        assertTrue("the sales ranking shows its rows", shown(energy, "Top 2"));
        tap(findText(energy, "降价榜"));
        assertTrue("the price cuts show their rows", shown(energy, "Cut 0") && shown(energy, "Cut 2"));
        tap((View) findText(energy, "Cut 0").getParent());
        assertEquals("a price-cut row opens its series", "70", shadowOf(page).getNextStartedActivity().getStringExtra("id"));

        // the new-energy icons: a tile holds its icon and title and opens its link
        View title = findText(root, "Charge Map");
        assertNotNull("the icon's title", title);
        View icon = (View) title.getParent();
        assertEquals(com.ralvadex.carmodel.R.id.ll_icon_1, icon.getId());
        assertTrue("the icon tile is laid out", icon.isShown() && icon.getHeight() > title.getHeight() && title.getWidth() > 0);
        assertNotNull(findText(root, "Subsidy"));
        icon.performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        if (link == null) link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the icon opens its link", link);
        assertEquals("2593", link.getStringExtra("serialId"));

        tap(findText(root, "豪华品牌"));
        settle(root);
        // the head and the rankings (price cuts with sales) come in by separate requests
        for (int i = 0; i < 100 && !(shown(root, "Grand Two") && shown(pageOf(root, "Grand Two"), "Top 2")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the luxury head was asked for the city: " + paths, paths.toString().contains("/grandBrandHeadNoPR?cityId=201"));
        assertTrue("its price cuts were asked for the city with the app's version: " + paths,
                paths.toString().contains("/getGBPriceReduceList?cityId=201&app_ver=1.0-SNAPSHOT"));
        assertTrue("the luxury page shows its hot brands", shown(root, "Grand One") && shown(root, "Grand Two"));
        assertEquals("a hot-brand tile opens its brand's series", "9", tapTile(page, root, "Grand One").getStringExtra("masterId"));
        View luxury = pageOf(root, "Grand One");
        assertTrue("the luxury sales ranking shows its rows", shown(luxury, "Top 2"));
        tap(findText(luxury, "降价榜"));
        assertTrue("the luxury price cuts show their rows", shown(luxury, "Cut 2"));
    }

    /**
     * The new-car page (the tab's first): each head icon's tile holds its title in one row and opens its
     * page; each hot series shows once, and a pull to refresh asks for the head again with their ids.
     */
    private void newCarPageIconsOpenTheirPagesAndHotSeriesShowOnce(View root) throws Exception {
        String first = URLDecoder.decode(paths.toString(), "UTF-8");
        assertTrue("the head was asked for with the app's version: " + first, first.contains("/car/api/carhome/homepage?") && first.contains("app_ver=1.0-SNAPSHOT"));
        int top = -1;
        for (String[] icon : ICONS) {
            View title = findText(root, icon[0]);
            View tile = (View) title.getParent();
            int[] at = new int[2];
            tile.getLocationOnScreen(at);
            assertTrue(icon[0] + "'s tile holds its title and icon in the row", tile.isShown() && tile.getHeight() > title.getHeight()
                    && tile.getWidth() >= title.getWidth() && title.getWidth() > 0 && (top < 0 || top == at[1]));
            top = at[1];
            tile.performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(icon[0] + " opens its page", opened);
            assertEquals(icon[2], opened.getComponent().getClassName());
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("each hot series shows once", 1, count(root, "Lumen S"));
        assertEquals(1, count(root, "Orbit L"));

        int seen = paths.size();
        ((BPRefreshLayout) root.findViewById(R.id.mRefreshView)).autoRefresh();
        for (int i = 0; i < 100 && !paths.subList(seen, paths.size()).toString().contains("homepage"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String second = URLDecoder.decode(paths.subList(seen, paths.size()).toString(), "UTF-8");
        assertTrue("the second head sends the series' ids: " + second, second.contains("/car/api/carhome/homepage?") && second.contains("3001,") && second.contains("3002,"));
        assertEquals("each hot series still shows once", 1, count(root, "Lumen S"));
        assertEquals(1, count(root, "Orbit L"));
    }

    private static MockResponse newCarHead() {
        StringBuilder answer = new StringBuilder("{\"status\":1,\"message\":\"\",\"data\":{\"carIcon\":[");
        for (String[] icon : ICONS) {
            answer.append("{\"title\":\"").append(icon[0]).append("\",\"image\":\"\",\"urlschema\":\"ralvadex.yicheapp://drarono.app/").append(icon[1]).append("\"},");
        }
        answer.setLength(answer.length() - 1);
        return new MockResponse().setBody(answer.append("],\"hotCarSerial\":[{\"csId\":\"3001\",\"csShowName\":\"Lumen S\",\"image\":\"\",\"masterLogo\":\"\"},"
                + "{\"csId\":\"3002\",\"csShowName\":\"Orbit L\",\"image\":\"\",\"masterLogo\":\"\"}]}}").toString());
    }

    private static int count(View view, String text) {
        int n = view instanceof TextView && view.isShown() && view.getHeight() > 0 && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** Taps the hot-brand tile that holds the text; the page it opens. */
    private static Intent tapTile(FragmentActivity page, View root, String text) {
        View name = findText(root, text);
        View tile = name;
        while (tile.getId() != com.ralvadex.carmodel.R.id.carmodel_brand_item) {
            tile = (View) tile.getParent();
        }
        assertTrue("the tile is laid out", tile.isShown() && tile.getHeight() >= name.getHeight());
        tile.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tile opens a page", intent);
        assertEquals(SerialListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean shown(View root, String text) {
        View view = findText(root, text);
        return view != null && view.isShown() && view.getHeight() > 0;
    }

    /** The car tab's page that shows text. */
    private static View pageOf(View root, String text) {
        View page = findText(root, text);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        return page;
    }

    /** Lets the pager's page change run to its end (it moves as it is drawn). */
    private static void settle(View root) {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Four price ranges of three rows: names name 0..2, series 70.. and 80... */
    private static String ranks(String name) {
        String rows = "";
        for (int i = 0; i < 3; i++) {
            rows += (i > 0 ? "," : "") + "{\"csId\":\"7" + i + "\",\"csShowName\":\"" + name + " " + i + "\",\"serialId\":\"8" + i + "\",\"serialName\":\"" + name + " " + i + "\"}";
        }
        String range = "{\"list\":[" + rows + "]}";
        return "[" + range + "," + range + "," + range + "," + range + "]";
    }

    private static MockResponse head(String first, String second, String more) {
        String data = "{\"hotMaster\":[{\"masterId\":9,\"masterName\":\"" + first + "\",\"image\":\"\"},"
                + "{\"masterId\":3,\"masterName\":\"" + second + "\",\"image\":\"\"}]" + more + "}";
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":\""
                + data.replace("\"", "\\\"") + "\"}");
    }
}
