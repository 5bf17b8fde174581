package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.model.user.UserMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's personal centre, opened with that user, shows the user's name. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsTheUserItWasOpenedWith() {
        UserMsg user = new UserMsg();
        user.userId = 4321;
        user.userName = "driver4321";
        user.nickName = "Driver";

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalCenterActivity.start(from, user);
        Intent intent = shadowOf(from).getNextStartedActivity();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Driver", ((TextView) center.findViewById(R.id.id_text_uname)).getText().toString());
    }
}
