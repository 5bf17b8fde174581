package com.ralvadex.emoji.emojicon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView that shows the emojis in its text as pictures (the emojicon library's view).
 */
public class EmojiconTextView extends com.rockerhieu.emojicon.EmojiconTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
