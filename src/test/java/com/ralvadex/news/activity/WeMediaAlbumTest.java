package com.ralvadex.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.news.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album opened from the feed: one bar at the top, its caption once, each picture filling the page; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WeMediaAlbumTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theAlbumShowsItsPicturesUnderOneBar() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/app_news/api/v1/switch/album_show")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"77\","
                            + "\"title\":\"Winter tyres\",\"user\":{\"uid\":5,\"showname\":\"Tyre desk\"},\"albums\":["
                            + "{\"imageUrl\":\"http://img.example/1.jpg\",\"content\":\"The tread up close.\"},"
                            + "{\"imageUrl\":\"http://img.example/2.jpg\",\"content\":\"The sidewall.\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        WeMediaAlbumActivity.launch(feed, "77");
        Intent intent = shadowOf(feed).getNextStartedActivity();
        WeMediaAlbumActivity page = Robolectric.buildActivity(WeMediaAlbumActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "The tread up close.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the album was asked for: " + paths, paths.toString().contains("/app_news/api/v1/switch/album_show?id=77"));
        assertEquals("the caption shows once", 1, countShown(root, "The tread up close."));
        assertEquals("the title shows once", 1, countShown(root, "Winter tyres"));
        assertEquals("the index shows once", 1, countShown(root, "1/2"));

        View back = page.findViewById(R.id.iv_back);
        View share = findText(root, "分享");
        int[] b = new int[2], s = new int[2];
        back.getLocationInWindow(b);
        share.getLocationInWindow(s);
        assertTrue("back at the top left", back.isShown() && back.getWidth() > 0 && b[0] < 20 && b[1] < 200);
        assertTrue("分享 at the right of back's row", share.isShown() && s[0] > root.getWidth() / 2
                && Math.abs(s[1] + share.getHeight() / 2 - b[1] - back.getHeight() / 2) <= 2);
        View pager = page.findViewById(R.id.photo_viewpager);
        View picture = ((ViewGroup) pager).getChildAt(0).findViewById(R.id.photo_view);
        assertEquals("the picture takes the page's width", pager.getWidth(), picture.getWidth());
        assertEquals("the picture takes the page's height", pager.getHeight(), picture.getHeight());
        assertEquals("no ad image on a picture page", View.GONE, ((View) ((ViewGroup) pager).getChildAt(0).findViewById(R.id.iv_ad).getParent()).getVisibility());

        TestViews.tap(back);
        assertTrue("back closes the album", page.isFinishing());
    }

    /** An album without an author: a long press on a picture and 举报 close the menu and leave the album open. */
    @Test
    public void reportingAnAlbumWithoutAnAuthorKeepsItOpen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app_news/api/v1/switch/album_show")) {
                    return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"data\":{\"id\":\"78\","
                            + "\"title\":\"Snow chains\",\"albums\":["
                            + "{\"imageUrl\":\"http://img.example/1.jpg\",\"content\":\"Chains on.\"},"
                            + "{\"imageUrl\":\"http://img.example/2.jpg\",\"content\":\"Chains off.\"}]}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        WeMediaAlbumActivity.launch(feed, "78");
        WeMediaAlbumActivity page = Robolectric.buildActivity(WeMediaAlbumActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "Chains on.") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View pager = page.findViewById(R.id.photo_viewpager);
        ((ViewGroup) pager).getChildAt(0).findViewById(R.id.photo_view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("a long press opens the menu", menu);
        TestViews.tap(menu.findViewById(R.id.ll_bottom_report));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the menu closes", menu.isShowing());
        assertFalse("the album stays open", page.isFinishing());
    }

    private static int countShown(View view, String text) {
        if (view instanceof TextView) return view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += countShown(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }
}
