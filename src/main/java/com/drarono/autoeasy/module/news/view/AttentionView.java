/*
 * A follow button with three visual states: unfollowed, following in progress, and followed. It is
 * built in code from a centered TextView label and a centered ProgressBar, and setState switches
 * the background, label text, colour and which child is visible. Only the two constructors without
 * an AttributeSet call initView, so the setters and setState depend on one of those constructors
 * having run. A fixed width and height given there also override the measured size.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class AttentionView extends FrameLayout {

    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * Label texts are read when setState runs, so changing them only shows on the next setState
     * call.
     */
    private String mUnfocusString = "关注";
    private String mFocusedString = "已关注";

    /**
     * Colour resource ids resolved through SkinManager at each setState, so the current skin is
     * applied.
     */
    private int mUnfocusColorInt = R.color.rgb_1b8ee3;
    private int mFocusedColorInt = R.color.rgb_80959c92;

    private TextView mDesView;
    private ProgressBar mAttentioning;

    /**
     * Written only by initView or by direct field access; setState does not update it, so
     * getCurrentState reports the last value set there.
     */
    public State mState = State.STATE_UNFOCUS;
    /**
     * Default to WRAP_CONTENT, which is negative, so onMeasure keeps the measured size unless
     * positive pixel sizes are given.
     */
    private int WIDTH = WRAP_CONTENT;
    private int HEIGHT = WRAP_CONTENT;

    public AttentionView(@NonNull Context context) {
        super(context);
        initView(context, WIDTH, HEIGHT, mState);
    }

    /**
     * width and height are used both as the child layout sizes and as the fixed measured size of
     * this view.
     */
    public AttentionView(@NonNull Context context, int width, int height, State defaultState) {
        super(context);
        initView(context, width, height, defaultState);
    }

    public AttentionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, int width, int height, State defaultState) {

        WIDTH = width;
        HEIGHT = height;
        mState = defaultState;

        /*============attention desc===============*/

        mDesView = new TextView(context);
        mDesView.setGravity(Gravity.CENTER);
        // Both children start invisible; the setState call at the end of initView decides which
        // one shows.
        mDesView.setVisibility(View.INVISIBLE);
        LayoutParams desParams = new LayoutParams(width, height);
        desParams.gravity = Gravity.CENTER;
        this.addView(mDesView, desParams);

        /*============attention progress===============*/

        mAttentioning = new ProgressBar(getContext());
        mAttentioning.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.anim_progress_car));
        mAttentioning.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        this.addView(mAttentioning, params);
        /*============attention===============*/
        setState(defaultState);
    }

    public AttentionView setUnfocusDesc(String desc) {
        mUnfocusString = desc;
        return this;
    }

    public AttentionView setfocusedDesc(String desc) {
        mFocusedString = desc;
        return this;
    }

    /**
     * Size is in raw pixels, not scaled by the font setting.
     */
    public AttentionView setTextSizePx(int textSizePx) {
        mDesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        return this;
    }

    /**
     * Changes the existing layout params in place, so the new square size applies on the next
     * layout pass.
     */
    public AttentionView setProgressSizePx(int widthHeightPx) {
        LayoutParams layoutParams = (LayoutParams) mAttentioning.getLayoutParams();
        layoutParams.height = widthHeightPx;
        layoutParams.width = widthHeightPx;
        return this;
    }

    public AttentionView setProgressBackGroudImgInt(int imgId) {
        mAttentioning.setIndeterminateDrawable(ResourceUtils.getDrawable(imgId));
        return this;
    }

    /**
     * Any state other than the two focus states, that is STATE_FOCUSING, shows only the spinner on
     * the unfocused background and leaves the label's text and colour as they were.
     */
    public void setState(State state) {
        if (state == State.STATE_UNFOCUS) {
            setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.border_unfocus_bt_normal_day));
            mDesView.setTextColor(SkinManager.getInstance().getColor(mUnfocusColorInt));
            mDesView.setVisibility(VISIBLE);
            mAttentioning.setVisibility(INVISIBLE);
            mDesView.setText(mUnfocusString);
        } else if (state == State.STATE_FOCUSED) {
            // The followed state uses the pressed-style border to look different from the
            // unfollowed one.
            setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.border_unfocus_bt_press_day));
            mDesView.setTextColor(SkinManager.getInstance().getColor(mFocusedColorInt));
            mDesView.setVisibility(VISIBLE);
            mAttentioning.setVisibility(INVISIBLE);
            mDesView.setText(mFocusedString);
        } else {
            setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.border_unfocus_bt_normal_day));
            mDesView.setVisibility(INVISIBLE);
            mAttentioning.setVisibility(VISIBLE);
        }
    }

    public State getCurrentState() {
        return mState;
    }

    public enum State {
        STATE_UNFOCUS, STATE_FOCUSING, STATE_FOCUSED
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If either stored size is 0 or a layout constant such as WRAP_CONTENT or MATCH_PARENT,
        // the size measured by super is kept. Otherwise the stored WIDTH and HEIGHT replace it.
        if (HEIGHT <= 0 || WIDTH <= 0) {
            return;
        }
        setMeasuredDimension(WIDTH, HEIGHT);
    }
}
