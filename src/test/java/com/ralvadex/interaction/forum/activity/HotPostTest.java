package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forum's hot-post button: the buy-car tab lists the server's posts and pages on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HotPostTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theBuyCarTabListsPostsAndLoadsTheNextPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_forum/")) paths.add(path);
                if (path.startsWith("/app_forum/api/topic/buyCarsLookPostList")) {
                    // A full first page of ten posts, then a second page of two.
                    boolean second = path.contains("pageIndex=2");
                    StringBuilder list = new StringBuilder();
                    for (int i = 1; i <= (second ? 2 : 10); i++) {
                        if (list.length() > 0) list.append(',');
                        String title = second ? "Later post " + i : "Buying advice " + i;
                        list.append("{\"id\":\"").append(second ? 900 + i : 800 + i).append("\",\"forumId\":55,\"title\":\"")
                                .append(title).append("\",\"createTime\":\"2026-12-01 10:00:00\"}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":[" + list + "]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        // The app's start: its launch tasks set up the title bars and the forum's routes.
        startTheApp();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/forumDetail?forumId=55&forumName=Estates").go(from);
        ForumListActivity forum = Robolectric.buildActivity(ForumListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        forum.findViewById(R.id.forum_fl_hot).performClick();
        Intent intent = shadowOf(forum).getNextStartedActivity();
        assertNotNull("the hot-post button opens a page", intent);
        assertEquals(HotPostActivity.class.getName(), intent.getComponent().getClassName());

        HotPostActivity page = Robolectric.buildActivity(HotPostActivity.class, intent).setup().visible().get();
        ((ViewPager) page.findViewById(R.id.forum_vp_hot)).setCurrentItem(1, false);
        View decor = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(decor, "Buying advice 2") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = TestViews.findText(decor, "Buying advice 1");
        assertNotNull("the first post is shown: " + paths, row);
        assertTrue("it has room", row.getHeight() > 0);

        // Scrolling to the end of the list asks for the next page, which is added below.
        RecyclerView list = findList(decor, "Buying advice 1");
        int shown = list.getAdapter().getItemCount();
        List<String> inserted = insertsOf(list);
        for (int i = 0; i < 100 && TestViews.findText(decor, "Later post 2") == null; i++) {
            list.scrollBy(0, 20000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String next = null;
        for (String p : paths) if (p.startsWith("/app_forum/api/topic/buyCarsLookPostList") && p.contains("pageIndex=2")) next = p;
        assertNotNull("the next page was asked for: " + paths, next);
        assertTrue(next, next.contains("forumId=55") && next.contains("lastid=810"));
        assertNotNull("the next page's posts are shown", TestViews.findText(decor, "Later post 2"));
        assertEquals("the list is told of both rows added after the shown ones", "[" + shown + "+2]", inserted.toString());
    }

    /** The insertions the list's adapter reports from now on, as "start+count". */
    static List<String> insertsOf(RecyclerView list) {
        final List<String> inserted = new CopyOnWriteArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    /** The list that holds the row showing text. */
    private static RecyclerView findList(View decor, String text) {
        View v = TestViews.findText(decor, text);
        while (v != null && !(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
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
