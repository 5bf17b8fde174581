package com.ralvadex.personalcenter.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.router.Router;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.net.ApiHost;

import presenter.AppHolder;
import presenter.LoginPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing feedback: the feedback link opens the form; the text is posted and the new feedback's detail opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void postsTheTextAndOpensTheNewFeedback() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_user/api/v1/feedback_new/post_feedback")) {
                    bodies.add(request.getPath() + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"feedbackId\":\"8801\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // As after the splash screen, with a user logged in (the form is for logged-in users).
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        UserModel user = new UserModel();
        user.userId = 6060;
        user.UserName = "driver6060";
        user.NickName = "Driver";
        LoginPresenter.finishLogin(user, UserModel.LoginType.DRARONO_LOGIN);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://drarono.app/uer.postfeedback").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        FeedbackSubmitActivity form = Robolectric.buildActivity(FeedbackSubmitActivity.class, intent).setup().get();

        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("The map screen freezes");
        ((EditText) form.findViewById(R.id.et_contactInfo)).setText("13700000000");
        form.findViewById(R.id.submit_content).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, bodies.size());
        String sent = java.net.URLDecoder.decode(bodies.get(0), "UTF-8");
        assertTrue(sent, sent.contains("The map screen freezes"));
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedBackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8801", detail.getStringExtra(FeedBackDetailActivity.EXTRA_QID));
    }
}
