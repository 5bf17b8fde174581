package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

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
import presenter.ForumConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forum opened by its link: its name and post count come from the server. */
@RunWith(RobolectricTestRunner.class)
public class ForumListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theLinkShowsTheForumFromTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/forum/get") && path.contains("55")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"name\":\"Estate owners\",\"postCount\":\"321\",\"uniquePosterNumStr\":\"12\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // The app's start after the privacy agreement, then, as the interaction bundle does when
        // it binds, the forum's routes.
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        ForumConfig.initModule(false);
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/forumDetail?forumId=55&forumName=Estates").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(ForumListActivity.class.getName(), intent.getComponent().getClassName());

        ForumListActivity page = Robolectric.buildActivity(ForumListActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.forum_tv_name);
        for (int i = 0; i < 100 && !"Estate owners".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the forum was asked for: " + paths, paths.toString().contains("/forum/get"));
        assertEquals("Estate owners", name.getText().toString());
        assertEquals("321", ((TextView) page.findViewById(R.id.forum_tv_count)).getText().toString());
    }
}
