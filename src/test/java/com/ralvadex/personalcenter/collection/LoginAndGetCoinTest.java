package com.ralvadex.personalcenter.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.personalcenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.CollectionManager;
import com.ralvadex.carservice.view.activity.CarServiceCertificationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log-in-and-get-coins dialog: it shows the coins of the collection task the server
 * configured; closing it drops the task.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndGetCoinTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
        CollectionManager.getInstance().releaseInstance();
    }

    @Test
    public void showsTheTaskCoinsAndClosingDropsTheTask() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/task-svc/task/gettaskconfig")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"coinCount\":75}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CollectionManager.getInstance().loadFirstTaskInfo(null);
        for (int i = 0; i < 100 && CollectionManager.getInstance().getTaskInfo() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the task config arrived", CollectionManager.getInstance().getTaskInfo());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginAndGetCoinDialog.start(host, String.valueOf(CollectionManager.FIRST_TASK_ID));
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoginAndGetCoinDialog dialog = Robolectric.buildActivity(LoginAndGetCoinDialog.class, intent).setup().get();
        String tips = ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString();
        assertTrue(tips, tips.contains("75"));
        assertEquals("38", dialog.taskId);

        dialog.findViewById(R.id.upgrade_close_view).performClick();
        assertTrue(dialog.isFinishing());
        assertNull("closing drops the task", CollectionManager.getInstance().getTaskInfo());
    }

    @Test
    public void identifyDialogConfirmOpensTheOwnerCertification() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IndentifyMasterDialog.start(host);
        IndentifyMasterDialog dialog = Robolectric.buildActivity(IndentifyMasterDialog.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        String tips = ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString();
        assertTrue("no task: the default 20 coins", tips.contains("20"));

        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertNotNull("confirm opens the certification", next);
        assertEquals(CarServiceCertificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
