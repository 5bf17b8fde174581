package com.ralvadex.emoji;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.ralvadex.funcemoji.R;
import com.rockerhieu.emojicon.emoji.People;

import com.drarono.autoeasy.TestViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comment input bar as the comment list opens it (CommentFragment: showWithContent): the emoji
 * button swaps the keyboard for the emoji panel, a tapped emoji goes into the text at the cursor,
 * and send hands the text with the emoji to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiInputTest {

    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    @Test
    public void tappedEmojiGoesIntoTheSentComment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        final String[] sent = new String[1];
        BottomInputViewDialogNew dialog = new BottomInputViewDialogNew(activity);
        dialog.showWithContent("Say something", new BottomInputViewDialogNew.SendListener() {
            @Override
            public boolean send(String comment, String gifId, String gifPath, EditText editText) {
                sent[0] = comment;
                return true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.findViewById(R.id.inputEditText);
        input.setText("Nice car ");
        input.setSelection(input.length());
        dialog.findViewById(R.id.emojiButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View panel = dialog.findViewById(R.id.sns_emotion_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());

        GridView grid = findGrid(panel);
        assertNotNull(grid);
        grid.performItemClick(null, 0, 0);
        String emoji = People.DATA[0].getEmoji();
        assertEquals("Nice car " + emoji, input.getText().toString());

        // 发送 stands beside the input, in its row, and a finger's tap sends.
        View send = dialog.findViewById(R.id.sendButton);
        int[] inputAt = new int[2], sendAt = new int[2];
        input.getLocationInWindow(inputAt);
        send.getLocationInWindow(sendAt);
        assertTrue("发送 is right of the input", sendAt[0] >= inputAt[0] + input.getWidth());
        assertTrue("发送 is in the input's row", sendAt[1] < inputAt[1] + input.getHeight() && inputAt[1] < sendAt[1] + send.getHeight());
        TestViews.tap(send);
        assertEquals("Nice car " + emoji, sent[0]);
    }
}
