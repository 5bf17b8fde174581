package com.drarono.autoeasy.module.usecar;

import android.content.Intent;
import android.widget.EditText;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying a car's fines: the car's engine and frame numbers are filled in for its plate and kept
 * with that car (no second car); without both numbers nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationPayCarTest {

    @Test
    public void numbersAreKeptWithTheCarOfThePlate() {
        CheckViolationInfo car = new CheckViolationInfo();
        car.setOwner_id(7);
        car.setPlateNumber("京A12345");
        CarDbManager.getInstance().save(car);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForMiniCarActivity.class)
                .putExtra("platenumber", "京A12345");
        PayForMiniCarActivity page = Robolectric.buildActivity(PayForMiniCarActivity.class, intent).setup().get();
        EditText engine = page.findViewById(R.id.engine_et);
        EditText frame = page.findViewById(R.id.carframe_et);

        engine.setText("EA211");
        page.findViewById(R.id.confirm_btn).performClick();
        assertFalse("a frame number is needed", page.isFinishing());
        assertEquals(null, CarDbManager.getInstance().getCarList().get(0).getEngineNumber());

        frame.setText("LFV2A21K");
        page.findViewById(R.id.confirm_btn).performClick();
        assertTrue(page.isFinishing());
        List<CheckViolationInfo> cars = CarDbManager.getInstance().getCarList();
        assertEquals(1, cars.size());
        assertEquals("EA211", cars.get(0).getEngineNumber());
        assertEquals("LFV2A21K", cars.get(0).getFrameNumber());
    }
}
