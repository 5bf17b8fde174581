package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.news.widget.item.ItemViewArticle1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

/** A special topic opened by its link: its header and the articles of its group are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TopicDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theTopicShowsItsGroupsArticles() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/flow_api/api/v1/special/special_info")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"title\":\"Electric winter\",\"content\":\"Range in the cold.\",\"list\":["
                            + "{\"columnName\":\"Tests\",\"list\":["
                            + "{\"id\":\"811\",\"type\":6,\"title\":\"Range at minus ten\",\"coverImgs\":[]},"
                            + "{\"id\":\"812\",\"type\":20,\"title\":\"Heat pumps explained\",\"coverImgs\":[]}]}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/news.speciallist?id=88").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Heat pumps explained") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the topic was asked for: " + paths, paths.toString().contains("/flow_api/api/v1/special/special_info?id=88"));
        assertNotNull(findText(root, "Range in the cold."));
        for (String title : new String[]{"Range at minus ten", "Heat pumps explained"}) {
            View row = findText(root, title);
            assertNotNull(title, row);
            assertTrue(title + " is laid out", row.getHeight() > 0);
        }
        // the one-image article row is as tall as its item, nothing the row does not fill
        View item = findText(root, "Heat pumps explained");
        while (!(item instanceof ItemViewArticle1)) item = (View) item.getParent();
        View image = item.findViewById(com.ralvadex.news.R.id.itemoneimageview);
        assertEquals(item.getPaddingTop() + image.getHeight() + item.getPaddingBottom(), item.getHeight());

        // the bar stands at the top: back at the left, share at the right of its row; back closes the page
        View back = page.findViewById(com.ralvadex.news.R.id.iv_back);
        View share = page.findViewById(com.ralvadex.news.R.id.iv_share);
        int[] b = new int[2], s = new int[2];
        back.getLocationInWindow(b);
        share.getLocationInWindow(s);
        assertTrue("back at the top left", b[0] < 20 && b[1] < 200 && back.isShown() && back.getWidth() > 0);
        assertTrue("share at the right of back's row", s[0] > root.getWidth() / 2 && s[1] == b[1] && share.isShown());
        TestViews.tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }
}
