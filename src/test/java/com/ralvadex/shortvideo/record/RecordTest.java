package com.ralvadex.shortvideo.record;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.activity.PublishActivity;
import com.ralvadex.shortvideo.R;

import presenter.AppHolder;
import presenter.LoginPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recording a short video: the publish menu's small-video entry opens the recorder (route
 * shortvideo/recordvideo) with its controls; its music button lists the tracks the server gives.
 * A user on the black list is sent away with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private RecordActivity openRecorder(final String blackListAnswer) throws Exception {
        return openRecorder(blackListAnswer, -1);
    }

    private RecordActivity openRecorder(final String blackListAnswer, long draftDuration) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app-video/api/v1/video/get_blacklist_user")) {
                    return new MockResponse().setBody(blackListAnswer);
                }
                if (path.startsWith("/audiobase/PlayList/AudioListByPlayId")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"list\":["
                            + "{\"id\":71,\"title\":\"Morning Drive\",\"pic\":\"\",\"duration\":30000},"
                            + "{\"id\":72,\"title\":\"Coast Road\",\"pic\":\"\",\"duration\":25000}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        UserModel user = new UserModel();
        user.userId = 7070;
        user.UserName = "driver7070";
        user.NickName = "Driver";
        LoginPresenter.finishLogin(user, UserModel.LoginType.DRARONO_LOGIN);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The "+" publish menu; its small-video entry goes to the recorder's route.
        PublishActivity menu = Robolectric.buildActivity(PublishActivity.class,
                new Intent(app, PublishActivity.class)).setup().get();
        GridView grid = (GridView) menu.findViewById(com.ralvadex.news.R.id.grid_view);
        int video = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (TestViews.findText(grid.getAdapter().getView(i, null, grid), "小视频") != null) {
                video = i;
            }
        }
        assertTrue("the menu has the small-video entry", video >= 0);
        grid.performItemClick(grid.getAdapter().getView(video, null, grid), video, video);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the entry opens a page", intent);
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        View backdrop = menu.findViewById(com.ralvadex.news.R.id.rootLayout);
        assertTrue("the menu's backdrop holds the menu", backdrop == grid.getParent() && backdrop.getHeight() > 0);
        backdrop.performClick();
        assertTrue("tapping the backdrop closes the menu", menu.isFinishing());
        if (draftDuration >= 0) {
            // As the editor's way back to the recorder (startRecordWithDraft) hands it on.
            intent.putExtra("draft_duration", draftDuration);
        }
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
    }

    @Test
    public void opensFromThePublishMenuAndListsTheTracks() throws Exception {
        RecordActivity recorder = openRecorder("{\"status\":1,\"message\":\"\",\"data\":{\"blackUser\":false}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, recorder.findViewById(R.id.shoot_button).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.iv_album).getVisibility());
        assertEquals("选择音乐", ((TextView) recorder.findViewById(R.id.bt_music)).getText().toString());

        recorder.findViewById(R.id.bt_music).performClick();
        View root = recorder.getWindow().getDecorView();
        // The panel asks for the list half a second after it opens.
        for (int i = 0; i < 100 && TestViews.findText(root, "Coast Road") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the music panel lists the server's tracks", TestViews.findText(root, "Coast Road"));
        assertNotNull(TestViews.findText(root, "Morning Drive"));
        assertNotNull("the no-music entry comes first", TestViews.findText(root, "无配乐"));
    }

    @Test
    public void releasingAtTheDraftLimitShowsTheTimeAsMinutesAndSeconds() throws Exception {
        RecordActivity recorder = openRecorder("{\"status\":1,\"message\":\"\",\"data\":{\"blackUser\":false}}", 60000);
        shadowOf(Looper.getMainLooper()).idle();

        // What the shoot button's release calls.
        recorder.stopRecordOnRelease();
        assertEquals("01:00", ((TextView) recorder.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aBlackListedUserIsSentAway() throws Exception {
        RecordActivity recorder = openRecorder(
                "{\"status\":1,\"message\":\"\",\"data\":{\"blackUser\":true,\"msg\":\"Posting is closed for this account\"}}");
        for (int i = 0; i < 100 && !recorder.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the recorder closes", recorder.isFinishing());
        assertEquals("Posting is closed for this account", ShadowToast.getTextOfLatestToast());
    }
}
