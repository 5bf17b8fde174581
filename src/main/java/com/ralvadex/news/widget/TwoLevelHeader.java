package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A refresh header with a second level: behind the ordinary header (its child that is a
 * RefreshHeader, to which it hands every call) it shows a picture; when the second level is on and
 * the pull is let go beyond floorRate times the header height, the listener's onTwoLevelStart runs
 * instead of an ordinary refresh ending.
 */
public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    public interface OnTwoLevelListener {
        boolean onTwoLevelStart(RefreshLayout refreshLayout);
    }

    private ImageView headerTwoLevel;
    private ImageView decorTwoLevel;
    private RefreshHeader refreshHeader;
    private OnTwoLevelListener twoLevelListener;
    private boolean twoLevel;
    private boolean twoLevelOpen;
    private float floorRate = 1.9f;
    private float lastPercent;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerTwoLevel = new ImageView(context);
        headerTwoLevel.setScaleType(ImageView.ScaleType.CENTER_CROP);
        decorTwoLevel = new ImageView(context);
        decorTwoLevel.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(headerTwoLevel, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(decorTwoLevel, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) child;
                break;
            }
        }
    }

    public ImageView getHeaderTwoLevel() {
        return headerTwoLevel;
    }

    public ImageView getDecorTwoLevel() {
        return decorTwoLevel;
    }

    public TwoLevelHeader setFloorRate(float rate) {
        this.floorRate = rate;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        this.twoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader setTwoLevel(boolean twoLevel) {
        this.twoLevel = twoLevel;
        headerTwoLevel.setVisibility(twoLevel ? VISIBLE : GONE);
        decorTwoLevel.setVisibility(twoLevel ? VISIBLE : GONE);
        return this;
    }

    /**
     * The second level's picture, by URL; an empty URL clears it.
     */
    public void setImageDrawable(String url) {
        if (TextUtils.isEmpty(url)) {
            headerTwoLevel.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(url).into(headerTwoLevel);
        }
    }

    /**
     * Ends the second level: the pictures go back to their place.
     */
    public void closeTwoLevel() {
        twoLevelOpen = false;
        headerTwoLevel.setTranslationY(0);
        decorTwoLevel.setTranslationY(0);
    }

    @NonNull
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
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        if (refreshHeader != null) {
            refreshHeader.onInitialized(kernel, height, extendHeight);
        }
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
        lastPercent = percent;
        if (refreshHeader != null) {
            refreshHeader.onPullingDown(percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        if (refreshHeader != null) {
            refreshHeader.onReleasing(percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
        if (twoLevel && !twoLevelOpen && lastPercent >= floorRate && twoLevelListener != null) {
            twoLevelOpen = twoLevelListener.onTwoLevelStart(layout);
        }
        if (refreshHeader != null) {
            refreshHeader.onRefreshReleased(layout, headerHeight, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(layout, height, extendHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        lastPercent = 0;
        return refreshHeader != null ? refreshHeader.onFinish(layout, success) : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
