package com.ralvadex.emoji.emojicon;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An EditText that shows the emojis typed or inserted as pictures (the emojicon library's view).
 */
public class EmojiconEditText extends com.rockerhieu.emojicon.EmojiconEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
