package com.ralvadex.libcommon.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.drarono.autoeasy.SplashActivity;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libgallery.R;
import com.ralvadex.libgallery.activity.BpGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import presenter.QaNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A runtime permission asked for by a screen (the gallery's download): refused, the screen says so and the asking part goes away. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void refusedStorageIsReported() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QaNavigator.openGallery(caller, new ArrayList<>(Arrays.asList("http://img.example/1.jpg")), 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BpGalleryActivity page = Robolectric.buildActivity(BpGalleryActivity.class, intent).setup().get();

        page.findViewById(R.id.download_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment asking = page.getFragmentManager().findFragmentByTag("PermissionRequester");
        assertNotNull("the permissions are asked for", asking);

        asking.onRequestPermissionsResult(0x5E41, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast());
        assertNull(page.getFragmentManager().findFragmentByTag("PermissionRequester"));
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
