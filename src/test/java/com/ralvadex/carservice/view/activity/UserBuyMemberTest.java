package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.net.ApiHost;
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
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold membership purchase (opened as the car service's openUserBuyMember does): the member price and the coin balance from the server; too few coins for the coin price says so. */
@RunWith(RobolectricTestRunner.class)
public class UserBuyMemberTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsPriceAndTooFewCoins() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/app_third/api/v1/app-biz-svc/coin/count")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"count\":150}}");
                }
                if (path.startsWith("/app_third/api/v1/provider-user-center/member/get-member-price")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"cashPrice\":29.5,"
                            + "\"ycbPrice\":200,\"cashPresent\":0,\"ycbPresent\":50,\"canYcbPay\":1}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Application app = RuntimeEnvironment.getApplication();
        UserBuyMemberActivity page = Robolectric.buildActivity(UserBuyMemberActivity.class,
                new Intent(app, UserBuyMemberActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        String notEnough = page.getString(R.string.carservice_gold_not_enough);
        for (int i = 0; i < 100 && findText(root, notEnough) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the member price", findText(root, "29.5"));
        assertNotNull("the coin balance", findText(root, page.getString(R.string.carservice_yichebi_yue, 150)));
        assertNotNull("150 coins are too few for 200", findText(root, notEnough));

        View more = findText(root, "更多支付方式");
        tap(more);
        assertFalse("the link hides itself", more.isShown());
        assertTrue("the coin payment row shows its word and balance", findText(root, "易车币支付").isShown() && findText(root, notEnough).isShown());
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
