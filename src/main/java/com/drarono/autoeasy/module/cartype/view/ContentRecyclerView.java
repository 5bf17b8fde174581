/*
 * A RecyclerView subclass that adds no behavior of its own. Its three constructors forward to
 * RecyclerView's, so it can be created in code or inflated from XML, with or without a default
 * style.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ContentRecyclerView extends RecyclerView {
    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
