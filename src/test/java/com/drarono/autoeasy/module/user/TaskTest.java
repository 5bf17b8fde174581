package com.drarono.autoeasy.module.user;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Daily tasks: a logged-in user sees the credits, this month's sign-in and the novice and daily tasks from the server. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void showsCreditsSignInAndTasks() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/task/gettask")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"score\":120,\"taskDate\":\"05-20\","
                            + "\"noviceTask\":[{\"id\":1,\"taskName\":\"Bind a phone\",\"reward\":20,\"done\":false,\"progress\":0,\"repeatCount\":1}],"
                            + "\"dailyTask\":[{\"id\":2,\"taskName\":\"Read news\",\"reward\":5,\"done\":false,\"progress\":1,\"repeatCount\":3}]}}");
                }
                if (path.startsWith("/task/GetUserSignInTask")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"score\":50,\"task\":{\"taskId\":58,"
                            + "\"today\":\"2026-05-20\",\"days\":3,\"isSigned\":false,\"dayOf\":3,\"rewards\":[10,20,30,40,50,60,70],"
                            + "\"signedRecord\":[{\"day\":18,\"isSigined\":true},{\"day\":19,\"isSigined\":true}]}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // As after the splash screen, then logged in (the page is for logged-in users).
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        UserModel user = new UserModel();
        user.userId = 7070;
        user.UserName = "driver7070";
        user.NickName = "Driver";
        // as the account controller keeps a successful login
        LoginUserInfo.saveLoginInfo(user, UserModel.LoginType.DRARONO_LOGIN.getValue());
        shadowOf(Looper.getMainLooper()).idle();

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && (TestViews.findText(root, "Read news") == null
                || TestViews.findText(root, "本周期已签到3天，再签到5天可得70车币") == null); i++) {
            // the sign-in task is asked for a moment after the page shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(TestViews.findText(root, "每日任务"));
        assertNotNull(TestViews.findText(root, "120"));
        assertNotNull(TestViews.findText(root, "新手任务"));
        assertNotNull(TestViews.findText(root, "Bind a phone"));
        assertNotNull(TestViews.findText(root, "1/3"));
        assertNotNull(TestViews.findText(root, "本周期已签到3天，再签到5天可得70车币"));
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void failedClaimKeepsCredits() throws Exception {
        final AtomicInteger claims = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/task/gettaskreward")) {
                    claims.incrementAndGet();
                    return new MockResponse().setResponseCode(500).setBody("{\"status\":0,\"message\":\"\"}");
                }
                if (path.startsWith("/task/gettask")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"score\":120,\"taskDate\":\"05-20\","
                            + "\"noviceTask\":[{\"id\":1,\"taskName\":\"Bind a phone\",\"reward\":20,\"done\":true,\"progress\":1,\"repeatCount\":1}],"
                            + "\"dailyTask\":[{\"id\":2,\"taskName\":\"Read news\",\"reward\":5,\"done\":false,\"progress\":1,\"repeatCount\":3}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        UserModel user = new UserModel();
        user.userId = 7070;
        user.UserName = "driver7070";
        user.NickName = "Driver";
        LoginUserInfo.saveLoginInfo(user, UserModel.LoginType.DRARONO_LOGIN.getValue());
        shadowOf(Looper.getMainLooper()).idle();

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Bind a phone") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        TextView credit = (TextView) root.findViewById(R.id.tv_mission_credit);
        assertEquals("120", credit.getText().toString());
        // the claim is refused by the server: the task comes back and the credits stay as they were
        TestViews.tap(root.findViewById(R.id.lingqu));
        for (int i = 0; i < 100 && TestViews.findText(root, "Bind a phone") != null; i++) {
            // the claimed task leaves the list until the server answers
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        for (int i = 0; i < 100 && (claims.get() == 0 || TestViews.findText(root, "Bind a phone") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(TestViews.findText(root, "Bind a phone"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("120", credit.getText().toString());
    }
}
