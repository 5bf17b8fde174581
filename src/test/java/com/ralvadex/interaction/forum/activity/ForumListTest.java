package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import com.drarono.autoeasy.module.login.data.UserModel;
import presenter.LoginPresenter;
import com.drarono.autoeasy.TestViews;
import presenter.ForumConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forum opened by its link: its name and post count come from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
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

        ForumListActivity page = Robolectric.buildActivity(ForumListActivity.class, intent).setup().visible().get();
        TextView name = page.findViewById(R.id.forum_tv_name);
        for (int i = 0; i < 100 && !"Estate owners".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the forum was asked for: " + paths, paths.toString().contains("/forum/get"));
        assertEquals("Estate owners", name.getText().toString());
        assertEquals("321", ((TextView) page.findViewById(R.id.forum_tv_count)).getText().toString());

        // Scrolled up, the header folds away under the page's bar, which shows the forum's name at the top.
        android.support.design.widget.AppBarLayout header = page.findViewById(R.id.forum_rl_head);
        header.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(R.id.forum_tv_title);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertEquals("Estate owners", title.getText().toString());
        assertTrue("the title is shown at the top: y " + at[1], title.isShown() && title.getWidth() > 0 && at[1] < 120);
        View back = page.findViewById(R.id.forum_iv_back);
        int[] backAt = new int[2];
        back.getLocationInWindow(backAt);
        assertTrue("the back sits at the bar's left, beside the title", backAt[0] < at[0] && backAt[1] <= at[1] + title.getHeight());
        TestViews.tap(back);
        assertTrue("back closes the forum", page.isFinishing());
    }

    @Test
    public void theForumListsItsPosts() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/tag/getlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"forumId\":\"55\","
                            + "\"tagList\":[{\"id\":0,\"name\":\"All\"},{\"id\":7,\"name\":\"Trips\"}]}}");
                }
                if (path.startsWith("/app_forum/api/post/getlist") && path.contains("pageIndex=2")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":\"903\",\"forumId\":55,\"title\":\"Roof rack noise\",\"createTime\":\"2026-11-01 10:00:00\"},"
                            + "{\"id\":\"904\",\"forumId\":55,\"title\":\"Fuel use in town\",\"createTime\":\"2026-11-02 10:00:00\"}]}}");
                }
                if (path.startsWith("/app_forum/api/post/getlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":\"901\",\"forumId\":55,\"title\":\"Brakes after the rain\",\"createTime\":\"2026-12-01 10:00:00\"},"
                            + "{\"id\":\"902\",\"forumId\":55,\"title\":\"Winter tyres compared\",\"createTime\":\"2026-12-02 10:00:00\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        ForumConfig.initModule(false);
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/forumDetail?forumId=55&forumName=Estates").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ForumListActivity page = Robolectric.buildActivity(ForumListActivity.class, intent).setup().visible().get();
        View decor = page.getWindow().getDecorView();
        // the tags' answer replaces the first tab's page with the tabbed ones: wait for it too
        for (int i = 0; i < 100 && (TestViews.findText(decor, "Winter tyres compared") == null || TestViews.findText(decor, "Trips") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String posts = null;
        for (String p : paths) if (p.startsWith("/app_forum/api/post/getlist")) posts = p;
        assertNotNull("the posts were asked for: " + paths, posts);
        assertTrue(posts, posts.contains("forumId=55") && posts.contains("tagId=0") && posts.contains("pageIndex=1"));
        View row = TestViews.findText(decor, "Brakes after the rain");
        assertNotNull("the first post shows", row);
        assertNotNull("the second post shows", TestViews.findText(decor, "Winter tyres compared"));
        RecyclerView list = page.findViewById(R.id.forum_recycle);
        assertTrue("the list has room: " + list.getHeight(), list.getHeight() > 0 && row.getHeight() > 0);
        TextView publish = page.findViewById(R.id.forum_tv_publish);
        assertTrue("the publish button says 发帖", "发帖".contentEquals(publish.getText()) && publish.isShown() && publish.getWidth() > 0);
        assertNull("no placeholder words", TestViews.findText(decor, "Text"));

        // One drag up loads page 2 once (the cached first page it gets first is not appended); the next asks for page 3.
        int before = paths.size();
        int shown = list.getAdapter().getItemCount();
        List<String> inserted = HotPostTest.insertsOf(list);
        TestViews.drag(list);
        for (int i = 0; i < 100 && TestViews.findText(decor, "Fuel use in town") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(pathsFrom(before), pathsFrom(before).contains("pageIndex=2"));
        assertEquals("page 2's posts show once", 1, TestViews.count(list, "Roof rack noise"));
        assertEquals(1, TestViews.count(list, "Fuel use in town"));
        assertEquals("page 1 is not appended again", 1, TestViews.count(list, "Brakes after the rain"));
        assertEquals("the list is told of both rows added after the shown ones", "[" + shown + "+2]", inserted.toString());
        // The footer folds back before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        before = paths.size();
        TestViews.drag(list);
        for (int i = 0; i < 100 && !pathsFrom(before).contains("pageIndex="); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(pathsFrom(before), pathsFrom(before).contains("pageIndex=3"));

        // The sort switch holds its label and asks for the posts again in the other order.
        View sort = page.findViewById(R.id.forum_ll_footer);
        assertTrue(sort.isShown() && sort.getWidth() > 0 && sort.getHeight() > 0);
        int asked = paths.size();
        sort.performClick();
        for (int i = 0; i < 100 && !pathsFrom(asked).contains("order=1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(TestViews.findText(sort, "最新发布"));
        String again = pathsFrom(asked);
        assertTrue(again, again.contains("/app_forum/api/post/getlist") && again.contains("order=1"));

        // A finger on 7日热帖 opens this forum's hot posts.
        TextView hot = page.findViewById(R.id.forum_fl_hot);
        assertEquals("7日热帖", hot.getText().toString());
        TestViews.tap(hot);
        Intent hotPosts = shadowOf(page).getNextStartedActivity();
        assertNotNull("7日热帖 opens a page", hotPosts);
        assertEquals(HotPostActivity.class.getName(), hotPosts.getComponent().getClassName());
        assertEquals("55", hotPosts.getStringExtra("forumId"));
    }


    @Test
    public void aRiderWhoPunchedTodayIsShownTheRidersInsteadOfPunchingAgain() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/forum/get") && path.contains("55")) {
                    // The rider has punched in today; the forum has no punch of its own.
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"name\":\"Estate owners\",\"postCount\":\"321\",\"clockState\":1,\"forumClockState\":0}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        ForumConfig.initModule(false);
        shadowOf(Looper.getMainLooper()).idle();
        UserModel user = new UserModel();
        user.userId = 7070;
        user.UserName = "driver7070";
        user.NickName = "Driver";
        LoginPresenter.finishLogin(user, UserModel.LoginType.DRARONO_LOGIN);
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/forumDetail?forumId=55&forumName=Estates").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ForumListActivity page = Robolectric.buildActivity(ForumListActivity.class, intent).setup().visible().get();
        TextView name = page.findViewById(R.id.forum_tv_name);
        for (int i = 0; i < 100 && !"Estate owners".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Estate owners", name.getText().toString());
        while (shadowOf(page).getNextStartedActivity() != null) {
            // drop what the page opened on its own
        }

        int before = paths.size();
        page.findViewById(R.id.forum_tv_punch_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        Intent riders = shadowOf(page).getNextStartedActivity();
        assertNotNull("the tap opens the punched riders", riders);
        assertEquals(ForumRidersAndPunchedActivity.class.getName(), riders.getComponent().getClassName());
        assertTrue("no second punch is sent: " + pathsFrom(before), !pathsFrom(before).contains("/forum/clock"));
    }


    /** The paths asked for since the given count, read from a copy (the server's thread adds to them). */
    private String pathsFrom(int from) {
        List<String> now = new ArrayList<>(paths);
        return now.subList(from, now.size()).toString();
    }
}
