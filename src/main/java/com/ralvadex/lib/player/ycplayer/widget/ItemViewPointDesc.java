/*
 * Shows one point entry as a horizontal row: a small time label with a dot icon on its left, then
 * a title of up to two lines. bind fills the row and stores the index, time and listener that a
 * later click reports. setSelected switches both labels between white and the theme color.
 */
package com.ralvadex.lib.player.ycplayer.widget;

import presenter.DensityUtil3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class ItemViewPointDesc extends LinearLayout implements View.OnClickListener {
    private PointClickListener listener;
    private long currentTime;
    private int index;
    private int selectedColor;
    private int normalColor;

    private TextView timeView;
    private TextView titleView;

    public ItemViewPointDesc(Context context) {
        this(context, null);
    }

    public ItemViewPointDesc(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Builds both labels in code; the two shorter constructors pass null attributes and -1 as the
     * default style attribute.
     */
    public ItemViewPointDesc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        normalColor = Color.WHITE;
        // Kept for setSelected, which swaps between this theme color and white.
        selectedColor = context.getResources().getColor(R.color.videoplayer_yc_theme_color);

        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(11);
        Drawable pointDrawable = context.getResources().getDrawable(R.drawable.videoplayer_d_progress_thumb);
        // Compound drawables need explicit bounds; without setBounds the 4dp dot would not be
        // drawn.
        pointDrawable.setBounds(0, 0, DensityUtil3.dpToPx(context, 4), DensityUtil3.dpToPx(context, 4));
        timeView.setCompoundDrawables(pointDrawable, null, null, null);

        timeView.setCompoundDrawablePadding(DensityUtil3.dpToPx(context, 4));
        titleView = new TextView(context);
        titleView.setTextSize(14);
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        addView(timeView);
        addView(titleView);
        setOnClickListener(this);
    }

    /**
     * Safe to call again on reuse: it overwrites the stored listener, time and index, and restyles
     * the title by type. Types other than 0 and 1 keep the size and max width left by the previous
     * bind.
     */
    public void bind(long currentTime, String title, int index, int type, PointClickListener listener) {
        this.listener = listener;
        this.currentTime = currentTime;
        this.index = index;

        timeView.setText(formatTime((int) currentTime));
        titleView.setText(title);
        // titleView was added with addView, so it carries LinearLayout params, which are
        // MarginLayoutParams; the 8dp left gap takes effect through the setLayoutParams call at
        // the end.
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).leftMargin = DensityUtil3.dpToPx(getContext(), 8);
        }
        if (type == 0) {
            titleView.setMaxWidth(DensityUtil3.dpToPx(getContext(),132));
            titleView.setTextSize(12);
        } else if (type == 1) {
            titleView.setTextSize(14);
            titleView.setMaxWidth(DensityUtil3.dpToPx(getContext(), 230));
        }
        titleView.setLayoutParams(params);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            timeView.setTextColor(selectedColor);
            titleView.setTextColor(selectedColor);
        } else {
            timeView.setTextColor(normalColor);
            titleView.setTextColor(normalColor);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            listener.onPointClick(index, (int) currentTime);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface PointClickListener {
        void onPointClick(int index, int timeSeconds);
    }

    /**
     * Treats time as milliseconds and shows whole minutes and seconds with no hour field: 125000
     * gives 125 s, so 02:05, and 3725000 gives 62:05.
     */
    private String formatTime(int time) {
        int seconds = time / 1000;
        int sec = seconds % 60;
        int min = seconds / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }
}
