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

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;
import presenter.NameValue;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal-centre tab's member card (its own class: the app keeps its main page in statics):
 * a collection added elsewhere raises the 收藏 module's count, the card's fourth entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CollectionCountTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void anAddedCollectionRaisesTheCollectionCount() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_user/api/v1/user/index_view_data")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"userInfo\":"
                            + "{\"showName\":\"Driver Zhang\",\"userLevel\":\"Lv.7\"},\"modules\":["
                            + "{\"name\":\"车币\",\"tip\":\"320\"},{\"name\":\"卡券\",\"tip\":\"2\"},"
                            + "{\"name\":\"订单\",\"tip\":\"1\"},{\"name\":\"收藏\",\"tip\":\"3\"}],\"ownCars\":[]}}");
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

        // The main page takes this tab from the "mine" service; a plain page hosts it.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = (Fragment) UserService.getMineService().getEntry();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.setUserVisibleHint(true);
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "收藏") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ViewGroup modules = page.findViewById(com.ralvadex.personalcenter.R.id.ll_other);
        assertEquals("the four modules", 4, modules.getChildCount());

        // as a collection page posts it after adding one
        NameValue added = new NameValue("collection_add", null);
        EventBus.getDefault().postSticky(added);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeStickyEvent(added);
        TextView count = modules.getChildAt(3).findViewById(com.ralvadex.personalcenter.R.id.tv_num);
        assertEquals("4", count.getText().toString());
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
