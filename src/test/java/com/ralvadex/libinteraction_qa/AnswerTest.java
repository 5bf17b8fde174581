package com.ralvadex.libinteraction_qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_qa.activity.SaveAnswerActivity;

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
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing an answer: the answer page, opened for an answer id as the question and answer pages
 * open it, shows the question's title and the answer's text that the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    private static final String SUMMARY = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"question\":{\"info\":{\"questionId\":\"q-31\",\"title\":\"Which oil suits a small engine?\"}},"
            + "\"answer\":{\"info\":{\"answerId\":\"a-7\",\"content\":\"A light synthetic oil works well.\",\"veryfyStatus\":1},"
            + "\"photos\":[]}}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void anAnswersPageShowsTheServersQuestionAndAnswer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/answer_detail")) {
                    return new MockResponse().setBody(SUMMARY);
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
        SaveAnswerActivity.startWithAnswerId(host, "a-7");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the answer page is opened", intent);
        assertEquals(SaveAnswerActivity.class.getName(), intent.getComponent().getClassName());

        SaveAnswerActivity page = Robolectric.buildActivity(SaveAnswerActivity.class, intent).setup().get();
        EditText answer = page.findViewById(R.id.et_answer);
        for (int i = 0; i < 100 && answer.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the answer was asked for: " + paths, paths.toString().contains("a-7"));
        assertEquals("A light synthetic oil works well.", answer.getText().toString());
        TextView title = page.findViewById(R.id.tv_question_title);
        assertEquals("问题：Which oil suits a small engine?", title.getText().toString());
    }
}
