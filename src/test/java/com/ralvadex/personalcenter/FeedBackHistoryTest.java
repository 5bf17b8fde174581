package com.ralvadex.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;
import com.ralvadex.personalcenter.activity.FeedBackHistoryActivity;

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

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback history (opened from the feedback page): it lists the user's feedback from the server; its bar's back shows its art and closes it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackHistoryTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theHistoryListsTheUsersFeedback() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_user/api/v1/feedback_new/main_feedback_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"id\":\"31\",\"content\":\"The map freezes\",\"createtime\":\"2026-12-01\"},"
                            + "{\"id\":\"30\",\"content\":\"Add dark mode\",\"createtime\":\"2026-11-20\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        // The feedback page opens it so.
        FragmentActivity feedback = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedBackHistoryActivity.start(feedback);
        Intent intent = shadowOf(feedback).getNextStartedActivity();
        FeedBackHistoryActivity page = Robolectric.buildActivity(FeedBackHistoryActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Add dark mode") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "The map freezes"));
        assertNotNull(findText(root, "2026-12-01"));
        assertNotNull(findText(root, "Add dark mode"));

        // the bar's back shows the app's back art, and a finger on it closes the page
        ImageView back = (ImageView) ((BPNavigationView) page.findViewById(R.id.base_toolbar_navigation)).getLeftView();
        assertTrue("the back shows its art", back.getDrawable() != null && back.getDrawable().getIntrinsicWidth() > 0);
        tap(back);
        assertTrue("the back closes the page", page.isFinishing());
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
