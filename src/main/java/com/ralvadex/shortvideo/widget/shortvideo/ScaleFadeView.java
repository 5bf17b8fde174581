/*
 * Draws one bitmap centred at a changing scale and opacity, driven by a 700 ms ValueAnimator for
 * which this view is the update listener. setBitmap must be called before the view draws, since
 * onDraw uses both the bitmap and the source rectangle set there. The animation grows in from 1.5x
 * at half opacity, holds, then swells to 2.3x while fading out. A caller-given listener receives
 * the animator's lifecycle callbacks, and recycleBitmap frees the bitmap.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ralvadex.libcommon.tools.Logger;

public class ScaleFadeView extends View implements ValueAnimator.AnimatorUpdateListener {

    Bitmap bitmap;

    ValueAnimator animator;

    float scale = 1f;
    int alpha = 255;
    final Rect srcRect = new Rect();
    final Rect dstRect = new Rect();
    final Paint paint = new Paint();

    private Animator.AnimatorListener animatorListener;

    public ScaleFadeView(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        srcRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(alpha);
        final int centerX = getMeasuredWidth() / 2;
        final int centerY = getMeasuredHeight() / 2;
        // The destination is the source size times scale, centred in the view. The half sizes use
        // integer division first, so a 101px-wide bitmap at scale 2 spans 50 * 2 = 100px on each
        // side of centre.
        dstRect.set((int) (centerX - srcRect.width() / 2 * scale),
                (int) (centerY - srcRect.height() / 2 * scale),
                (int) (centerX + srcRect.width() / 2 * scale),
                (int) (centerY + srcRect.height() / 2 * scale));
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    public void startFadeAnimation(Animator.AnimatorListener listener) {
        // Values run from 0 to 700 over 700 ms, so each value roughly equals the elapsed
        // milliseconds.
        animator = ValueAnimator.ofInt(0, 700);
        animator.setDuration(700);
        animator.addUpdateListener(this);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // For the first 200, scale falls from 1.5 to 1 while alpha rises from 127 to 255. At value
        // 100, scale is 1.25 and alpha is (int)(255 * 0.5 * 1.5) = 191.
        if (value >= 0 && value <= 200) {
            scale = 1f + (200 - value) * 0.5f / 200;
            alpha = (int) (255 * 0.5f * (1 + value / 200f));
            invalidate();
        } else if (200 < value && value < 400) {
            scale = 1;
            alpha = 255;
        } else if (400 <= value && value <= 700) {
            // For the last 300, valueF goes from 0 to 1, scale from 1 to 2.3 and alpha from 255 to
            // 0. At value 550, valueF is 0.5, scale is 1.65 and alpha is 127.
            float valueF = (value - 400) / (300f);
            scale = 1f + 1.3f * valueF;
            alpha = (int) (255 * (1 - valueF));
            invalidate();
        }
        Logger.log("kelan", "value[" + value + "],scale [" + scale + "],alpha[" + alpha + "]");
    }
}
