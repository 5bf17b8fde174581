package com.drarono.autoeasy;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import presenter.UserAgreementHelper;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher asks for the privacy agreement on a first start, agreeing (here from the
 * quit dialog that refusing offers) opens the main page with its five tabs (and no back-to-app
 * button), and a later start goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksAndAgreeingOpensTheMainPageWithItsTabs() throws Exception {
        // As after a fresh install (the store outlives one test's application).
        CacheManager.getInstance().putBoolean("agreeUserAgreement", false);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy dialog shows on a first start", dialog);
        assertTrue(dialog.isShowing());
        // Refusing offers the quit dialog, whose 同意 (beside 退出) agrees all the same.
        tap(findText(dialog.getWindow().getDecorView(), "不同意"));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertNotNull(findText(quit.getWindow().getDecorView(), "退出"));
        tap(findText(quit.getWindow().getDecorView(), "同意"));

        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue("the agreement is stored", !UserAgreementHelper.needsAgreement());

        MainActivity page = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        LinearLayout tabs = page.findViewById(R.id.app_main_tab);
        assertEquals(5, tabs.getChildCount());
        assertEquals("no back-to-app button without a calling app", View.GONE, page.findViewById(R.id.back_app).getVisibility());
    }

    @Test
    public void laterStartSkipsTheAgreement() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    private static SplashActivity launch() throws Exception {
        // The user grants what the launch asks for.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** The launch waits for the ad request (at most two seconds) before it opens the next page. */
    private static Intent nextStarted(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(100);
        }
        throw new AssertionError("no page opened after the splash");
    }
}
