/*
 * Connects a NewsIndexFragment to the views inside its inflated layout, in the shape generated by
 * ButterKnife. The constructor finds each view by id in source, checks its type and assigns it to
 * a field on the target. For five clickable ids it also installs a debounced listener that
 * forwards to target.onViewClicked, wrapped in instrumentation enter and exit calls. Those five
 * views are also kept in this binding's own fields so that unbind can remove their listeners.
 * unbind clears every target field and listener, and it may run only once per binding.
 */
package com.ralvadex.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.YcNewsClassicsHeader;
import com.ralvadex.news.widget.TwoLevelHeader;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.ralvadex.news.widget.view.CarTypeRecommendView;
import com.ralvadex.news.widget.view.LoginEntrySpokesmanView;
import com.ralvadex.news.widget.view.PublishBtView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsIndexFragment_ViewBinding<T extends NewsIndexFragment> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View adDesktopIvView;
    private View sortLayoutView;
    private View scanIvView;
    private View ivQuestionView;
    private View adDesktopCloseIvView;

    @UiThread
    public NewsIndexFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is of another type. The quoted description is used in that message.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.indexAppBarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mNewsViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mNewsViewPager'", NewsViewPager.class);
        // Reused for each view that gets both a field and a click listener.
        View view;
        // Found untyped first so the same view can be cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.adDesktopIv, "field 'mAdDesktopIv' and method 'onViewClicked'");
        target.mAdDesktopIv = Utils.castView(view, R.id.adDesktopIv, "field 'mAdDesktopIv'", ImageView.class);
        adDesktopIvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread handles its next
        // message, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls bracket the fragment's handler.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // All five listeners call the same method with the clicked view, so the fragment
                // must tell them apart by view id.
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mIndexBallLayout = Utils.findRequiredViewAsType(source, R.id.home_ball_ll, "field 'mIndexBallLayout'", LinearLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.indexSearchView, "field 'mSearchView'", RelativeLayout.class);
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.news_search_text, "field 'mMarqueeView'", MarqueeView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'mTabLayout'", BpTabIndicator.class);
        view = Utils.findRequiredView(source, R.id.sortButtonLayout, "field 'mSortLayout' and method 'onViewClicked'");
        target.mSortLayout = Utils.castView(view, R.id.sortButtonLayout, "field 'mSortLayout'", LinearLayout.class);
        sortLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTwoLevelHeader = Utils.findRequiredViewAsType(source, R.id.twoLevelHeader, "field 'mTwoLevelHeader'", TwoLevelHeader.class);
        target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.twoLevelRefresh, "field 'mRefreshHeader'", YcNewsClassicsHeader.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.indexSearchLayout, "field 'mSearchLayout'", LinearLayout.class);
        target.mRedPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_red_payment_time, "field 'mRedPaymentTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.indexScanIv, "field 'mScanIv' and method 'onViewClicked'");
        target.mScanIv = Utils.castView(view, R.id.indexScanIv, "field 'mScanIv'", ImageView.class);
        scanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSortIcon = Utils.findRequiredViewAsType(source, R.id.news_sort_icon, "field 'mSortIcon'", ImageView.class);
        target.mSortBg = Utils.findRequiredViewAsType(source, R.id.news_sort_bg, "field 'mSortBg'", ImageView.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.news_search_left, "field 'mSearchIcon'", ImageView.class);
        target.mLoginSpokesmanView = Utils.findRequiredViewAsType(source, R.id.login_entry_spokesman, "field 'mLoginSpokesmanView'", LoginEntrySpokesmanView.class);
        target.mPublishBtView = Utils.findRequiredViewAsType(source, R.id.bt_publish, "field 'mPublishBtView'", PublishBtView.class);
        target.mCarTypeRecommendView = Utils.findRequiredViewAsType(source, R.id.car_type_recommend, "field 'mCarTypeRecommendView'", CarTypeRecommendView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.news_coordlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // No type is given, so mLineTab is declared as a plain View and needs no cast.
        target.mLineTab = Utils.findRequiredView(source, R.id.line_tab, "field 'mLineTab'");
        target.mRlTabLayout = Utils.findRequiredViewAsType(source, R.id.rl_tablayout, "field 'mRlTabLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
        target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        ivQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This view gets only a click listener; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.adDesktopCloseIv, "method 'onViewClicked'");
        adDesktopCloseIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after clearing, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the fragment drop its view references once its view is
        // destroyed.
        target.mRootLayout = null;
        target.mRefreshLayout = null;
        target.mAppbarLayout = null;
        target.mNewsViewPager = null;
        target.mAdDesktopIv = null;
        target.mIndexBallLayout = null;
        target.mSearchView = null;
        target.mMarqueeView = null;
        target.mTabLayout = null;
        target.mSortLayout = null;
        target.mTwoLevelHeader = null;
        target.mRefreshHeader = null;
        target.mSearchLayout = null;
        target.mRedPaymentTime = null;
        target.mScanIv = null;
        target.mSortIcon = null;
        target.mSortBg = null;
        target.mSearchIcon = null;
        target.mLoginSpokesmanView = null;
        target.mPublishBtView = null;
        target.mCarTypeRecommendView = null;
        target.mCoordinatorLayout = null;
        target.mLineTab = null;
        target.mRlTabLayout = null;
        target.ivQuestion = null;

        // Each anonymous listener captures target, so clearing it stops the views from keeping the
        // fragment reachable.
        adDesktopIvView.setOnClickListener(null);
        adDesktopIvView = null;
        sortLayoutView.setOnClickListener(null);
        sortLayoutView = null;
        scanIvView.setOnClickListener(null);
        scanIvView = null;
        ivQuestionView.setOnClickListener(null);
        ivQuestionView = null;
        adDesktopCloseIvView.setOnClickListener(null);
        adDesktopCloseIvView = null;

        // Cleared last so the guard above rejects any later unbind.
        this.target = null;
    }
}
