package com.ralvadex.personalcenter.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A feedback's detail (opened from the feedback history): its text, pictures and answers are laid out in the list under the bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class FeedBackDetailTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theFeedbackAndItsAnswersShow() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_user/api/v1/feedback_new/get_feedback_detail?")
                        && request.getPath().contains("feedbackId=31")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"mainfeedback\":"
                            + "{\"content\":\"地图页面卡住了\",\"createtime\":\"2026-12-01\",\"images\":\""
                            + server.url("/a.jpg") + "," + server.url("/b.jpg") + "\"},\"detaillist\":["
                            + "{\"datatype\":2,\"createtime\":\"2026-12-02\",\"content\":[{\"content\":\"已修复，请更新\"}]},"
                            + "{\"datatype\":1,\"createtime\":\"2026-12-03\",\"content\":[{\"content\":\"谢谢\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        // The history opens it so.
        FragmentActivity history = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedBackDetailActivity.start(history, "31");
        Intent intent = shadowOf(history).getNextStartedActivity();
        FeedBackDetailActivity page = Robolectric.buildActivity(FeedBackDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 400 && findText(root, "谢谢") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        int[] list = new int[2];
        page.mRecyclerView.getLocationInWindow(list);
        assertTrue("the list sits under the bar", list[1] > 0 && page.mRecyclerView.getHeight() > root.getHeight() / 2);
        for (String text : new String[]{"地图页面卡住了", "已修复，请更新", "谢谢"}) {
            View shown = findText(root, text);
            assertNotNull(text, shown);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertTrue(text + " is laid out in the list", shown.isShown() && shown.getHeight() > 0
                    && at[1] >= list[1] && at[1] < list[1] + page.mRecyclerView.getHeight());
        }
        RecyclerView pictures = root.findViewById(R.id.rv_photos);
        assertEquals(2, pictures.getChildCount());
        assertTrue("the pictures have room", pictures.getChildAt(1).getHeight() > 0);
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
