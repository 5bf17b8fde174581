package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.libcommon.net.ApiHost;
import com.drarono.router.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car-purchase red packet order page, opened through clues.core as the car pages open it: it
 * shows the offer from the server with its price on the pay button and the nearest dealer taking
 * part as the default choice.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theOfferShowsWithItsPriceAndDefaultDealer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query as the server reads it: plain, or folded into the signed "param" JSON.
                String path = decode(request.getPath()).replace("\"", "").replace(':', '=');
                if (path.startsWith("/app_clue/api/v1/active_info") && path.contains("activeId=77")) {
                    return ok("{\"headTitle\":\"Spring gift\",\"serialName\":\"Test Serial\",\"payAmount\":\"9.9\","
                            + "\"description\":\"Cash back for new owners\",\"verificationType\":2}");
                }
                if (path.startsWith("/app_clue/api/v1/gift_dealers_list") && path.contains("activeId=77")) {
                    return ok("{\"dealerList\":[{\"id\":\"701\",\"name\":\"Gift Dealer One\",\"code\":\"G1\"},"
                            + "{\"id\":\"702\",\"name\":\"Gift Dealer Two\",\"code\":\"G2\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommitRedPacketActivity page = open();
        View root = page.getWindow().getDecorView();
        waitFor(root, "Cash back for new owners");
        assertEquals("支付¥9.9", page.mCluesTvAskPrice.getText().toString());
        waitFor(root, "Gift Dealer One");
        assertEquals("Gift Dealer One", page.mCluesTextviewDealer.getText().toString());
    }

    /** The red packet's dealer list: tapping call on a row the list holds empty does nothing. */
    @Test
    public void anEmptyDealerRowsCallDoesNothing() {
        GiftDealerListBean.DealerBean dealer = new GiftDealerListBean.DealerBean();
        dealer.name = "Shared Dealer";
        Intent intent = CurrencyDealersListActivity.createIntent(Robolectric.buildActivity(Activity.class).setup().get(),
                new ArrayList<>(Arrays.asList(dealer, null)), "10");
        CurrencyDealersListActivity list = Robolectric.buildActivity(CurrencyDealersListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.clues_recy_activity);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clues_map_400).performClick();
        assertNull("no call page opens", shadowOf(list).getNextStartedActivity());
    }

    static CommitRedPacketActivity open() {
        // the splash screen starts the modules (image loader, title bars) before any page opens
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Activity carPage = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openCommitRedPacketActivity")
                .addMethodParams("key_activity", carPage)
                .addMethodParams("key_serialId", "10")
                .addMethodParams("key_activeId", "77")
                .addMethodParams("key_activeType", "2")
                .addMethodParams("key_pId", "")
                .execute();
        assertNotNull("clues.core opens the red packet order page", intent);
        return Robolectric.buildActivity(CommitRedPacketActivity.class, intent).setup().get();
    }

    static String decode(String path) {
        try {
            return java.net.URLDecoder.decode(path, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("shows " + text, findText(root, text));
    }
}
