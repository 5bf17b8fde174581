package com.ralvadex.lib.player.ycplayer.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.lib.player.R;

/**
 * A row of the player's option lists (quality, speed, report reasons): the text, coloured when
 * checked, and a 4K badge.
 */
public class TextViewOptionItem extends FrameLayout {
    private TextView textView;
    private TextView tagView;

    public TextViewOptionItem(Context context) {
        this(context, null);
    }

    public TextViewOptionItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewOptionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.videoplayer_yc_options_item_view, this);
        textView = (TextView) findViewById(R.id.tv_option_item);
        tagView = (TextView) findViewById(R.id.tv_option_tag);
        setChecked(false);
        setFourKBadge(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setChecked(boolean checked) {
        textView.setSelected(checked);
        textView.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.videoplayer_yc_text_selected : R.color.videoplayer_yc_option_item_normal));
    }

    public void setFourKBadge(boolean show) {
        tagView.setVisibility(show ? VISIBLE : GONE);
    }
}
