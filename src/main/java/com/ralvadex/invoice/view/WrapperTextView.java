/*
 * Text view that carries a typed payload and a boolean exist flag alongside its text. Both are
 * plain fields that callers set and read; nothing here uses them for drawing, layout or text.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class WrapperTextView<T> extends AppCompatTextView {
    /**
     * Null until setWrapperData is called; T is erased at runtime, so callers reading it must
     * agree on the type themselves.
     */
    private T wrapperData;
    /**
     * Starts false for every construction path.
     */
    private boolean exist = false;

    public WrapperTextView(Context context) {
        super(context);
    }

    public WrapperTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWrapperData(T wrapperData) {
        this.wrapperData = wrapperData;
    }

    public T getWrapperData() {
        return wrapperData;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
