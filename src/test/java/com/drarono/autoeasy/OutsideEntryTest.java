package com.drarono.autoeasy;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.widget.ShortCutClickActivity;
import com.drarono.viewmodel.push.notification.BaseNotification;
import com.ralvadex.carmodel.shortlabel.DesktopShortcutGuide;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.ralvadex.libcommon.net.ApiHost;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.ralvadex.search.SearchTabActivity;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.widget.searchWidget.SearchAppWidgetProvider;
import com.ralvadex.search.widget.searchWidget.SearchWidgetManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entries into the running app from outside it: a desktop shortcut, the search widget and a tap on
 * an ongoing notification each open the main page with their page over it; the notification's
 * close button turns it off and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntryTest {

    private static final String CAR_TAG = "yc_on_going_tag_car";
    private static final int CAR_ID = 10001;

    /** The ongoing car notification's two intents, as BaseNotification makes them for it. */
    private static class CarNotice extends BaseNotification {
        CarNotice(Context context) {
            super(context);
        }

        Intent tap(String scheme) {
            return shadowOf(getContentPendingIntent(context, scheme, CAR_TAG, CAR_ID, "NOTIFY_TYPE_CAR")).getSavedIntent();
        }

        Intent close() {
            return shadowOf(getPendingIntent(context, CAR_TAG, CAR_ID, "NOTIFY_TYPE_CAR")).getSavedIntent();
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void startTheApp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                bodies.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own main page
        }
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theRankingShortcutOpensTheRankingsOverTheMainPage() {
        // the rankings offer the shortcut on a later visit, once the main page has been idle
        CacheManager.getInstance().putInt("ranklistRevealCount", 2);
        DesktopShortcutGuide.check(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router2.build("ralvadex.yicheapp://drarono.app/xuanche.carrank").go(from);
        Robolectric.buildActivity(RankListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestViews.tap(TestViews.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加"));
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();

        Activity entry = Robolectric.buildActivity(ShortCutClickActivity.class, shortcut).setup().get();
        assertOpens(MainActivity.class, RankListActivity.class);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theSearchWidgetOpensSearchWithItsText() throws Exception {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(SearchAppWidgetProvider.class, R.layout.search_app_widget);
        TopicTopBean topic = new TopicTopBean();
        topic.name = "汉兰达";
        SearchWidgetManager.getInstance().notifyWidgetDataChanged(app, Collections.singletonList(topic), null);
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("汉兰达", ((TextView) widget.findViewById(R.id.tv_text)).getText().toString());
        widget.findViewById(R.id.rl_content).performClick();

        Intent click = shadowOf(app).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(ShortCutClickActivity.class, resolved(click)).setup().get();
        Intent search = assertOpens(MainActivity.class, SearchTabActivity.class);
        assertTrue(entry.isFinishing());
        SearchTabActivity page = Robolectric.buildActivity(SearchTabActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("汉兰达", ((EditText) page.findViewById(com.ralvadex.search.R.id.search_main_et)).getText().toString());
        for (int i = 0; i < 50 && !searched("汉兰达"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the widget's text is searched", searched("汉兰达"));
    }

    @Test
    public void aNotificationTapOpensItsPageOverTheMainPage() {
        Intent tap = new CarNotice(app).tap("ralvadex.yicheapp://drarono.app/xuanche.carrank");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        assertOpens(MainActivity.class, RankListActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theNotificationsCloseButtonTurnsItOffAndOpensNothing() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(CAR_TAG, CAR_ID, new Notification());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new CarNotice(app).close()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the notification is gone", shadowOf(manager).getNotification(CAR_TAG, CAR_ID));
        assertEquals("the close is recorded", 1, PreferenceHelper.getInt("KEY_PERSONAL_ONGOING_USER_CLOSE_COUNT_2", 0));
        assertNull("nothing opens", shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    private boolean searched(String word) {
        for (String body : bodies) {
            if (body.startsWith("/app_search/api/v1/search_post ") && body.contains("\"keyword\":\"" + word + "\"")) return true;
        }
        return false;
    }

    /** The screen the system picks for an intent from outside the app, by the manifest's filters. */
    private Intent resolved(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("a screen takes " + intent, info);
        assertEquals(ShortCutClickActivity.class.getName(), info.activityInfo.name);
        return new Intent(intent).setClassName(app, info.activityInfo.name);
    }

    /** The entry's page opens last, over the main page (latest first); returns the page's intent. */
    private Intent assertOpens(Class<?> first, Class<?> page) {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), opened.getComponent().getClassName());
        assertEquals(first.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        return opened;
    }
}
