package com.ralvadex.emoji;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.funcemoji.R;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mention list ("@" in the comment input): the author first, then the signed-in user's follows
 * from the server; the picked one's name and id go back to the input.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionListTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void listsTheAuthorAndTheFollowsAndHandsBackThePick() throws Exception {
        final List<String> paths = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/search/usersearch")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userData\":[]}}");
                }
                if (request.getPath().startsWith("/app-biz-svc/friend/getattentionlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"userId\":601,\"showName\":\"Ada Lin\",\"fansCount\":4},"
                            + "{\"userId\":602,\"showName\":\"Bo Xu\",\"fansCount\":8}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller.startActivityForResult(AttentionListActivity.getIntent(caller, "Article Author", 300, 0, "", 12), 5);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        AttentionListActivity page = Robolectric.buildActivity(AttentionListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Bo Xu") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Article Author"));
        assertNotNull(findText(root, "Ada Lin"));
        // a search that finds nobody says so
        ((EditText) page.findViewById(R.id.emoji_et_search)).setText("Nobody");
        View none = page.findViewById(R.id.emoji_tv_no_user);
        for (int i = 0; i < 100 && !none.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String search = "";
        for (String path : paths) if (path.startsWith("/search/usersearch?")) search = path;
        assertTrue(paths.toString(), search.contains("keyword=Nobody") && search.contains("pageindex=1"));
        assertTrue(none.isShown() && none.getHeight() > 0 && findText(root, "没有找到相关用户") == none);
        View row = findText(root, "Bo Xu");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Bo Xu", shadowOf(page).getResultIntent().getStringExtra("showName"));
        assertEquals(602, shadowOf(page).getResultIntent().getIntExtra("userId", 0));
    }

    @Test
    public void aSearchThatNoLongerFindsAnyoneHidesTheEarlierResults() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/search/usersearch") && path.matches(".*[?&]keyword=Cy(&.*)?")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userData\":["
                            + "{\"uid\":701,\"showname\":\"Cy Wu\"}]}}");
                }
                if (path.startsWith("/search/usersearch")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userData\":[]}}");
                }
                if (path.startsWith("/app-biz-svc/friend/getattentionlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"userId\":601,\"showName\":\"Ada Lin\",\"fansCount\":4}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller.startActivityForResult(AttentionListActivity.getIntent(caller, "Article Author", 300, 0, "", 12), 5);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        AttentionListActivity page = Robolectric.buildActivity(AttentionListActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Ada Lin") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EditText box = (EditText) page.findViewById(R.id.emoji_et_search);
        box.setText("Cy");
        for (int i = 0; i < 100 && findText(root, "Cy Wu") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View found = findText(root, "Cy Wu");
        assertNotNull(found);
        assertTrue(found.isShown());
        // the user types on, and the longer key finds nobody
        box.setText("Cyx");
        View none = page.findViewById(R.id.emoji_tv_no_user);
        for (int i = 0; i < 100 && !none.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(none.isShown());
        assertTrue("the results of the earlier key are gone", !found.isShown());
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up. */
    private static void startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
