package com.ralvadex.personalcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.activity.MyFollowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a person one follows (the personal centre's startMyFollowActivityForResult): the page lists
 * the signed-in user's follows from the server and hands back the picked one's name and id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows are laid out with real text sizes
public class MyFollowTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void aPickedFollowIsHandedBack() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app-biz-svc/friend/getattentionlist")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":["
                            + "{\"userId\":501,\"showName\":\"Lane Chen\",\"fansCount\":3},"
                            + "{\"userId\":502,\"showName\":\"Mo Wang\",\"fansCount\":9}]}");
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
        caller.startActivityForResult(MyFollowActivity.createIntent(caller), 3);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        MyFollowActivity page = Robolectric.buildActivity(MyFollowActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Mo Wang") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View row = findText(root, "Mo Wang");
        assertNotNull(findText(root, "Lane Chen"));
        assertNotNull(row);
        // each row is one line: the avatar at the left, the name beside it, the 44dp follow button at the right
        for (String name : new String[]{"Lane Chen", "Mo Wang"}) {
            View text = findText(root, name), item = text;
            while (item.getId() != R.id.fan_layout) item = (View) item.getParent();
            View avatar = item.findViewById(R.id.personcenter_item_top_userpic), button = item.findViewById(R.id.focus_view);
            int[] a = new int[2], n = new int[2], b = new int[2];
            avatar.getLocationOnScreen(a);
            text.getLocationOnScreen(n);
            button.getLocationOnScreen(b);
            assertTrue(name + " left to right", avatar.getWidth() > 0 && a[0] + avatar.getWidth() <= n[0]
                    && text.getWidth() > 0 && n[0] + text.getWidth() <= b[0] && button.isShown());
            assertTrue(name + " on one line", n[1] + text.getHeight() / 2 > a[1] && n[1] + text.getHeight() / 2 < a[1] + avatar.getHeight()
                    && b[1] + button.getHeight() / 2 > a[1] && b[1] + button.getHeight() / 2 < a[1] + avatar.getHeight());
            assertEquals(name + "'s button is 44dp high", Math.round(44 * page.getResources().getDisplayMetrics().density), button.getHeight());
        }
        while (row.getTag() == null) row = (View) row.getParent();
        tap(row);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Mo Wang", shadowOf(page).getResultIntent().getStringExtra("name"));
        assertEquals(502, shadowOf(page).getResultIntent().getIntExtra("id", 0));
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
