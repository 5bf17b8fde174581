package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.SignInAwardList;
import com.drarono.autoeasy.widget.SignAwardContainer;
import com.ralvadex.libcommon.net.ApiHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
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

        // the reminder switch reads 关闭, and a tap posts its new state
        tap(findText(sign.getWindow().getDecorView(), "关闭"));
        waitFor(() -> paths.toString().contains("/task/UpdateUserSignInRemindStatus"));
        assertTrue("the reminder was switched: " + paths, paths.toString().contains("/task/UpdateUserSignInRemindStatus"));
    }

    @Test
    public void picksAnAvailableAward() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/task/GetUserSignInTask")) {
                    return new MockResponse().setBody(task(30, 15, true));
                }
                if (path.startsWith("/task/GetUserSignInAwardList")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"awardlist\":[{\"awardId\":5,"
                            + "\"prizeId\":9,\"awardTitle\":\"7 days\",\"awardDesc\":\"20 coins\",\"isAvailable\":1,\"isPicked\":0}]}}");
                }
                if (path.startsWith("/task/PickUserSignInAward")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"issucces\":1,"
                            + "\"tiptitle\":\"Got 20 coins\",\"tipcontent\":\"Keep going\",\"tipschemalist\":[]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SignActivity.start(from);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        // the award rows are bound when drawn, and Robolectric draws nothing by itself
        waitFor(() -> draw(sign) && sign.findViewById(R.id.tv_award_desc) != null
                && ((TextView) sign.findViewById(R.id.tv_award_desc)).length() > 0);
        TextView award = sign.findViewById(R.id.tv_award_desc);
        assertEquals("可领取", award.getText().toString());
        award.performClick();
        waitFor(() -> draw(sign) && "已领取".contentEquals(award.getText()));

        assertTrue("the award was asked for: " + paths, paths.toString().contains("awardId=5"));
        assertEquals("已领取", award.getText().toString());
        assertEquals("Got 20 coins\nKeep going",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSignedTips)).getText().toString());

        // a new list with as many awards, in the same bounds: its row is laid out and shows
        SignAwardContainer awards = sign.findViewById(R.id.layout_sign_add_award_container);
        SignInAwardList.SignInAward next = new SignInAwardList.SignInAward();
        next.awardTitle = "14 days";
        next.awardDesc = "50 coins";
        awards.setData(Collections.singletonList(next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitFor(() -> draw(sign) && awards.getChildAt(0).getWidth() > 0);
        View row = awards.getChildAt(0);
        assertTrue("the new award row is laid out", row.getWidth() > 0 && row.getHeight() > 0);
        assertEquals("50 coins", ((TextView) row.findViewById(R.id.tv_award_desc)).getText().toString());
    }

    private static boolean draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return true;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // lets the views lay out (award rows are bound when laid out)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
