package com.ralvadex.libcommon.commentsystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.activity.CommentDetailActivity;
import com.ralvadex.libcommon.commentsystem.view.CommentDetailItemView;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import presenter.AppHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A comment's detail page, opened as a comment row opens it: it asks for the comment's replies and
 * shows the comment, the reply count and the replies the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theDetailShowsTheRepliesFromTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/comment/app/getreplylist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"total\":2,"
                            + "\"topComment\":{\"id\":\"c1\",\"userId\":5,\"showName\":\"Alice\",\"contentData\":{\"contentText\":\"Top comment text\"}},"
                            + "\"list\":[{\"id\":\"r1\",\"uuid\":\"u1\",\"likeCount\":3,\"userId\":6,\"showName\":\"Bob\",\"contentData\":{\"contentText\":\"First reply text\"}},"
                            + "{\"id\":\"r2\",\"userId\":7,\"showName\":\"Carol\",\"contentData\":{\"contentText\":\"Second reply text\"}}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        // As after the splash screen: the agreement is given and the launch set-up has run.
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        CommonCommentBean comment = new CommonCommentBean();
        comment.setId("c1");
        comment.setProductId("3");
        comment.setObjectId("news-9");
        comment.setContent("Top comment text");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(from, CommentDetailActivity.class);
        intent.putExtra("productId", comment.getProductId());
        intent.putExtra("objectId", comment.getObjectId());
        intent.putExtra("topId", comment.getId());
        intent.putExtra("commentBean", comment);

        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "2条回复") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Room for every row of the list.
        RecyclerView list = findList(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        assertTrue("the replies of the comment were asked for: " + paths,
                paths.toString().contains("topId=c1") && paths.toString().contains("objectId=news-9"));
        assertNotNull("the reply count shows", findText(root, "2条回复"));
        assertNotNull(findText(root, "Top comment text"));
        assertNotNull(findText(root, "First reply text"));
        assertNotNull(findText(root, "Second reply text"));

        // A reply's praise area holds its icon and count, and a tap counts the like.
        View reply = findText(root, "First reply text");
        while (!(reply instanceof CommentDetailItemView)) {
            reply = (View) reply.getParent();
        }
        View praise = reply.findViewById(R.id.comment_praise_content);
        assertEquals(View.VISIBLE, praise.getVisibility());
        assertTrue("the praise area has a size", praise.getWidth() > 0 && praise.getHeight() > 0);
        assertNotNull("it holds the count", findText(praise, "3"));
        praise.performClick();
        assertNotNull("the tap counts the like", findText(praise, "4"));
        assertFalse("once only", praise.isEnabled());
    }

    @Test
    public void aReplyWithALinkPricedInDollarsShowsTheLink() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/comment/app/getreplylist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"total\":1,"
                            + "\"topComment\":{\"id\":\"c1\",\"userId\":5,\"showName\":\"Alice\",\"contentData\":{\"contentText\":\"Top comment text\"}},"
                            + "\"list\":[{\"id\":\"r1\",\"userId\":6,\"showName\":\"Bob\","
                            + "\"contentData\":{\"contentText\":\"See [_Link:Deal at $20k,https://m.example.com/d] now\"}}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();

        CommonCommentBean comment = new CommonCommentBean();
        comment.setId("c1");
        comment.setProductId("3");
        comment.setObjectId("news-9");
        comment.setContent("Top comment text");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(from, CommentDetailActivity.class);
        intent.putExtra("productId", comment.getProductId());
        intent.putExtra("objectId", comment.getObjectId());
        intent.putExtra("topId", comment.getId());
        intent.putExtra("commentBean", comment);
        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "1条回复") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        RecyclerView list = findList(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        assertNotNull("the reply shows its link's text", findText(root, "See  Deal at $20k  now"));
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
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
