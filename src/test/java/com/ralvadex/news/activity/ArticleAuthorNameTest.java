package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.news.widget.newsdetial.DetialTitleUserView;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;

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
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article opened by its link: a tap on its author's name in the header opens the author's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ArticleAuthorNameTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theAuthorsNameOpensTheAuthorsPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_news/api/v1/switch/news_show") && request.getBody().readUtf8().contains("9201")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":\"9201\","
                            + "\"title\":\"Hybrids in the hills\",\"publishTime\":\"2026-12-01\",\"contentType\":20,"
                            + "\"user\":{\"uid\":77,\"showname\":\"Mia Chen\"},"
                            + "\"content\":[{\"type\":1,\"content\":\"Three climbs, two cars.\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/news.xiangqing?id=9201").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(NewsDetialActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetialActivity page = Robolectric.buildActivity(NewsDetialActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Mia Chen") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View name = findText(root, "Mia Chen");
        assertNotNull("the header shows the author", name);
        assertTrue("the name sits in the header's user line", name.getParent() instanceof View
                && hasAncestor(name, DetialTitleUserView.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        name.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(page).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the tap opens a page", opened);
        assertEquals(PersonalCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, opened.getIntExtra("id", 0));
    }

    private static boolean hasAncestor(View view, Class<?> type) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (type.isInstance(p)) return true;
        }
        return false;
    }
}
