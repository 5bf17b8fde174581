package com.drarono.android.ychp.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The HTTP inspector's one floating window, shown in a toast window (ToastFloatView) at a fixed
 * place: a builder sets its view, position, width and show delay; getInstance hands out the window
 * last shown, which keeps the highlight state and can be hidden and shown again.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    private final FloatView floatView;
    private boolean highlighted;

    private FloatWindowManager(FloatView floatView) {
        this.floatView = floatView;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static FloatWindowManager getInstance() {
        return instance;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlight(boolean highlight) {
        highlighted = highlight;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            floatView.show();
        } else {
            floatView.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int x;
        private int y;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int delay;
        private int moveType = FloatConstants.MODE_FIXED;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Milliseconds to wait before the window shows. */
        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        /**
         * Kept as the window's move type; the toast window that shows it stays where it is placed
         * (the inspector asks for a fixed window).
         */
        public Builder setDraggable(boolean draggable) {
            this.moveType = draggable ? FloatConstants.MODE_DRAG : FloatConstants.MODE_FIXED;
            return this;
        }

        public FloatWindowManager show() {
            final FloatView floatView = new ToastFloatView(context.getApplicationContext());
            floatView.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            floatView.setView(view);
            floatView.setGravityAndPosition(Gravity.TOP | Gravity.START, x, y);
            instance = new FloatWindowManager(floatView);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    floatView.show();
                }
            }, delay);
            return instance;
        }
    }
}
