package com.ralvadex.carservice.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.ralvadex.carservice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The violation list's "add a car" form: saving before a car model is picked asks for the model. */
@RunWith(RobolectricTestRunner.class)
public class AddCarForViolationTest {

    @Test
    public void saveWithoutModelAsksForIt() {
        // As GetViolationResultListActivity's add button starts it (startForResult: no extras).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarForCheckViolationActivity.class);
        AddCarForCheckViolationActivity page = Robolectric.buildActivity(AddCarForCheckViolationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Button save = page.findViewById(R.id.carservice_confirm_btn);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.carservice_add_car_hint_car_name), ShadowToast.getTextOfLatestToast());
        assertFalse("the form stays open", page.isFinishing());
    }
}
