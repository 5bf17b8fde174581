package com.ralvadex.personalcenter.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.viewmodel.user.model.User;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the bound mobile: the old number shows masked, its code is checked by the server, then the new number is bound and saved. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyTest {

    private final MockWebServer server = new MockWebServer();
    private volatile String sentCode;
    private volatile String sentBind;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theOldNumbersCodeThenTheNewNumberIsBound() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app-biz-svc/setting/verifychangemobilesms")) {
                    sentCode = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"verifyToken\":\"tk\"}}");
                }
                if (request.getPath().startsWith("/app-biz-svc/setting/changemobile")) {
                    sentBind = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"uid\":5,\"mobile\":\"13900001111\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        User user = new User();
        user.uid = 5;
        user.mobile = "13812345678";
        LoginConfig.saveUser(user, 0);

        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhoneVerifyActivity.startForResult(settings, 3);
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        PhoneVerifyActivity page = Robolectric.buildActivity(PhoneVerifyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = page.findViewById(R.id.tv_phone);
        assertNotNull(phone);
        assertEquals("138****5678", phone.getText().toString());

        ((EditText) page.findViewById(R.id.et_code)).setText("4321");
        TextView sure = page.findViewById(R.id.btn_sure);
        sure.performClick();
        for (int i = 0; i < 100 && !"绑定".contentEquals(sure.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("code=4321", sentCode);
        assertEquals("绑定", sure.getText().toString());
        assertTrue("the new number can be typed", phone.isEnabled());
        assertEquals("", phone.getText().toString());

        phone.setText("13900001111");
        ((EditText) page.findViewById(R.id.et_code)).setText("8765");
        sure.performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the page closes once bound", page.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(sentBind, sentBind.contains("mobile=13900001111") && sentBind.contains("verifyToken=tk") && sentBind.contains("bindCode=8765"));
        assertEquals("13900001111", LoginConfig.getMobileNum());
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
