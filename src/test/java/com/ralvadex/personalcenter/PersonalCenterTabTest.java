package com.ralvadex.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CacheManager;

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
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page's personal-centre tab (its "mine" entry), for a signed-in user: the header shows
 * the user's name and level from the server's user card.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTabTest {

    private final MockWebServer server = new MockWebServer();
    private FragmentActivity page;
    private Fragment mine;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theTabShowsTheSignedInUser() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_user/api/v1/user/index_view_data")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userInfo\":"
                            + "{\"showName\":\"Driver Zhang\",\"userLevel\":\"Lv.7\"},\"modules\":[],\"ownCars\":[]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        // As the login page leaves it after signing in.
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        // The main page takes this tab from the "mine" service; a plain page hosts it, since the
        // main page closes itself under Robolectric (its signature check).
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = (Fragment) UserService.getMineService().getEntry();
        assertNotNull("the personal centre gives the tab", mine);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.setUserVisibleHint(true);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Lv.7") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(findText(root, "Driver Zhang"));
        assertNotNull(findText(root, "Lv.7"));
        // With no car the card asks to add one: it is laid out and answers a tap
        View addCar = findText(root, "添加爱车");
        assertTrue("the car card is laid out", addCar != null && addCar.isShown() && addCar.getHeight() > 0);
        View card = addCar;
        while (card.getId() != com.ralvadex.personalcenter.R.id.view_car) card = (View) card.getParent();
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the add-car tap opens a page", shadowOf(page).getNextStartedActivity());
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
