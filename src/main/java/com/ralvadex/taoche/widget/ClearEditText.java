/*
 * Edit text that shows a clear icon in the right compound drawable slot while it has focus and
 * holds text, and empties the field when a touch is released over that icon. The view listens to
 * its own focus and text changes, and both paths call setClearIconVisible, which swaps only the
 * right drawable and keeps the other three.
 */
package com.ralvadex.taoche.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearIcon;
    private boolean    focused;
    private boolean flag = true;

    public ClearEditText(Context con) {
        this(con, null);
    }

    public ClearEditText(Context con, AttributeSet attrs) {
        this(con, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // In layout preview no icon or listeners are set up, so clearIcon stays null there.
        if (isInEditMode()) {
            return;
        }
        // Uses a right drawable from XML if one is set, otherwise a bundled close icon. Explicit
        // bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's own bounds.
        clearIcon = getCompoundDrawables()[2];
        if (null == clearIcon) {
            clearIcon = DensityUtils2.getResources().getDrawable(R.drawable.taoche_clues_edit_close);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is shown, so a hidden icon never
        // clears text. The hit strip runs from the start of the total right padding (icon plus
        // drawable padding) to the start of the plain right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 抬起位置落在右侧清除图标区域内
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                // Clearing the text fires onTextChanged, which hides the icon again while focused.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                             getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus the icon is left as onFocusChange set it, which is hidden.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setFlag(boolean flag){
        this.flag = flag;
    }

    public boolean getFlag(){
        return this.flag;
    }

}
