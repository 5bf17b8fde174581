package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.model.LiveFinishModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The end of a host's live: its title, running time and the viewers, likes and comments it drew; close leaves. */
@RunWith(RobolectricTestRunner.class)
public class LiveFinishTest {

    @Test
    public void finishedLiveShowsItsFigures() {
        LiveFinishModel model = new LiveFinishModel();
        model.totalvisit = 1234;
        model.likes = 56;
        model.comments = 78;
        model.duration = 3725;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveFinishActivity.start(from, model, "Night test drive", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LiveFinishActivity page = Robolectric.buildActivity(LiveFinishActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "Night test drive"));
        assertNotNull(findText(root, "1:02:05"));
        assertNotNull(findText(root, "1234"));
        assertNotNull(findText(root, "56"));
        assertNotNull(findText(root, "78"));
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
    }
}
