package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, opened from the settings: the common questions the server gives are laid out one under the other. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackFaqTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void everyQuestionIsLaidOut() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_user/api/v1/feedback_new/common_QA")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"id\":31,\"question\":\"How do I bind a car?\",\"answer\":[{\"content\":\"Open my cars.\"}]},"
                            + "{\"id\":32,\"question\":\"Where are my coins?\",\"answer\":[{\"content\":\"In the welfare centre.\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackActivity.start(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Where are my coins?") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("asked for: " + paths, paths.toString().contains("/app_user/api/v1/feedback_new/common_QA?")
                && paths.toString().contains("pageIndex=1") && paths.toString().contains("pageSize=20"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(list.getHeight() > 0);
        View first = findText(list, "How do I bind a car?");
        View second = findText(list, "Where are my coins?");
        assertNotNull(first);
        assertNotNull("the second question is laid out too", second);
        int[] a = new int[2], b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        assertTrue("one under the other", a[1] < b[1] && b[1] < list.getHeight() + a[1]);

        // The button under the list holds its word and opens the feedback form.
        View submit = page.findViewById(R.id.fl_start_submit_feedback);
        assertTrue(submit.isShown() && submit.getHeight() > 0 && findText(submit, "我要反馈") != null);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedbackSubmitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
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
