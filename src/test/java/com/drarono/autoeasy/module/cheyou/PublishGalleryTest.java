package com.drarono.autoeasy.module.cheyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.drarono.autoeasy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing pictures: the gallery opened with the pictures already picked counts them against
 * the limit, and confirming hands the picks back as the publish screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishGalleryTest {

    @Test
    public void galleryCountsThePicksAndHandsThemBack() {
        ArrayList<String> picked = new ArrayList<>(Arrays.asList("file:///sdcard/a.jpg", "file:///sdcard/b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheyouPublishGalleryActivity.class)
                .putStringArrayListExtra("arg_selected_list", picked)
                .putExtra("max", 3);
        CheyouPublishGalleryActivity page = Robolectric.buildActivity(CheyouPublishGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Button confirm = page.findViewById(R.id.button_confirm);
        assertTrue("picks over the limit: " + confirm.getText(), confirm.getText().toString().endsWith("2/3"));

        confirm.performClick();
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(picked, shadow.getResultIntent().getStringArrayListExtra("arg_selected_list"));
    }
}
