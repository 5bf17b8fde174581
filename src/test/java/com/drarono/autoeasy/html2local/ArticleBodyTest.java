package com.drarono.autoeasy.html2local;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article opened from a list: its body comes as structured cards and the detail page shows its
 * paragraphs as native text views, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleBodyTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final CountDownLatch pageUp = new CountDownLatch(1);

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void articleCardsShowAsText() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/news/GetStructYCNews")) {
                    // a long article, answered once the page is up: its cards take the worker a while to process after parsing
                    pageUp.await(10, TimeUnit.SECONDS);
                    StringBuilder more = new StringBuilder();
                    for (int i = 0; i < 3000; i++) {
                        more.append(",{\"type\":1,\"content\":\"More of the body, part ").append(i).append(".\"}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":501,"
                            + "\"newstype\":0,\"title\":\"Spring test drive\",\"publishTime\":\"2024-04-01\","
                            + "\"content\":[{\"type\":1,\"content\":\"The first paragraph of the body.\"},"
                            + "{\"type\":6},{\"type\":1,\"content\":\"A second paragraph follows.\"}" + more + "]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launchById(list, "501");
        Intent intent = shadowOf(list).getNextStartedActivity();
        GeneralDetailActivity page = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        pageUp.countDown();
        // the main thread stands ready, as on a phone: the answer is handled as soon as it is posted
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && findText(root, "A second paragraph follows.") == null; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the article was asked for: " + paths, paths.toString().contains("/news/GetStructYCNews") && paths.toString().contains("newsId=501"));
        View first = findText(root, "The first paragraph of the body.");
        View second = findText(root, "A second paragraph follows.");
        assertNull("no 新闻已被删除 for an article whose cards were still being processed", ShadowToast.getTextOfLatestToast());
        assertNotNull(first);
        assertNotNull(second);
        assertTrue("native text views", first instanceof com.drarono.autoeasy.html2local.widget.CTextView);
        int[] a = new int[2], b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        assertTrue("in the cards' order", a[1] < b[1]);

        // the top bar is one row: back at the top left, and no 关注 under it for an article without author
        View back = root.findViewById(com.drarono.autoeasy.R.id.back_button);
        int[] top = new int[2];
        back.getLocationInWindow(top);
        assertTrue("back at the top left", back.isShown() && back.getWidth() > 0 && top[0] < 20 && top[1] < 200);
        assertFalse("no 关注 without an author", root.findViewById(com.drarono.autoeasy.R.id.attention_bt).isShown());

        // the bottom bar is one row at the foot, and the article's last paragraph scrolls clear of it
        View bar = root.findViewById(com.drarono.autoeasy.R.id.bf9);
        View count = root.findViewById(com.drarono.autoeasy.R.id.aag);
        View share = root.findViewById(com.drarono.autoeasy.R.id.aau);
        View favorite = root.findViewById(com.drarono.autoeasy.R.id.aaj);
        int[] at = new int[2];
        share.getLocationInWindow(at);
        int shareMiddle = at[1] + share.getHeight() / 2;
        for (View v : new View[]{bar, count, favorite}) {
            assertTrue("shown with a finger's room: " + v, v.isShown() && v.getWidth() >= 40 && v.getHeight() > 0);
            v.getLocationInWindow(at);
            assertTrue("in the share's row: " + v, Math.abs(at[1] + v.getHeight() / 2 - shareMiddle) <= 2);
        }
        int barTop = shareMiddle - ((View) share.getParent()).getHeight() / 2;
        assertTrue("at the foot", shareMiddle + ((View) share.getParent()).getHeight() / 2 >= root.getHeight() - 2);
        ListView body = (ListView) findAncestor(first, ListView.class);
        // scrolled to the end (asked again while the page still settles its cards)
        for (int i = 0; i < 50 && body.getLastVisiblePosition() < body.getCount() - 1; i++) {
            body.setSelection(body.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View last = findText(root, "More of the body, part 2999.");
        assertNotNull("the last paragraph is laid out", last);
        last.getLocationInWindow(at);
        assertTrue("the last paragraph ends above the bottom bar", at[1] + last.getHeight() <= barTop);
    }

    @Test
    public void aParagraphMarkedWithOnlyABackgroundShows() throws Exception {
        // a style run with a background colour and no text colour, as an editor's highlight
        View root = openArticle("[{\"type\":1,\"content\":\"A highlighted paragraph.\","
                + "\"style\":[{\"posStart\":2,\"posEnd\":12,\"background\":\"#FFF2CC\"}]},"
                + "{\"type\":1,\"content\":\"A second paragraph follows.\"}]");
        assertNotNull(findText(root, "A second paragraph follows."));
        assertNotNull("the highlighted paragraph shows too", findText(root, "A highlighted paragraph."));
    }

    @Test
    public void aVideoCoverWithoutItsLinkTakesATap() throws Exception {
        View root = openArticle("[{\"type\":8,\"videoData\":{\"vid\":\"XMT501\",\"videoType\":2,\"title\":\"Test drive\"}},"
                + "{\"type\":1,\"content\":\"A second paragraph follows.\"}]");
        assertNotNull(findText(root, "A second paragraph follows."));
        View cover = findView(root, com.drarono.autoeasy.html2local.widget.ReSizeImageView.class);
        assertNotNull("the video's cover", cover);
        tap(cover);
        assertNull("no player for a video without its link", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCommentWithoutItsAuthorShowsAndTakesALike() throws Exception {
        final List<String> likes = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/news/GetStructYCNews")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":502,"
                            + "\"newstype\":0,\"title\":\"Winter tyres\",\"publishTime\":\"2024-04-02\","
                            + "\"content\":[{\"type\":1,\"content\":\"A short body.\"}]}}");
                }
                if (request.getPath().startsWith("/appnews/getnewscommentlist/") && request.getPath().contains("hotonly=true")) {
                    // a comment whose author's account is gone comes without a user
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":1,\"list\":["
                            + "{\"commentId\":\"8\",\"content\":\"Grip is fine on ice\",\"agree_count\":4}]}}");
                }
                if (request.getPath().startsWith("/appnews/postcommentagree/")) {
                    likes.add(request.getPath() + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launchById(list, "502");
        Intent intent = shadowOf(list).getNextStartedActivity();
        GeneralDetailActivity page = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Grip is fine on ice") == null; i++) {
            ListView body = findText(root, "A short body.") == null ? null : (ListView) findAncestor(findText(root, "A short body."), ListView.class);
            if (body != null) body.setSelection(body.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the comments were asked for: " + paths, paths.toString().contains("/appnews/getnewscommentlist/"));
        View comment = findText(root, "Grip is fine on ice");
        assertNotNull("the comment shows its text", comment);
        // the comments may come in below a short body, showing only the row's top and not its like: bring the row up, as a reader would
        ListView comments = (ListView) findAncestor(comment, ListView.class);
        comments.setSelection(comments.getPositionForView(comment));
        shadowOf(Looper.getMainLooper()).idle();
        comment = findText(root, "Grip is fine on ice");
        View row = comment;
        while (row.findViewById(com.drarono.autoeasy.R.id.item_tv_zan) == null) row = (View) row.getParent();
        TextView like = row.findViewById(com.drarono.autoeasy.R.id.item_tv_zan);
        assertEquals("its like count shows", "4", like.getText().toString());
        tap(like);
        for (int i = 0; i < 100 && likes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the like was sent: " + likes, likes.size() == 1 && likes.get(0).contains("commentid=8"));
    }


    @Test
    public void anArticleWhoseCommentCountIsNotANumberStillOpens() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/news/GetStructYCNews") && request.getPath().contains("newsId=501")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":501,"
                            + "\"newstype\":0,\"title\":\"Spring test drive\",\"publishTime\":\"2024-04-01\","
                            + "\"content\":[{\"type\":1,\"content\":\"A second paragraph follows.\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);

        // a list that shows its comment count as 1.2万 hands it on as it shows it
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launch(list, "501", "1.2万", "", 0, null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        View root = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 200 && findText(root, "A second paragraph follows.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("article 501 was asked for: " + paths, paths.toString().contains("newsId=501"));
        assertNotNull(findText(root, "A second paragraph follows."));
    }

    /** Opens article 501 whose cards are content (a JSON array) and waits for its last paragraph. */
    private View openArticle(final String content) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/news/GetStructYCNews")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"newsId\":501,"
                            + "\"newstype\":0,\"title\":\"Spring test drive\",\"publishTime\":\"2024-04-01\",\"content\":" + content + "}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralDetailActivity.launchById(list, "501");
        Intent intent = shadowOf(list).getNextStartedActivity();
        View root = Robolectric.buildActivity(GeneralDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 200 && findText(root, "A second paragraph follows.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return root;
    }

    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View findAncestor(View view, Class<?> type) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (type.isInstance(v)) return v;
        }
        return null;
    }
}
