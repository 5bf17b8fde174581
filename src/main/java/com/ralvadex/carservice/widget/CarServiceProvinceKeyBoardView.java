/*
 * KeyboardView for the province keyboard that widens its measured width beyond the keyboard's
 * minimum and paints keys marked with EMPTY_KEY_CODE using a dedicated drawable. It reports every
 * size change and every finished draw pass to an optional SizeChangeListener, which can be removed
 * again with clearSizeChangeListener.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.Logger;

import java.util.List;

public class CarServiceProvinceKeyBoardView extends KeyboardView {
    /**
     * Keys whose first code equals this value are drawn with the empty-key drawable.
     */
    public static final int EMPTY_KEY_CODE = -3221;

    /**
     * Read once at construction and used by onMeasure for the extra width.
     */
    float screenWidth;
    Drawable emptyKeyDrawable;
    private SizeChangeListener sizeChangeListener;

    public CarServiceProvinceKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    private void initResources() {
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        emptyKeyDrawable = getContext().getResources().getDrawable(R.drawable.carservice_key_empty);
    }


    public CarServiceProvinceKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width = keyboard minimum width + 3% of screen width, at most the width the parent
        // gives. With a 1080 px screen and minWidth 1000: 1000 + 32.4 → 1032 after truncation.
        // Without a keyboard, super's measurement stands.
        int width = getKeyboard() != null
                ? (int) (getKeyboard().getMinWidth() + screenWidth / 100 * 3)
                : getMeasuredWidth();
        if (getKeyboard() != null) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
        Logger.log("sudi", "(int) (getKeyboard().getMinWidth() + dm / 100 * 3) =" + width);
    }

    public void setOnSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    /**
     * Forwarded after super, so the listener sees the size the view has already adopted.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onResized(w, h, oldw, oldh);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after super has drawn the keyboard, so the empty-key drawable is painted over those
        // keys; only codes[0] is checked.
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == EMPTY_KEY_CODE) {
                drawEmptyKey(key, canvas);
            } else {
                drawNormalKey(key, canvas);
            }
        }
        if (sizeChangeListener != null) {
            // Fires after every draw pass, including redraws, not only after the first layout.
            sizeChangeListener.onDrawn();
        }
    }

    private void drawEmptyKey(Keyboard.Key key, Canvas canvas) {
        // The bottom edge extends one pixel past the key, e.g. a key at y 100 with height 50 gets
        // bounds ending at 151.
        emptyKeyDrawable.setBounds(
                key.x,
                key.y,
                key.x + key.width,
                key.y + key.height + 1
        );
        Logger.log("sudi", "l:[" + key.x + "]," + "t:[" + key.y + "]," + "r:[" + (key.x + key.width) + "],b:[" + (key.y + key.height + 1) + "]");
        emptyKeyDrawable.draw(canvas);
    }

    public void clearSizeChangeListener() {
        this.sizeChangeListener = null;
    }

    private void drawNormalKey(Keyboard.Key key, Canvas canvas) {

    }

    /**
     * onResized mirrors the arguments of onSizeChanged; onDrawn carries no data.
     */
    public interface SizeChangeListener {
        void onResized(int w, int h, int oldw, int oldh);

        void onDrawn();
    }


}
