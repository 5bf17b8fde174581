package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import presenter.AppHolder;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page, as the mine tab opens it: its rows show their labels and a tap on the feedback row opens the feedback page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SettingTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theFeedbackRowOpensFeedback() throws Exception {
        for (int i = 0; i < 5; i++) server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}"));
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(mine);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View feedback = findText(page.getWindow().getDecorView(), "意见反馈");
        assertNotNull("the feedback row shows its label", feedback);
        tap((View) feedback.getParent());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull("the tap opens a page", opened);
        assertEquals(FeedBackActivity.class.getName(), opened.getComponent().getClassName());

        // the bar's back sits at the page's top with its art, and a finger on it closes the page
        View back = page.findViewById(com.ralvadex.personalcenter.R.id.img_ico_left);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void aCacheThatGrowsAgainShowsItsSize() throws Exception {
        for (int i = 0; i < 10; i++) server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}"));
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        com.ralvadex.personalcenter.tools.CacheUtils.clearCache(mine);
        SettingActivity.start(mine);
        org.robolectric.android.controller.ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        SettingActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView size = page.findViewById(com.ralvadex.personalcenter.R.id.more_cachesize_tv);
        assertTrue("an empty cache hides the size", !size.isShown());

        // the cache grows while the user is on another screen, then the settings page comes back
        java.io.File dir = new java.io.File(com.ralvadex.personalcenter.tools.CacheUtils.getCacheDirPath(page));
        dir.mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "images.bin"));
        out.write(new byte[2 * 1024 * 1024]);
        out.close();
        controller.pause().resume();
        for (int i = 0; i < 40 && !size.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the size shows again: " + size.getText(), size.isShown());
        assertEquals("2.0M", size.getText().toString());
    }
}
