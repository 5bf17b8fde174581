package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.R;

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
import presenter.AppHolder;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile page, opened from the settings: when the user info request fails, the nickname row keeps the signed-in nickname; its real-name row opens that page. */
@RunWith(RobolectricTestRunner.class)
public class SettingUserInfoTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theNicknameRowShowsTheNickname() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(500).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        // As the splash does: the modules (title bars among them) are set up.
        AppHolder.startModuleLaunch(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // As the login page leaves it after signing in.
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        SettingUserInfoActivity.start(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        SettingUserInfoActivity page = Robolectric.buildActivity(SettingUserInfoActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !paths.toString().contains("/app-biz-svc/usercenter/getbasedata"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = page.getWindow().getDecorView();
        assertTrue("the user info was asked for: " + paths, paths.toString().contains("/app-biz-svc/usercenter/getbasedata"));
        assertNotNull(findText(root, "Driver Zhang"));
        assertNull("not the login name", findText(root, "zhang"));

        // The real-name row opens its page under its own toolbar; the toolbar's back closes it.
        tap((View) findText(root, "真实姓名").getParent());
        SetRealNameActivity realName = Robolectric.buildActivity(SetRealNameActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        Toolbar toolbar = realName.findViewById(R.id.toolbar);
        assertNull("no window bar above it", findText(realName.getWindow().getDecorView(), "AutoEasy"));
        assertNotNull(findText(toolbar, "设置真实姓名"));
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) tap(toolbar.getChildAt(i));
        }
        assertTrue("back closes the page", realName.isFinishing());
    }
}
