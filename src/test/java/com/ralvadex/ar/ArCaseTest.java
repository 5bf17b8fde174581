package com.ralvadex.ar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvadex.carmodel.view.activity.ARActivity;
import com.ralvadex.clues.view.activity.PriceAskDialogActivity;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AR view of a car series, opened as the series page's AR button opens it
 * (ARActivity.newIntent with the case's URL, size and upload time): the case is downloaded and
 * unpacked, and the AR fragment is shown over the unpacked case with the series as its key; its
 * 询底价 bar opens the price-ask page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArCaseTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadsTheCaseAndShowsTheArView() throws Exception {
        Buffer zip = new Buffer();
        ZipOutputStream out = new ZipOutputStream(zip.outputStream());
        out.putNextEntry(new ZipEntry("case/model.json"));
        out.write("{\"name\":\"sedan\"}".getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        server.enqueue(new MockResponse().setBody(zip));
        server.start();
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(ARActivity.newIntent(from, "3310", server.url("/ar/3310.zip").toString(), 0, 1700000000L));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ARActivity page = Robolectric.buildActivity(ARActivity.class, intent).setup().get();
        Fragment fragment = null;
        for (int i = 0; i < 100 && fragment == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            fragment = page.getSupportFragmentManager().findFragmentById(com.ralvadex.carmodel.R.id.carmodel_fl_ar_content);
        }

        assertTrue(fragment instanceof ARFragment);
        assertEquals("/ar/3310.zip", server.takeRequest().getPath());
        assertEquals("3310", fragment.getArguments().getString("ar_key"));
        File caseDir = new File(fragment.getArguments().getString("ar_file"));
        assertTrue(new File(caseDir, "case/model.json").isFile());
        assertNotNull(fragment.getView().findViewById(R.id.bdar_view));

        // the 询底价 bar opens the price-ask page for the series
        View ask = findText(page.getWindow().getDecorView(), "询底价");
        assertNotNull("the AR view shows its 询底价 bar", ask);
        tap((View) ask.getParent());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the bar opens a page", next);
        assertEquals(PriceAskDialogActivity.class.getName(), next.getComponent().getClassName());

        // its back stands at the top of the page, over the AR view, and closes the page
        View back = page.findViewById(com.ralvadex.carmodel.R.id.carmodel_iv_back);
        int[] backAt = new int[2];
        int[] contentAt = new int[2];
        back.getLocationInWindow(backAt);
        page.findViewById(com.ralvadex.carmodel.R.id.carmodel_fl_ar_content).getLocationInWindow(contentAt);
        assertTrue("back is at the top: " + backAt[1] + " above " + contentAt[1], back.isShown() && back.getHeight() > 0 && backAt[1] < contentAt[1]);
        tap(back);
        assertTrue("back closes the page", page.isFinishing());
    }

    @Test
    public void aCaseUrlWithoutSchemeShowsTheLoadFailure() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        AppHolder.startCoreLaunch();
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // a protocol-relative case url, as the server may send it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(ARActivity.newIntent(from, "3311", "//127.0.0.1/ar/3311.zip", 0, 1700000000L));
        ARActivity page = Robolectric.buildActivity(ARActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 100 && findText(root, "加载失败，请检查网络后重试") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("the page tells the case did not load", findText(root, "加载失败，请检查网络后重试"));
    }
}
