package com.ralvadex.interaction;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main page's community tab: the square lists the posts the server recommends. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theCommunityTabShowsTheRecommendedPosts() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/app/recommend/v2/postlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{"
                            + "\"id\":\"901\",\"title\":\"Lake road in autumn\",\"content\":\"Two days out\",\"createTime\":\"2026-12-01 10:00:00\"}]}")
                            // arrives after the page is up
                            .setBodyDelay(1, TimeUnit.SECONDS);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // The app's start after the privacy agreement.
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        // The main page's community tab, fetched as MainTabs does and hosted on its own: the main
        // page itself closes on the test's unsigned package.
        Fragment square = (Fragment) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/interaction.core")
                .setMethodValue("getForumIndexFragment")
                .execute();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        View decor = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findTextContaining(decor, "Lake road in autumn") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The post comes after the square's header rows: scroll to it.
            RecyclerView list = decor.findViewById(com.ralvadex.interaction.forum.R.id.forum_rv_recommend);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
        }
        assertTrue("the square asked for the recommended posts: " + paths, paths.toString().contains("/recommend/v2/postlist"));
        assertNotNull("the post's title shows", findTextContaining(decor, "Lake road in autumn"));
    }

    /** The title is shown after the post's badges, in the same text. */
    private static View findTextContaining(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTextContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
