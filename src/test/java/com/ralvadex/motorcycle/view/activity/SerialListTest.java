package com.ralvadex.motorcycle.view.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvadex.motorcycle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A master brand's serial list (opened from the motorcycle home page's brand rows): two tabs, on
 * sale and not on sale; an off-sale state opens the second.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialListTest {

    @Test
    public void opensOnTheTabOfTheSaleState() {
        SerialListActivity onSale = Robolectric.buildActivity(SerialListActivity.class,
                SerialListActivity.createIntent(RuntimeEnvironment.application, "71", "Alpha", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = onSale.getWindow().getDecorView();
        assertNotNull(findText(root, "在售"));
        assertNotNull(findText(root, "未售/停售"));
        ViewPager pager = root.findViewById(R.id.motorcycle_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        SerialListActivity offSale = Robolectric.buildActivity(SerialListActivity.class,
                SerialListActivity.createIntent(RuntimeEnvironment.application, "71", "Alpha", "2")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) offSale.findViewById(R.id.motorcycle_view_pager)).getCurrentItem());
    }
}
