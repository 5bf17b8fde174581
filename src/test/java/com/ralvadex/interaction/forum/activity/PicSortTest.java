package com.ralvadex.interaction.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.drarono.autoeasy.TestViews;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.adapter.ItemDragCallback;
import com.ralvadex.interaction.forum.model.TopicPhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sorting a post's blocks, as the publish form opens it: the page shows the blocks in their order,
 * a drag moves one, and Done hands the new order back.
 */
@RunWith(RobolectricTestRunner.class)
public class PicSortTest {

    @Test
    public void aDraggedBlockComesBackInItsNewPlace() {
        ArrayList<TopicPhotoModel> blocks = new ArrayList<>();
        for (String text : new String[]{"Sunrise at the pass", "Lunch by the lake", "Home by dark"}) {
            TopicPhotoModel block = new TopicPhotoModel();
            block.type = 1;
            block.content = text;
            blocks.add(block);
        }
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        PicSortActivity.startForResult(form, blocks, 12);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(12, started.requestCode);

        PicSortActivity page = Robolectric.buildActivity(PicSortActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (TopicPhotoModel block : blocks) {
            assertNotNull(block.content + " is shown", TestViews.findText(page.getWindow().getDecorView(), block.content));
        }
        RecyclerView list = page.findViewById(R.id.interaction_community_pic_rv);
        ((ItemDragCallback.ItemDragListener) list.getAdapter()).onItemMoved(0, 2);
        View done = TestViews.findText(page.getWindow().getDecorView(), "完成");
        assertEquals(R.id.interaction_community_done_tv, done.getId());
        assertTrue("the done button is laid out", done.getHeight() > 0);
        done.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        ArrayList<TopicPhotoModel> sorted = result.getParcelableArrayListExtra("picSortList");
        assertEquals("Lunch by the lake", sorted.get(0).content);
        assertEquals("Home by dark", sorted.get(1).content);
        assertEquals("Sunrise at the pass", sorted.get(2).content);
    }
}
