/*
 * Provides a submit button that enables itself only while the watched text is longer than three
 * characters. Registered as a TextWatcher on an input, it gets each change in onTextChanged and
 * calls updateEnabled with the new length. enable and disable set selected and enabled together,
 * and the selected state picks the text color, so the color follows whether the button works. It
 * starts disabled.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

public class SubmitView extends AppCompatButton implements TextWatcher {
    public SubmitView(@NonNull Context context) {
        this(context, null);
    }

    public SubmitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.personcenter_submit_btn_selector);

        int[][] states = new int[2][];
        // 未选中状态
        states[0] = new int[]{-android.R.attr.state_selected};
        // 选中状态
        states[1] = new int[]{android.R.attr.state_selected};
        int[] colors = new int[]{
                DensityUtils2.getColor(R.color.personcenter_skin_color_tx_2),
                DensityUtils2.getColor(R.color.personcenter_skin_color_tx_5)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        setTextColor(colorStateList);

        disable();
    }


    public void disable() {
        setSelected(false);
        setEnabled(false);
    }

    public void enable() {
        setSelected(true);
        setEnabled(true);
    }

    public void updateEnabled(int length) {
        // The cutoff is three: length 3 disables and length 4 enables.
        if (length <= 3) {
            disable();
        } else {
            enable();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the full new length matters here; the edit-range arguments are ignored.
        updateEnabled(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
