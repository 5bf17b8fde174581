package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tools.AppServiceRouter;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page's quick login dialog: a phone, its SMS code, and the user is signed in for the whole app. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void smsCodeLoginIsSeenByTheWholeApp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/user/sendsmsauthcode")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                if (path.startsWith("/user/mobilelogin")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userId\":5678,"
                            + "\"UserName\":\"quick5678\",\"AuthToken\":\"tok5678\",\"Mobile\":\"13900000000\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        QuickLoginDialog dialog = new QuickLoginDialog(page);
        ResourceUtils.showDialog(dialog);
        dialog.setEditMobile("13900000000");
        waitFor(() -> paths.toString().contains("sendsmsauthcode"));
        ((EditText) dialog.findViewById(R.id.edit_verification_number)).setText("123456");
        waitFor(() -> !dialog.isShowing());

        assertTrue("the login was sent: " + paths, paths.toString().contains("/user/mobilelogin"));
        assertFalse(dialog.isShowing());
        assertEquals("tok5678", dialog.authToken);
        assertEquals(5678, AppServiceRouter.getUserId());
        assertEquals("quick5678", AppServiceRouter.getUserName());
        assertTrue(LoginUtils.isLogin());
    }

    @Test
    public void aFailedLoginIsToldToTheUser() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/user/sendsmsauthcode")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(500).setBody("server error");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        QuickLoginDialog dialog = new QuickLoginDialog(page);
        ResourceUtils.showDialog(dialog);
        dialog.setEditMobile("13900000000");
        waitFor(() -> paths.toString().contains("sendsmsauthcode"));
        ((EditText) dialog.findViewById(R.id.edit_verification_number)).setText("123456");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue("the login was sent: " + paths, paths.toString().contains("/user/mobilelogin"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(LoginUtils.isLogin());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
