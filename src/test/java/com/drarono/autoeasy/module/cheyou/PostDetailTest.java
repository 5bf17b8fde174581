package com.drarono.autoeasy.module.cheyou;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.widget.item.CheyouDetailComment;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a post: the detail screen shows the post the server sends and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PostDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void postShowsWithItsComments() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/cheyou/topicdetail/")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"topicId\":77,\"id\":\"77\",\"topicMode\":3,\"title\":\"Snow chains on a compact\","
                            + "\"content\":\"Do they fit 16 inch wheels?\",\"state\":4,\"commentCount\":1,"
                            + "\"user\":{\"userId\":9,\"showName\":\"Lin\"},"
                            + "\"commentList\":[{\"commentId\":501,\"topicId\":77,\"floor\":1,\"state\":4,"
                            + "\"content\":\"Mine fit fine\",\"user\":{\"userId\":10,\"showName\":\"Wu\"}}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheyouDetialActivity.class)
                .putExtra("id", "77").putExtra("type", "3");
        CheyouDetialActivity page = Robolectric.buildActivity(CheyouDetialActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Mine fit fine") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the post was asked for: " + paths, paths.toString().contains("topicid=77"));
        assertNotNull("its title", findText(root, "Snow chains on a compact"));
        assertNotNull("its comment", findText(root, "Mine fit fine"));
    }

    @Test
    public void aQuestionPassedWithItsTopicIdButNoSidAsksForThatTopic() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/cheyou/askdetail/")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"topicId\":88,\"id\":\"88\",\"topicMode\":2,\"title\":\"Which tyres for winter?\","
                            + "\"content\":\"Thinking of a change\",\"state\":4,\"user\":{\"userId\":9,\"showName\":\"Lin\"}}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CheyouList question = new CheyouList();
        question.topicId = 88;
        question.topicMode = 2;
        question.title = "Which tyres for winter?";
        question.state = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheyouDetialActivity.class)
                .putExtra("type", "2").putExtra("data", question);
        CheyouDetialActivity page = Robolectric.buildActivity(CheyouDetialActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 50 && (!paths.toString().contains("/cheyou/askdetail/")
                || findText(root, "Which tyres for winter?") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the question was asked for by its topic id: " + paths, paths.toString().contains("topicid=88"));
        assertNotNull("its title", findText(root, "Which tyres for winter?"));
    }

    @Test
    public void postRefreshedWithoutCommentsStaysOpen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/cheyou/topicdetail/")) {
                    // the first answer has a comment, the refresh's answer a null comment list
                    String comments = detailRequests() == 1 ? ",\"commentCount\":1,\"commentList\":[{\"commentId\":501,"
                            + "\"topicId\":77,\"floor\":1,\"state\":4,\"content\":\"Mine fit fine\","
                            + "\"user\":{\"userId\":10,\"showName\":\"Wu\"}}]" : ",\"commentList\":null";
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"topicId\":77,\"id\":\"77\",\"topicMode\":3,\"title\":\"Snow chains on a compact\","
                            + "\"content\":\"Do they fit 16 inch wheels?\",\"state\":4,"
                            + "\"user\":{\"userId\":9,\"showName\":\"Lin\"}" + comments + "}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheyouDetialActivity.class)
                .putExtra("id", "77").putExtra("type", "3");
        CheyouDetialActivity page = Robolectric.buildActivity(CheyouDetialActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Mine fit fine") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("its comment", findText(root, "Mine fit fine"));

        // a finger pulls the list down from its top
        View list = findPull(root);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 20;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + 600, 0));
        for (int i = 0; i < 100 && (detailRequests() < 2 || findText(root, "Mine fit fine") != null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the post was asked for again: " + paths, detailRequests() >= 2);
        assertTrue("the page stays open", !page.isFinishing());
        assertNotNull("its title", findText(root, "Snow chains on a compact"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLikeAnsweredAfterItsRowScrolledAwayShowsOnNoOtherComment() throws Exception {
        final java.util.concurrent.CountDownLatch scrolled = new java.util.concurrent.CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appforum/PostReplyAgree")) {
                    // the like is answered only once its comment has scrolled out of sight
                    scrolled.await(20, java.util.concurrent.TimeUnit.SECONDS);
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":4321}}");
                }
                if (path.startsWith("/cheyou/topicdetail/")) {
                    StringBuilder comments = new StringBuilder();
                    for (int n = 1; n <= 30; n++) {
                        comments.append(n == 1 ? "" : ",").append("{\"commentId\":").append(500 + n)
                                .append(",\"topicId\":77,\"floor\":").append(n).append(",\"state\":4,\"likeCount\":7,")
                                .append("\"content\":\"Comment ").append(n).append("\",\"user\":{\"userId\":10,\"showName\":\"Wu\"}}");
                    }
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":"
                            + "{\"topicId\":77,\"id\":\"77\",\"topicMode\":3,\"title\":\"Snow chains on a compact\","
                            + "\"content\":\"Do they fit 16 inch wheels?\",\"state\":4,\"commentCount\":30,"
                            + "\"user\":{\"userId\":9,\"showName\":\"Lin\"},\"commentList\":[" + comments + "]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheyouDetialActivity.class)
                .putExtra("id", "77").putExtra("type", "3");
        CheyouDetialActivity page = Robolectric.buildActivity(CheyouDetialActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Comment 1") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        View row = findText(root, "Comment 1");
        while (!(row instanceof CheyouDetailComment)) row = (View) row.getParent();
        // the first comment's like is tapped, then the list is scrolled until its row shows another comment
        row.findViewById(R.id.txt_expand_allproduct).performClick();
        android.widget.ListView list = (android.widget.ListView) ((PullToRefreshBase<?>) findPull(root)).getRefreshableView();
        for (int i = 0; i < 100 && (findText(root, "Comment 1") != null || !row.isShown()); i++) {
            list.scrollListBy(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the first comment scrolled out of sight", findText(root, "Comment 1") == null);
        scrolled.countDown();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue("the like was sent: " + paths, paths.toString().contains("/appforum/PostReplyAgree"));
        // the list is looked through: only the first comment may show the count its like got
        for (int i = 0; i < 60; i++) {
            View shown = findText(root, "4321");
            if (shown != null) {
                while (!(shown instanceof CheyouDetailComment)) shown = (View) shown.getParent();
                assertNotNull("the count shows on the liked comment only", findText(shown, "Comment 1"));
            }
            list.scrollListBy(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private int detailRequests() {
        int n = 0;
        for (String path : paths) {
            if (path.startsWith("/cheyou/topicdetail/")) n++;
        }
        return n;
    }

    private static View findPull(View view) {
        if (view instanceof PullToRefreshBase && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findPull(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
