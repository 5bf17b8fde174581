package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.model.DetailContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's post from a forum page: the publish form opens with the post's title and text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PublishPostTest {

    @Test
    public void editingAPostFillsTheFormWithIt() {
        DetailContentBean text = new DetailContentBean();
        text.type = 1;
        text.message = "Day one on the coast road";
        ArrayList<DetailContentBean> contents = new ArrayList<>();
        contents.add(text);

        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        PublicPostActivity.startEditPost(forum, contents, "777", 55, "Estates", "My trip", 1);
        Intent intent = shadowOf(forum).getNextStartedActivity();
        assertNotNull("the forum page opens the publish form", intent);
        assertEquals(PublicPostActivity.class.getName(), intent.getComponent().getClassName());

        PublicPostActivity page = Robolectric.buildActivity(PublicPostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = page.findViewById(R.id.interaction_community_et_title);
        assertEquals("My trip", title.getText().toString());
        assertNotNull("the post's text is in the form",
                TestViews.findText(page.getWindow().getDecorView(), "Day one on the coast road"));
    }
}
