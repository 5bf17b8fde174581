package com.drarono.autoeasy.module.shortvideo;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.shortvideo.play.ShortVideoView;
import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import presenter.AppHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The short-video link with a video id opens the full-screen player on the video the server
 * gives (its title, author and counts on the toolbar, its address in the player); the comment
 * count opens the comment panel with the hot and all comments the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayerTest {

    private static final String VIDEO = "{\"status\":1,\"message\":\"\",\"data\":{\"id\":77,"
            + "\"title\":\"Snow chains in two minutes\",\"userName\":\"Wei\",\"praiseNumber\":15,\"commentNumber\":2,"
            + "\"videoUrl\":\"http://video.example/77.mp4\",\"videoWidth\":720,\"videoHight\":1280}}";
    private static final String COMMENTS = "{\"status\":1,\"message\":\"\",\"data\":{\"pageCount\":1,"
            + "\"listHot\":[{\"id\":\"1\",\"uuid\":\"u1\",\"userName\":\"Li\",\"content\":\"Saved my trip\",\"praiseNumber\":9}],"
            + "\"listAll\":[{\"id\":\"2\",\"uuid\":\"u2\",\"userName\":\"Chen\",\"content\":\"Which brand are they?\",\"praiseNumber\":1}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theLinkPlaysTheVideoAndShowsItsComments() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app-video/api/v1/video/small/get_detail")) {
                    return new MockResponse().setBody(VIDEO);
                }
                if (request.getPath().startsWith("/comment/app/getdata")) {
                    return new MockResponse().setBody(COMMENTS);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://shortvideo/shortvideodetail").with("id", 77).go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Snow chains in two minutes") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the video's title from the server", findText(root, "Snow chains in two minutes"));
        assertNotNull(findText(root, "Wei"));
        assertNotNull(findText(root, "15"));
        ShortVideoView player = page.findViewById(R.id.short_video_view);
        assertEquals("the player plays the video's address", "http://video.example/77.mp4", player.getUrl());
        assertTrue(player.isVideoPlaying());

        // The comment count opens the panel, which asks for this video's comments.
        page.findViewById(R.id.comment_count_text).performClick();
        View comments = page.findViewById(R.id.comments_list);
        for (int i = 0; i < 100 && findText(comments, "Which brand are they?") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            layout(root);
        }
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertNotNull("a comment of all comments", findText(comments, "Which brand are they?"));
        assertNotNull("a hot comment", findText(comments, "Saved my trip"));
        assertTrue("the comments were asked for by the video's id: " + paths, paths.toString().contains("77"));
    }

    @Test
    public void shareBeforeTheVideoArrivesShowsANotice() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://shortvideo/shortvideodetail").with("id", 78).go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);

        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 200 && !paths.toString().contains("get_detail"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        layout(root);

        // No video came: the share button tells so instead of failing.
        tap(page.findViewById(R.id.share_button));
        assertNotNull("a notice for the missing video", ShadowToast.getLatestToast());
        assertFalse(page.isFinishing());
    }
}
