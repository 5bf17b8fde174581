package com.ralvadex.libgallery;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libgallery.activity.BpGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import presenter.QaNavigator;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The big-picture gallery (QaNavigator.openGallery): it opens on the picture tapped, shows its place
 * among the pictures and follows the swipes; without the download option its button is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void opensOnTheTappedPictureAndCountsThePages() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QaNavigator.openGallery(caller, new ArrayList<>(Arrays.asList(
                "http://img.example/1.jpg", "http://img.example/2.jpg", "http://img.example/3.jpg")), 1, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        BpGalleryActivity page = Robolectric.buildActivity(BpGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "2/3"));
        assertEquals(View.GONE, page.findViewById(R.id.download_icon).getVisibility());

        ViewPager pager = page.findViewById(R.id.viewpager);
        assertTrue("the pager has room", pager.getWidth() > 0 && pager.getHeight() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View picture = pager.getChildAt(i).findViewById(R.id.preview_image);
            assertEquals("the big picture fills the page", pager.getWidth(), picture.getWidth());
            assertEquals("the big picture fills the page", pager.getHeight(), picture.getHeight());
        }
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(root, "3/3"));
    }

    @Test
    public void anIndexPastTheLastPictureOpensTheFirst() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QaNavigator.openGallery(caller, new ArrayList<>(Arrays.asList(
                "http://img.example/1.jpg", "http://img.example/2.jpg", "http://img.example/3.jpg")), 3, false);
        BpGalleryActivity page = Robolectric.buildActivity(BpGalleryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(page.getWindow().getDecorView(), "1/3"));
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
