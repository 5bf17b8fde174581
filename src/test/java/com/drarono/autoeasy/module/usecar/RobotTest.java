package com.drarono.autoeasy.module.usecar;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The car robot's chat: a sent question stands in the conversation; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {

    @Test
    public void sentQuestionShowsAndBlankIsIgnored() {
        RobotActivity page = Robolectric.buildActivity(RobotActivity.class).setup().get();
        EditText edit = page.findViewById(R.id.edit);
        TextView send = page.findViewById(R.id.send);
        RecyclerView list = page.findViewById(R.id.rc_content);

        edit.setText("   ");
        send.performClick();
        assertEquals(0, list.getAdapter().getItemCount());

        edit.setText("How much is a Sagitar?");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("How much is a Sagitar?", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("the input is cleared", "", edit.getText().toString());
    }
}
