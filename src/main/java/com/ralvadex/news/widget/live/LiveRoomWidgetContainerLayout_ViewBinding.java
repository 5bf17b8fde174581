/*
 * Binds sixteen child views of a root view to the fields of a LiveRoomWidgetContainerLayout, and
 * later clears them. The constructor looks up each field by id with findRequiredViewAsType, which
 * fails when the id is missing or the view has a different type, so the inflated layout must
 * contain every id listed here. No click listeners are attached. unbind nulls every field and then
 * the target, so the bound views can be released. A second unbind call throws.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.LiveZanView;
import com.ralvadex.news.widget.view.FadingRecyclerView;
import com.ralvadex.news.widget.view.HeartLayoutNew;

/**
 * The type parameter lets the same binding fill the fields of LiveRoomWidgetContainerLayout or of
 * any subclass of it.
 */
public class LiveRoomWidgetContainerLayout_ViewBinding<T extends LiveRoomWidgetContainerLayout> implements Unbinder {
    /**
     * Set by the constructor and nulled as the last step of unbind. A null value is the marker
     * that the bindings are already cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread and assigns every field before returning. The quoted description in
     * each lookup only appears in the error raised when that id is missing or has the wrong type.
     */
    @UiThread
    public LiveRoomWidgetContainerLayout_ViewBinding(T t, View view) {
        this.target = t;
        t.mPusherPausedView = Utils.findRequiredViewAsType(view, R.id.tv_error_info, "field 'mPusherPausedView'", TextView.class);
        t.mLiveBottom = Utils.findRequiredViewAsType(view, R.id.live_bottom, "field 'mLiveBottom'", LiveBottomView.class);
        t.mRecyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerview'", FadingRecyclerView.class);
        t.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        t.mGoDealerH5Card = Utils.findRequiredViewAsType(view, R.id.go_dealer_h5_card, "field 'mGoDealerH5Card'", LiveGoDealerH5Card.class);
        t.mLiveCarModelCard = Utils.findRequiredViewAsType(view, R.id.car_model_card, "field 'mLiveCarModelCard'", LiveCarModelCard.class);
        t.mLiveRedPackageCard = Utils.findRequiredViewAsType(view, R.id.red_package_card, "field 'mLiveRedPackageCard'", LiveRedPackageCard.class);
        t.mLlyCarModelAndRedPackage = Utils.findRequiredViewAsType(view, R.id.lly_car_model_and_red_package, "field 'mLlyCarModelAndRedPackage'", LinearLayout.class);
        t.mHlDianzan = Utils.findRequiredViewAsType(view, R.id.hl_dianzan, "field 'mHlDianzan'", HeartLayoutNew.class);
        t.mLiveTitleView = Utils.findRequiredViewAsType(view, R.id.live_title_view, "field 'mLiveTitleView'", LiveTitleView.class);
        t.liveAnchorFooter = Utils.findRequiredViewAsType(view, R.id.live_anchor_footer, "field 'liveAnchorFooter'", LiveAnchorView.class);
        t.tvBillboards = Utils.findRequiredViewAsType(view, R.id.tv_billboards, "field 'tvBillboards'", TextView.class);
        t.mBillboardView = Utils.findRequiredViewAsType(view, R.id.ll_billboard, "field 'mBillboardView'", FrameLayout.class);
        t.mCloseBillboard = Utils.findRequiredViewAsType(view, R.id.iv_close_billboards, "field 'mCloseBillboard'", ImageButton.class);
        t.mLiveDanmuView = Utils.findRequiredViewAsType(view, R.id.live_danmu, "field 'mLiveDanmuView'", LiveDanmuView.class);
        t.mZanViewFullScreen = Utils.findRequiredViewAsType(view, R.id.zan_full_screen, "field 'mZanViewFullScreen'", LiveZanView.class);
    }

    /**
     * Callers must not use the target's view fields after this, since each one becomes null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Guards against a double unbind. The target is the only state that tells whether this
        // binding was already cleared.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mPusherPausedView = null;
            t.mLiveBottom = null;
            t.mRecyclerview = null;
            t.mRefreshLayout = null;
            t.mGoDealerH5Card = null;
            t.mLiveCarModelCard = null;
            t.mLiveRedPackageCard = null;
            t.mLlyCarModelAndRedPackage = null;
            t.mHlDianzan = null;
            t.mLiveTitleView = null;
            t.liveAnchorFooter = null;
            t.tvBillboards = null;
            t.mBillboardView = null;
            t.mCloseBillboard = null;
            t.mLiveDanmuView = null;
            t.mZanViewFullScreen = null;
            // Cleared last, after the fields, so any later call to unbind reaches the guard above
            // and throws.
            this.target = null;
        }
    }
}
