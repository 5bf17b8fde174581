/*
 * Binds the views of a RefuelListFragment's layout to its fields and wires three clickable views
 * to its onViewClicked method. The constructor looks up each view by id in the given source view
 * and stores it on the target, throwing if a required view is missing or has the wrong type.
 * unbind undoes all of this. The binding keeps its own references to the three clicked views so
 * that unbind can detach their listeners. It can be unbound only once.
 */
package com.ralvadex.carservice.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carservice.R;
import com.ralvadex.carmodel.widget.AutoScrollViewPager;
import com.ralvadex.carservice.widget.FuelFliperView;
import com.ralvadex.carservice.widget.TopNoticeFlipView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RefuelListFragment_ViewBinding<T extends RefuelListFragment> implements Unbinder {
    /**
     * Set to null by unbind, and used as the marker that the bindings were cleared.
     */
    protected T target;
    /**
     * Held so unbind can remove the click listener. The area and oil-code views are also stored on
     * the target, but the back view is stored only here.
     */
    private View areaView;
    private View oilCodeView;
    private View backView;

    @UiThread
    public RefuelListFragment_ViewBinding(final T target2, View source) {
        this.target = target2;
        target2.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", ConstraintLayout.class);
        // The description string goes into the exception message if the id is absent, naming both
        // the field and the click method that depend on it.
        View view = Utils.findRequiredView(source, R.id.carservice_tv_area, "field 'mTvArea' and method 'onViewClicked'");
        target2.mTvArea = Utils.castView(view, R.id.carservice_tv_area, "field 'mTvArea'", TextView.class);
        this.areaView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. Each accepted click is
        // bracketed by NBS enter and exit calls so the agent can time the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All three listeners call the same onViewClicked, so the fragment must tell the
                // area, oil-code and back views apart by the view passed in, for instance by its
                // id.
                target2.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.carservice_oil_code, "field 'mOilCode' and method 'onViewClicked'");
        target2.mOilCode = Utils.castView(view2, R.id.carservice_oil_code, "field 'mOilCode'", TextView.class);
        this.oilCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target2.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target2.mRcvOilList = Utils.findRequiredViewAsType(source, R.id.carservice_rcv_oil_list, "field 'mRcvOilList'", RecyclerView.class);
        target2.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.carservice_refresh, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target2.mContent = Utils.findRequiredViewAsType(source, R.id.carservice_cl_content, "field 'mContent'", FrameLayout.class);
        // Bound as a plain View, so no type cast is checked for this field.
        target2.mShadowView = Utils.findRequiredView(source, R.id.carservice_view_shadow, "field 'mShadowView'");
        target2.mAutoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.carmodel_slide_view_asvp, "field 'mAutoScrollViewPager'", AutoScrollViewPager.class);
        target2.mBannerDotLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_layout_dot_ll, "field 'mBannerDotLayout'", LinearLayout.class);
        target2.carserviceBanner = Utils.findRequiredViewAsType(source, R.id.carservice_banner, "field 'carserviceBanner'", FrameLayout.class);
        target2.noticeView = Utils.findRequiredViewAsType(source, R.id.fv_notice, "field 'noticeView'", FrameLayout.class);
        target2.topNoticeFliperView = Utils.findRequiredViewAsType(source, R.id.fv_top_notice, "field 'topNoticeFliperView'", TopNoticeFlipView.class);
        target2.oilPriceView = Utils.findRequiredViewAsType(source, R.id.fv_today_oil_price, "field 'oilPriceView'", RelativeLayout.class);
        target2.todayPriceOilPrice = Utils.findRequiredViewAsType(source, R.id.fliper_today_price, "field 'todayPriceOilPrice'", FuelFliperView.class);
        target2.ivWhitePic = Utils.findRequiredViewAsType(source, R.id.iv_white_pic, "field 'ivWhitePic'", ImageView.class);
        // Looked up only for its click handler, since the target has no field for the back view.
        View view3 = Utils.findRequiredView(source, R.id.carservice_iv_back, "method 'onViewClicked'");
        this.backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target2.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target2 = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2.viewRoot = null;
        target2.mTvArea = null;
        target2.mOilCode = null;
        target2.mRcvOilList = null;
        target2.mRefreshLayout = null;
        target2.mContent = null;
        target2.mShadowView = null;
        target2.mAutoScrollViewPager = null;
        target2.mBannerDotLayout = null;
        target2.carserviceBanner = null;
        target2.noticeView = null;
        target2.topNoticeFliperView = null;
        target2.oilPriceView = null;
        target2.todayPriceOilPrice = null;
        target2.ivWhitePic = null;
        // Listeners are removed before the references are dropped, so these views no longer hold
        // handlers that reach back to the fragment.
        this.areaView.setOnClickListener(null);
        this.areaView = null;
        this.oilCodeView.setOnClickListener(null);
        this.oilCodeView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        // Cleared last, which is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
