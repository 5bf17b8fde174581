package com.drarono.autoeasy.push.umengpush;

import android.app.Application;
import android.content.Intent;

import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push notification opens the page it names: by page name with its extras, or by route
 * address; an address no page answers opens the app; a dismissed notification opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the launch's module task loads the common routes
        CommonLibInitializer.init(app, false, null);
    }

    /** A message as the push channel delivers it; the SDK marks whether it was tapped. */
    private static UMessage message(String body, String extra, boolean clicked) throws Exception {
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"body\":" + body
                + (extra == null ? "" : ",\"extra\":" + extra) + "}"));
        msg.clickOrDismiss = clicked;
        return msg;
    }

    @Test
    public void tapOpensTheNamedPage() throws Exception {
        UMessage msg = message("{\"title\":\"t\",\"after_open\":\"go_activity\","
                + "\"activity\":\" com.ralvadex.libcommon.webview.BPWebViewActivity \"}",
                "{\"url\":\"http://m.example/activity/9\"}", true);
        new UMengNotificationOnClickHandler().handleMessage(app, msg);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BPWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.example/activity/9", opened.getStringExtra(BPWebViewActivity.EXTRA_URL));
    }

    @Test
    public void tapOnAnAddressOpensItsPageOrElseTheApp() throws Exception {
        UMessage msg = message("{\"after_open\":\"go_url\","
                + "\"url\":\"ralvadex.yicheapp://drarono.app/comm.webview?url=http%3A%2F%2Fm.example%2Fnews\"}", null, true);
        new UMengNotificationOnClickHandler().handleMessage(app, msg);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BPWebViewActivity.class.getName(), opened.getComponent().getClassName());

        msg.url = "ralvadex.yicheapp://drarono.app/no.such.page";
        new UMengNotificationOnClickHandler().handleMessage(app, msg);
        opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the app opens instead", opened);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                opened.getComponent());

        UMessage dismissed = message("{\"after_open\":\"go_activity\","
                + "\"activity\":\"com.ralvadex.libcommon.webview.BPWebViewActivity\"}", null, false);
        new UMengNotificationOnClickHandler().handleMessage(app, dismissed);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tapOnAnInAppPageWithALongTopicIdOpensIt() throws Exception {
        UMessage msg = message("{\"after_open\":\"go_activity\","
                + "\"activity\":\"com.drarono.autoeasy.module.cheyou.CheyouDetialActivity\"}",
                "{\"topicid\":\"3000000001\",\"pushtype\":\"cheyou\"}", true);
        new UMengNotificationOnClickHandler().handleMessage(app, msg);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("3000000001", opened.getStringExtra("topicid"));
    }
}
