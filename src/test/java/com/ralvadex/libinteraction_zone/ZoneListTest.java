package com.ralvadex.libinteraction_zone;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.router.Router;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity;
import com.ralvadex.libinteraction_zone.activity.ZoneDynamicListActvity;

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
import presenter.AppHolder;
import presenter.ZoneApi2;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The zone's dynamics list, opened by its link: it shows the dynamics the server gives, and
 * tapping one opens its detail page, which shows the dynamic as the server gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneListTest {

    private static final String LIST = "{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
            + "{\"user\":{\"uid\":501,\"showname\":\"Zone Author\",\"followType\":0},"
            + "\"trendVo\":{\"id\":\"t-11\",\"type\":0,\"content\":\"First dynamic text\",\"likeCount\":3,\"commentCount\":2,"
            + "\"serialName\":\"Test Serial\",\"publishTime\":\"2020-01-02 03:04:05\",\"imgUrls\":[]}},"
            + "{\"user\":{\"uid\":502,\"showname\":\"Other Author\"},"
            + "\"trendVo\":{\"id\":\"t-12\",\"type\":0,\"content\":\"Second dynamic text\",\"imgUrls\":[]}}]}}";

    private static final String DETAIL = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"user\":{\"uid\":501,\"showname\":\"Zone Author\"},"
            + "\"trendVo\":{\"id\":\"t-11\",\"type\":0,\"checkStatus\":1,\"content\":\"The whole dynamic from the server\","
            + "\"scity\":\"Test City\",\"imgUrls\":[]}}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void theLinkShowsTheServersDynamicsAndATapOpensTheDetail() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_trend/api/v1/trend/recommend_trend_list")) {
                    return new MockResponse().setBody(LIST);
                }
                if (request.getPath().startsWith("/app_trend/api/v1/trend/detail")) {
                    return new MockResponse().setBody(DETAIL);
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        // As the interaction bundle does when it binds: the zone's routes are registered.
        ZoneApi2.registerModule(false);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Router.buildWithUri("ralvadex.yicheapp://draronoApp/interaction/twitterFeed?twitterId=t-11").go(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(ZoneDynamicListActvity.class.getName(), intent.getComponent().getClassName());

        ZoneDynamicListActvity page = Robolectric.buildActivity(ZoneDynamicListActvity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "First dynamic text") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the list was asked for: " + paths, paths.toString().contains("/app_trend/api/v1/trend/recommend_trend_list"));
        View first = findText(root, "First dynamic text");
        assertNotNull("the first dynamic shows", first);
        assertNotNull("its author shows", findText(root, "Zone Author"));
        assertNotNull("its car series shows", findText(root, "#Test Serial"));
        RecyclerView list = page.findViewById(R.id.rl_list);
        assertEquals("both dynamics are listed", 2, list.getAdapter().getItemCount());

        // A tap on the row opens the detail of that dynamic.
        View row = first;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail is opened for a result (its changes come back to the list).
        Intent detail = shadowOf(page).getNextStartedActivityForResult().intent;
        assertNotNull("the tap opens a page", detail);
        assertEquals(ZoneDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t-11", detail.getStringExtra("twitterId"));

        // The detail page shows the dynamic as the server gives it.
        ZoneDetailActivity detailPage = Robolectric.buildActivity(ZoneDetailActivity.class, detail).setup().get();
        View detailRoot = detailPage.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(detailRoot, "The whole dynamic from the server") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the detail was asked for by its id: " + paths, paths.toString().contains("/app_trend/api/v1/trend/detail?id=t-11"));
        assertNotNull(findText(detailRoot, "The whole dynamic from the server"));

        tap(page.findViewById(R.id.iv_back));
        assertTrue("the list's back closes it", page.isFinishing());
    }
}
