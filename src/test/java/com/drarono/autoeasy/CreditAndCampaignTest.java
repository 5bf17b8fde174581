package com.drarono.autoeasy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drarono.autoeasy.asyncontroller.AppConfigController;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.widget.RedPacket;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.Router2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Collections;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The credit mall and the campaign page. A pushed link to the credit mall ("thirdparty.duiba")
 * asks the server for the mall's sign-in address of the page it names, loads it and shows the
 * page's title; back closes it, also while the app runs under it. The campaign's red packet that
 * the app config names floats over the pages, and a tap opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditAndCampaignTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    private void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = decode(request.getPath());
                if (path.startsWith("/task/getduibaloginurl") && path.contains("http://mall.example/goods/7")) {
                    return ok("{\"url\":\"http://mall.example/autologin?uid=1&redirect=goods7\"}");
                }
                if (path.startsWith("/app/getappcfg")) {
                    return ok("{\"EntriesSettingsV62\":[{\"name\":\"新春红包\",\"enabled\":true,"
                            + "\"image\":\"http://img.example/hb.png\",\"url\":\"http://h5.example/hongbao\"}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
    }

    @Test
    public void pushedCreditLinkLoadsTheMallPageAndShowsItsTitle() throws Exception {
        serve();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router2.build("ralvadex.yicheapp://drarono.app/thirdparty.duiba?from=notification&type=1&url="
                + Uri.encode("http://mall.example/goods/7")).go(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("the route opens the credit mall", intent);
        CreditActivity page = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull(web);
        for (int i = 0; i < 100 && !"http://mall.example/autologin?uid=1&redirect=goods7".equals(shadowOf(web).getLastLoadedUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("http://mall.example/autologin?uid=1&redirect=goods7", shadowOf(web).getLastLoadedUrl());

        // the page reports its title as the web view reads it
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "车币商城");
        assertNotNull("the title bar shows the page's title", findText(page.getWindow().getDecorView(), "车币商城"));
    }

    @Test
    public void backOnAPushedCreditPageWhileTheAppRunsClosesIt() throws Exception {
        serve();
        // the app is running: its task holds a screen under the pushed page
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router2.build("ralvadex.yicheapp://drarono.app/thirdparty.duiba?from=notification&type=1&url="
                + Uri.encode("http://mall.example/goods/7")).go(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CreditActivity page = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();

        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void campaignRedPacketFloatsOverAPageAndOpensTheCampaign() throws Exception {
        serve();
        // as the launch tasks fetch the app config (DataVersionUtils)
        AppConfigController.getAppConfig(AppConfig.PACKAGE_NAME, "dvid");
        for (int i = 0; i < 100 && !RedPacket.shouldShowRedPacket(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the config names a running red packet", RedPacket.shouldShowRedPacket());

        HuoDongActivity page = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        View packet = content.getChildAt(content.getChildCount() - 1);
        assertEquals("the red packet shows", View.VISIBLE, packet.getVisibility());
        packet.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MobileSiteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.toUri(0).contains("hongbao"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String decode(String path) {
        try {
            return URLDecoder.decode(path, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":" + data + "}");
    }
}
