package com.ralvadex.emoji.emojicon;

import com.ralvadex.emoji.emojicon.emoji.Emojicon;

/**
 * The emoji grid's listener: told which emoji was tapped. The grid itself is EmojiPanelLayout.
 */
public final class EmojiconGridFragment {

    private EmojiconGridFragment() {
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
