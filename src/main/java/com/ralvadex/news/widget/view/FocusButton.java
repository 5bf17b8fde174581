/*
 * Follow button that builds its own children: a centred label with a leading icon, a 20 dp
 * end-icon view, and a progress spinner created on demand. The type field picks a colour scheme
 * (TYPE_BLUE, or else the white scheme). setState resolves that scheme's colour, background, icon,
 * spinner drawable and end icon before it renders one of the four states. STATE_END_FOCUSED shows
 * the end icon and hides the whole view one second later through NewsBundle.mMsgHandler, and every
 * setState cancels that pending hide first.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.NewsBundle;
import com.ralvadex.news.R;

public class FocusButton extends FrameLayout {
    private Context context;
    private int type;

    /**
     * Scheme ids read by setState; any value other than these two falls back to the white scheme.
     */
    public final static int TYPE_WHITE = 2;
    public final static int TYPE_BLUE = 3;

    /**
     * Null until the first STATE_FOCUSING render, which is why the other branches check it for
     * null.
     */
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Shows the finish icon as its background in STATE_END_FOCUSED.
     */
    private TextView endFocusView;
    /**
     * Re-rendered by setType; setState itself does not assign it.
     */
    public State currentState = State.STATE_NON_FOCUS;
    /**
     * Hides the whole button; it is posted one second after STATE_END_FOCUSED is shown.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    public enum State {
        STATE_NON_FOCUS,
        STATE_FOCUSED,
        STATE_FOCUSING,
        STATE_END_FOCUSED //"操作结束状态"
    }

    public FocusButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FocusButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * type must be assigned before setState runs, because setState reads it to choose every
     * resource.
     */
    public void setType(int type) {
        this.type = type;
        setState(currentState);
    }

    public State getCurrentState() {
        return currentState;
    }

    private void init(Context context) {
        this.context = context;
        // The label starts invisible until setState shows it.
        textView = new TextView(context);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(INVISIBLE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textView, params);

        endFocusView = new TextView(getContext());
        endFocusView.setVisibility(INVISIBLE);
        // A fixed 20 dp square, centred, whatever the icon's own size.
        LayoutParams params1 = new LayoutParams(DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        params1.gravity = Gravity.CENTER;
        addView(endFocusView, params1);

        // Set before the first setState. The int default of 0 would also fall to the white branch,
        // but this names the scheme outright.
        type = TYPE_WHITE;
        setState(State.STATE_NON_FOCUS);
    }

    public void setState(State state) {
        int color;
        Drawable bg;
        Drawable textDrawableStart;
        Drawable progressD;
        int endIconResId;
        // Cancels a hide still pending from an earlier STATE_END_FOCUSED, so it cannot hide the
        // button after the new state is drawn.
        NewsBundle.mMsgHandler.removeCallbacks(hideRunnable);
        if (type == TYPE_WHITE) {
            color = DensityUtils2.getColor(R.color.news_comm_color_FFFFFF);
            bg = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
            textDrawableStart = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
            progressD = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_white);
            endIconResId = R.drawable.news_guanzhu_ico_white_press;
        } else if (type == TYPE_BLUE) {
            color = DensityUtils2.getColor(R.color.news_color_3377FF);
            bg = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_ffffff_16);
            textDrawableStart = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_add);
            progressD = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_blue);
            endIconResId = R.drawable.news_guanzhu_ico_finsh;
        } else {
            color = DensityUtils2.getColor(R.color.news_comm_color_FFFFFF);
            bg = DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
            textDrawableStart = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
            progressD = ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_white);
            endIconResId = R.drawable.news_guanzhu_ico_white_press;
        }
        if (state == FocusButton.State.STATE_NON_FOCUS) {
            setVisibility(VISIBLE);
            setBackgroundDrawable(bg);
            textView.setTextColor(color);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the icon would have empty bounds.
            textDrawableStart.setBounds(0, 0, textDrawableStart.getMinimumWidth(), textDrawableStart.getMinimumHeight());
            textView.setCompoundDrawables(textDrawableStart, null, null, null);
            textView.setVisibility(VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(INVISIBLE);
            }
            endFocusView.setVisibility(GONE);
            // The leading space separates the label from the icon on its left.
            textView.setText(" 关注");
        } else if (state == FocusButton.State.STATE_FOCUSED) {
            // The button is hidden, yet its children are reset to the same look as
            // STATE_NON_FOCUS.
            setVisibility(GONE);
            setBackgroundDrawable(bg);
            textView.setTextColor(color);
            textDrawableStart.setBounds(0, 0, textDrawableStart.getMinimumWidth(), textDrawableStart.getMinimumHeight());
            textView.setCompoundDrawables(textDrawableStart, null, null, null);
            textView.setVisibility(VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(INVISIBLE);
            }
            endFocusView.setVisibility(GONE);
            textView.setText(" 关注");
        } else if (state == FocusButton.State.STATE_END_FOCUSED) {
            // A button that is already hidden stays hidden instead of showing the end icon.
            if (getVisibility() == GONE) {
                return;
            }
            textView.setVisibility(INVISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(INVISIBLE);
            }
            endFocusView.setBackgroundResource(endIconResId);

            endFocusView.setVisibility(VISIBLE);
            NewsBundle.mMsgHandler.postDelayed(hideRunnable, 1000);
        } else {
            setBackgroundDrawable(bg);
            textView.setVisibility(INVISIBLE);
            // STATE_FOCUSING rebuilds the spinner on every call, so its indeterminate drawable
            // matches the current type. The old spinner is removed first, so only one is attached.
            removeView(progressBar);
            progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminateDrawable(progressD);
            progressBar.setVisibility(INVISIBLE);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 4 dp margin on every side of the centred spinner.
            int padding = DensityUtils2.dp2pxOffset(4);
            lp.setMargins(padding, padding, padding, padding);
            lp.gravity = Gravity.CENTER;
            addView(progressBar, lp);
            progressBar.setVisibility(VISIBLE);
            endFocusView.setVisibility(INVISIBLE);
        }
    }
}
