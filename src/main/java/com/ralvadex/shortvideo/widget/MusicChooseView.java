package com.ralvadex.shortvideo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The recorder's music button: shows the chosen track's title, or the default label.
 */
public class MusicChooseView extends AppCompatTextView {
    public MusicChooseView(Context context) {
        super(context);
    }

    public MusicChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
