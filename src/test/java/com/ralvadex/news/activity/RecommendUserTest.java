package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;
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

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommended users opened by their route: the server's users show by name, each with its fans count. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensTheRecommendedUsers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_news/api/v1/switch/recommend_user_list")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"recommenduserlist\":["
                            + "{\"uid\":31,\"showname\":\"Road Tester\",\"fanscount\":12},"
                            + "{\"uid\":32,\"showname\":\"Rally Fan\",\"fanscount\":7}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // the splash screen starts the modules (title bars among them) before any page opens
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/news/recommendUser").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(RecommendUserActivity.class.getName(), intent.getComponent().getClassName());

        RecommendUserActivity page = Robolectric.buildActivity(RecommendUserActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Rally Fan") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the users were asked for: " + paths, paths.toString().contains("recommend_user_list"));
        View first = findText(root, "Road Tester");
        assertNotNull(first);
        assertNotNull(findText(root, "Rally Fan"));
        assertNotNull("the fans count shows beside the name", findTextStart((View) first.getParent().getParent(), "12"));

        View search = page.findViewById(com.ralvadex.news.R.id.indexSearchView);
        assertTrue("the search box is shown with a size", search.isShown() && search.getHeight() > 0);
        assertNotNull("the search box holds its word", findText(search, "搜索"));
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("tapping the search box opens the search page", shadowOf(page).getNextStartedActivity());
    }

    private static View findTextStart(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTextStart(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
