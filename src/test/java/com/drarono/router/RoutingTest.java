package com.drarono.router;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.navigation.BPNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import presenter.AppHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.robolectric.Shadows.shadowOf;

/** A link opens the page that its route names, with the link's parameters (the web page shows the page's title, and its bar's back closes it); an unknown link opens nothing and is reported failed. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void aLinkOpensItsPageWithItsParameters() {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        // the rest of the app's start (the splash runs it): its pages' title bars among it
        AppHolder.startModuleLaunch(null);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        List<RouteResult> results = new ArrayList<>();
        RouteCallback record = (result, uri, message) -> results.add(result);

        Router.buildWithUri("ralvadex.yicheapp://drarono.app/comm.webview?url=http%3A%2F%2Fm.example%2Fhelp%3Fid%3D7")
                .go(app, record);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens a page", intent);
        assertEquals(BPWebViewActivity.class.getName(), intent.getComponent().getClassName());
        BPWebViewActivity page = Robolectric.buildActivity(BPWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://m.example/help?id=7", shadowOf(web).getLastLoadedUrl());
        // the title the page gives shows in the page's bar, and a finger on its back closes the page
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "帮助中心");
        shadowOf(Looper.getMainLooper()).idle();
        View title = findText(page.getWindow().getDecorView(), "帮助中心");
        assertTrue("the page's title shows", title != null && title.isShown() && title.getWidth() > 0);
        tap(((BPNavigationView) page.findViewById(R.id.base_toolbar_navigation)).getLeftView());
        assertTrue("its back closes the page", page.isFinishing());

        Router.buildWithUri("ralvadex.yicheapp://drarono.app/no.such.page?id=1").go(app, record);
        assertNull("an unknown link opens nothing", shadowOf(app).getNextStartedActivity());
        assertEquals(2, results.size());
        assertEquals(RouteResult.SUCCEED, results.get(0));
        assertEquals(RouteResult.FAILED, results.get(1));
    }
}
