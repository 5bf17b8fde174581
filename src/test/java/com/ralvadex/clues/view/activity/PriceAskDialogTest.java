package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarono.router.Router;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CipherUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
 * The ask-price dialog, opened by its route as the car cards open it: it shows the car and its
 * offer from the server's inquiry info, with the dealer row under the contact fields; submitting
 * sends the name and phone typed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PriceAskDialogTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theRouteOpensTheDialogWithTheInquiryInfoAndItSendsTheTypedNameAndPhone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_clue/api/v1/inquiry_info")) {
                    return ok("{\"serial\":{\"serialId\":10,\"serialName\":\"Test Serial\"},"
                            + "\"car\":{\"carId\":20,\"name\":\"Test Style\",\"year\":\"2020\"},"
                            + "\"reducePriceInfo\":{\"reducePrice\":\"1000\",\"remainDays\":\"3\"},"
                            + "\"dealerList\":[{\"id\":\"5501\",\"venderName\":\"Dealer One\",\"addr\":\"Road 1\",\"selected\":1},"
                            + "{\"id\":\"5502\",\"venderName\":\"Dealer Two\",\"addr\":\"Road 2\",\"selected\":1}]}");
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

        // The launch sets up the common library (image loader) before any page opens.
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=10"
                + "&ctitle=xundijia&ptitle=&crgn=chexingduibikapian").go(card);
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(PriceAskDialogActivity.class.getName(), intent.getComponent().getClassName());

        PriceAskDialogActivity page = Robolectric.buildActivity(PriceAskDialogActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Test Serial Test Style 2020款") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the car shows", findText(root, "Test Serial Test Style 2020款"));
        assertNotNull("with its offer", findText(root, "最高优惠1000"));
        assertNotNull("and the dealer row", root.findViewById(com.ralvadex.clues.R.id.clues_dealer_linear));

        // a first tap with no phone is refused; the second sends each chosen dealer once
        ((EditText) page.findViewById(com.ralvadex.clues.R.id.clues_edittext_name)).setText("Tester");
        tap(page.findViewById(com.ralvadex.clues.R.id.clues_textview_confrim));
        assertEquals("请填写手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(com.ralvadex.clues.R.id.clues_edittext_mobile)).setText("13912345678");
        tap(page.findViewById(com.ralvadex.clues.R.id.clues_textview_confrim));
        for (int i = 0; i < 400 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, posted.size());
        String body = java.net.URLDecoder.decode(posted.get(0), "UTF-8").replace("\\u003d", "=");
        assertTrue("the typed name and phone are sent: " + body,
                body.contains(CipherUtils.aesEncryptUrlSafe("13912345678", "FIELD_ENCRYPTION_KEY"))
                        && body.contains(CipherUtils.aesEncryptUrlSafe("Tester", "FIELD_ENCRYPTION_KEY")));
        assertTrue("each dealer once: " + body, body.contains("\"dealerIds\":\"5501,5502\""));
    }

    @Test
    public void anInquiryInfoWithoutAnOfferStillShowsTheCar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_clue/api/v1/inquiry_info")) {
                    return ok("{\"serial\":{\"serialId\":10,\"serialName\":\"Test Serial\"},"
                            + "\"car\":{\"carId\":20,\"name\":\"Test Style\",\"year\":\"2020\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=10"
                + "&ctitle=xundijia&ptitle=&crgn=chexingduibikapian").go(card);
        Intent intent = shadowOf(card).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);

        PriceAskDialogActivity page = Robolectric.buildActivity(PriceAskDialogActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Test Serial Test Style 2020款") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the car shows without an offer", findText(root, "Test Serial Test Style 2020款"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
