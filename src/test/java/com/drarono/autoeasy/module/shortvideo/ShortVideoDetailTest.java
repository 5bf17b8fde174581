package com.drarono.autoeasy.module.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.drarono.autoeasy.TestViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's short-video list opens the detail on the tapped video: its title, author and counts. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailTest {

    private static VideoData video(int id, String title, String user, int praise, int comments) {
        VideoData v = new VideoData();
        v.setId(id);
        v.setTitle(title);
        v.setUserName(user);
        v.setPraiseNumber(praise);
        v.setCommentNumber(comments);
        return v;
    }

    @Test
    public void showsTheTappedVideoOfTheList() {
        List<VideoData> videos = new ArrayList<>();
        videos.add(video(1, "Winter tyres", "Ann", 3, 4));
        videos.add(video(2, "Night drive", "Bob", 12, 34));
        VideoList list = new VideoList();
        list.setList(videos);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.start(from, 1, list, 2, 7L);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(7L, page.userId);
        View root = page.getWindow().getDecorView();
        assertNotNull(findText(root, "Night drive"));
        assertNotNull(findText(root, "Bob"));
        assertNotNull(findText(root, "12"));
        assertNotNull(findText(root, "34"));
        assertNull(findText(root, "Winter tyres"));
        assertTrue(page.isActive());
        page.findViewById(R.id.fl_back).performClick();
        assertTrue(page.isFinishing());
    }
}
