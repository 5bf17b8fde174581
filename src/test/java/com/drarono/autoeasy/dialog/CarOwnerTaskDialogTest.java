package com.drarono.autoeasy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.drarono.autoeasy.R;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car owner's task dialog: it shows the reward tip and each task with its coins from the
 * server; a finished task does nothing, an unfinished one is handed back and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerTaskDialogTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsTheTasksAndHandsBackTheOneChosen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/task/getownerstasklist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{"
                            + "\"tip\":\"Finish two tasks for 30 coins\",\"tipUrl\":\"http://h5.example/tasks\",\"tasks\":["
                            + "{\"id\":11,\"taskName\":\"Add your car\",\"reward\":20,\"done\":true,\"schema\":\"http://h5.example/car\"},"
                            + "{\"id\":12,\"taskName\":\"Check violations\",\"reward\":10,\"done\":false,\"schema\":\"http://h5.example/violation\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        CarOwnerTaskDialogActivity dialog = Robolectric.buildActivity(CarOwnerTaskDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarOwnerTaskDialogActivity.class)).setup().get();
        View root = dialog.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Check violations") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Finish two tasks for 30 coins"));
        assertNotNull(findText(root, "Add your car"));
        assertNotNull(findText(root, "+10"));

        ListView list = dialog.findViewById(R.id.noScrollListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse("a finished task does nothing", dialog.isFinishing());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(12, shadowOf(dialog).getResultIntent().getIntExtra(CarOwnerTaskDialogActivity.EXTRA_TASK_ID, 0));
    }
}
