package com.ralvadex.msgcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.msgcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.ModuleRouter;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre, opened through msgcenter.core as the forum page opens it: the message
 * groups with their unread counts from the server; a group opens its list of messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterIndexTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theGroupsShowTheirUnreadCountsAndOpenTheirMessages() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/msg-svc/userMessage/v3/getUserUnreadMsgCount")) {
                    return ok("[{\"msgGroup\":3,\"groupName\":\"Notices\",\"unReadCount\":4,\"content\":\"Latest notice\"}]");
                }
                if (path.startsWith("/app_forum/api/userMessage/getUserMessageList") && path.contains("msgGroup=3")) {
                    return ok("[{\"userMsgId\":9,\"userName\":\"Editor\",\"content\":\"Your post was featured\"}]");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.openMsgListActivity(forum);
        Intent opened = shadowOf(forum).getNextStartedActivity();
        assertNotNull("msgcenter.core opens the message centre", opened);
        MsgCenterIndexActivity index = Robolectric.buildActivity(MsgCenterIndexActivity.class, opened).setup().get();
        View root = index.getWindow().getDecorView();
        waitFor(root, "Latest notice");
        assertNotNull(findText(root, "Notices"));
        assertNotNull("the unread count shows", findText(root, "4"));

        View row = findText(root, "Notices");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent list = shadowOf(index).getNextStartedActivity();
        assertEquals(UserMessageListFragmentActivity.class.getName(), list.getComponent().getClassName());
        UserMessageListFragmentActivity messages = Robolectric.buildActivity(UserMessageListFragmentActivity.class, list).setup().get();
        View listRoot = messages.getWindow().getDecorView();
        waitFor(listRoot, "Your post was featured");
        assertNotNull(findText(listRoot, "Editor"));
    }

    @Test
    public void aRotationKeepsOneMessageCentre() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ok("[{\"msgGroup\":3,\"groupName\":\"Notices\",\"unReadCount\":4,\"content\":\"Latest notice\"}]");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.openMsgListActivity(forum);
        ActivityController<MsgCenterIndexActivity> controller =
                Robolectric.buildActivity(MsgCenterIndexActivity.class, shadowOf(forum).getNextStartedActivity()).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = controller.get().findViewById(R.id.msg_fl_index_contain);
        assertEquals("one message centre after the rotation", 1, container.getChildCount());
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
