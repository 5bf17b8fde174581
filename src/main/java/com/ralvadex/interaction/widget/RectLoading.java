/*
 * Draws a loading bar: a filled rectangle whose width grows by a fixed step and restarts, while
 * its left edge moves so the bar stays centred on the screen width. A TimerTask computes each
 * frame on the timer thread and sends the width and left edge as a Message to a Handler. The
 * Handler's callback stores these values and invalidates. start and stop schedule and cancel the
 * timer and toggle visibility.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RectLoading extends View {
    private static final String TAG = RectLoading.class.getSimpleName();
    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final int DEFAULT_STEP = 1;
    /**
     * Read once when the class loads and shared by every instance; a sent width never exceeds
     * loopWidth, which is 80% of it.
     */
    private static final int screenWidth = ResourceUtils.getScreenWidth();
    private static final int loopWidth = (int) (screenWidth * 0.8);
    private Paint paint;
    private int loadingColor = DEFAULT_COLOR;
    private float barWidth;
    private float barHeight = DEFAULT_STEP;
    /**
     * WeakHandler keeps only a weak reference to this callback, so this field is what keeps it
     * alive for as long as the view.
     */
    private WeakHandler.MessageCallback messageCallback = new WeakHandler.MessageCallback() {
        @Override
        public void onMessage(Message msg) {
            barWidth = msg.arg1;
            barLeft = msg.arg2;
            invalidate();
        }
    };
    /**
     * A Handler created without a Looper binds to the current thread's Looper, so messages are
     * handled on the thread that built the view.
     */
    private Handler handler = new WeakHandler(messageCallback);
    private Timer timer = new Timer();
    private float barLeft;
    private LoadingTask loadingTask = new LoadingTask(handler);

    public RectLoading(Context context) {
        super(context);
        init(null);
    }

    public RectLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RectLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        readAttributes(attrs);
        paint = new Paint();
        paint.setColor(loadingColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.interaction_ReactLoading);
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attribute = typedArray.getIndex(i);
                if (attribute == R.styleable.interaction_ReactLoading_interaction_loading_color) {
                    loadingColor = typedArray.getColor(attribute, DEFAULT_COLOR);
                }
            }
            typedArray.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar starts at the view's left position within its parent and spans the full view
        // height.
        barLeft = getLeft();
        barHeight = getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(barLeft, 0, barLeft + barWidth, barHeight, paint);
        super.onDraw(canvas);
    }

    public void start() {
        setVisibility(VISIBLE);
        if (timer != null) {
            // A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled twice,
            // so both are replaced before a new task runs at once and then every 16 ms.
            timer.cancel();
            timer = new Timer();
            loadingTask.cancel();
            loadingTask = new LoadingTask(handler);
            timer.schedule(loadingTask, 0, 16);
        }
    }

    public void stop() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        loadingTask.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingTask != null) {
            loadingTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private static class LoadingTask extends TimerTask {
        private static final int STEP = 25;
        private int offset;
        private WeakReference<Handler> handlerRef;
        private int left;
        /**
         * volatile because stop() is called on the UI thread while run() reads the flag on the
         * timer thread.
         */
        private volatile boolean running;

        public LoadingTask(Handler handler) {
            handlerRef = new WeakReference<Handler>(handler);
            running = true;
        }

        @Override
        public void run() {
            if (running) {
                // Width grows 25px per tick and wraps to 0 once past loopWidth. With a screenWidth
                // of 1080, loopWidth is 864, so widths run 25, 50 … 850, then 875 exceeds 864 and
                // becomes 0. The left edge (1080 - offset) / 2 keeps the bar centred; an offset of
                // 100 gives a left of 490.
                offset += STEP;
                if (offset > loopWidth) {
                    offset = 0;
                }
                left = (screenWidth - offset) / 2;
                // The handler is weakly held, so ticks are dropped once it has been collected.
                if (handlerRef.get() != null) {
                    // arg1 carries the width and arg2 the left edge; Message.obtain reuses pooled
                    // messages.
                    Message message = Message.obtain();
                    message.arg1 = offset;
                    message.arg2 = left;
                    handlerRef.get().sendMessage(message);
                }
            }
        }

        public void stop() {
            running = false;
        }
    }


    public static class WeakHandler extends Handler {
        private WeakReference<MessageCallback> callbackRef;

        public WeakHandler(MessageCallback callback) {
            callbackRef = new WeakReference<MessageCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.callbackRef.get() != null) {
                callbackRef.get().onMessage(msg);
            }
        }

        interface MessageCallback {
            void onMessage(Message msg);
        }
    }
}
