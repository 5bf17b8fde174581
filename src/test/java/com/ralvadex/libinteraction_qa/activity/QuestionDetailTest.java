package com.ralvadex.libinteraction_qa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Question detail: opened for a question id as the Q&A lists open it, the page shows the title of
 * the question the server gives and the text of its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QuestionDetailTest {

    private static final String QUESTION = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"info\":{\"questionId\":\"q-31\",\"title\":\"Which oil suits a small engine?\",\"answersCount\":2},"
            + "\"similarList\":[{\"info\":{\"questionId\":\"q-40\",\"title\":\"Is a turbo worth it?\",\"answersCount\":4}},"
            + "{\"info\":{\"questionId\":\"q-41\",\"title\":\"How often to change tyres?\",\"answersCount\":12}}],"
            + "\"photos\":[]}}";
    private static final String ANSWERS = "{\"status\":1,\"message\":\"\",\"data\":{\"total\":2,\"list\":["
            + "{\"info\":{\"answerId\":\"a-7\",\"content\":\"A light synthetic oil works well.\"},\"photos\":[]},"
            + "{\"info\":{\"answerId\":\"a-8\",\"content\":\"Follow the viscosity in the manual.\"},\"photos\":[]}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aQuestionsPageShowsTheServersQuestionAndAnswer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().contains("/question_detail")) {
                    return new MockResponse().setBody(QUESTION);
                }
                if (request.getPath().contains("/answer_list")) {
                    return new MockResponse().setBody(ANSWERS);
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
        assertNotNull("the question page is opened", intent);
        assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());

        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        android.view.View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Which oil suits a small engine?") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String question = null, answers = null;
        for (String p : paths) {
            if (p.contains("/question_detail")) question = p;
            if (p.contains("/answer_list")) answers = p;
        }
        assertTrue("the question was asked for: " + paths, question != null && question.contains("questionId=q-31"));
        assertTrue("its answers were asked for: " + paths, answers != null && answers.contains("questionId=q-31"));
        for (int i = 0; i < 100 && TestViews.findText(root, "Follow the viscosity in the manual.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View title = TestViews.findText(root, "Which oil suits a small engine?");
        assertNotNull("the question's title is shown", title);
        // Both answers are rows laid out in the page's list, below the question.
        RecyclerView list = page.findViewById(R.id.interaction_qa_question_rv);
        for (String answer : new String[] {"A light synthetic oil works well.", "Follow the viscosity in the manual."}) {
            View row = TestViews.findText(list, answer);
            assertNotNull(answer + " is shown", row);
            assertTrue(answer + " has room", row.getHeight() > 0);
        }
        assertTrue("the title has room", title.getHeight() > 0);
        // Each similar question is one short row of its title and answer count, with no car card in it.
        for (String[] similar : new String[][] {{"Is a turbo worth it?", "4回答"}, {"How often to change tyres?", "12回答"}}) {
            View row = TestViews.findText(list, similar[0]);
            assertNotNull(similar[0] + " is listed", row);
            while (row.getParent() != list) row = (View) row.getParent();
            assertNotNull(similar[0] + " shows its answer count", TestViews.findText(row, similar[1]));
            assertNull(similar[0] + " holds no car card", TestViews.findText(row, page.getString(R.string.interaction_base_clud_car_enquiry)));
            assertTrue(similar[0] + " is one row: " + row.getHeight(), row.getHeight() > 0 && row.getHeight() < 200);
        }
        // The page's bar keeps back and share while the author block is hidden: share opens the panel, back closes the page.
        TestViews.tap(page.findViewById(R.id.interaction_qa_share_iv));
        assertTrue("share opens the share panel", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        TestViews.tap(page.findViewById(R.id.interaction_qa_back_iv));
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void anAnswerByACommunityMemberOpensItsReplyPage() throws Exception {
        final String answers = ANSWERS.replace("{\"info\":{\"answerId\":\"a-7\"", "{\"user\":{\"uid\":9,\"showname\":\"Lin\","
                + "\"roles\":{\"community\":{\"forumName\":\"Aurora club\",\"isModerator\":true}}},\"info\":{\"answerId\":\"a-7\"");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/question_detail")) {
                    return new MockResponse().setBody(QUESTION);
                }
                if (request.getPath().contains("/answer_list")) {
                    return new MockResponse().setBody(answers);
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
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.interaction_qa_question_rv);
        for (int i = 0; i < 100 && TestViews.findText(list, "A light synthetic oil works well.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = TestViews.findText(list, "A light synthetic oil works well.");
        assertNotNull("the answer is shown", row);
        TestViews.tap(row);
        Intent reply = shadowOf(page).getNextStartedActivity();
        assertNotNull("the answer opens its reply page", reply);
        assertEquals(RepleyQaDetailActivity.class.getName(), reply.getComponent().getClassName());
        // the page's extras go through a parcel as the system starts it
        Parcel parcel = Parcel.obtain();
        reply.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        InteractionRepleyDetailBean bean = (InteractionRepleyDetailBean) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("keyrepleydetailbean");
        parcel.recycle();
        assertEquals("Aurora club", bean.answer.user.roles.community.forumName);
    }

    @Test
    public void aTapOnAnAnswerAlreadyPraisedKeepsItsCount() throws Exception {
        final String answers = ANSWERS.replace("\"answerId\":\"a-7\",", "\"answerId\":\"a-7\",\"uzan\":5,\"isZan\":true,");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/question_detail")) {
                    return new MockResponse().setBody(QUESTION);
                }
                if (request.getPath().contains("/answer_list")) {
                    return new MockResponse().setBody(answers);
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
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.interaction_qa_question_rv);
        for (int i = 0; i < 100 && TestViews.findText(list, "A light synthetic oil works well.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = TestViews.findText(list, "A light synthetic oil works well.");
        assertNotNull("the answer is shown", row);
        while (row.getParent() != list) row = (View) row.getParent();
        android.widget.TextView praise = row.findViewById(R.id.interaction_qa_praise_tv);
        assertEquals("5", praise.getText().toString());
        // The user praised this answer before: a tap on praise leaves its count as it is.
        TestViews.tap(praise);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", praise.getText().toString());
    }
}
