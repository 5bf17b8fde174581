package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drarono.autoeasy.module.login.data.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import presenter.LoginEventPublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: a link opened from another screen shows that page in the screen's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void linkOpensInTheWebView() throws Exception {
        String url = "http://h5.mobile.example/task/summary";

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileSiteActivity.openUrl(from, url);
        MobileSiteActivity page = Robolectric.buildActivity(MobileSiteActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertNotNull("a web view is shown", webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /** A signed-in user following a page's sign-in link with a next page goes on to that page. */
    @Test
    public void signInLinkOfASignedInUserOpensItsNextPage() throws Exception {
        UserModel user = new UserModel();
        user.userId = 5;
        user.UserName = "webfan";
        user.NickName = "Web Fan";
        LoginEventPublisher.onLoginSuccess(user, UserModel.LoginType.DRARONO_LOGIN);
        String url = "http://h5.mobile.example/task/summary";
        String next = "http://h5.mobile.example/task/detail";

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileSiteActivity.openUrl(from, url);
        MobileSiteActivity page = Robolectric.buildActivity(MobileSiteActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertNotNull("a web view is shown", webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "app://login?type=1&redirecturl=" + Uri.encode(next));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView && view.isShown()) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
