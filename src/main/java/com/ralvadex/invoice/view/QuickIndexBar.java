/*
 * Draws a vertical column of index letters and reports which letter the finger is over. The view's
 * height is split into equal cells, one per letter. onDraw centers each letter in its cell, and
 * onTouchEvent maps a touch y back to a cell index using the same cell height. The selected index
 * drives both the pressed color in onDraw and the listener calls, and ACTION_UP clears it and
 * reports the release. cellHeight stays zero until onSizeChanged runs or setCellHeight is called.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.carmodel.invoice.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class QuickIndexBar extends View {
    /**
     * Pixel height of one letter cell, shared by drawing and hit-testing so that the two always
     * agree.
     */
    private float cellHeight;
    /**
     * Once true, size changes and new letter arrays no longer recompute cellHeight.
     */
    private boolean cellHeightCustom;
    private float centerX;
    int colorDefault;
    int colorPressed;
    LetterChangeListener letterChangeListener;
    private String[] letters;
    Paint paint;
    /**
     * Index of the cell under the finger, or -1 when no touch is active; it can hold out-of-range
     * values while the finger drags beyond the bar.
     */
    int selectedIndex;
    int textSize;

    public interface LetterChangeListener {
        void onLetterChanged(String str);

        void onTouchReleased();
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        this.colorDefault = -16777216;
        this.colorPressed = -7829368;
        this.textSize = 30;
        this.selectedIndex = -1;
        this.paint = new Paint(1);
        // onDraw sets the color of every letter from colorDefault or colorPressed, so this
        // resource color is replaced on the first draw.
        this.paint.setColor(context.getResources().getColor(R.color.carmodel_c_646464));
        this.paint.setTextSize(DensityUtil.dp2px(12.0f));
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCellHeight();
        // Every letter is drawn on this x, and Paint.Align.CENTER makes drawText center each glyph
        // on it.
        this.centerX = getMeasuredWidth() / 2;
    }

    private void updateCellHeight() {
        if (!this.cellHeightCustom) {
            // Example: a 540-pixel-tall view with the default 27 letters gives 20-pixel cells.
            this.cellHeight = (getMeasuredHeight() * 1.0f) / this.letters.length;
        }
    }

    /**
     * Sets cellHeight without invalidating, so the new spacing shows on the next redraw.
     */
    public void setCellHeight(float cellHeight) {
        this.cellHeightCustom = true;
        this.cellHeight = cellHeight;
    }

    /**
     * Unless setCellHeight was called, the cell height is recomputed for the new array length
     * before redrawing.
     */
    public void setLetterArr(String[] letterArr) {
        this.letters = letterArr;
        updateCellHeight();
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

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.paint.setTextSize(textSize);
        invalidate();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < this.letters.length; i++) {
            String letter = this.letters[i];
            // drawText takes a baseline, so half the glyph height is added below the cell middle;
            // for example, cellHeight 20, glyph height 10 and i 2 give 5 + 10 + 40 = 55.
            float w = (measureTextHeight(letter) / 2.0f) + (this.cellHeight / 2.0f) + (this.cellHeight * i);
            this.paint.setColor(i == this.selectedIndex ? this.colorPressed : this.colorDefault);
            canvas.drawText(letter, this.centerX, w, this.paint);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates, so a y up to
                // one cell above the bar still maps to 0. Indexes past either end are stored but
                // report no letter.
                int newIndex = (int) (event.getY() / this.cellHeight);
                // The listener fires only when the cell changes, so dragging within one letter
                // reports it once.
                if (newIndex != this.selectedIndex) {
                    this.selectedIndex = newIndex;
                    if (this.selectedIndex >= 0 && this.selectedIndex < this.letters.length) {
                        String letter = this.letters[this.selectedIndex];
                        if (this.letterChangeListener != null) {
                            this.letterChangeListener.onLetterChanged(letter);
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Resetting to -1 drops the highlight and lets a later press on the same letter
                // report it again.
                this.selectedIndex = -1;
                if (this.letterChangeListener != null) {
                    this.letterChangeListener.onTouchReleased();
                    break;
                }
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }

    /**
     * Uses the inked bounds of the actual glyphs, so the height can differ between letters.
     */
    private int measureTextHeight(String text) {
        Rect r = new Rect();
        this.paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public void setOnLetterChangeListener(LetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }
}
