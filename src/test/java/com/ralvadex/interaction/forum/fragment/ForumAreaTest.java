package com.ralvadex.interaction.forum.fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The all-forums page's area tab: its list of areas comes from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ForumAreaTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndItsRetryAsksAgain() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(500).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // The app's start after the privacy agreement.
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        // The tab as ForumAllActivity builds it, hosted on its own: that page's stub layout does not
        // lay out under Robolectric.
        ForumAreaFragment tab = ForumAreaFragment.newInstance(0);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View area = tab.getView();
        for (int i = 0; i < 100 && TestViews.findText(area, "点击重试") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int asked = areasAsked();
        assertTrue("the areas were asked for: " + paths, asked > 0);
        View retry = TestViews.findText(area, "点击重试");
        assertNotNull("a failed first load shows the error with its retry", retry);
        retry.performClick();
        for (int i = 0; i < 100 && areasAsked() == asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("a tap on 点击重试 asks for the areas again: " + paths, areasAsked() > asked);
    }

    private int areasAsked() {
        int n = 0;
        for (String path : paths) {
            if (path.contains("/forum/getregionforums")) n++;
        }
        return n;
    }
}
