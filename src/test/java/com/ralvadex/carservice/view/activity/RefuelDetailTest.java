package com.ralvadex.carservice.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.carservice.widget.dialog.RefuelGuideDialog;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.LoginConfig;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.drarono.autoeasy.TestViews.tap;
import static org.robolectric.Shadows.shadowOf;

/** A refuel station's detail, opened as the station list opens it: its name and address from the server. */
@RunWith(RobolectricTestRunner.class)
public class RefuelDetailTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void showsStation() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/benefit/app/v1/oil/station/detail")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"stationId\":\"s9\","
                            + "\"stationName\":\"东三环加油站\",\"supplierName\":\"团油\",\"location\":\"东三环北路1号\",\"distance\":\"3.2\","
                            + "\"oilCodeList\":[{\"oilCode\":\"92#\",\"stationPrice\":\"7.10\",\"discountPrice\":\"6.80\","
                            + "\"countryPrice\":\"7.30\",\"oilGunCode\":[\"1\",\"2\"]}]}}");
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
        RefuelListActivity list = Robolectric.buildActivity(RefuelListActivity.class,
                new Intent(app, RefuelListActivity.class)).setup().get();
        RefuelDetailActivity page = Robolectric.buildActivity(RefuelDetailActivity.class,
                RefuelDetailActivity.getStartIntent(list, "3", "s9", "92", "", "")).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "东三环加油站") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the station name", findText(root, "东三环加油站"));
        assertNotNull("the address", findText(root, "东三环北路1号"));
        TextView service = page.findViewById(com.ralvadex.carservice.R.id.carservice_grey_tip);
        assertTrue("no supplier phone: the service line is shown", service.isShown() && service.getHeight() > 0
                && service.getText().toString().endsWith("该服务由团油提供，部分加油站如需开发票请咨询"));

        // The first visit opens the refuel guide over the page; a finger on its close closes it.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue("the guide opens", guide instanceof RefuelGuideDialog && guide.isShowing());
        View close = guide.findViewById(com.ralvadex.carservice.R.id.iv_close);
        assertTrue("its close is shown with a finger's room", close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        tap(close);
        assertFalse("the close closes the guide", guide.isShowing());

        // The location row that a user taps to navigate holds the address and the distance.
        View location = page.findViewById(com.ralvadex.carservice.R.id.carservice_location_content);
        assertEquals(View.VISIBLE, location.getVisibility());
        assertTrue("the location row has a size", location.getHeight() > 0);
        assertNotNull("it holds the address", findText(location, "东三环北路1号"));
        assertNotNull("and the distance", findText(location, "3.2km"));
        assertFalse("no coupon: its row and countdown stay hidden", page.findViewById(com.ralvadex.carservice.R.id.tv_coupon_text).isShown()
                || page.findViewById(com.ralvadex.carservice.R.id.tv_countdown).isShown());
        location.performClick();
        assertTrue("the tap offers the map apps", ShadowDialog.getLatestDialog() instanceof ExternalMapDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(page.findViewById(com.ralvadex.carservice.R.id.carservice_back));
        assertTrue("back closes the page", page.isFinishing());
    }

    /** A double tap on the guide's next button, on its second page, shows the last page and does not close the guide. */
    @Test
    public void aDoubleTapOnTheGuideShowsItsLastPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        LoginConfig.setUserData("{\"uid\":77,\"username\":\"zhang\",\"showname\":\"Driver Zhang\"}");

        Application app = RuntimeEnvironment.getApplication();
        RefuelListActivity list = Robolectric.buildActivity(RefuelListActivity.class,
                new Intent(app, RefuelListActivity.class)).setup().get();
        // the first visit to a station opens the guide
        presenter.CarServiceBundleHelper.putBoolean("refuel_indict", false);
        Robolectric.buildActivity(RefuelDetailActivity.class,
                RefuelDetailActivity.getStartIntent(list, "3", "s9", "92", "", "")).setup();
        Dialog guide = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof RefuelGuideDialog) guide = shown;
        }
        assertTrue("the guide opens", guide != null && guide.isShowing());
        View next = guide.findViewById(com.ralvadex.carservice.R.id.btn);
        tap(next);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(1000);
        // a double tap on the second page: the first tap turns to the last page, the second comes at once
        tap(next);
        tap(next);
        assertTrue("the guide stays open", guide.isShowing());
        assertTrue("on its last page", guide.findViewById(com.ralvadex.carservice.R.id.image_3).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(1000);
        tap(next);
        assertFalse("a later tap on the last page closes the guide", guide.isShowing());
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
