package com.drarono.autoeasy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void finishAllFinishesTheLiveActivitiesAndEmptiesTheStack() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack.push(first);
        ActivityStack.push(second);

        ActivityStack.finishAll();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(ActivityStack.activities.isEmpty());
        assertFalse(ActivityStack.activities.contains(first));
    }
}
