package com.drarono.autoeasy.widget.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * One page of the emoji panel: each cell shows one emoji. useSystemDefault draws them with the
 * system's font rather than the library's images.
 */
public class EmojiAdapter extends ArrayAdapter<Emojicon> {

    private final boolean mUseSystemDefault;

    public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context, 0, data);
        mUseSystemDefault = useSystemDefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiconTextView view;
        if (convertView instanceof EmojiconTextView) {
            view = (EmojiconTextView) convertView;
        } else {
            view = new EmojiconTextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setUseSystemDefault(mUseSystemDefault);
        }
        Emojicon emoji = getItem(position);
        view.setText(emoji == null ? "" : emoji.getEmoji());
        return view;
    }
}
