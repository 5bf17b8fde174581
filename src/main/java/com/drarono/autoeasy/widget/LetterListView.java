/*
 * Draws a vertical index strip of short labels, by default "#" and A to Z, and reports which label
 * the finger is over. dispatchTouchEvent maps the touch y-coordinate to an index into the letters
 * array and stores it in choose. When that index changes it fires both listeners and calls
 * invalidate. onDraw then paints each label in an equal-height slot, colouring the chosen one
 * differently and tinting the whole view while a touch is held. The fill methods replace the
 * letters array and redraw, and both listeners start as empty implementations so the touch path
 * can call them before real ones are set.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * @ClassName: LetterListView
 * @Description: 字母列表
 */
public class LetterListView extends View {

    /**
     * Default labels are "#" followed by the 26 letters, 27 entries in all; both drawing and touch
     * handling divide by this array's length, and every fill method swaps in a new array.
     */
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * OnTouchingLetterChangedListener ： 滑动监听
     */
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Second callback, which receives the label and its index; setOnTouLetterListener replaces it
     * only with non-null values.
     */
    private OnTouLetterListener mOnTouLetterListener;
    /**
     * choose ： 滑动时选中项的索引
     */
    int                                     choose    = -1;
    /**
     * paint : 字母画笔
     */
    private Paint                           paint     = new Paint();
    /**
     * showBkg ： 手指滑动到控件上记录按下时，绘制背景色
     */
    boolean                                 showBkg   = false;

    public LetterListView(Context context) {
        super(context);
        init();
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Installs no-op listeners so dispatchTouchEvent can call both callbacks before the host sets
     * real ones; every constructor runs this.
     */
    private void init() {
        mOnTouLetterListener = new OnTouLetterListener() {
            @Override
            public void onTouLetter(String s, int position) {

            }
        };
        onTouchingLetterChangedListener = new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
            }
        };
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showBkg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        int height = getHeight();
        int width = getWidth();
        // An empty array would make the integer division below divide by zero, so drawing stops
        // here after the background.
        if (letters.length == 0) {
            return;
        }
        // Each label gets an equal slice of the height, and integer division drops the remainder:
        // height 540 with 27 labels gives 20 px per slot, and 550 also gives 20, leaving 10 px
        // unused at the bottom.
        int singleHeight = height / letters.length;
        int textSize = ResourceUtils.sp2px(getContext(), 11.0F);

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            paint.setColor(SkinManager.getInstance().getColor(R.color.h4));
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);

            // The label under the finger is drawn in a fixed light colour instead of the skin
            // colour.
            if (i == choose) {
                paint.setColor(Color.parseColor("#f5f7f8"));
            }
            try {
                // Centres the label horizontally; the baseline is the slot top plus a fixed 20 dp,
                // not a value taken from the slot height or the font metrics.
                float xPos = width / 2 - paint.measureText(letters[i]) / 2;
                float yPos = (singleHeight * i + ResourceUtils.dip2px(getContext(), 20.0F));
                canvas.drawText(letters[i], xPos, yPos, paint);
                // reset clears colour, size and flags, which is why each iteration sets them again
                // at the top of the loop.
                paint.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // y / height is the fraction of the way down the view, multiplied by the label count: for
        // height 540, 27 labels and y 110, 110/540*27 = 5.5, which truncates to 5 ("E" with the
        // default labels). Points past the bottom give an index of at least length, which the
        // range checks skip, and truncation toward zero maps slightly negative y to 0.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // Callbacks fire only when the index differs from the last one, so resting on a
                // label reports it once; choose changes only for in-range indices.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        mOnTouLetterListener.onTouLetter(letters[c], c);
                        choose = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        mOnTouLetterListener.onTouLetter(letters[c], c);
                        choose = c;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling clears the tint and resets choose to -1, so the next
                // press reports its label even if it is the same as before.
                showBkg = false;
                choose = -1;
                invalidate();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view; this
        // method does not pass events on to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Null is ignored, so the current listener, initially the no-op one, stays in place.
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        if (onTouchingLetterChangedListener != null) {
            this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
        }
    }

    /**
     * Keeps a reference to the caller's array, so later changes to it show on the next draw.
     */
    public void fillPrefixes(String[] prefixes) {
        this.letters = prefixes;
        invalidate();
    }

    /**
     * Prepends "#" to the given labels, so {"A","B"} becomes {"#","A","B"}; a null argument keeps
     * the current labels and only redraws.
     */
    public void fillPrefixesWithHeader(String[] prefixes) {
        if (prefixes != null) {
            try {
                String[] headPrefix = new String[prefixes.length + 1];
                headPrefix[0] = "#";

                for (int i = 1; i < headPrefix.length; i++) {
                    headPrefix[i] = prefixes[i - 1];
                }
                this.letters = headPrefix;
            } catch (Exception e) {
                e.printStackTrace();
                this.letters = prefixes;
            }
        }
        invalidate();
    }

    public void fillPrefixe(String[] prefixes) {
        this.letters = prefixes;
        invalidate();
    }

    /**
     * Only requests a redraw with the current labels.
     */
    public void fillPrefixe() {
        invalidate();
    }

    /**
     * Copies the list into a new array, so later list changes do not reach the view; a list that
     * CollectionUtils.isEmpty reports as empty leaves the labels unchanged and skips the redraw.
     */
    public void fillPrefixes(List<String> prefixeslist) {
        if (!CollectionUtils.isEmpty(prefixeslist)) {
            try {
                String[] prefixes = new String[prefixeslist.size()];
                prefixeslist.toArray(prefixes);
                this.letters = prefixes;
                invalidate();
            } catch (ArrayStoreException e) {
                e.printStackTrace();
                ToastUtil.show("sections trans error");
            }

        }
    }


    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String instanceChar);
    }

    /**
     * Null is ignored, keeping the current callback.
     */
    public void setOnTouLetterListener(OnTouLetterListener listener) {
        if (listener != null) {
            mOnTouLetterListener = listener;
        }
    }

    public interface OnTouLetterListener {
        void onTouLetter(String s, int position);
    }


}
