/*
 * A dialog styled with news_progress_view whose content is the news_progressbar_view layout, set
 * once at construction.
 */
package com.ralvadex.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvadex.news.R;

public class ProgressbarView extends Dialog {
    public ProgressbarView(@NonNull Context context) {
        // Passes -1 on to the two-argument constructor, which applies the style and inflates the
        // layout.
        this(context, -1);
    }

    public ProgressbarView(@NonNull Context context, int themeResId) {
        super(context, R.style.news_progress_view);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.news_progressbar_view, null);
        setContentView(view);
    }
}
