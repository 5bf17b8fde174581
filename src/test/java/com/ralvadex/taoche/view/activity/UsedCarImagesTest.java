package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.TestViews;
import com.ralvadex.carmodel.bean.taoche.TaoCheImageBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.taoche.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A used car's pictures: opened at the tapped picture, the page shows "n/total", the car and its price, and follows the pager; its 询价 opens the ask-price form. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarImagesTest {

    @Test
    public void picturesShowTheCarAndFollowThePager() throws Exception {
        CacheManager.getInstance().putBoolean("agreeUserAgreement", true);
        startTheApp();
        ArrayList<TaoCheImageBean> images = new ArrayList<>();
        images.add(image("Golf 2018 1.4T", "9.2", null));
        images.add(image("Passat 2019 2.0T", "15.8", "3.1"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaocheImageDetailActivity.start(host, images, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TaocheImageDetailActivity page = Robolectric.buildActivity(TaocheImageDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", text(page, R.id.index_text));
        assertEquals("2", text(page, R.id.count_text));
        assertEquals("Passat 2019 2.0T", text(page, R.id.taoche_car_name));
        assertEquals("the loan price comes first", "售价\n3.1万", text(page, R.id.taoche_deal_price));

        ((ViewPager) page.findViewById(R.id.car_view_pager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(page, R.id.index_text));
        assertEquals("Golf 2018 1.4T", text(page, R.id.taoche_car_name));
        assertEquals("售价\n9.2万", text(page, R.id.taoche_deal_price));

        // 询价 has a finger's room and opens the ask-price form with this picture's car price (no city id as a price)
        float dp = page.getResources().getDisplayMetrics().density;
        assertTrue("询价 " + page.findViewById(R.id.taoche_ask_price).getHeight() + " px", page.findViewById(R.id.taoche_ask_price).getHeight() >= 40 * dp);
        TestViews.tap(page.findViewById(R.id.taoche_ask_price));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前报价：9.2万", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taoche_ask_dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // the safety icon in its phone row shows its art with a finger's room, and a tap shows the tip
        TestViews.tap(page.findViewById(R.id.taoche_ask_price));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        ImageView safety = form.findViewById(R.id.taoche_iv_anquan);
        assertTrue("in the phone row with its art, " + safety.getHeight() + " px", safety.getParent() == form.findViewById(R.id.taoche_rl_phone_container)
                && safety.getDrawable() != null && safety.getHeight() >= 40 && form.findViewById(R.id.taoche_edit_phone).getParent() == safety.getParent());
        TestViews.tap(safety);
        android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the tip shows its words", tip.isShowing() && TestViews.findText(tip.getContentView(), "手机号保密") != null);
        tip.dismiss();
        form.dismiss();

        // the back at the top shows its art and closes the pictures
        ImageView back = page.findViewById(R.id.back_icon);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertTrue("back at the top left with its art, " + back.getWidth() + "x" + back.getHeight(), back.isShown() && back.getDrawable() != null
                && at[0] == 0 && back.getHeight() >= 40 * dp && back.getWidth() >= 40 * dp);
        TestViews.tap(back);
        assertTrue("back closes the pictures", page.isFinishing());
    }

    private static TaoCheImageBean image(String carName, String price, String loanPrice) {
        TaoCheImageBean bean = new TaoCheImageBean();
        bean.carName = carName;
        bean.disPrice = price;
        bean.financialPrice = loanPrice;
        bean.imgPath = "http://127.0.0.1:9/car_{0}.jpg";
        bean.trandId = "88001";
        return bean;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The launch as the user starts the app (agreement given): its launch tasks set the app up (the image loader). */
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
