package com.ralvadex.libinteraction_qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libinteraction_qa.activity.RepleyQaDetailActivity;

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

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The answer page, opened for an answer as the question page opens it: it shows the server's
 * answer and its comments, and the like in its comment bar at the page's bottom likes that answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AnswerDetailTest {

    private static final String DETAIL = "{\"status\":1,\"message\":\"\",\"data\":{"
            + "\"question\":{\"info\":{\"questionId\":\"q-31\",\"title\":\"Which oil suits a small engine?\",\"answersCount\":2}},"
            + "\"answer\":{\"info\":{\"answerId\":\"a-7\",\"nextAnswerId\":\"908\",\"content\":\"A light synthetic oil works well.\"},"
            + "\"user\":{\"uid\":12,\"showname\":\"Mechanic Li\"},\"photos\":[]}}}";

    /** More comments below the first two, so that the list scrolls past the answer's top. */
    private static final String MORE_COMMENTS = String.join("", java.util.Collections.nCopies(12,
            ",{\"id\":\"3\",\"userId\":33,\"showName\":\"Cy\",\"contentData\":{\"contentText\":\"Same here\"}}"));

    private final MockWebServer server = new MockWebServer();
    private final List<String> praised = new CopyOnWriteArrayList<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theBarsLikeLikesTheAnswer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.contains("/answer_detail") && path.contains("a-7")) {
                    return new MockResponse().setBody(DETAIL);
                }
                if (path.startsWith("/comment/app/gettoplist") && path.contains("objectId=a-7")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"commentCount\":2,\"list\":["
                            + "{\"id\":\"1\",\"userId\":31,\"showName\":\"Ana\",\"contentData\":{\"contentText\":\"Mine takes 0W-20\"}},"
                            + "{\"id\":\"2\",\"userId\":32,\"showName\":\"Bo\",\"contentData\":{\"contentText\":\"Check the manual first\"}}"
                            + MORE_COMMENTS + "]}}");
                }
                if (path.endsWith("/praise")) {
                    praised.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":\"\"}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        RepleyQaDetailActivity.launch(question, "a-7", 0, 0);
        Intent intent = shadowOf(question).getNextStartedActivity();
        assertNotNull("the answer page is opened", intent);
        RepleyQaDetailActivity page = Robolectric.buildActivity(RepleyQaDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "A light synthetic oil works well.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the answer is shown", findText(root, "A light synthetic oil works well."));

        // the comments are rows whose text sits in the comment's content area, with no words of its own
        for (int i = 0; i < 100 && findText(root, "Check the manual first") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (String comment : new String[]{"Mine takes 0W-20", "Check the manual first"}) {
            View text = findText(root, comment);
            assertNotNull(comment, text);
            assertTrue(comment + " is shown", text.isShown() && text.getHeight() > 0);
            assertEquals(R.id.carmodel_comment_out_content, ((View) text.getParent()).getId());
        }
        assertNull("no placeholder words", findText(root, "out content"));

        // the comment bar sits at the bottom of the page, its icons whole
        View bar = root.findViewById(R.id.layout_bottom);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertEquals("the bar ends at the page's bottom", root.getHeight(), at[1] + bar.getHeight());

        // the bar's like holds its icon and count and is shown with a size
        View like = bar.findViewById(R.id.comment_praise_content);
        View icon = bar.findViewById(R.id.comment_praise_icon);
        assertEquals("the icon is inside the like", like, icon.getParent());
        assertEquals("the count is inside the like", like, bar.findViewById(R.id.comment_praise_text).getParent());
        assertTrue("the like is shown with a size", like.isShown() && like.getHeight() > 0 && icon.getWidth() > 0);
        assertEquals("the like's icon is whole", icon.getLayoutParams().height, icon.getHeight());
        assertNotEquals("comment comment", ((TextView) bar.findViewById(R.id.comment_comment_tv)).getText().toString());

        like.performClick();
        for (int i = 0; i < 100 && praised.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the answer and its author are liked", "answerId=a-7&authorId=12", praised.get(0));

        // the answer has a next one: 下一个回答 is shown, and a tap asks for that answer
        tap(findText(root, "下一个回答"));
        for (int i = 0; i < 100 && !paths.toString().contains("908"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the next answer is asked for: " + paths, paths.toString().matches(".*/answer_detail[^,]*908.*"));

        // scrolled past the answer's top, the author's bar stands at the page's top: its back has art and closes the page
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.comment_rv_list);
        list.scrollBy(0, 400);
        shadowOf(Looper.getMainLooper()).idle();
        View head = root.findViewById(R.id.interaction_qa_header_rl);
        android.widget.ImageView back = root.findViewById(R.id.interaction_qa_back_iv);
        int[] top = new int[2];
        head.getLocationInWindow(top);
        assertTrue("the bar is shown at the top", head.isShown() && top[1] == 0 && head.getHeight() > 0);
        assertEquals("the author's avatar is its own size", head.findViewById(R.id.interaction_qa_header_iv).getWidth(),
                head.findViewById(R.id.interaction_qa_header_iv).getHeight());
        assertTrue("the back has art and a finger's room", back.getDrawable() != null && back.getWidth() >= 40 * back.getResources().getDisplayMetrics().density);
        tap(back);
        assertTrue("back closes the answer", page.isFinishing());
    }
}
