/*
 * Shows wallet banners in a ViewPager with an indicator, and pages forward every three seconds
 * while there are at least two banners. setBanners installs the adapter and starts the timer. A
 * page-change listener stops the timer when the user starts dragging and starts it again once the
 * pager settles. The dragging flag and scrollStarted make sure only one timer runs at a time.
 */
package com.ralvadex.personalcenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.WalletPagerAdapter;
import com.ralvadex.personalcenter.model.WalletBanner;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WalletView extends ConstraintLayout {

    @BindView(R2.id.vp_wallet)
    ViewPager mViewPager;
    @BindView(R2.id.indicator)
    BottomIndicator mIndicator;
    private WalletPagerAdapter pagerAdapter;
    private Disposable timerDisposable;
    /**
     * Works in reverse of its name: it turns false when a user drag starts and true again once the
     * pager goes idle, so only the idle state that follows a drag resumes scrolling.
     */
    private boolean dragging = true;
    private boolean scrollStarted;

    public WalletView(Context context) {
        super(context);
        initView(context);
    }

    public WalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View root = DensityUtils2.inflate(context, R.layout.personcenter_view_wallet, this, true);
        ButterKnife.bind(root);
        pagerAdapter = new WalletPagerAdapter();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = false;
                    stopAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (dragging) {
                        return;
                    }
                    dragging = true;
                    resumeAutoScroll();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }


    public void setBanners(List<WalletBanner.Banner> banners) {
        // A null or empty list leaves the current adapter and timer untouched.
        if (CollectionUtils.isEmpty(banners)) {
            return;
        }
        pagerAdapter.setBanners(banners);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setVisibility(banners.size() < 2 ? GONE : VISIBLE);
        if (banners.size() >= 2) {
            // Starts far from position 0 at the banner count times 20, so 3 banners begin at item
            // 60, leaving room to swipe backwards.
            mViewPager.setCurrentItem(banners.size() * 20, false);
            mIndicator.setViewPager(mViewPager);
            // Only lists of two or more get the indicator and auto-scroll; a single banner stays
            // still.
            scheduleAutoScroll();
        }
    }

    @SuppressLint("CheckResult")
    private void scheduleAutoScroll() {
        // The guard stops a second interval from being subscribed, which would page twice every
        // tick.
        if (scrollStarted) {
            return;
        }
        scrollStarted = true;
        // The first tick comes 3 seconds after subscribing and then every 3 seconds. Ticks are
        // delivered on the main thread because they move the ViewPager.
        Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so that stopAutoScroll can dispose of it.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Each tick moves one page forward with the pager's default animation.
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void stopAutoScroll() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Clearing the flag lets the next scheduleAutoScroll call subscribe again.
        scrollStarted = false;
    }

    public void resumeAutoScroll() {
        scheduleAutoScroll();
    }
}
