package com.drarono.autoeasy.widget.pull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.module.cheyou.ActiveUsersActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * The load-more list (EndLoadListView) on the forum's active users (opened from the forum head):
 * a full first page turns loading on, reaching its end fetches the next page and adds it; a short
 * page turns loading off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LoadMoreListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private static String users(int from, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"userId\":").append(from + i)
                    .append(",\"showname\":\"u").append(from + i).append("\",\"followCount\":").append(from + i).append("}");
        }
        return "{\"status\":1,\"message\":\"\",\"data\":{\"admins\":[],\"users\":{\"totalnum\":\"21\",\"datas\":[" + sb + "]}}}";
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/appwebapi/app/ForumUser/GetForumUserRankForPage/55/1/")) {
                    return new MockResponse().setBody(users(100, 20));
                }
                if (path.startsWith("/appwebapi/app/ForumUser/GetForumUserRankForPage/55/2/")) {
                    return new MockResponse().setBody(users(700, 1));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActiveUsersActivity.start(55, "Sedan Club", caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActiveUsersActivity page = Robolectric.buildActivity(ActiveUsersActivity.class, intent).setup().get();
        EndLoadListView list = page.findViewById(R.id.pt_list);
        ListView listView = list.getRefreshableView();
        for (int i = 0; i < 100 && rows(listView) < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(20, rows(listView));
        assertNotNull(findText(page.getWindow().getDecorView(), "100关注"));
        assertEquals("the loading row is shown", 1, listView.getFooterViewsCount());

        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScroll(listView, listView.getCount() - 2, 2, listView.getCount());
        list.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        for (int i = 0; i < 100 && findText(page.getWindow().getDecorView(), "700关注") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(21, rows(listView));
        assertNotNull(findText(page.getWindow().getDecorView(), "700关注"));
        assertEquals("a short page ends loading", 0, listView.getFooterViewsCount());
    }

    private static int rows(ListView listView) {
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter().getCount();
        }
        return listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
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
