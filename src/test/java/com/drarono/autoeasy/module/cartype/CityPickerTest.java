package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drarono.autoeasy.TestViews.findText;
import static com.drarono.autoeasy.TestViews.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city picker opens under its title, and its back control closes it. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Test
    public void cityPickerOpensAndBackClosesIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProvinceActivity.startForResult(from, 1, 0, 0, null);
        Activity page = Robolectric.buildActivity(ProvinceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "选择城市"));
        tap(((TitleView) page.findViewById(R.id.base_title)).getLeftImageBtn());
        assertTrue(page.isFinishing());
    }
}
