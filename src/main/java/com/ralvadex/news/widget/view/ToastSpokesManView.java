package com.ralvadex.news.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The short notice bar over a feed ("n new items recommended"); its host sets the text and fades
 * it out.
 */
public class ToastSpokesManView extends TextView {

    public ToastSpokesManView(Context context) {
        this(context, null);
    }

    public ToastSpokesManView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastSpokesManView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
