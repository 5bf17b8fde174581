package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.router.Router;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.SchemeRouter;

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
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The price inquiry, opened through the clues.core service as the car pages open it: it shows the
 * car and the city's dealers from the server, and submitting sends the inquiry to the ticked
 * dealers, then opens the success page; with no dealer in the city it offers cars of the same
 * class instead. The advertiser's (xuanche/askPriceAd) and the smart-writing inquiry
 * (xuanche/askPriceDiaogZNXZ) send the name and phone typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAskTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void anInquiryGoesToTheTickedDealers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/car_info")) {
                    return ok("{\"serial\":{\"serialId\":10,\"serialName\":\"Test Serial\"},"
                            + "\"car\":{\"carId\":20,\"name\":\"Test Style\",\"year\":\"2020\"}}");
                }
                if (path.startsWith("/app_clue/api/v1/vendor_list_by_location")) {
                    return ok("[{\"id\":\"501\",\"venderName\":\"Dealer One\",\"addr\":\"Road 1\"},"
                            + "{\"id\":\"502\",\"venderName\":\"Dealer Two\",\"addr\":\"Road 2\"}]");
                }
                if (path.startsWith("/app_clue/api/v1/save_order")) {
                    posted.add(request.getBody().readUtf8());
                    return ok("{\"hasInquired\":0}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity carPage = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openPriceAsk")
                .addMethodParams("key_activity", carPage)
                .addMethodParams("key_serialId", "10")
                .addMethodParams("key_carId", "20")
                .addMethodParams("key_ctitle", "")
                .addMethodParams("key_ptitle", "")
                .addMethodParams("key_crgn", "")
                .execute();
        assertNotNull("clues.core opens the price inquiry", intent);
        PriceAskActivity page = Robolectric.buildActivity(PriceAskActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(root, "Dealer Two");
        // the car's answer is a request of its own, which may come after the dealers'
        waitFor(root, "Test Serial Test Style 2020款");
        assertEquals("Test Serial Test Style 2020款", page.mTextviewCarName.getText().toString());
        assertNotNull(findText(root, "Dealer One"));
        // A user unticks Dealer One by tapping its row, which holds its name and address.
        View row = findText(page.mAskPriceDealerContent, "Dealer One");
        while (row.getId() != com.ralvadex.clues.R.id.clues_rl_item) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue("the dealer row has a size", row.getHeight() > 0);
        assertNotNull("it holds the address", findText(row, "Road 1"));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(com.ralvadex.clues.R.id.clues_edittext_name)).setText("Tester");
        ((EditText) page.findViewById(com.ralvadex.clues.R.id.clues_edittext_mobile)).setText("13800138000");
        View ask = page.findViewById(com.ralvadex.clues.R.id.clues_textview_confrim);
        assertTrue("询底价 has a finger's height: " + ask.getHeight(), ask.getHeight() >= 40);
        tap(ask);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(1, posted.size());
        // The fields as the server reads them, form-encoded or folded into the signed "param" JSON.
        String body = java.net.URLDecoder.decode(posted.get(0), "UTF-8").replace("\"", "").replace('=', ':');
        assertTrue(body, body.contains("dealerIds:502") && !body.contains("501") && body.contains("csId:10") && body.contains("carId:20"));
        assertNotNull("the success page opens", next);
        assertEquals(PriceAskSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoDealerInTheCityTheSameClassCarsShow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/vendor_list_by_location")) {
                    return ok("[]");
                }
                if (path.startsWith("/app_clue/api/v1/similar_car")) {
                    return ok("[{\"serialId\":\"31\",\"serialName\":\"Rival Serial\"}]");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity carPage = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PriceAskActivity.createIntent(carPage, "10", "20", "", "", "");
        PriceAskActivity page = Robolectric.buildActivity(PriceAskActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(root, "Rival Serial");
        assertNotNull("the similar car shows", findText(root, "Rival Serial"));
        assertEquals(View.VISIBLE, page.mTvDealerEmptyTip.getVisibility());
        assertEquals(View.GONE, page.mAskPriceDealerContent.getVisibility());
    }

    @Test
    public void theAdvertisersInquirySendsTheTypedNameAndPhone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/car_info")) {
                    return ok("{\"serial\":{\"serialId\":10,\"serialName\":\"Test Serial\"},\"car\":{\"carId\":20,\"name\":\"Test Style\",\"year\":\"2020\"}}");
                }
                if (path.startsWith("/app_clue/api/v1/price_ask_has_new")) {
                    return ok("{\"dealerList\":[]}");
                }
                if (path.startsWith("/app_clue/api/v1/save_order")) {
                    posted.add(request.getBody().readUtf8());
                    return ok("{}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/askPriceAd?serialId=10&carId=20").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PriceAskAdvertiserActivity.class.getName(), intent.getComponent().getClassName());
        PriceAskAdvertiserActivity page = Robolectric.buildActivity(PriceAskAdvertiserActivity.class, intent).setup().get();
        waitFor(page.getWindow().getDecorView(), "Test Serial Test Style 2020款");
        String body = sendNameAndPhone(page, "Tester", "13912345678");
        assertTrue("the typed name and phone are sent: " + body,
                body.contains(CipherUtils.aesEncryptUrlSafe("13912345678", "ENCRYPT_KEY_PLACEHOLDER"))
                        && body.contains(CipherUtils.aesEncryptUrlSafe("Tester", "ENCRYPT_KEY_PLACEHOLDER")));
    }

    @Test
    public void theZnxzInquirySendsTheTypedNameAndPhone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_clue/api/v1/save_order")) {
                    posted.add(request.getBody().readUtf8());
                    return ok("{}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/askPriceDiaogZNXZ?serialId=10&carId=20").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PriceAskZNXZDialogActivity.class.getName(), intent.getComponent().getClassName());
        PriceAskZNXZDialogActivity page = Robolectric.buildActivity(PriceAskZNXZDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the phone row's safety icon has its art with a finger's room, beside the phone, and shows its tip
        View safety = page.findViewById(com.ralvadex.clues.R.id.clues_iv_anquan);
        assertTrue(safety.getHeight() + " px", safety.getHeight() >= 40 && safety.getParent() == page.findViewById(com.ralvadex.clues.R.id.clues_edittext_mobile).getParent());
        tap(safety);
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the tip shows", tip.isShowing() && findText(tip.getContentView(), "手机号保密") != null);
        tip.dismiss();
        String body = sendNameAndPhone(page, "Tester", "13912345678");
        assertTrue("the typed name and phone are sent: " + body,
                body.contains(CipherUtils.aesEncryptUrlSafe("13912345678", "FIELD_ENCRYPTION_KEY"))
                        && body.contains(CipherUtils.aesEncryptUrlSafe("Tester", "FIELD_ENCRYPTION_KEY")));
    }

    /** Types name and phone into the page's form, taps its submit as a finger does, and answers the one order it posts, decoded. */
    private String sendNameAndPhone(Activity page, String name, String phone) throws Exception {
        EditText nameField = page.findViewById(com.ralvadex.clues.R.id.clues_edittext_name);
        EditText phoneField = page.findViewById(com.ralvadex.clues.R.id.clues_edittext_mobile);
        assertEquals("the name field shows what to type", "请输入姓名", String.valueOf(nameField.getHint()));
        assertEquals("the phone field shows what to type", "请填写手机号", String.valueOf(phoneField.getHint()));
        nameField.setText(name);
        phoneField.setText(phone);
        tap(page.findViewById(com.ralvadex.clues.R.id.clues_textview_confrim));
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, posted.size());
        return java.net.URLDecoder.decode(posted.get(0), "UTF-8").replace("\\u003d", "=");
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
