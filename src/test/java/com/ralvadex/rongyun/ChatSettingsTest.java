package com.ralvadex.rongyun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.rongyun.activity.SingleChatSettingActivity;
import com.ralvadex.rongyun.activity.UpdateNoticeGroupChatActivity;

import org.junit.After;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat settings: the single chat's settings page shows the person it was opened for, and the
 * group notice page sends the new notice for its group and closes once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void afterTheSplash() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/provider-rong-cloud/group/updatenotice")) {
                    bodies.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":true}");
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
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theSingleChatSettingsShowTheOtherPerson() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SingleChatSettingActivity.start(from, "rong-42", "Driver Wang", "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SingleChatSettingActivity page = Robolectric.buildActivity(SingleChatSettingActivity.class, intent).setup().get();
        assertEquals("Driver Wang", ((TextView) page.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void theNewGroupNoticeIsSentAndThePageCloses() throws Exception {
        Intent intent = new Intent().putExtra("group_id", "g-7").putExtra("notice_content", "Old notice");
        intent.setClassName("com.drarono.autoeasy", UpdateNoticeGroupChatActivity.class.getName());
        UpdateNoticeGroupChatActivity page = Robolectric.buildActivity(UpdateNoticeGroupChatActivity.class, intent).setup().get();
        EditText notice = page.findViewById(R.id.title_left);
        assertEquals("the current notice is shown", "Old notice", notice.getText().toString());

        notice.setText("Meet at the dealer on Sunday");
        page.findViewById(R.id.right_tv_btn).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("\"groupId\":\"g-7\"")
                && bodies.get(0).contains("Meet at the dealer on Sunday"));
        assertTrue("the page closes once the notice is updated", page.isFinishing());
    }

    @Test
    public void anEmptyNoticeIsNotSent() throws Exception {
        Intent intent = new Intent().putExtra("group_id", "g-7");
        intent.setClassName("com.drarono.autoeasy", UpdateNoticeGroupChatActivity.class.getName());
        UpdateNoticeGroupChatActivity page = Robolectric.buildActivity(UpdateNoticeGroupChatActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.title_left)).setText("   ");
        page.findViewById(R.id.right_tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bodies.size());
        assertFalse(page.isFinishing());
    }
}
