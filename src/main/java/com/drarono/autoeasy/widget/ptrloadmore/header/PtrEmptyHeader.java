/*
 * Blank header view that draws nothing itself, sized full width by 60 dp. It passes every
 * pull-to-refresh UI callback and the refresh-time call to an optional delegate set by
 * setMillisecondUIHandler. With no delegate set, each callback does nothing. A list layout can so
 * use a plain spacer as header while another object renders the refresh state.
 */
package com.drarono.autoeasy.widget.ptrloadmore.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.widget.ptrloadmore.PtrAbsListViewLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 继承于view的空白header，把刷新回调转发给设置的handler
 */
public class PtrEmptyHeader extends View implements PtrAbsListViewLayout.PtrMillisecondUIHandler {

    private PtrAbsListViewLayout.PtrMillisecondUIHandler mMillisecondUIHandler;

    public PtrEmptyHeader(Context context) {
        super(context);

        initView();
    }

    public PtrEmptyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public PtrEmptyHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // 60 dp is converted to pixels for the current screen density, e.g. 120 px at density 2.0,
        // then truncated to int.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) px));
    }

    /**
     * The delegate may be replaced or set to null at any time, since each callback reads the field
     * when called.
     */
    public void setMillisecondUIHandler(PtrAbsListViewLayout.PtrMillisecondUIHandler handler){
        mMillisecondUIHandler = handler;
    }

    @Override
    public void onUIRefreshCompleteMilliseconds(long milliseconds) {
        // Same null check as in every forwarder below: calls made before a delegate is set are
        // dropped.
        if (mMillisecondUIHandler != null) {
            mMillisecondUIHandler.onUIRefreshCompleteMilliseconds(milliseconds);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (mMillisecondUIHandler != null) {
            mMillisecondUIHandler.onUIReset(frame);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (mMillisecondUIHandler != null) {
            mMillisecondUIHandler.onUIRefreshPrepare(frame);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (mMillisecondUIHandler != null) {
            mMillisecondUIHandler.onUIRefreshBegin(frame);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (mMillisecondUIHandler != null) {
            mMillisecondUIHandler.onUIRefreshComplete(frame);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (mMillisecondUIHandler != null) {
            mMillisecondUIHandler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
        }
    }
}
