package com.ralvadex.lib.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvadex.lib.player.lelink.DraroNoLinkServiceInfo;
import com.ralvadex.lib.player.lelink.DraroNoLinkSourceSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cast device screen as the player's cast control opens it: it lists the devices that the cast
 * SDK's search reports, and the tapped one goes back to the player under the player's key.
 */
@RunWith(RobolectricTestRunner.class)
public class CastDevicesTest {

    @After
    public void tearDown() {
        DraroNoLinkSourceSdk.getInstance().setInitLeLinkSdk(false);
    }

    @Test
    public void listsTheFoundDevicesAndReturnsThePick() {
        DraroNoLinkSourceSdk.getInstance().setInitLeLinkSdk(true);
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        player.startActivityForResult(LeLinkDeviceActivity.createIntent(player, "castDevice"), 7);
        Intent intent = shadowOf(player).getNextStartedActivityForResult().intent;
        LeLinkDeviceActivity page = Robolectric.buildActivity(LeLinkDeviceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.browseListener.onBrowse(1, Arrays.asList(
                new DraroNoLinkServiceInfo("Living Room TV", "192.168.1.20"),
                new DraroNoLinkServiceInfo("Bedroom Box", "192.168.1.21")));
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "Living Room TV"));
        View bedroom = findText(root, "Bedroom Box");
        assertNotNull(bedroom);
        bedroom.performClick();

        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        DraroNoLinkServiceInfo picked = shadow.getResultIntent().getParcelableExtra("castDevice");
        assertEquals("Bedroom Box", picked.getDeviceName());
        assertEquals("192.168.1.21", picked.getIp());
    }

    @Test
    public void aSearchWithNoListSaysNoDevice() {
        DraroNoLinkSourceSdk.getInstance().setInitLeLinkSdk(true);
        LeLinkDeviceActivity page = Robolectric.buildActivity(LeLinkDeviceActivity.class,
                LeLinkDeviceActivity.createIntent(Robolectric.buildActivity(Activity.class).setup().get(), "castDevice"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.browseListener.onBrowse(1, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("暂时无设备", ShadowToast.getTextOfLatestToast());
    }
}
