package com.drarono.autoeasy.ad;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tools.StartupDialogHelper;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.webview.BPWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page's start dialogs: after the upgrade check the ad dialog the server names shows with
 * its picture; tapping the picture opens its page. It shows at most once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAdDialogTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void adDialogShowsItsPictureAndOpensItsPage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] picture = png.toByteArray();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_config/api/v1/material/first_page_material")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"sourceId\":\"77\","
                            + "\"showFlag\":true,\"image\":\"" + server.url("/ad.png") + "\","
                            + "\"urlSchema\":\"ralvadex.yicheapp://drarono.app/comm.webview?url=http%3A%2F%2Fm.example%2Fspring\"}}");
                }
                if (request.getPath().startsWith("/ad.png")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(picture));
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        CacheManager.getInstance().putString(AdDateUtils.SHOW_AD_DIALOG_DAY_KEY, "");

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new StartupDialogHelper(main).onUpgradeChecked(false);
        Dialog dialog = null;
        for (int i = 0; i < 100 && !(dialog instanceof AdAbnormityDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue("the ad dialog shows: " + paths, dialog instanceof AdAbnormityDialog);
        assertTrue(dialog.isShowing());
        assertTrue("its picture was loaded: " + paths, paths.contains("/ad.png"));
        assertEquals(AdDateUtils.getToday(), CacheManager.getInstance().getString(AdDateUtils.SHOW_AD_DIALOG_DAY_KEY));

        dialog.findViewById(R.id.iv_ad_abnormity_bg).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BPWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // Once a day: the next start shows none.
        ShadowDialog.reset();
        new StartupDialogHelper(main).onUpgradeChecked(false);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdAbnormityDialog);
    }

    @Test
    public void aPictureThatFailsToLoadGoesOnToTheRedPacket() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/app_config/api/v1/material/first_page_material")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"sourceId\":\"78\","
                            + "\"showFlag\":true,\"image\":\"" + server.url("/gone.png") + "\"}}");
                }
                if (request.getPath().endsWith("/red-packet/news")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":31,\"title\":\"新春红包\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        CacheManager.getInstance().putString(AdDateUtils.SHOW_AD_DIALOG_DAY_KEY, "");
        // the app config offers a red packet at start
        CacheManager.getInstance().putString("Appconfig", "{\"draronoPlus\":{\"HomeAdBall\":{\"adType\":\"2\"}}}");

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new StartupDialogHelper(main).onUpgradeChecked(false);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the picture was asked for: " + paths, paths.contains("/gone.png"));
        assertTrue("the red packet follows: " + paths, paths.toString().contains("/red-packet/news"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertFalse(dialog instanceof AdAbnormityDialog);
        assertTrue(dialog.isShowing());
    }
}
