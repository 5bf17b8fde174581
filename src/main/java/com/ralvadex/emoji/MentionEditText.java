package com.ralvadex.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ralvadex.emoji.emojicon.EmojiconEditText;

/**
 * An emoji input box that tells its listener when the user types the mention character "@", so
 * the list of people to mention can open.
 */
public class MentionEditText extends EmojiconEditText {
    public static final String MENTION_CHARACTER = "@";

    private OnMentionInputListener onMentionInputListener;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only one typed character is a mention input; pasted text or a set text is not.
                if (count == 1 && before == 0 && onMentionInputListener != null
                        && MENTION_CHARACTER.equals(s.subSequence(start, start + 1).toString())) {
                    onMentionInputListener.onMentionCharacterInput(MENTION_CHARACTER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.onMentionInputListener = listener;
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput(String mentionText);
    }
}
