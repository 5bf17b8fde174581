package com.ralvadex.libcommon.widgets.ptr;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The app's pull-to-refresh header: one line of text that follows the refresh state.
 */
public class YCRefreshHeader extends FrameLayout implements RefreshHeader {

    private String pullDownText = "下拉刷新";
    private String releaseText = "松开即可刷新";
    private String refreshingText = "正在刷新...";
    private String finishText = "刷新完成";
    private String failedText = "刷新失败";

    protected final TextView titleView;

    public YCRefreshHeader(Context context) {
        this(context, null);
    }

    public YCRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(0xFF999999);
        titleView.setText(pullDownText);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(0, pad, 0, pad);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRefreshHeaderPulldown(String text) {
        pullDownText = text;
        titleView.setText(text);
    }

    public void setRefreshHeaderRelease(String text) {
        releaseText = text;
    }

    @NonNull
    public TextView getTitleTextView() {
        return titleView;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) titleView.setTextColor(colors[1]);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        titleView.setText(success ? finishText : failedText);
        return 300;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                titleView.setText(pullDownText);
                break;
            case ReleaseToRefresh:
                titleView.setText(releaseText);
                break;
            case Refreshing:
                titleView.setText(refreshingText);
                break;
            default:
                break;
        }
    }
}
