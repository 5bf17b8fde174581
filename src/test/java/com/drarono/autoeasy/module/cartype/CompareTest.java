package com.drarono.autoeasy.module.cartype;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Compare cars: the cars put in the compare list from a series page, compared only while two are chosen. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    @Test
    public void compareListNeedsTwoChosenCars() {
        // what a series page does with its cars and its "add to compare" buttons
        List<CarSummary> cars = new ArrayList<>();
        cars.add(car("14870", "2024款", "1.5T Comfort", "13.98"));
        cars.add(car("14871", "2024款", "2.0T Sport", "18.58"));
        CarDao.getInstance().saveCars(cars, "2370", "Sagitar", "");
        CarDao.getInstance().addCompareCar("14870", true);
        CarDao.getInstance().addCompareCar("14871", true);

        ActivityController<CarCompareActivity> controller = Robolectric.buildActivity(CarCompareActivity.class).setup();
        CarCompareActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "Sagitar 2024款 1.5T Comfort"));
        assertNotNull(findText(root, "Sagitar 2024款 2.0T Sport"));
        TextView start = (TextView) page.findViewById(R.id.compare_start);
        assertEquals("开始对比(2)", start.getText().toString());
        assertTrue(start.isEnabled());

        // un-choosing one car leaves nothing to compare with
        ListView list = (ListView) page.findViewById(R.id.compare_list);
        list.getChildAt(0).findViewById(R.id.compare_item_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始对比(1)", start.getText().toString());
        assertFalse(start.isEnabled());
    }

    private static CarSummary car(String id, String year, String name, String price) {
        CarSummary car = new CarSummary();
        car.setCar_ID(id);
        car.setCar_YearType(year);
        car.setCar_Name(name);
        car.setReferPrice(price);
        return car;
    }
}
