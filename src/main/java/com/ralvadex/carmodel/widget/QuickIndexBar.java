package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index: each letter owns an equal-height cell, and touching or dragging reports
 * the letter under the finger.
 */
public class QuickIndexBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }

    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private OnLetterChangeListener listener;
    private int selectedIndex = -1;
    private float cellHeight;
    private int colorDefault = Color.parseColor("#646464");
    private int colorPressed = Color.parseColor("#646464");

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#646464"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setLetterArr(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        cellHeight = letters == null || letters.length == 0 ? 0 : getHeight() * 1f / this.letters.length;
        invalidate();
    }

    /**
     * Letter size in pixels.
     */
    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    /**
     * The colour of the letter being touched.
     */
    public void setColorPressed(int color) {
        colorPressed = color;
        invalidate();
    }

    /**
     * The colour of the other letters.
     */
    public void setColorDefault(int color) {
        colorDefault = color;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellHeight = letters.length == 0 ? 0 : h * 1f / letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < letters.length; i++) {
            paint.getTextBounds(letters[i], 0, letters[i].length(), bounds);
            paint.setColor(i == selectedIndex ? colorPressed : colorDefault);
            canvas.drawText(letters[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 + bounds.height() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = cellHeight <= 0 ? -1 : (int) (event.getY() / cellHeight);
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (index >= 0 && index < letters.length && listener != null) {
                        listener.onLetterChanged(letters[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (listener != null) {
                    listener.onLetterReleased();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
