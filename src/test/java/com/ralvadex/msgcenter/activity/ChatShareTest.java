package com.ralvadex.msgcenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.drarono.viewmodel.user.model.User;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.activity.QuestionDetailActivity;
import com.ralvadex.rongyun.model.ShareKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat share: a signed-in user shares a question "into chat" from the question page's share
 * dialog; the message centre (msgcenter.core) opens its chat share page with the question and the
 * first answer's text and photo, listing the recent chats to pick.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {

    private static final String QUESTION = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"info\":{\"questionId\":\"q-44\",\"title\":\"Winter tyres or all-season?\",\"answersCount\":1},"
            + "\"photos\":[]}}";
    private static final String ANSWERS = "{\"status\":1,\"message\":\"\",\"data\":{\"total\":1,\"list\":["
            + "{\"info\":{\"answerId\":\"a-9\",\"content\":\"Winter tyres below 7 degrees.\"},"
            + "\"photos\":[{\"path\":\"http://img.test/tyre.jpg\"}]}]}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void sharingAQuestionToChatOpensTheChatSharePage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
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
        User user = new User();
        user.uid = 8;
        LoginConfig.saveUser(user, 0);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionDetailActivity.launch(host, "q-44");
        Intent intent = shadowOf(host).getNextStartedActivity();
        QuestionDetailActivity page = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Winter tyres or all-season?") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the question is shown", TestViews.findText(root, "Winter tyres or all-season?"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        TestViews.tap(page.findViewById(R.id.interaction_qa_share_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the share dialog is shown", dialog);
        View chat = TestViews.findText(dialog.getWindow().getDecorView(), "优驾聊天");
        assertNotNull("the dialog offers sharing into chat", chat);
        TestViews.tap((View) chat.getParent());

        Intent share = shadowOf(page).getNextStartedActivity();
        assertNotNull("the message centre opens a page", share);
        assertEquals(ChatShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("q-44", share.getStringExtra(ShareKey.contentId));
        assertEquals("Winter tyres below 7 degrees.", share.getStringExtra(ShareKey.contentSummary));
        assertEquals("http://img.test/tyre.jpg", share.getStringArrayListExtra(ShareKey.contentImageURLs).get(0));

        ChatShareActivity chatShare = Robolectric.buildActivity(ChatShareActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the recent chats tab is shown", TestViews.findText(chatShare.getWindow().getDecorView(), "最近聊天"));
    }
}
