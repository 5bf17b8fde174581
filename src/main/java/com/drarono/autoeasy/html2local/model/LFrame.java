/*
 * FrameLayout that wraps one child view and answers hit queries for FrameSelector. Every addView
 * records the added child as wrapedView, so the last child added is the one that is cleaned,
 * located and hit-tested. cleanAll asks that child to clean itself when it is Cleanable, then
 * drops it and removes all children.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarono.autoeasy.html2local.popup.FrameSelector;
import com.drarono.autoeasy.html2local.widget.CTextView;
import com.drarono.autoeasy.model.HitMsg;

public class LFrame extends FrameLayout implements FrameSelector.ICoordFixer
{

    private View wrapedView;

    private LFrame(Context context, View wrapedView)
    {
        super(context);
        // A null view leaves the frame empty, with wrapedView null.
        if (wrapedView != null) {
            this.addView(wrapedView);
        }
    }

    public static LFrame create(Context context, View wrapedView)
    {
        return new LFrame(context, wrapedView);
    }

    public void cleanAll()
    {
        try {
            // A child that is not Cleanable makes the cast throw; the catch prints the exception
            // and cleaning goes on.
            Cleanable cleanable = (Cleanable) wrapedView;
            if (cleanable != null) {
                cleanable.clean();
            }

        } catch (Exception thr) {
            thr.printStackTrace();
        }
        wrapedView = null;
        this.removeAllViews();
    }

    public View getWrapedView()
    {
        return wrapedView;
    }

    @Override
    public void addView(View child)
    {
        super.addView(child);
        // Keeps wrapedView in step with the last added child, which is how both constructors set
        // it.
        wrapedView = child;
    }

    private LFrame(Context context, View wrapedView, int count)
    {
        super(context);

        TextView tv = new TextView(context);
        tv.setText("" + count);
        // The count label is added first, so the following addView makes the wrapped view, not the
        // label, the tracked child.
        this.addView(tv);

        this.addView(wrapedView);
    }

    public static LFrame create(Context context, View wrapedView, int count)
    {
        return new LFrame(context, wrapedView, count);
    }

    @Override
    public HitMsg giveMeHitMsg(int viewLocWindow_x, int viewLocWindow_y)
    {
        HitMsg hitMsg = null;
        if (wrapedView != null) {
            // Reuses mTempXY instead of allocating a new array on each query.
            wrapedView.getLocationInWindow(mTempXY);
            TextView hitView;
            // Only a CTextView is passed as the hit view; any other child gives a HitMsg with no
            // view but with its bounds.
            if (wrapedView instanceof CTextView) {
                hitView = (TextView) wrapedView;
            } else {
                hitView = null;
            }
            hitMsg = new HitMsg(hitView, mTempXY[0], mTempXY[1], wrapedView.getWidth(), wrapedView.getHeight());
        }

        return hitMsg;
    }

    @Override
    public int[] giveMeHitViewLastScreenLoc(Object v)
    {
        int[] scr_y = new int[2];
        // Reports the wrapped view's position in the window; wrapedView must not be null here.
        wrapedView.getLocationInWindow(scr_y);
        return scr_y;
    }

    private int[] mTempXY = new int[2];

}
