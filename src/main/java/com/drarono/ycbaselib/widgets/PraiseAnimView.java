package com.drarono.ycbaselib.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The heart of a double-tap praise: draws its bitmap over the view's bounds, grows and fades out
 * once; recycle() drops the bitmap when the animation is over.
 */
public class PraiseAnimView extends View {

    private Bitmap bitmap;
    private final Rect bounds = new Rect();

    public PraiseAnimView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void playAnimation(Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        set.setDuration(800);
        set.addListener(listener);
        set.start();
    }

    public void recycle() {
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }
}
