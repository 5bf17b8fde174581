package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The follow button of a user row: "+关注" while not followed (a tap goes to the callback),
 * "已关注" once followed, a short fade from one to the other after a successful follow, or hidden.
 */
public class CarModelConcernView extends TextView {

    public static final int STATE_UNFOLLOWED = 0;
    public static final int STATE_FOLLOWED = 1;
    public static final int STATE_ANIMATION = 2;
    public static final int STATE_HIDDEN = 3;

    private static final int COLOR_UNFOLLOWED = 0xFFFF4B3B;
    private static final int COLOR_FOLLOWED = 0xFF999999;

    private int state = STATE_UNFOLLOWED;
    private ConcernClickCallback concernClick;

    public CarModelConcernView(Context context) {
        this(context, null);
    }

    public CarModelConcernView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarModelConcernView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int horizontal = (int) (12 * getResources().getDisplayMetrics().density);
        int vertical = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(horizontal, vertical, horizontal, vertical);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (state == STATE_UNFOLLOWED && concernClick != null) {
                    concernClick.onConcernClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        applyState();
    }

    public void setConcernClick(ConcernClickCallback concernClick) {
        this.concernClick = concernClick;
    }

    public int getConcernState() {
        return state;
    }

    public void setConcernState(int state) {
        this.state = state;
        animate().cancel();
        setAlpha(1f);
        if (state == STATE_ANIMATION) {
            // Fades out the follow button and fades in the followed one.
            animate().alpha(0f).setDuration(150).withEndAction(new Runnable() {
                @Override
                public void run() {
                    CarModelConcernView.this.state = STATE_FOLLOWED;
                    applyState();
                    animate().alpha(1f).setDuration(150).start();
                }
            }).start();
            return;
        }
        applyState();
    }

    private void applyState() {
        if (state == STATE_HIDDEN) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean followed = state == STATE_FOLLOWED;
        setText(followed ? "已关注" : "+关注");
        int color = followed ? COLOR_FOLLOWED : COLOR_UNFOLLOWED;
        setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDisplayMetrics().density * 12);
        background.setStroke((int) Math.max(1, getResources().getDisplayMetrics().density), color);
        setBackground(background);
    }

    public interface ConcernClickCallback {
        void onConcernClick();
    }
}
