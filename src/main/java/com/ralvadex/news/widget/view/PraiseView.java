/*
 * Like button built in code: a FrameLayout of 124 by 44 dp holding one centered TextView.
 * updatePraise records the praised flag, picks the background, left icon and text color from
 * praised and the transparent flag, and writes the count into the label.
 */
package com.ralvadex.news.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;

public class PraiseView extends FrameLayout {
    private TextView countView;
    private boolean praised;
    private boolean transparent;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These LinearLayout params hold the 124 by 44 dp size only until a parent adds the view
        // with params of its own.
        setLayoutParams(new LinearLayout.LayoutParams(DensityUtils2.dp2px(124), DensityUtils2.dp2px(44)));
        countView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        countView.setGravity(Gravity.CENTER);
        countView.setLayoutParams(layoutParams);
        addView(countView);
    }

    /**
     * Returns this for chaining; it takes effect only at the next updatePraise, where the
     * background is chosen.
     */
    public PraiseView setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    /**
     * Reports the praised value from the last updatePraise, or false before any call.
     */
    public boolean getState() {
        return praised;
    }

    @SuppressLint("SetTextI18n")
    public void updatePraise(int praiseCount, boolean praised) {
        this.praised = praised;
        if (praised) {
            setBackgroundResource(transparent ? R.drawable.news_rectangle_cornners_1aff4b3b_transparent : R.drawable.news_rectangle_cornners_1aff4b3b_ffffff);
            countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_item_ico_zan_red, 0, 0, 0);
            countView.setCompoundDrawablePadding(DensityUtils2.dp2px(8));
            countView.setTextColor(getResources().getColor(R.color.news_color_FF4B3B));
        } else {
            setBackgroundResource(transparent ? R.drawable.news_rectangle_cornners_ff4b3b : R.drawable.news_rectangle_cornners_ff4b3b_ff4b3b);
            countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_item_ico_zan_white, 0, 0, 0);
            countView.setCompoundDrawablePadding(DensityUtils2.dp2px(8));
            countView.setTextColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        }
        // A zero or negative count shows only the label: 0 gives "赞", while 12 gives "赞12".
        if (praiseCount > 0) {
            countView.setText("赞" + praiseCount);
        } else {
            countView.setText("赞");
        }
    }
}
