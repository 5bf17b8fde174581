package com.ralvadex.carmodel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.widgets.navigation.DefaultTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.PrimaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.SecondaryTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.ralvadex.libcommon.widgets.navigation.TitleBarFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The big picture page, opened by its route with a photo of a series: it stays open when its ad
 * is not served, with back and share at the top over the picture and its price ask at the foot.
 */
@RunWith(RobolectricTestRunner.class)
public class BigImageBrowseTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void routeOpensThePictureWithItsBars() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        TitleBarFactory.setStyles(new TitleBarFactory.Styles() {
            @Override
            public TabTitleStyle titleStyle() {
                return new DefaultTitleStyle();
            }

            @Override
            public TabTitleStyle tabTitleStyle() {
                return new PrimaryTitleStyle();
            }

            @Override
            public TabTitleStyle tabStyle() {
                return new SecondaryTitleStyle();
            }
        });
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeRouter.build("ralvadex.yicheapp://draronoApp/xuanche/galleryAggregate?photoId=7&modelId=2593&styleId=101").go(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BigImageBrowseActivity.class.getName(), intent.getComponent().getClassName());
        BigImageBrowseActivity page = Robolectric.buildActivity(BigImageBrowseActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !paths.toString().contains("/ssp/"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the series' data was asked for: " + paths, paths.toString().contains("%22serialId%22%3A%222593%22"));
        assertTrue("the page stays open without its ad", !page.isFinishing());

        View root = page.getWindow().getDecorView();
        View back = page.findViewById(R.id.back_icon), share = page.findViewById(R.id.carmodel_share_icon);
        TextView ask = page.findViewById(R.id.carmodel_ask_price);
        int[] backAt = new int[2], shareAt = new int[2], askAt = new int[2];
        back.getLocationInWindow(backAt);
        share.getLocationInWindow(shareAt);
        ask.getLocationInWindow(askAt);
        assertTrue("back and share head the page in one row", back.isShown() && share.isShown() && backAt[1] == shareAt[1]
                && backAt[1] < root.getHeight() / 4 && backAt[0] < shareAt[0]);
        assertTrue("the price ask stands at its foot with room: " + ask.getText(), ask.isShown() && ask.getText().length() > 0 && ask.getHeight() >= 40 * page.getResources().getDisplayMetrics().density
                && askAt[1] > root.getHeight() * 3 / 4);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void priceAskOpensBeforeAnyPictureIsSet() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        Intent intent = BigImageBrowseActivity.createIntentWithCarName(RuntimeEnvironment.getApplication(), "7", "2593", "", "101", "", "", "");
        BigImageBrowseActivity page = Robolectric.buildActivity(BigImageBrowseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(page.findViewById(R.id.carmodel_ask_price));
        assertTrue("the price ask opens for the series", !page.isFinishing() && shadowOf(page).getNextStartedActivity() != null);
    }
}
