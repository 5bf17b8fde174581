/*
 * A button that starts disabled and unselected. Its background comes from a selector drawable, and
 * its text color switches with the selected state, which setEnableClick keeps in step with the
 * enabled state.
 */
package com.drarono.autoeasy.module.login.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.autoeasy.module.login.R;

public class SubmitView extends AppCompatButton {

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
        setBackgroundResource(R.drawable.login_submit_btn_selector);
        // The two state specs are complementary, so exactly one color applies: the first when not
        // selected, the second when selected.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected},
        };
        int[] colors = new int[]{
                DensityUtils2.getColor(R.color.skin_c_login_title_tx_night),
                DensityUtils2.getColor(R.color.skin_c_login_title_tx),
        };
        setTextColor(new ColorStateList(states, colors));
        setDisabled();
    }

    /**
     * 设置选中状态
     *
     * @param enable：是否开启点击
     */
    public void setEnableClick(boolean enable) {
        // Selected and enabled are always set together, so the text color and clickability match.
        setSelected(enable);
        setEnabled(enable);
    }

    /**
     * 设置不可用状态
     */
    private void setDisabled() {
        setSelected(false);
        setEnabled(false);
    }

    /**
     * 设置选中状态
     */
    private void setEnabledState() {
        setSelected(true);
        setEnabled(true);
    }
}
