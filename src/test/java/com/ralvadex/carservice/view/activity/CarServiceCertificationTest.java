package com.ralvadex.carservice.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import com.ralvadex.carservice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import presenter.AppHolder;
import presenter.ModuleLaunchTask;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner verification form on a phone screen: its lower controls are reached by scrolling the form, and its close at the top closes it. */
@RunWith(RobolectricTestRunner.class)
public class CarServiceCertificationTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lowerControlsAreReachedByScrolling() {
        AppHolder.startModuleLaunch(new ModuleLaunchTask.Listener() {
            @Override
            public void onReady() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // As the violation result list opens it for its card.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarServiceCertificationActivity.start(host, 0, 5, 0);
        CarServiceCertificationActivity page = Robolectric.buildActivity(CarServiceCertificationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView form = page.findViewById(R.id.carservice_sl_cer);

        View frameHelp = findText(form, "车架号说明");
        form.scrollTo(0, frameHelp.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        tap(frameHelp);
        Intent help = shadowOf(page).getNextStartedActivity();
        assertNotNull("车架号说明 opens its explanation", help);
        assertEquals(CarServiceDialogActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("frame_number", help.getStringExtra("type"));

        View submit = page.findViewById(R.id.carservice_text_verify);
        form.scrollTo(0, submit.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        tap(submit);
        assertEquals(page.getString(R.string.carservice_my_cars_should_select_car_type), ShadowToast.getTextOfLatestToast());

        form.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(page.findViewById(R.id.carservice_close_page));
        assertTrue("the close at its top closes the page", page.isFinishing());
    }
}
