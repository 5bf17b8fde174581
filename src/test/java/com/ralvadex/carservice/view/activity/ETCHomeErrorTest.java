package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The ETC home page: an error status for the application shows its message and ends the 跳转中... loading. */
@RunWith(RobolectricTestRunner.class)
public class ETCHomeErrorTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void anErrorStatusShowsItsMessageAndEndsTheLoading() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_third/api/v1/usercar-svc/usecar/getetcapplyinfo")) {
                    return new MockResponse().setBody("{\"status\":0,\"message\":\"ETC暂不可办理\",\"data\":null}");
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
        page.findViewById(com.ralvadex.carservice.R.id.etc_tv_receive).performClick();
        for (int i = 0; i < 100 && !"ETC暂不可办理".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ETC暂不可办理", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull("the 跳转中... dialog was shown", loading);
        assertFalse("the 跳转中... dialog is gone", loading.isShowing());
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
