package com.ralvadex.clues.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealers that take part in a gift offer: the red packet order page's dealer row opens the list
 * of the offer's dealers from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDealersListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theDealerRowListsTheOffersDealers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = RedPacketTest.decode(request.getPath());
                if (path.startsWith("/app_clue/api/v1/gift_dealers_list")) {
                    return RedPacketTest.ok("{\"dealerList\":[{\"id\":\"701\",\"name\":\"Gift Dealer One\",\"code\":\"G1\"},"
                            + "{\"id\":\"702\",\"name\":\"Gift Dealer Two\",\"code\":\"G2\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommitRedPacketActivity page = RedPacketTest.open();
        RedPacketTest.waitFor(page.getWindow().getDecorView(), "Gift Dealer One");
        tap(page.mCluesLlDealerItem);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("the dealer row opens the dealer list", next);
        assertEquals(GiftDealersListActivity.class.getName(), next.getComponent().getClassName());
        GiftDealersListActivity list = Robolectric.buildActivity(GiftDealersListActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        RedPacketTest.waitFor(root, "Gift Dealer Two");
        assertNotNull(findText(root, "Gift Dealer One"));
    }

    /** A dealer with four coupons shows the names of its first three. */
    @Test
    public void aDealerWithFourCouponsShowsTheirNames() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = RedPacketTest.decode(request.getPath());
                if (path.startsWith("/app_clue/api/v1/gift_dealers_list")) {
                    return RedPacketTest.ok("{\"dealerList\":[{\"id\":\"701\",\"name\":\"Gift Dealer One\",\"code\":\"G1\","
                            + "\"couponList\":[{\"couponName\":\"Oil card\"},{\"couponName\":\"Car wash\"},"
                            + "{\"couponName\":\"Floor mats\"},{\"couponName\":\"Free service\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommitRedPacketActivity page = RedPacketTest.open();
        RedPacketTest.waitFor(page.getWindow().getDecorView(), "Gift Dealer One");
        tap(page.mCluesLlDealerItem);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("the dealer row opens the dealer list", next);
        GiftDealersListActivity list = Robolectric.buildActivity(GiftDealersListActivity.class, next).setup().get();
        View root = list.getWindow().getDecorView();
        RedPacketTest.waitFor(root, "Oil card");
        assertTrue("the first coupon is shown", findText(root, "Oil card").isShown());
        assertNotNull("the second coupon", findText(root, "Car wash"));
        assertTrue("the third coupon is shown", findText(root, "Floor mats").isShown());
    }
}
