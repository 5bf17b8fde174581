package com.ralvadex.libcommon.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of texts one at a time, switching every three seconds. The listener hears which
 * text is showing and which one was clicked.
 */
public class MarqueeView extends FrameLayout {

    public interface OnMarqueeListener {
        void onClick(int position, String text);

        void onItemChanged(int position, String text);
    }

    public interface OnItemChangedListener {
        void onClick(int position, String text);

        void onMarqueeItemChanged(int position, String text);
    }

    public interface OnItemClickListener {
        void onClick(int position, String text);

        void onItemChanged(int position, String text);
    }

    public interface OnItemListener {
        void onClick(int position, String text);

        void onItemShow(int position, String text);
    }

    private interface Listener {
        void onClick(int position, String text);

        void onShow(int position, String text);
    }

    private static final long INTERVAL = 3000;

    private final TextView textView;
    private final List<String> items = new ArrayList<>();
    private int position;
    private Listener listener;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                show((position + 1) % items.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position < items.size()) {
                    listener.onClick(position, items.get(position));
                }
            }
        });
        textView.setClickable(false);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    private void start(List<String> texts, Listener listener) {
        removeCallbacks(next);
        running = false;
        items.clear();
        if (texts != null) items.addAll(texts);
        this.listener = listener;
        textView.setClickable(!items.isEmpty());
        if (items.isEmpty()) {
            textView.setText("");
            return;
        }
        show(0);
        running = true;
        postDelayed(next, INTERVAL);
    }

    private void show(int index) {
        position = index;
        String text = items.get(index);
        textView.setText(text);
        if (listener != null) listener.onShow(index, text);
    }

    public void stopMarquee() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    public void setData(List<String> texts, final OnMarqueeListener l) {
        start(texts, new Listener() {
            public void onClick(int p, String t) { l.onClick(p, t); }

            public void onShow(int p, String t) { l.onItemChanged(p, t); }
        });
    }

    public void setData(List<String> texts, final OnItemChangedListener l) {
        start(texts, new Listener() {
            public void onClick(int p, String t) { l.onClick(p, t); }

            public void onShow(int p, String t) { l.onMarqueeItemChanged(p, t); }
        });
    }

    public void startWithList(List<String> texts, final OnItemClickListener l) {
        start(texts, new Listener() {
            public void onClick(int p, String t) { l.onClick(p, t); }

            public void onShow(int p, String t) { l.onItemChanged(p, t); }
        });
    }

    public void setItems(List<String> texts, final OnItemListener l) {
        start(texts, new Listener() {
            public void onClick(int p, String t) { l.onClick(p, t); }

            public void onShow(int p, String t) { l.onItemShow(p, t); }
        });
    }
}
