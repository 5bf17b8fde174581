/*
 * A ViewPager subclass with only the two standard constructors, adding no behaviour of its own.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ChildViewPager extends ViewPager {

    private static final String TAG = "ChildViewPager";

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

}
