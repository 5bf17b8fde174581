package com.drarono.autoeasy.module.user;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The system message list, opened as its route does (type 2), shows the server's messages. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void systemMessagesShowServerList() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/appforum/GetsystemMessageByMinId")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":[{\"receiveId\":7,"
                            + "\"content\":\"Your topic was featured\",\"publishTime\":\"2015-04-23T14:51:43\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMessageListFragmentActivity.class);
        intent.putExtra("type", "2");
        UserMessageListFragmentActivity activity =
                Robolectric.buildActivity(UserMessageListFragmentActivity.class, intent).setup().get();

        TextView content = null;
        for (int i = 0; i < 100 && content == null; i++) {
            // the list asks for its first page 100 ms after it is shown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            content = activity.findViewById(R.id.tv_message_content);
            Thread.sleep(50);
        }
        assertNotNull("a message row is shown: " + paths, content);
        assertEquals("Your topic was featured", content.getText().toString());
        assertEquals("2015-04-23 14:51:43",
                ((TextView) activity.findViewById(R.id.tv_message_time)).getText().toString());
    }
}
