package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarono.autoeasy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A car's pictures in big, opened on the tapped one as the car detail does: the counter and caption follow the page. */
@RunWith(RobolectricTestRunner.class)
public class BigPicturesTest {

    @Test
    public void showsTheTappedPictureWithItsCaption() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://img/1.jpg", "http://img/2.jpg", "http://img/3.jpg"));
        ArrayList<String> captions = new ArrayList<>(Arrays.asList("Front", "Rear seats", "Boot"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BigPicActivity.startBigPicWithDescription(from, images, captions, 1, "from_cheyou");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BigPicActivity.class.getName(), intent.getComponent().getClassName());

        BigPicActivity page = Robolectric.buildActivity(BigPicActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "2/3"));
        assertNotNull(findText(root, "Rear seats"));
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());

        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(root, "1/3"));
        assertNotNull(findText(root, "Front"));
    }
}
