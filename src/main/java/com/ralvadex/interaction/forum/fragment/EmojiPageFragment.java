/*
 * Fragment for one emoji page that inflates its item layout and reads back the page index that
 * newInstance stored in its arguments under "emojiPos".
 */
package com.ralvadex.interaction.forum.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;

public class EmojiPageFragment extends BaseInteractionFragment {
    private int emojiPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_forum_emoji_page_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The index defaults to 0 when the key is missing, and stays at the field default 0
            // when no arguments were set.
            emojiPosition = getArguments().getInt("emojiPos", 0);
        }
    }

    public static EmojiPageFragment newInstance(int emojiPos) {
        Bundle bundle = new Bundle();
        bundle.putInt("emojiPos", emojiPos);
        EmojiPageFragment fragment = new EmojiPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
