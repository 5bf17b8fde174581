package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.ralvadex.news.model.News;

/**
 * Follow button of a feed author: a fixed-size rounded label showing the follow state.
 */
public class FocusView extends TextView {

    public enum State {
        /** not followed */
        STATE_UNFOCUS,
        /** follow request in progress */
        STATE_FOCUSING,
        /** followed */
        STATE_FOCUSED,
        /** followed each other */
        STATE_ING_FOCUSED
    }

    private final int width;
    private final int height;
    private State state;
    private int type;
    private News news;

    public FocusView(Context context, int width, int height, State state) {
        super(context);
        this.width = width;
        this.height = height;
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    /** Style variant chosen by the host (0 default, 1 feed header). */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void bindFocusState(State state, News news) {
        this.news = news;
        setState(state);
    }

    public News getNews() {
        return news;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state == null ? State.STATE_UNFOCUS : state;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(height / 2f);
        switch (this.state) {
            case STATE_FOCUSING:
                setText("...");
                bg.setColor(0xFFCCCCCC);
                setTextColor(Color.WHITE);
                setEnabled(false);
                break;
            case STATE_FOCUSED:
                setText("已关注");
                bg.setColor(0xFFF2F2F2);
                setTextColor(0xFF999999);
                setEnabled(true);
                break;
            case STATE_ING_FOCUSED:
                setText("互相关注");
                bg.setColor(0xFFF2F2F2);
                setTextColor(0xFF999999);
                setEnabled(true);
                break;
            default:
                setText("+ 关注");
                bg.setColor(0xFF3377FF);
                setTextColor(Color.WHITE);
                setEnabled(true);
                break;
        }
        setBackground(bg);
    }
}
