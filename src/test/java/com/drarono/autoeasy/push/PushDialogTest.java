package com.drarono.autoeasy.push;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.drarono.autoeasy.push.umengpush.UMengPushIntentService;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.webview.BPWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push that asks for a dialog ("showtype" 1) while the app is in front: the dialog shows its
 * title and text, and "view" opens the page the push names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDialogTest {

    @Test
    public void aDialogPushShowsItsTextAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        CommonLibInitializer.init(app, false, null);
        UMengPushIntentService service = Robolectric.buildService(UMengPushIntentService.class).create().get();
        Intent push = new Intent().putExtra("body", "{\"msg_id\":\"m7\",\"body\":{\"title\":\"Price cut on the sedan\","
                + "\"text\":\"Your dealer lowered the price\",\"after_open\":\"go_activity\","
                + "\"activity\":\"com.ralvadex.libcommon.webview.BPWebViewActivity\"},"
                + "\"extra\":{\"showtype\":\"1\",\"url\":\"http://m.example/price/5\"}}");
        service.onMessage(app, push);

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals(PushDialogActivity.class.getName(), shown.getComponent().getClassName());
        PushDialogActivity page = Robolectric.buildActivity(PushDialogActivity.class, shown).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        ShadowAlertDialog shadowDialog = shadowOf(dialog);
        assertEquals("Price cut on the sedan", shadowDialog.getTitle().toString());
        assertEquals("Your dealer lowered the price", shadowDialog.getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BPWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.example/price/5", opened.getStringExtra(BPWebViewActivity.EXTRA_URL));
        assertTrue(page.isFinishing());
    }
}
