package com.ralvadex.interactionbase.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.interactionbase.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car card with its inquiry form, as a question page shows it for the question's car: the
 * phone field shows what to type, its safety tip opens and closes, and 询底价 sends the typed phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ClueCarEnquiryTest {

    private static final String QUESTION = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"info\":{\"questionId\":\"q-31\",\"title\":\"Which oil suits a small engine?\",\"answersCount\":0},"
            + "\"car\":{\"serialId\":\"10\",\"serialName\":\"Test Serial\"},"
            + "\"serialPrice\":{\"referPrice\":\"10-20万\"},\"photos\":[]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theCardsFormSendsTheTypedPhone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/question_detail")) {
                    return new MockResponse().setBody(QUESTION);
                }
                if (request.getPath().contains("/answer_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"total\":0,\"list\":[]}}");
                }
                if (request.getPath().startsWith("/app_clue/")) {
                    sent.add(request.getPath() + " " + request.getBody().readUtf8());
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionDetailActivity.launch(host, "q-31");
        Intent intent = shadowOf(host).getNextStartedActivity();
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "10-20万") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the car card shows its price", TestViews.findText(root, "10-20万"));
        EditText phone = root.findViewById(R.id.et_phone);
        assertTrue("its phone field is shown", phone.isShown() && phone.getHeight() > 0);
        assertEquals("请填写手机号", String.valueOf(phone.getHint()));

        // the safety tip opens from the icon beside the field and closes from its own control
        View hint = root.findViewById(R.id.v_phone_secure_hint);
        assertEquals(View.GONE, hint.getVisibility());
        TestViews.tap(root.findViewById(R.id.iv_phone_hint));
        assertTrue("the tip shows", hint.isShown());
        TestViews.tap(root.findViewById(R.id.clues_iv_close));
        assertEquals(View.GONE, hint.getVisibility());

        phone.requestFocus();
        phone.setText("13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        View enquiry = TestViews.findText(root, "询底价");
        assertTrue("询底价 has a finger's height: " + enquiry.getHeight(), enquiry.getHeight() >= 40);
        TestViews.tap(enquiry);
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, sent.size());
        String order = sent.get(0).replace("\\u003d", "=");
        assertTrue("the order goes out for the card's car with the typed phone: " + order,
                order.startsWith("/app_clue/api/v1/save_order") && order.contains("\"csId\":\"10\"")
                        && order.contains(CipherUtils.aesEncryptUrlSafe("13912345678", "ENCRYPTION_KEY_PLACEHOLDER")));
    }

    @Test
    public void aClearedPhoneSendsNoOrder() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/question_detail")) {
                    return new MockResponse().setBody(QUESTION);
                }
                if (request.getPath().contains("/answer_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"total\":0,\"list\":[]}}");
                }
                if (request.getPath().startsWith("/app_clue/")) {
                    sent.add(request.getPath());
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionDetailActivity.launch(host, "q-31");
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "10-20万") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EditText phone = root.findViewById(R.id.et_phone);
        phone.requestFocus();
        phone.setText("13912345678");
        // the user changes their mind and deletes the whole number before asking
        phone.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        TestViews.tap(TestViews.findText(root, "询底价"));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("请填写手机号", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue("no order goes out with the deleted number: " + sent, sent.isEmpty());
    }
}
