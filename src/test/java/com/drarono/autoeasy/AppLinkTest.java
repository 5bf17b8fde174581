package com.drarono.autoeasy;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.widget.ShortCutClickActivity;
import com.ralvadex.carmodel.view.activity.RankListActivity;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A link of the app's scheme from another app starts the app: the launch opens the main page and
 * the link's page over it; with a backurl the main page's 返回 leads back to the calling app once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

    @Test
    public void aLinkWithBackUrlOpensItsPageAndTheBackButtonOnce() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ralvadex.yicheapp://drarono.app/xuanche.carrank?backurl="
                + Uri.encode("partnerapp://home"))).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo taker = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ShortCutClickActivity.class.getName(), taker.activityInfo.name);
        Robolectric.buildActivity(ShortCutClickActivity.class, new Intent(link).setClassName(app, taker.activityInfo.name)).setup();

        // the app was not running: the launch screen goes first
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(RankListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the main page (checked before it closes at its signature check): 返回 on the car tab
        MainActivity page = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewGroup tabs = page.findViewById(R.id.app_main_tab);
        TextView back = page.findViewById(R.id.back_app);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("返回 shows on the car tab", back.isShown());
        assertEquals("返回", back.getText().toString());
        assertTrue(back.getWidth() > 0);

        back.performClick();
        assertEquals("partnerapp://home", shadowOf(app).getNextStartedActivity().getDataString());
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        assertFalse("it does not come back after a tab change", back.isShown());
    }
}
