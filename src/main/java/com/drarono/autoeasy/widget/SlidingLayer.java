package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides in over the page from its right (or left) edge and back out. When closed,
 * only offsetWidth pixels of it stay on screen.
 */
public class SlidingLayer extends FrameLayout {

    public static final int STICK_TO_AUTO = 0;
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;

    private static final long DURATION = 250;

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private int stickTo = STICK_TO_RIGHT;
    private int offsetWidth;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private boolean opened;
    private OnInteractListener listener;

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationX(opened ? 0 : closedTranslation());
    }

    /**
     * Where the panel rests when closed: pushed out to its side, all but offsetWidth.
     */
    private float closedTranslation() {
        float distance = Math.max(0, getWidth() - offsetWidth);
        return stickTo == STICK_TO_LEFT ? -distance : distance;
    }

    public void openLayer(boolean smoothAnim) {
        moveTo(true, smoothAnim);
    }

    public void closeLayer(boolean smoothAnim) {
        moveTo(false, smoothAnim);
    }

    private void moveTo(final boolean open, boolean smoothAnim) {
        if (opened == open && getTranslationX() == (open ? 0 : closedTranslation())) {
            return;
        }
        opened = open;
        if (listener != null) {
            if (open) {
                listener.onOpen();
            } else {
                listener.onClose();
            }
        }
        float target = open ? 0 : closedTranslation();
        animate().cancel();
        if (smoothAnim) {
            animate().translationX(target).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    notifyDone(open);
                }
            }).start();
        } else {
            setTranslationX(target);
            notifyDone(open);
        }
    }

    private void notifyDone(boolean open) {
        if (listener != null) {
            if (open) {
                listener.onOpened();
            } else {
                listener.onClosed();
            }
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * STICK_TO_RIGHT or STICK_TO_LEFT (STICK_TO_AUTO keeps the right edge).
     */
    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
        if (!opened) {
            setTranslationX(closedTranslation());
        }
    }

    public void setOffsetWidth(int offsetWidth) {
        this.offsetWidth = offsetWidth;
        if (!opened) {
            setTranslationX(closedTranslation());
        }
    }

    /**
     * The shadow drawn along the panel's inner edge.
     */
    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        invalidate();
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && shadowWidth > 0) {
            if (stickTo == STICK_TO_LEFT) {
                shadowDrawable.setBounds(getWidth() - shadowWidth, 0, getWidth(), getHeight());
            } else {
                shadowDrawable.setBounds(0, 0, shadowWidth, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }
}
