/*
 * A text view that carries one payload of type T and a boolean flag next to its text. Both are
 * plain fields and do not affect how the view is drawn.
 */
package com.ralvadex.carmodel.widget.introduce;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class WrapperTextView<T> extends AppCompatTextView {
    /**
     * The filter views store a chip's position or bean here and read it back on click.
     */
    private T wrapperData;
    /**
     * Starts false, and within this class it is read only by isExist.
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

    public void setExist(boolean isExist) {
        this.exist = isExist;
    }
}
