package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarono.router.Router;
import com.ralvadex.clues.R;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CipherUtils;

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
 * The simple inquiry (简版询价), opened by its route for one dealer: its phone field shows what to
 * type, its clear control empties what was typed, and 立即询价 sends the phone typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAskSimpleDialogTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theRouteOpensTheFormAndItSendsTheTypedPhone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/inquiry_info")) {
                    return ok("{\"serial\":{\"serialId\":10,\"serialName\":\"Test Serial\"},"
                            + "\"car\":{\"carId\":20,\"name\":\"Test Style\",\"year\":\"2020\"}}");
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

        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://draronoApp/xuanche/simpleTypeEnquiry?serialId=10&carId=20&dealerId=501").go(card);
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        PriceAskSimpleDialogActivity page = Robolectric.buildActivity(PriceAskSimpleDialogActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Test Serial Test Style 2020款") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the car shows", findText(root, "Test Serial Test Style 2020款"));

        EditText phone = page.findViewById(R.id.clues_edittext_mobile);
        assertTrue("the phone field is shown", phone.isShown() && phone.getHeight() > 0);
        assertEquals("it shows what to type", "请填写手机号", String.valueOf(phone.getHint()));
        View clear = page.findViewById(R.id.clues_iv_phone_close);
        assertEquals("the clear control waits for text", View.GONE, clear.getVisibility());
        phone.requestFocus();
        phone.setText("139");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("typed text brings the clear control beside the field, a finger's size: " + clear.getHeight(),
                clear.isShown() && clear.getHeight() >= 40 && clear.getParent() == phone.getParent());
        tap(clear);
        assertEquals("", phone.getText().toString());

        phone.setText("13912345678");
        tap(findText(root, "立即询价"));
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, posted.size());
        String body = java.net.URLDecoder.decode(posted.get(0), "UTF-8").replace("\\u003d", "=");
        assertTrue("the typed phone is sent: " + body,
                body.contains(CipherUtils.aesEncryptUrlSafe("13912345678", "FIELD_ENCRYPTION_KEY")));
    }

    @Test
    public void whenTheInquiryInfoFailsTheTypedPhoneIsStillSent() throws Exception {
        final List<String> infoAsked = Collections.synchronizedList(new ArrayList<String>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/inquiry_info")) {
                    infoAsked.add(path);
                    return new MockResponse().setResponseCode(500).setBody("{\"status\":0,\"message\":\"\"}");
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

        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://draronoApp/xuanche/simpleTypeEnquiry?serialId=10&carId=20&dealerId=501").go(card);
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        ClueConstants.mobile = null; // set again as the failed info resets the phone field
        PriceAskSimpleDialogActivity page = Robolectric.buildActivity(PriceAskSimpleDialogActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && infoAsked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 100 && ClueConstants.mobile == null; i++) { // the failure is handled before the phone is typed
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        EditText phone = page.findViewById(R.id.clues_edittext_mobile);
        phone.setText("13912345678");
        tap(findText(root, "立即询价"));
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, posted.size());
        String body = java.net.URLDecoder.decode(posted.get(0), "UTF-8").replace("\\u003d", "=");
        assertTrue("the typed phone is sent: " + body,
                body.contains(CipherUtils.aesEncryptUrlSafe("13912345678", "FIELD_ENCRYPTION_KEY")));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
