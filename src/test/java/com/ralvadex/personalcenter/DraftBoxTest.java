package com.ralvadex.personalcenter;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.tools.DraftBoxManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drafts saved as a publish page saves them (through the personal.core route's insertDataToDraftBox): each save hands back its own draft's id. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    @Test
    public void aSavedDraftGetsItsOwnId() {
        long first = ModuleRouter.saveDraft(-1, "", "Snow chains", "On the pass", "{}", "forum");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long second = ModuleRouter.saveDraft(-1, "", "Winter wipers", "Which ones", "{}", "forum");

        assertEquals("Snow chains", DraftBoxManager.getInstance().queryById(first).getTitle());
        assertEquals("the second save gets the second draft's id", "Winter wipers", DraftBoxManager.getInstance().queryById(second).getTitle());
    }

    @Test
    public void clearingTheDraftBoxDeletesEveryDraft() throws Exception {
        ModuleRouter.saveDraft(-1, "", "Snow chains", "On the pass", "{}", "forum");
        ModuleRouter.saveDraft(-1, "", "Winter wipers", "Which ones", "{}", "forum");
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        DraftboxActivity page = Robolectric.buildActivity(DraftboxActivity.class).setup().get();
        click(findText(page.getWindow().getDecorView(), page.getString(R.string.personcenter_clear)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("clearing asks first", confirm);
        click(findText(confirm.getWindow().getDecorView(), page.getString(R.string.personcenter_sure)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("no draft is left", DraftBoxManager.getInstance().getAllDrafts().isEmpty());
    }

    private static void click(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up. */
    private static void startTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
