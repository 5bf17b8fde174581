package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.PostDetailAdapter;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostTitleModel;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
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
import presenter.AppHolder;
import presenter.ForumConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post opened by its link: its title, text and replies come from the server. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theLinkShowsThePostAndItsReplies() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/post/get") && path.contains("9001")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"id\":\"9001\",\"title\":\"Snow chains on a hatchback\",\"forumId\":0,"
                            + "\"forumName\":\"Winter club\",\"verifyStatus\":1,\"postType\":1,"
                            + "\"user\":{\"uid\":77,\"showname\":\"Chain Tester\"},"
                            + "\"contentList\":[{\"type\":1,\"message\":\"They fit in ten minutes.\"}]}}");
                }
                if (path.startsWith("/app_forum/api/reply/getlist") && path.contains("9001")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"total\":1,\"list\":["
                            + "{\"id\":\"31\",\"floor\":1,\"verifyStatus\":1,\"user\":{\"uid\":78,\"showname\":\"Reply Writer\"},"
                            + "\"contentList\":[{\"type\":1,\"message\":\"Mine took twenty.\"}]}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        // The app's start after the privacy agreement (image loader and the rest), then, as the
        // interaction bundle does when it binds, the forum's routes.
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        ForumConfig.initModule(false);
        shadowOf(Looper.getMainLooper()).idle();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/postDetail?postId=9001").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());

        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.interaction_forum_rv_post_detail);
        for (int i = 0; i < 100 && findText(root, "Mine took twenty.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The replies come below the post: the list is scrolled down to them as a reader does.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            Thread.sleep(50);
        }
        assertTrue("the post was asked for: " + paths, paths.toString().contains("/post/get"));
        assertNotNull("the reply is shown", findText(root, "Mine took twenty."));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the title is shown", findText(root, "Snow chains on a hatchback"));
        assertNotNull("the text is shown", findText(root, "They fit in ten minutes."));
        // Once loaded, nothing lies over the list: a finger on the author's 关注 asks a guest to log in.
        TestViews.tap(page.findViewById(R.id.forum_not_attention));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull("the tap reached 关注", login);
        assertTrue(login.getComponent().getClassName().endsWith(".LoginDialog"));
    }

    /** The replies fail to load: the list shows the reply title once, above the retry row. */
    @Test
    public void failedRepliesShowOneReplyTitle() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_forum/api/post/get") && path.contains("9002")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"id\":\"9002\",\"title\":\"Winter tyres or chains\",\"forumId\":0,"
                            + "\"forumName\":\"Winter club\",\"verifyStatus\":1,\"postType\":1,"
                            + "\"user\":{\"uid\":77,\"showname\":\"Chain Tester\"},"
                            + "\"contentList\":[{\"type\":1,\"message\":\"Which do you carry?\"}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/postDetail?postId=9002").go(from);
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.interaction_forum_rv_post_detail);
        for (int i = 0; i < 100 && countReplyTitles(list) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the replies were asked for: " + paths, paths.toString().contains("/reply/getlist"));
        assertEquals("one reply title", 1, countReplyTitles(list));
    }

    private static int countReplyTitles(RecyclerView list) {
        int count = 0;
        if (list.getAdapter() instanceof PostDetailAdapter) {
            for (Object model : ((PostDetailAdapter) list.getAdapter()).getData()) {
                if (model instanceof PostDetailReplyPostTitleModel) count++;
            }
        }
        return count;
    }

    @Test
    public void aTopicAfterAnUnfinishedTokenIsLinkedInPlace() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_forum/api/post/get") && request.getPath().contains("9002")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"id\":\"9002\",\"title\":\"Roof boxes\",\"forumId\":0,\"verifyStatus\":1,\"postType\":1,"
                            + "\"user\":{\"uid\":77,\"showname\":\"Box Owner\"},\"contentList\":[{\"type\":1,"
                            + "\"message\":\"Draft [_LinkTopic:5,Racks,] then [_LinkTopic:12,Cars,3] ok\"}]}}");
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
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/interaction/postDetail?postId=9002").go(from);
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, " ok") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the token with no type stays as written; the topic after it is shown and linked as #12#
        TextView text = (TextView) findText(root, " ok");
        assertNotNull("the text is shown", text);
        String shown = text.getText().toString();
        assertEquals("Draft [_LinkTopic:5,Racks,] then #12# ok", shown);
        Spanned spans = (Spanned) text.getText();
        ClickableSpan[] links = spans.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(shown.indexOf("#12#"), spans.getSpanStart(links[0]));
        assertEquals(shown.indexOf("#12#") + 4, spans.getSpanEnd(links[0]));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
