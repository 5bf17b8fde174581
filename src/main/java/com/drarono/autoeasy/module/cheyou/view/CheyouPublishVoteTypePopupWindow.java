/*
 * Offers a small popup to choose between a single-choice and a multi-choice vote. Tapping either
 * option reports a numeric type to the registered listener and closes the popup. The popup
 * dismisses on outside touches and is shown shifted left and up from its anchor by an offset read
 * from resources.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;

@NBSInstrumented
public class CheyouPublishVoteTypePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Pixel size of the dp_150 dimension, read once in the constructor and used to offset the
     * drop-down.
     */
    private int xOffset;
    private OnTypeChangeListener mOnTypeChangeListener;

    public CheyouPublishVoteTypePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.cheyou_popuwindow_votetype, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background, together with outside-touchable and focusable, lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        getContentView().findViewById(R.id.tv_cyouchib_vote_one).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cyouchib_vote_multi).setOnClickListener(this);
        xOffset = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The single-choice option reports 1 and the multi-choice option reports 0. The popup
            // closes whether or not a listener is set.
            case R.id.tv_cyouchib_vote_one:
                if (mOnTypeChangeListener != null)
                    mOnTypeChangeListener.onChange(1);
                dismiss();
                break;
            case R.id.tv_cyouchib_vote_multi:
                if (mOnTypeChangeListener != null)
                    mOnTypeChangeListener.onChange(0);
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shifts the popup left by half the offset and up by the full offset: with a 300px offset
        // it moves 150px left and 300px up from the anchor's bottom-left.
        super.showAsDropDown(anchor, -xOffset / 2, -xOffset);
    }

    public void setOnTypeChangeListener(OnTypeChangeListener listener) {
        mOnTypeChangeListener = listener;
    }

    /**
     * Receives the chosen vote type: 1 for a single choice, 0 for multiple.
     */
    interface OnTypeChangeListener {
        void onChange(int type);
    }
}
