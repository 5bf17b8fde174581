/*
 * Assigns twelve views of the vertical live fragment's layout to its fields by id and type when
 * constructed: the video player, title and bottom bars, the list and its refresh layout, the car
 * model and red package container and cards, the heart layout, the mobile alert, the dealer card
 * and the paused text view. unbind clears the same twelve fields and then the target, so the
 * fragment keeps no references to these views.
 */
package com.ralvadex.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.widget.live.LiveBottomView;
import com.ralvadex.news.widget.live.LiveCarModelCard;
import com.ralvadex.news.widget.live.LiveGoDealerH5Card;
import com.ralvadex.news.widget.live.LiveRedPackageCard;
import com.ralvadex.news.widget.live.LiveTitleView;
import com.ralvadex.news.widget.live.MobileAlertView;
import com.ralvadex.news.widget.view.HeartLayoutNew;

public class WatchLiveVertLiveingFragment_ViewBinding<T extends WatchLiveVertLiveingFragment> implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public WatchLiveVertLiveingFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type.
        target.mBpVideoView = Utils.findRequiredViewAsType(source, R.id.bp_video_view, "field 'mBpVideoView'", BpVideoView.class);
        target.mLiveTitleView = Utils.findRequiredViewAsType(source, R.id.live_title_view, "field 'mLiveTitleView'", LiveTitleView.class);
        target.mLiveBottom = Utils.findRequiredViewAsType(source, R.id.live_bottom, "field 'mLiveBottom'", LiveBottomView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mLlyCarModelAndRedPackage = Utils.findRequiredViewAsType(source, R.id.lly_car_model_and_red_package, "field 'mLlyCarModelAndRedPackage'", LinearLayout.class);
        target.mHlDianzan = Utils.findRequiredViewAsType(source, R.id.hl_dianzan, "field 'mHlDianzan'", HeartLayoutNew.class);
        target.mMobileAlertView = Utils.findRequiredViewAsType(source, R.id.mobile_alert, "field 'mMobileAlertView'", MobileAlertView.class);
        target.mGoDealerH5Card = Utils.findRequiredViewAsType(source, R.id.go_dealer_h5_card, "field 'mGoDealerH5Card'", LiveGoDealerH5Card.class);
        target.mLiveCarModelCard = Utils.findRequiredViewAsType(source, R.id.car_model_card, "field 'mLiveCarModelCard'", LiveCarModelCard.class);
        target.mLiveRedPackageCard = Utils.findRequiredViewAsType(source, R.id.red_package_card, "field 'mLiveRedPackageCard'", LiveRedPackageCard.class);
        // The paused view is the view with id tv_error_info.
        target.mPusherPausedView = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mPusherPausedView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These lines must match the constructor field for field; a field bound there but not
        // cleared here stays referenced after unbind.
        target.mBpVideoView = null;
        target.mLiveTitleView = null;
        target.mLiveBottom = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.mLlyCarModelAndRedPackage = null;
        target.mHlDianzan = null;
        target.mMobileAlertView = null;
        target.mGoDealerH5Card = null;
        target.mLiveCarModelCard = null;
        target.mLiveRedPackageCard = null;
        target.mPusherPausedView = null;

        // Cleared last, after every field is nulled, which marks the binding as used up.
        this.target = null;
    }
}
