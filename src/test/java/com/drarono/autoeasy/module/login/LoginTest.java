package com.drarono.autoeasy.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.autoeasy.tool.LoginUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a phone number and its SMS code: the code is asked for, the login stores the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app-biz-svc/user/sendLoginSMS")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                if (path.startsWith("/app-biz-svc/user/v2/mobilelogin")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userId\":4321,"
                            + "\"UserName\":\"driver4321\",\"NickName\":\"Driver\",\"Mobile\":\"13800000000\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startLogin(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView submit = login.findViewById(R.id.btn_login);
        assertEquals("登录", submit.getText().toString());
        assertTrue(submit.isShown() && submit.getWidth() > 0);
        assertEquals("获取动态密码", ((TextView) login.findViewById(R.id.btn_get_msg_code)).getText().toString());

        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000000");
        login.findViewById(R.id.btn_get_msg_code).performClick();
        waitFor(() -> paths.toString().contains("sendLoginSMS"));
        ((EditText) login.findViewById(R.id.et_dynamic_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        assertTrue("the login was sent: " + paths, paths.toString().contains("/app-biz-svc/user/v2/mobilelogin"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(4321, AppServiceRouter.getUserId());
        assertEquals("driver4321", AppServiceRouter.getUserName());
        assertTrue("the app reads the stored login", LoginUtils.isLogin());
        assertEquals(4321, LoginUtils.getUserId());
    }

    /** The login page under another screen gets a new start with a phone number: it comes back with that number. */
    @Test
    public void aNewStartOfTheOpenPageFillsItsPhone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startLogin(from);
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        page.pause().stop();
        LoginActivity.startLoginWithPhone(from, "13800000000");
        page.newIntent(shadowOf(from).getNextStartedActivity()).restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000000", ((EditText) page.get().findViewById(R.id.et_phone_number)).getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
