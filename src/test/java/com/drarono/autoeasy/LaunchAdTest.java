package com.drarono.autoeasy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.ar.util.MD5Utils;
import com.drarono.activestastic.ActiveStatistics;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.tools.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch ad: the start screen hands over to the ad page; an image ad whose picture is cached
 * shows with its skip countdown, and skipping opens the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    /** What the launch tasks have set up by the time these screens open. */
    @Before
    public void launchTasksRan() {
        CommonLibInitializer.init(RuntimeEnvironment.getApplication(), false, null);
        ActiveStatistics.init(RuntimeEnvironment.getApplication(), "test", "app", "dvid", "", "", false);
    }

    @After
    public void realClockAgain() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startScreenOpensTheAdPage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ADActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void cachedImageAdCountsDownAndSkipOpensTheMainPage() throws Exception {
        String picUrl = "http://ad.example/launch.png";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CacheManager.getInstance().putString(MD5Utils.getMD5String(picUrl), file.getAbsolutePath());

        AdBean ad = new AdBean();
        ad.setType(1);
        ad.setPicUrls(new String[]{picUrl});
        // As the splash screen hands an ad on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .putExtra(ADActivity.EXTRA_AD_BEAN, ad);
        // the countdown's one-second ticks run on a test clock that stands still, so a slow machine can't skip one
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ADActivity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView countdown = page.findViewById(R.id.tv_countdown);
        // The countdown ticks on the clock and is shown on the main thread.
        for (int i = 0; i < 40 && !countdown.getText().toString().matches("\\d+ 跳过"); i++) {
            Thread.sleep(50);
            clock.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.tv_layout)).getVisibility());
        assertEquals("3 跳过", countdown.getText().toString());
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.adv_image)).getDrawable());

        countdown.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
