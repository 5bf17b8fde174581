/*
 * Extends the refresh layout with a second-level pull that reveals a full-size ad view stacked
 * above the content. A RefreshHeader passed to setTwinsHeader reports pull height and scroll
 * through the HeaderScrollListener callbacks. A positive height shows the ad and lays it out from
 * the top down to that height, while zero or less hides it. When the header calls enterTwoLevel,
 * the state becomes TwoLevel and the ad animates open to full height. A click on the ad or its
 * close button animates it back to zero and then sets state None, with SecondaryPullListener told
 * of each step. initAdView must run before the first measure pass, because onMeasure uses the ad
 * view directly.
 */
package com.drarono.ycbaselib.widgets.refreshlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 双胞胎刷新
 */
public class YCTwinsRefreshLayout extends YCRefreshLayout implements RefreshHeader.HeaderScrollListener {

    /**
     * Null until initAdView runs; layoutAd skips laying it out while it is null.
     */
    private PullingdownAdView adView;

    public YCTwinsRefreshLayout(Context context) {
        super(context);
    }

    public YCTwinsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YCTwinsRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setCanSecondaryPull and setAdData skip when this is null, but switchHeaderMode and
     * setHeaderText need it set first.
     */
    private RefreshHeader refreshHeader;

    /**
     * Keeps the header for the twin-specific calls, then returns the parent's setRefreshHeader
     * result so calls can chain.
     */
    public SmartRefreshLayout setTwinsHeader(RefreshHeader twins) {
        this.refreshHeader = twins;
        return super.setRefreshHeader(twins);
    }

    private ScrollListener scrollListener;

    /**
     * Package-private, so only code in this package can subscribe to the relayed header scroll.
     */
    void setOnRefreshScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScroll(int y, boolean scroll);
    }

    public void setCanSecondaryPull(boolean canSecondaryPull) {
        if (null != refreshHeader) {
            refreshHeader.setCanSecondaryPull(canSecondaryPull);
        }
    }

    /**
     * 切换头部为单一模式，否则为头部设置颜色
     */
    public void switchHeaderMode(boolean single) {
        // When not single, the same colour goes to both arguments so the two halves of the header
        // match.
        if (single) {
            refreshHeader.setSingleMode();
        } else {
            final int color = ResourceUtils.getColor(2131624095);
            refreshHeader.setTwinsColors(color, color);
        }
    }

    /**
     * Called from the base constructor, replacing its background with c_fff7f8ff.
     */
    @Override
    protected void initBackground() {
        setBackgroundResource(R.color.c_fff7f8ff);
    }

    /**
     * Builds the ad hidden and matching the parent, adds it as a child, and makes both of its
     * clicks close the second level; an ad click notifies secondaryListener first.
     */
    void initAdView() {
        adView = new PullingdownAdView(getContext());
        adView.setVisibility(INVISIBLE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(lp);
        addView(adView);
        adView.setOnViewClickListener(new PullingdownAdView.ViewClickListener() {
            @Override
            public void onAdClick() {
                if (null != secondaryListener) {
                    secondaryListener.onAdClicked();
                }
                animateCloseSecondary();
            }

            @Override
            public void onCloseClick() {
                animateCloseSecondary();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The ad gets the layout's own measure specs and final size, so it can cover the whole
        // layout when opened.
        adView.measure(widthMeasureSpec, heightMeasureSpec);
        adView.setParentSize(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != adView) {
            // Raises the ad above the header and content so it draws on top once it is visible.
            bringChildToFront(adView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onHeaderScroll(int y, boolean scroll) {
        if (null != scrollListener)
            scrollListener.onScroll(y, scroll);
    }

    @Override
    public void onPullHeight(int height) {
        // Visibility is read first so it is only changed when needed; e.g. height 120 shows the ad
        // laid out from 0 to 120, while height 0 hides it without a new layout, keeping its last
        // bounds.
        final int visibility = adView.getVisibility();
        if (height > 0) {
            if (visibility != VISIBLE) {
                adView.setVisibility(VISIBLE);
            }
            layoutAd(height);
        } else {
            if (visibility != INVISIBLE) {
                adView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onPullHeightChanged(int height, boolean scroll) {
        // While scroll is true the ad keeps its last height and visibility.
        if (!scroll) {
            onPullHeight(height);
        }
    }

    @Override
    public void enterTwoLevel() {
        // The state changes to TwoLevel before the opening animation begins.
        notifyStateChanged(RefreshState.TwoLevel);
        animateOpenSecondary();
    }

    private void animateOpenSecondary() {
        // Animates the bottom edge from where the pull left it to the full measured height over
        // 300 ms; e.g. from 400 up to 1600, relaying out on every frame.
        final ValueAnimator animator = ValueAnimator.ofInt(adView.getBottom(), getMeasuredHeight());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutAd((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != secondaryListener) {
                    secondaryListener.onSecondaryOpen();
                }
                // The ad ignores clicks while it is opening and takes them again when the
                // animation ends.
                adView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                adView.setEnabled(true);
                // Snaps the bottom to the laid-out height once the animation finishes.
                resetAdLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void resetAdLayout() {
        layoutAd(getHeight());
    }

    private void animateCloseSecondary() {
        // Closing always starts from the full measured height, not from the current bottom, and
        // shrinks to 0.
        final ValueAnimator animator = ValueAnimator.ofInt(getMeasuredHeight(), 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutAd((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != secondaryListener) {
                    secondaryListener.onSecondaryClose();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state returns to None only when the close animation ends.
                notifyStateChanged(RefreshState.None);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Pins the ad to the top-left corner at full width, so only its bottom edge varies.
     */
    void layoutAd(int bottom) {
        if (null != adView) {
            adView.layout(0, 0, getWidth(), bottom);
        }
    }

    public void setAdData(String url) {
        if (null != refreshHeader) {
            // The header is told whether ad data exists: a url that ResourceUtils.isEmpty reports
            // as empty counts as none.
            refreshHeader.setHasData(!ResourceUtils.isEmpty(url));
        }
        if (null != adView) {
            adView.setData(url);
        }
    }

    /**
     * Optional; every call to it is guarded by a null check.
     */
    private SecondaryPullListener secondaryListener;

    public interface SecondaryPullListener {
        void onSecondaryOpen();

        void onSecondaryClose();

        void onAdClicked();
    }

    public void setOnSecondaryPullListener(SecondaryPullListener listener) {
        this.secondaryListener = listener;
    }

    public void setHeaderText(String noneDataString, String canSecondaryPullString) {
        refreshHeader.setHeaderText(noneDataString, canSecondaryPullString);
    }
}
