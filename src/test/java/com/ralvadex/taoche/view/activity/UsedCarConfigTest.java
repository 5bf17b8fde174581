package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.google.gson.Gson;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A used car's configuration: the car's configuration page in the web view, the compare button for a library car, and the ask-price bar. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarConfigTest {

    @Test
    public void configurationShowsTheCarsPageAndAsksItsPrice() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        TaoCheTradeDetailHeaderBean car = new Gson().fromJson("{\"uCarId\":\"88001\",\"serialId\":\"2370\","
                + "\"carName\":\"Golf 2018 1.4T\",\"displayPrice\":\"9.2\",\"source\":\"2\",\"carId\":\"13081\","
                + "\"serialName\":\"Golf\",\"carModelSource\":1,"
                + "\"carConfigUrl\":\"https://m.carapp.example/usedcar/config/88001\"}", TaoCheTradeDetailHeaderBean.class);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaocheCarConfigDetailActivity.launch(host, car, "88001", 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TaocheCarConfigDetailActivity page = Robolectric.buildActivity(TaocheCarConfigDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment web = page.getSupportFragmentManager().findFragmentById(R.id.wv_container);
        assertEquals("https://m.carapp.example/usedcar/config/88001", web.getArguments().getString("url"));
        assertEquals("a library car can be compared", View.VISIBLE, page.findViewById(R.id.config_pk).getVisibility());

        View askPrice = TestViews.findText(page.getWindow().getDecorView(), "询底价");
        assertNotNull("the ask-price bar", askPrice);
        askPrice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("asking the price opens the ask-price form", dialog);
        assertNotNull("with its button", TestViews.findText(dialog.getWindow().getDecorView(), "立即询价"));
    }

    @Test
    public void configurationOpensWithoutACar() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaocheCarConfigDetailActivity.launch(host, null, "88001", 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TaocheCarConfigDetailActivity page = Robolectric.buildActivity(TaocheCarConfigDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the page opens", page.findViewById(R.id.wv_container));
        assertEquals("no car, no compare", View.GONE, page.findViewById(R.id.config_pk).getVisibility());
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
