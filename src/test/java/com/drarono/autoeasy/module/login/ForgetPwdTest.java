package com.drarono.autoeasy.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.ForgetPwdActivity;
import com.drarono.autoeasy.module.login.activity.SetPwdActivity;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.ralvadex.libcommon.net.ApiHost;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password: the SMS code is checked for a token, the new password is set with it and the user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void codeGivesTokenThenNewPasswordLogsIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app-biz-svc/user/sendRetrievePwdSMS")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                if (path.startsWith("/app-biz-svc/user/retrievepwd")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"accessToken\":\"tok-77\"}}");
                }
                if (path.startsWith("/app-biz-svc/user/resetpwd")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userId\":5151,"
                            + "\"UserName\":\"reset5151\",\"NickName\":\"Reset\",\"Mobile\":\"13900000000\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForgetPwdActivity.start(from, null, false);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone_number)).setText("13900000000");
        forget.findViewById(R.id.btn_get_msg_code).performClick();
        waitFor(() -> paths.toString().contains("sendRetrievePwdSMS"));
        ((EditText) forget.findViewById(R.id.et_dynamic_pwd)).setText("123456");
        forget.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", next.getStringExtra("phoneNum"));
        assertEquals("tok-77", next.getStringExtra("token"));

        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_pwd)).setText("newpass88");
        set.findViewById(R.id.btn_complete).performClick();
        waitFor(set::isFinishing);

        assertTrue("the new password was sent: " + paths, paths.toString().contains("/app-biz-svc/user/resetpwd"));
        assertEquals(5151, AppServiceRouter.getUserId());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
