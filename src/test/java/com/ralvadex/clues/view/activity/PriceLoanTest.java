package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.drarono.router.Router;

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

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan application, opened through clues.core as the car pages open it: it asks the server for
 * the series' loan offer in the city and shows the offer texts and the dealers that take part.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceLoanTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theLoanOfferAndItsDealersShow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/has_new")) {
                    asked.add(path);
                    return ok("{\"crdId\":\"3\",\"crId\":\"4\",\"benefit1\":\"Zero interest for 12 months\",\"benefit2\":\"Low down payment\","
                            + "\"dealerList\":[{\"id\":\"601\",\"name\":\"Loan Dealer One\",\"address\":\"Road 5\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity carPage = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceLoanActivity")
                .addMethodParams("key_activity", carPage)
                .addMethodParams("key_serialId", "10")
                .execute();
        assertNotNull("clues.core opens the loan application", intent);
        PriceLoanActivity page = Robolectric.buildActivity(PriceLoanActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(root, "Zero interest for 12 months");
        assertNotNull(findText(root, "Low down payment"));
        assertNotNull("the dealer shows", findText(root, "Loan Dealer One"));
        assertTrue("the offer is asked for the series", asked.get(0).contains("carId=10"));
        View apply = findText(root, "申请贷款");
        assertTrue("申请贷款 is on screen with a finger's height", apply.isShown() && apply.getHeight() >= 40);

        // signed out, the code row asks for the code; a tap on 获取验证码 starts its countdown
        assertEquals("请输入手机验证码", ((TextView) page.findViewById(R.id.clues_textview_code_value)).getHint().toString());
        TextView getCode = page.findViewById(R.id.clues_textview_code_get);
        assertEquals("获取验证码", getCode.getText().toString());
        tap(getCode);
        assertTrue(getCode.getText().toString().endsWith("s后重新发送"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("shows " + text, findText(root, text));
    }
}
