package com.drarono.autoeasy.module.user;

import android.app.Activity;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in page shows the server's sign-in task, and signing in shows the new count. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private static String task(int score, int days, boolean signed) {
        return "{\"status\":1,\"message\":\"\",\"data\":{\"score\":" + score + ",\"task\":{\"taskId\":58,"
                + "\"today\":\"2016-05-24\",\"days\":" + days + ",\"isSigned\":" + signed + ",\"dayOf\":3,"
                + "\"rewards\":[100,200],\"signedRecord\":[{\"day\":23,\"isSigined\":true,\"dayOf\":2,\"reward\":0}]}}}";
    }

    @Test
    public void showsTaskAndSignsIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/task/GetUserSignInTask")) {
                    return new MockResponse().setBody(task(30, 15, false));
                }
                if (path.startsWith("/task/GetUserSignInAward?")) {
                    return new MockResponse().setBody(task(40, 16, true));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SignActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();

        TextView days = sign.findViewById(R.id.tv_sign_days);
        TextView coins = sign.findViewById(R.id.tv_coins);
        TextView button = sign.findViewById(R.id.tv_sign);
        waitFor(() -> "30".contentEquals(coins.getText()));
        assertEquals("已签到15天", days.getText().toString());
        assertEquals("签到", button.getText().toString());

        button.performClick();
        waitFor(() -> "40".contentEquals(coins.getText()));
        assertTrue("signed in: " + paths, paths.toString().contains("/task/GetUserSignInAward"));
        assertEquals("已签到16天", days.getText().toString());
        assertEquals("已签到", button.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
