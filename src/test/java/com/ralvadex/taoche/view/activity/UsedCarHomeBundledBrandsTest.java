package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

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
import presenter.ModuleLaunchTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The used-car home (taoche/homepage) shows the brands bundled with the app while the server has none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class UsedCarHomeBundledBrandsTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theBundledBrandsShowWhenTheServerGivesNone() throws Exception {
        // every request, the app's start-up ones too, gets the same refusal, so the answers can't run out
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/taoche/homepage").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(TaoCheHomeActivity.class.getName(), intent.getComponent().getClassName());

        TaoCheHomeActivity page = Robolectric.buildActivity(TaoCheHomeActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Beta") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(TestViews.findText(root, "Alpha"));
        assertNotNull(TestViews.findText(root, "Apex"));
        assertNotNull(TestViews.findText(root, "Beta"));
    }
}
