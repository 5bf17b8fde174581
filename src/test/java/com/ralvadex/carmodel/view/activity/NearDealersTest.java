package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.drawFrames;
import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dealers near by (附近经销商页), opened by the car model table's route for a brand: the dealers and the hot brands from the server; a brand chip asks for that brand's dealers. */
@RunWith(RobolectricTestRunner.class)
public class NearDealersTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheDealersOfTheBrand() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appucar/app_dealer/api/v1/dealer/get_near_dealers")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"dealerId\":\"31\",\"dealerName\":\"Aurora North Dealer\",\"venderTypeName\":\"4S店\",\"masterId\":\"9\",\"distance\":\"2.5\",\"mapLat\":\"39.9\",\"mapLng\":\"116.4\",\"vendorSaleAddress\":\"1 Ring Road\"},"
                            + "{\"dealerId\":\"32\",\"dealerName\":\"Aurora South Dealer\",\"venderTypeName\":\"综合店\",\"masterId\":\"9\",\"distance\":\"6.1\",\"mapLat\":\"39.8\",\"mapLng\":\"116.3\",\"vendorSaleAddress\":\"2 Ring Road\"}]}}");
                }
                if (path.startsWith("/app_carmodel/api/v1/car/get_hot_brand")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"hotCarBrand\":["
                            + "{\"masterId\":\"9\",\"masterName\":\"Aurora\"},{\"masterId\":\"10\",\"masterName\":\"Boreal\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/nearByDealers?masterId=9&masterName=Aurora").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(NearDealersWithMapActivity.class.getName(), intent.getComponent().getClassName());
        NearDealersWithMapActivity page = Robolectric.buildActivity(NearDealersWithMapActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "综合店-Aurora South Dealer") == null || findText(root, "Boreal") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the brand's dealers were asked for: " + paths, paths.toString().contains("%22masterId%22%3A%229%22"));
        assertNotNull("each dealer with its kind", findText(root, "4S店-Aurora North Dealer"));
        assertNotNull(findText(root, "综合店-Aurora South Dealer"));
        assertNotNull("distance and address", findText(root, "6.1 | 2 Ring Road"));
        View title = findText(root, "附近经销商");
        assertTrue("the page's title shows", title != null && title.isShown() && title.getWidth() > 0);

        // another hot brand's chip asks for that brand's dealers
        findText(root, "Boreal").performClick();
        for (int i = 0; i < 100 && !paths.toString().contains("%22masterId%22%3A%2210%22"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the chosen brand's dealers were asked for: " + paths, paths.toString().contains("%22masterId%22%3A%2210%22"));
        // the dealer list drawn up stops under the bar, and drawn back down leaves the bar shown
        View bar = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_top_content);
        View list = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_ll_list_content);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        page.setSheetState(3);
        drawFrames(root, 60);
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.getLocationInWindow(listAt);
        assertTrue("the list drawn up stays under the bar: " + listAt[1] + " vs " + (barAt[1] + bar.getHeight()), listAt[1] >= barAt[1] + bar.getHeight());
        page.setSheetState(4);
        drawFrames(root, 60);
        assertTrue("the list drawn down", list.getTop() > root.getHeight() / 2);
        assertTrue("the bar stays visible: " + bar.getAlpha(), bar.isShown() && bar.getAlpha() == 1f);
        tap(page.findViewById(com.ralvadex.carmodel.R.id.carmodel_close));
        assertTrue("its close closes the page", page.isFinishing());
    }

    @Test
    public void navigationOfADealerWithoutCoordinatesOpensNoMap() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/appucar/app_dealer/api/v1/dealer/get_near_dealers")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"dealerId\":\"33\",\"dealerName\":\"Aurora East Dealer\",\"venderTypeName\":\"4S店\",\"masterId\":\"9\",\"distance\":\"3.2\",\"vendorSaleAddress\":\"3 Ring Road\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/nearByDealers?masterId=9&masterName=Aurora").go(from);
        NearDealersWithMapActivity page = Robolectric.buildActivity(NearDealersWithMapActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "4S店-Aurora East Dealer") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the dealer shows", findText(root, "4S店-Aurora East Dealer"));

        // a dealer sent without map coordinates: its navigation opens no map and the page stays
        page.findViewById(com.ralvadex.carmodel.R.id.carmodel_navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no map dialog", ShadowDialog.getLatestDialog() instanceof ExternalMapDialog);
        assertFalse(page.isFinishing());
    }

    @Test
    public void loadMoreAsksAfterTheLastDealerLoaded() throws Exception {
        final List<String> dealerPaths = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/appucar/app_dealer/api/v1/dealer/get_near_dealers")) {
                    dealerPaths.add(path);
                    String first = path.contains("%22lastDealerId%22%3A%2232%22") ? "33" : "31";
                    String second = path.contains("%22lastDealerId%22%3A%2232%22") ? "34" : "32";
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"dealerId\":\"" + first + "\",\"dealerName\":\"Dealer " + first + "\",\"venderTypeName\":\"4S店\",\"masterId\":\"9\",\"distance\":\"2.5\",\"mapLat\":\"39.9\",\"mapLng\":\"116.4\",\"vendorSaleAddress\":\"1 Ring Road\"},"
                            + "{\"dealerId\":\"" + second + "\",\"dealerName\":\"Dealer " + second + "\",\"venderTypeName\":\"4S店\",\"masterId\":\"9\",\"distance\":\"6.1\",\"mapLat\":\"39.8\",\"mapLng\":\"116.3\",\"vendorSaleAddress\":\"2 Ring Road\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/nearByDealers?masterId=9&masterName=Aurora").go(from);
        NearDealersWithMapActivity page = Robolectric.buildActivity(NearDealersWithMapActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "4S店-Dealer 32") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the first page shows", findText(root, "4S店-Dealer 32"));
        page.loadMore();
        for (int i = 0; i < 100 && findText(root, "4S店-Dealer 34") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the second page shows", findText(root, "4S店-Dealer 34"));
        int asked = dealerPaths.size();
        page.loadMore();
        for (int i = 0; i < 100 && dealerPaths.size() == asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the third page is asked for after the second page's last dealer: " + dealerPaths,
                dealerPaths.get(dealerPaths.size() - 1).contains("%22lastDealerId%22%3A%2234%22"));
    }
}
