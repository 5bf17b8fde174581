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

import com.drarono.autoeasy.TestViews;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A nearby dealer of a brand opens the dealer's home for that brand (type 3): its detail and its
 * dealer map ask for the brand under masterId, as the nearby-dealers request does.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerHomeBrandTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void dealerHomeAsksForTheBrand() throws Exception {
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
                if (path.startsWith("/app_car/api/v1/dealer_detail?")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"vendor\":{\"dealerId\":\"31\",\"dealerName\":\"Aurora North Dealer\",\"venderTypeName\":\"4S店\",\"vendorSaleAddress\":\"1 Ring Road\"},"
                            + "\"hotSerials\":[{\"serialId\":\"2593\",\"serialName\":\"Aurora X5\",\"referPrice\":\"12.98-18.58万\"},"
                            + "{\"serialId\":\"2594\",\"serialName\":\"Aurora X7\",\"referPrice\":\"20.98-28.58万\"}]}}");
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
        NearDealersWithMapActivity near = Robolectric.buildActivity(NearDealersWithMapActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = near.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "4S店-Aurora North Dealer") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = findText(root, "4S店-Aurora North Dealer");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(near).getNextStartedActivity();
        assertNotNull("the dealer opens a page", intent);
        assertEquals(CarDealerDetailActivity.class.getName(), intent.getComponent().getClassName());

        paths.clear();
        CarDealerDetailActivity dealer = Robolectric.buildActivity(CarDealerDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !(paths.toString().contains("/dealer_detail?") && paths.toString().contains("get_near_dealers")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String detail = null;
        String map = null;
        for (String path : paths) {
            if (path.startsWith("/app_car/api/v1/dealer_detail?")) detail = path;
            if (path.startsWith("/appucar/app_dealer/api/v1/dealer/get_near_dealers")) map = path;
        }
        assertNotNull("the dealer's detail was asked for: " + paths, detail);
        assertTrue("the detail asks for the brand: " + detail, detail.contains("%22masterId%22%3A%229%22") && !detail.contains("serialId"));
        assertNotNull("the brand's dealer map was asked for: " + paths, map);
        assertTrue("the map asks for the brand: " + map, map.contains("%22masterId%22%3A%229%22") && !map.contains("serialId"));

        // the bottom bar's call button holds its label and answers a tap
        android.widget.TextView call = dealer.findViewById(com.ralvadex.carmodel.R.id.carmodel_call_phone);
        for (int i = 0; i < 100 && call.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View callButton = dealer.findViewById(com.ralvadex.carmodel.R.id.carmodel_call_phone_ll);
        assertEquals(callButton, call.getParent());
        // the card opens half-way with the bar slid away; pulled down, the bar slides back in
        dealer.setSheetState(4);
        for (int i = 0; i < 100 && !callButton.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the call button is laid out: " + call.getText(), callButton.isShown() && callButton.getHeight() > 0 && callButton.getGlobalVisibleRect(new android.graphics.Rect()) && call.getText().length() > 0);
        assertTrue("the call button answers a tap", callButton.performClick());

        // scrolling the dealer's card down to 推荐车型 shows the recommended series, each row opening its series
        android.support.v7.widget.RecyclerView list = dealer.findViewById(com.ralvadex.carmodel.R.id.carmodel_content_rlv);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(list, "推荐车型"));
        View x5 = findText(list, "Aurora X5");
        assertTrue("the first recommended series is laid out", x5 != null && x5.isShown() && x5.getHeight() > 0);
        View x7 = findText(list, "Aurora X7");
        assertTrue("the second recommended series is laid out", x7 != null && x7.isShown() && x7.getWidth() > 0);
        View card = (View) x5.getParent();
        assertEquals(com.ralvadex.carmodel.R.id.carmodel_ll_car_sort, card.getId());
        assertNotNull(findText(card, "12.98-18.58万"));
        card.performClick();
        Intent series = shadowOf(dealer).getNextStartedActivity();
        assertEquals(CarModelIntroduceActivity.class.getName(), series.getComponent().getClassName());

        // the bar's close sits at the page's top with its art, and a finger on it leaves the page
        View back = dealer.findViewById(com.ralvadex.carmodel.R.id.carmodel_close);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        TestViews.tap(back);
        assertTrue("close leaves the page", dealer.isFinishing());
    }
}
