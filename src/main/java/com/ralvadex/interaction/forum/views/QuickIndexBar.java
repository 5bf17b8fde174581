/*
 * Vertical strip of index letters, each drawn centred in an equal slice of the view's height. A
 * touch or drag maps its y position to a slice and redraws that letter in the pressed colour. It
 * reports the letter to the listener each time the slice changes, and lifting or cancelling clears
 * the mark and reports the release. The slice height is derived in onSizeChanged and again
 * whenever the letter array is replaced.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.interaction.forum.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class QuickIndexBar extends View {
    private String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private Paint paint;

    private float letterHeight;
    private float centerX;

    OnLetterChangeListener letterChangeListener;

    int colorDefault = Color.BLACK;
    int colorPressed = Color.GRAY;
    int textSize = 30;

    int touchedIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.forum_c_646464));
        paint.setTextSize(DensityUtil.dp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Slice height per letter: a 540 px tall bar with the default 27 entries gives 20 px each.
        letterHeight = getMeasuredHeight() * 1.0f / letters.length;
        // Integer division happens before widening, so a 41 px width centres at 20.
        centerX = getMeasuredWidth() / 2;
    }

    public void setLetterArr(String[] letters) {
        this.letters = letters;
        // Uses the current measured height, so a call before layout leaves a slice of 0 until
        // onSizeChanged recomputes it.
        letterHeight = getMeasuredHeight() * 1.0f / letters.length;
        requestFocus();
        invalidate();
    }

    public void setColorDefault(@ColorInt int colorDefault) {
        this.colorDefault = colorDefault;
        invalidate();
    }

    public void setColorPressed(@ColorInt int colorPressed) {
        this.colorPressed = colorPressed;
        invalidate();
    }

    public void setTextSize(int textSizeDp){
        this.textSize = textSizeDp;
        // Stored as dp and converted to pixels for the paint.
        paint.setTextSize(DensityUtil.dp2px(textSizeDp));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < letters.length; i++) {
            String text = letters[i];
            //计算绘制文字的基准线，使文字在每个格子内垂直居中
            float y = letterHeight /2+ measureTextHeight(text)/2 + i * letterHeight;
            paint.setColor(i == touchedIndex ? colorPressed : colorDefault);

            canvas.drawText(text, centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //获取当前手指触摸的字母的索引位置
                int currentItemIndex = (int) (event.getY() / letterHeight);
                // With 20 px slices, y = 45 gives index 2, which is "B" in the default array; the
                // cast truncates toward zero, so a touch just above the top still maps to 0. The
                // listener fires only when the index changes and lies inside the array, but
                // touchedIndex is stored even when it is out of range.
                if (currentItemIndex != touchedIndex) {
                    touchedIndex = currentItemIndex;
                    if (touchedIndex >= 0 && touchedIndex < letters.length) {
                        String currentItem = letters[touchedIndex];
                        if (letterChangeListener != null) {
                            letterChangeListener.onLetterChanged(currentItem);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel both clear the pressed letter and report the release.
                touchedIndex = -1;
                if (letterChangeListener != null) {
                    letterChangeListener.onTouchReleased();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (letterChangeListener != null) {
                    letterChangeListener.onTouchReleased();
                }
                break;
        }
        invalidate();

        // Consumes every event so that move and up events keep arriving after the down.
        return true;
    }

    private int measureTextHeight(String text) {
        //测量文字的边界，取其高度
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.letterChangeListener = listener;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String currentLetter);
        void onTouchReleased();
    }
}
