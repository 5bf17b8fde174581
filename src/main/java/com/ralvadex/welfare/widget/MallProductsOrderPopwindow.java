/*
 * Shows a full-width popup with a radio group of sort orders and reports the picked order as an
 * index: 0 for rb_default, 1 for rb_high_price, 2 for rb_low_price. Checking an option bolds that
 * button, sends a click event for either price option, notifies the listener and dismisses the
 * popup. Tapping the fl_pop_window container also dismisses it.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MallProductsOrderPopwindow extends PopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View mRootView;
    private RadioGroup mRG;
    private FrameLayout flPopWindow;
    private OnOrderChangeListener mListener;

    public interface OnOrderChangeListener {
        void onOrderChange(int index);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        mListener = listener;
    }

    public MallProductsOrderPopwindow(Context context) {
        // Inflated with no parent; the window's size comes from setWidth and setHeight in initView
        // instead of the layout.
        mRootView = LayoutInflater.from(context).inflate(R.layout.welfare_mall_v_products_order, null);
        mRG = (RadioGroup) mRootView.findViewById(R.id.rg_order);
        flPopWindow = (FrameLayout) mRootView.findViewById(R.id.fl_pop_window);
        setContentView(mRootView);
        initView();
    }

    private void initView() {
        setOutsideTouchable(false);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.welfare_c_white)));
        setAnimationStyle(R.style.welfare_ranklist_popmenu_animation);
        mRG.setOnCheckedChangeListener(this);
        flPopWindow.setOnClickListener(this);
    }

    /**
     * RadioGroup calls this only when the checked button changes, so tapping the order that is
     * already selected neither notifies nor dismisses.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches none of the three options keeps index 0 and is reported like
        // the default order.
        int index = 0;
        int childCount = group.getChildCount();
        // Every child is cast to RadioButton, so the group must hold only radio buttons; the
        // checked one is drawn bold and the rest normal.
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.isChecked()) {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        if (checkedId == R.id.rb_default) {
            index = 0;
        } else if (checkedId == R.id.rb_high_price) {
            EventBuilder.create().setCtitle("paixuup").sendClick();
            index = 1;
        } else if (checkedId == R.id.rb_low_price) {
            EventBuilder.create().setCtitle("paixudown").sendClick();
            index = 2;
        }
        // The popup closes even when no listener has been set.
        if (mListener != null) {
            mListener.onOrderChange(index);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
