/*
 * Gives every instance the c_ffffffff colour resource as its background, applied by initBackground
 * at the end of each of the three constructors.
 */
package com.drarono.ycbaselib.widgets.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarono.ycbaselib.R;

public class YCRefreshLayout extends SmartRefreshLayout {

    public YCRefreshLayout(Context context) {
        super(context);
        initBackground();
    }

    /**
     * Runs from inside the constructors, so a subclass override executes before that subclass's
     * own field initialisers have run.
     */
    protected void initBackground() {
        setBackgroundResource(R.color.c_ffffffff);
    }

    public YCRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public YCRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }
}
