package com.ralvadex.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchemeRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An article opened by its link: the comments the server gives for it are rows under the body; a posted comment joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ArticleCommentRowsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theArticlesCommentsAreListed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                requests.add(path + " " + body);
                if (path.startsWith("/app_news/api/v1/switch/news_show") && body.contains("9101")) {
                    return ok("{\"newsId\":\"9101\",\"title\":\"Snow tyres compared\",\"publishTime\":\"2026-12-01\","
                            + "\"contentType\":20,\"content\":[{\"type\":1,\"content\":\"Four sets on one frozen lake.\"}]}");
                }
                if (path.contains("/comment/app/syncsava")) {
                    return ok("{\"id\":\"3\",\"uuid\":\"u-3\"}");
                }
                if (path.contains("/comment/app/gettoplist")) {
                    return ok("{\"commentCount\":2,\"list\":["
                            + "{\"id\":\"1\",\"userId\":31,\"showName\":\"Ana\",\"content\":\"The second set grips best\",\"likeCount\":4},"
                            + "{\"id\":\"2\",\"userId\":32,\"showName\":\"Bo\",\"content\":\"Missing the studded ones\",\"likeCount\":1}]}");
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
        SchemeRouter.build("ralvadex.yicheapp://drarono.app/news.xiangqing?id=9101").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        Activity page = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Missing the studded ones") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the comments were asked for: " + requests, requests.toString().contains("objectId=9101"));
        assertNotNull(findText(root, "Snow tyres compared"));
        for (String comment : new String[]{"The second set grips best", "Missing the studded ones"}) {
            View row = findText(root, comment);
            assertNotNull(comment, row);
            assertTrue(comment + " is laid out", row.getHeight() > 0);
        }
        assertNotNull("the commenter's name", findText(root, "Ana"));

        View body = findText(root, "Missing the studded ones");
        while (body != null && body.getId() != com.ralvadex.news.R.id.content_layout) {
            body = (View) body.getParent();
        }
        assertNotNull("the comment's text is inside its tap target", body);
        assertTrue("the comment body is shown with a size", body.isShown() && body.getHeight() > 0);
        body.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("tapping the comment asks a guest to sign in before replying", next);

        // A signed-in reader posts a comment from the bottom bar: it joins the list, the others stay.
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");
        View write = page.findViewById(com.ralvadex.lib.func.comment.R.id.comment_comment_tv);
        assertTrue("the comment bar is shown", write.isShown());
        write.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertFalse("no picture slot before a picture is picked", input.findViewById(com.ralvadex.funcemoji.R.id.inputImageView).isShown());
        ((EditText) input.findViewById(com.ralvadex.funcemoji.R.id.inputEditText)).setText("Studs are banned here");
        View send = findText(input.getWindow().getDecorView(), "发送");
        assertEquals("the send button", com.ralvadex.funcemoji.R.id.sendButton, send.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("发送 is shown with room", send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        send.performClick();
        for (int i = 0; i < 100 && findText(root, "Studs are banned here") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String post = null;
        for (String r : requests) {
            if (r.startsWith("/comment/app/syncsava")) post = r;
        }
        assertNotNull("the comment was posted: " + requests, post);
        assertTrue(post, post.contains("objectId=9101") && post.contains("content=Studs%20are%20banned%20here"));
        for (String comment : new String[]{"Studs are banned here", "The second set grips best", "Missing the studded ones"}) {
            assertNotNull(comment + " is listed", findText(root, comment));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
