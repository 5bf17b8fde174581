package com.ralvadex.msgcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.msgcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interactive messages: all of group 2 on the first tab; the second tab lists the messages
 * not replied to yet and its label carries their count.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveMessageTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void allMessagesThenTheUnrepliedOnesWithTheirCount() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_forum/api/userMessage/getForumNoReplieMessageList")) {
                    return ok("[{\"userMsgId\":7,\"userName\":\"Asker\",\"content\":\"Still waiting for you\"},"
                            + "{\"userMsgId\":8,\"userName\":\"Other\",\"content\":\"And me\"}]");
                }
                if (path.startsWith("/app_forum/api/userMessage/getUserMessageList") && path.contains("msgGroup=2")) {
                    return ok("[{\"userMsgId\":9,\"userName\":\"Fan\",\"content\":\"Liked your post\"}]");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveMessageActivity.start(from);
        Intent opened = shadowOf(from).getNextStartedActivity();
        InteractiveMessageActivity screen = Robolectric.buildActivity(InteractiveMessageActivity.class, opened).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, "Liked your post");

        RadioButton unread = screen.findViewById(R.id.msg_rb_unread);
        for (int i = 0; i < 100 && !"未回复(2)".equals(unread.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("未回复(2)", unread.getText().toString());
        unread.performClick();
        waitFor(root, "Still waiting for you");
        assertNotNull(findText(root, "Asker"));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("shows " + text, findText(root, text));
    }
}
