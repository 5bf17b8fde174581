package com.ralvadex.libshare;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.carservice.view.activity.ETCHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share panel as the ETC page opens it: its two WeChat buttons; WeChat not installed stops the share with a tip. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void etcShareShowsItsButtonsAndStopsWithoutWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        ETCHomeActivity page = Robolectric.buildActivity(ETCHomeActivity.class,
                new Intent(app, ETCHomeActivity.class)).setup().get();
        page.findViewById(com.ralvadex.carservice.R.id.etc_iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull("the share panel opened", panel);
        assertTrue(panel.isShowing());
        View root = panel.getWindow().getDecorView();
        View wechat = TestViews.findText(root, "微信好友");
        assertNotNull("WeChat button", wechat);
        assertNotNull("Moments button", TestViews.findText(root, "朋友圈"));
        assertNull("only the page's own buttons", TestViews.findText(root, "新浪微博"));

        ((View) wechat.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a click closes the panel", panel.isShowing());
        assertEquals(app.getString(com.ralvadex.carservice.R.string.carservice_wechat_install_tip),
                ShadowToast.getTextOfLatestToast());
    }
}
