package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in, opened as the mine tab's 签到 opens it: the sign view and the task packages the server gives. */
@RunWith(RobolectricTestRunner.class)
public class RobCoinSignTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void showsTheSignViewAndTaskPackages() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_user/api/v1/sign_in/get_sign_view")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"signed\":0,"
                            + "\"totalSignDays\":5,\"continuousDays\":2,\"rewardCoin\":20,\"willRewardCoin\":30,\"toastStatus\":3,\"coinCount\":320,\"list\":["
                            + "{\"day\":1,\"coin\":10,\"received\":1},{\"day\":2,\"coin\":20,\"received\":0}]}}");
                }
                if (path.startsWith("/app_user/api/v1/sign_in/do_sign_in")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"signed\":1,"
                            + "\"totalSignDays\":6,\"continuousDays\":3,\"rewardCoin\":30,\"willRewardCoin\":40,\"toastStatus\":0}}");
                }
                if (path.startsWith("/task-svc/task/getTaskPackage")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"taskId\":1,\"packageId\":11,\"status\":0,\"needOpen\":1,\"process\":0,"
                            + "\"subTasks\":[{\"taskId\":101,\"taskName\":\"Read an article\"}]},"
                            + "{\"taskId\":2,\"packageId\":12,\"status\":1,\"needOpen\":1,\"process\":40,"
                            + "\"subTasks\":[{\"taskId\":201,\"taskName\":\"Share a video\"}]}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        // As the login page leaves it after signing in.
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        RobCoinActivity.launch(mine, false);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        RobCoinActivity page = Robolectric.buildActivity(RobCoinActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "累计签到5天") == null || findText(root, "进行中40%") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("sign view asked for: " + paths, paths.toString().contains("/app_user/api/v1/sign_in/get_sign_view"));
        assertTrue("task packages asked for: " + paths, paths.toString().contains("/task-svc/task/getTaskPackage?time="));
        // the day's sign-in answer brings its dialog: title over content, a confirm with its word, a close with art
        android.app.Dialog signed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the sign dialog shows", signed != null && signed.isShowing());
        View dialogRoot = signed.getWindow().getDecorView();
        View title = findText(dialogRoot, "已连续签到2天，获得20车币");
        View content = findText(dialogRoot, "明日签到可再获得30车币");
        assertTrue("title above content", title.isShown() && content.isShown() && yOf(title) + title.getHeight() <= yOf(content));
        View close = signed.findViewById(com.ralvadex.personalcenter.R.id.iv_cancel);
        assertTrue("the close has room and art", close.isShown() && close.getWidth() > 0 && ((android.widget.ImageView) close).getDrawable() != null);
        View confirm = findText(dialogRoot, "确定");
        assertTrue("the confirm has its word and room", confirm != null && confirm.isShown() && confirm.getWidth() > 0 && yOf(confirm) > yOf(content));
        tap(confirm);
        assertTrue("confirm closes the dialog", !signed.isShowing());
        assertNotNull(findText(root, "累计签到5天"));
        assertNotNull(findText(root, "320"));
        assertNotNull(findText(root, "领取任务"));
        assertNotNull(findText(root, "进行中40%"));
        assertNotNull("the package in progress shows its tasks", findText(root, "Share a video"));
        assertNotNull("the week's days", findText(root, "+20"));

        // a finger on 签到: the header shows the total the sign answer gives
        tap(page.findViewById(com.ralvadex.personalcenter.R.id.btn_sign));
        for (int i = 0; i < 400 && findText(root, "累计签到6天") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("signed: " + paths, paths.toString().contains("/sign_in/do_sign_in"));
        assertTrue("the header shows the answer's total", findText(root, "累计签到6天").isShown());

        // The coin mall entry holds its word and opens the mall.
        View mall = page.findViewById(com.ralvadex.personalcenter.R.id.rl_mall);
        assertTrue(mall.isShown() && mall.getHeight() > 0 && findText(mall, "车币商城") != null);
        mall.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.ralvadex.welfare.activity.MallActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the bar's back sits at the page's top with its art, above the sign view, and a finger on it closes the page
        View back = page.findViewById(com.ralvadex.personalcenter.R.id.iv_back);
        int[] at = new int[2];
        back.getLocationOnScreen(at);
        assertTrue("back at the top with its art, y " + at[1], at[1] < 100 && back.getHeight() > 0 && ((android.widget.ImageView) back).getDrawable() != null);
        int[] days = new int[2];
        findText(root, "累计签到6天").getLocationOnScreen(days);
        assertTrue("the sign view is not under the back: " + days[1], days[1] >= at[1] + back.getHeight());
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void aClaimedTaskCoinAddsToAShortenedBalance() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_user/api/v1/sign_in/get_sign_view")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"signed\":1,"
                            + "\"totalSignDays\":5,\"continuousDays\":2,\"rewardCoin\":20,\"willRewardCoin\":30,\"toastStatus\":0,\"coinCount\":11920,\"list\":["
                            + "{\"day\":1,\"coin\":10,\"received\":1},{\"day\":2,\"coin\":20,\"received\":1}]}}");
                }
                if (path.startsWith("/task-svc/task/getTaskPackage")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"taskId\":2,\"packageId\":12,\"status\":1,\"needOpen\":1,\"process\":40,"
                            + "\"subTasks\":[{\"taskId\":201,\"taskType\":2,\"taskName\":\"Share a video\",\"prizeType\":1,\"prizeClass\":1,"
                            + "\"prizeCount\":1000,\"done\":true,\"award\":false}]},"
                            + "{\"taskId\":1,\"packageId\":11,\"status\":0,\"needOpen\":1,\"process\":0,"
                            + "\"subTasks\":[{\"taskId\":101,\"taskName\":\"Read an article\"}]}]}");
                }
                if (path.startsWith("/task-svc/prize/takeCoinRewardWithToken")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        shadowOf(Looper.getMainLooper()).idle();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        RobCoinActivity.launch(mine, false);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        RobCoinActivity page = Robolectric.buildActivity(RobCoinActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && (findText(root, "1.2万") == null || findText(root, "Share a video") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the balance shows shortened", findText(root, "1.2万"));
        // a finger on the finished task's 领取: its 1000 coins reach the header and the task row is redrawn
        tap(page.findViewById(com.ralvadex.personalcenter.R.id.tv_get_coin));
        for (int i = 0; i < 100 && findText(root, "1.3万") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("claimed: " + paths, paths.toString().contains("/task-svc/prize/takeCoinRewardWithToken"));
        assertNotNull("11920 plus 1000 shows as 1.3万", findText(root, "1.3万"));
    }

    private static int yOf(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
