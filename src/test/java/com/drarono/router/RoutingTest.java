package com.drarono.router;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.webview.BPWebViewActivity;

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
import static org.robolectric.Shadows.shadowOf;

/** A link opens the page that its route names, with the link's parameters; an unknown link opens nothing and is reported failed. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void aLinkOpensItsPageWithItsParameters() {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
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

        Router.buildWithUri("ralvadex.yicheapp://drarono.app/no.such.page?id=1").go(app, record);
        assertNull("an unknown link opens nothing", shadowOf(app).getNextStartedActivity());
        assertEquals(2, results.size());
        assertEquals(RouteResult.SUCCEED, results.get(0));
        assertEquals(RouteResult.FAILED, results.get(1));
    }
}
