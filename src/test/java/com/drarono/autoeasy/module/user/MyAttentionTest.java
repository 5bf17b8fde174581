package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.TestViews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.libcommon.net.ApiHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A user's follows: the follow count on their page opens the list of users they follow, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void followCountOpensTheFollowedUsers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/appforum/getfollowlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"userId\":71,\"userName\":\"u71\",\"nickName\":\"Road Tester\"},"
                            + "{\"userId\":72,\"userName\":\"u72\",\"nickName\":\"Night Driver\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        UserMsg user = new UserMsg();
        user.userId = 4321;
        user.userName = "driver4321";
        user.nickName = "Driver";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalCenterActivity.start(from, user);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        center.findViewById(R.id.id_text_nums_guanzhu).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertNotNull("the follow count opens a page", intent);
        assertEquals(MyAttentionFragmentActivity.class.getName(), intent.getComponent().getClassName());

        MyAttentionFragmentActivity follows = Robolectric.buildActivity(MyAttentionFragmentActivity.class, intent).setup().get();
        View root = follows.getWindow().getDecorView();
        for (int i = 0; i < 100 && TestViews.findText(root, "Night Driver") == null; i++) {
            // the list asks for its first page a moment after it opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(TestViews.findText(root, "Road Tester"));
        assertNotNull(TestViews.findText(root, "Night Driver"));
    }
}
