package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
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

/** An article's comments, opened as the article page opens them: the server's comments of that article are listed. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void listsTheArticlesComments() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String path = URLDecoder.decode(request.getPath(), "UTF-8");
                    paths.add(path);
                    if (path.contains("/appnews/getnewscommentlist/") && path.contains("321")) {
                        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"list\":["
                                + "{\"commentId\":\"5\",\"content\":\"Brakes feel great\",\"user\":{\"userId\":3,\"userName\":\"Carl\"}}]}}");
                    }
                } catch (Exception ignored) {
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralCommentActivity.startGeneralComment(from, "321");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GeneralCommentActivity.class.getName(), intent.getComponent().getClassName());

        GeneralCommentActivity page = Robolectric.buildActivity(GeneralCommentActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Brakes feel great") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("comments asked for: " + paths, paths.toString().contains("getnewscommentlist"));
        assertNotNull(findText(root, "Brakes feel great"));
    }

    @Test
    public void anArticleWithoutCommentsStopsItsSpinner() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String path = URLDecoder.decode(request.getPath(), "UTF-8");
                    paths.add(path);
                    if (path.contains("/appnews/getnewscommentlist/")) {
                        // an article nobody has commented on yet: the lists come without data
                        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":null}");
                    }
                } catch (Exception ignored) {
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralCommentActivity.startGeneralComment(from, "322");
        Intent intent = shadowOf(from).getNextStartedActivity();
        GeneralCommentActivity page = Robolectric.buildActivity(GeneralCommentActivity.class, intent).setup().get();
        PullToRefreshBase list = (PullToRefreshBase) page.findViewById(com.drarono.autoeasy.R.id.main_list);
        for (int i = 0; i < 200 && !(paths.toString().contains("hotonly=false") && !list.isRefreshing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the latest comments were asked for: " + paths, paths.toString().contains("hotonly=false"));
        assertTrue("the spinner stops", !list.isRefreshing());
    }
}
