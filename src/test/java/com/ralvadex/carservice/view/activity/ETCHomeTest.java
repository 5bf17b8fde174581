package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The ETC home page (carService/goETCView): taking the ETC asks for the user's application; one waiting for identity (status 2) opens the identity check, whose 下一步 checks the fields. */
@RunWith(RobolectricTestRunner.class)
public class ETCHomeTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void applicationWaitingForIdentityOpensIdentityCheck() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_third/api/v1/usercar-svc/usecar/getetcapplyinfo")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":2}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Application app = RuntimeEnvironment.getApplication();
        ETCHomeActivity page = Robolectric.buildActivity(ETCHomeActivity.class,
                new Intent(app, ETCHomeActivity.class)).setup().get();
        // the splash's start of the main page is still queued: the wait is for the page the answer opens
        shadowOf(page).clearNextStartedActivities();
        page.findViewById(com.ralvadex.carservice.R.id.etc_tv_receive).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("a page opened", next);
        assertEquals(ETCIdentityCheckActivity.class.getName(), next.getComponent().getClassName());

        // the identity form's fields ask for their input; 下一步 with nothing typed asks for the name
        ETCIdentityCheckActivity form = Robolectric.buildActivity(ETCIdentityCheckActivity.class, next).setup().get();
        assertEquals("请输入姓名", ((TextView) form.findViewById(R.id.et_identity_check_name)).getHint().toString());
        tap(findText(form.getWindow().getDecorView(), "下一步"));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up. */
    private static void startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
