/*
 * Binds the views of a ShowAllPictureActivity layout to fields on the activity, wires its click
 * handling, and undoes both in unbind. The constructor looks up each required view by id in the
 * source view, casts it to the declared type and stores it on the target. Four of these views also
 * get a debouncing click listener that forwards to target.onViewClicked. This object keeps its own
 * reference to each of those four, so unbind can detach their listeners. Call unbind at most once
 * after construction: it clears the target's fields, removes the four listeners and nulls the
 * target, so a second call throws.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.ImageRadioButton;
import com.drarono.autoeasy.widget.NoScrollGridView;

public class ShowAllPictureActivity_ViewBinding<T extends ShowAllPictureActivity> implements Unbinder {
    /**
     * Held from construction until unbind, which sets it to null; unbind checks for that null to
     * catch a repeated call.
     */
    protected T target;
    /**
     * These four fields keep the clickable views so unbind can remove their listeners after the
     * target's fields are cleared; rl_more and tv_color_bottom have no target field at all, so
     * these are the only references to them here.
     */
    private View titleTvView;
    private View titleRightTvView;
    private View moreClickView;
    private View bottomClickView;

    @UiThread
    public ShowAllPictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found first with findRequiredView, then cast on
        // its own line only when the target also keeps a field for it.
        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.mCarAllRb = Utils.findRequiredViewAsType(source, R.id.rb_car_all, "field 'mCarAllRb'", ImageRadioButton.class);
        target.mCarFacadeRb = Utils.findRequiredViewAsType(source, R.id.rb_car_facade, "field 'mCarFacadeRb'", ImageRadioButton.class);
        target.mCarFrontRb = Utils.findRequiredViewAsType(source, R.id.rb_car_front, "field 'mCarFrontRb'", ImageRadioButton.class);
        target.mCarBackRb = Utils.findRequiredViewAsType(source, R.id.rb_car_back, "field 'mCarBackRb'", ImageRadioButton.class);
        target.mCarVrRb = Utils.findRequiredViewAsType(source, R.id.rb_car_vr, "field 'mCarVrRb'", ImageRadioButton.class);
        target.mCarIconographyRb = Utils.findRequiredViewAsType(source, R.id.rb_car_iconography, "field 'mCarIconographyRb'", ImageRadioButton.class);
        target.mCarOfficialRb = Utils.findRequiredViewAsType(source, R.id.rb_car_official, "field 'mCarOfficialRb'", ImageRadioButton.class);
        target.mLivePhotosRb = Utils.findRequiredViewAsType(source, R.id.rb_live_photos, "field 'mLivePhotosRb'", ImageRadioButton.class);
        target.mCarVideoRb = Utils.findRequiredViewAsType(source, R.id.rb_car_video, "field 'mCarVideoRb'", ImageRadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The description names both the field and the click method because this view serves both
        // roles; the cast on the next line uses the field-only description.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTitleTv' and method 'onViewClicked'");
        target.mTitleTv = Utils.castView(view, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        titleTvView = view;
        // Each handler passes the clicked view through, so onViewClicked receives all four sources
        // and can tell them apart by the view's id; the debouncing base class drops clicks that
        // follow one another too closely.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTitleRightTv' and method 'onViewClicked'");
        target.mTitleRightTv = Utils.castView(view, R.id.tv_title_right, "field 'mTitleRightTv'", TextView.class);
        titleRightTvView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mColorView = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'mColorView'", ViewGroup.class);
        target.mOuterColorGV = Utils.findRequiredViewAsType(source, R.id.gv_color_outer, "field 'mOuterColorGV'", NoScrollGridView.class);
        target.mInnerColorGV = Utils.findRequiredViewAsType(source, R.id.gv_color_inner, "field 'mInnerColorGV'", NoScrollGridView.class);
        target.mOuterColorTv = Utils.findRequiredViewAsType(source, R.id.tv_outer_color, "field 'mOuterColorTv'", TextView.class);
        target.mInnerColorTv = Utils.findRequiredViewAsType(source, R.id.tv_inner_color, "field 'mInnerColorTv'", TextView.class);
        target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLl'", LinearLayout.class);
        target.mTitleArrowIv = Utils.findRequiredViewAsType(source, R.id.ll_title_arrow, "field 'mTitleArrowIv'", ImageView.class);
        target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mEmptyLl'", LinearLayout.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsvj_RadioGroup, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        // Only a click source: the activity keeps no field for this view, so after this block it
        // is reachable only through moreClickView.
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
        moreClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_bottom, "method 'onViewClicked'");
        bottomClickView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields drops its references into the layout, so the views can
        // no longer be reached through the activity after unbinding.
        target.mCarAllRb = null;
        target.mCarFacadeRb = null;
        target.mCarFrontRb = null;
        target.mCarBackRb = null;
        target.mCarVrRb = null;
        target.mCarIconographyRb = null;
        target.mCarOfficialRb = null;
        target.mLivePhotosRb = null;
        target.mCarVideoRb = null;
        target.mRadioGroup = null;
        target.mViewPager = null;
        target.mTitleTv = null;
        target.mTitleRightTv = null;
        target.mColorView = null;
        target.mOuterColorGV = null;
        target.mInnerColorGV = null;
        target.mOuterColorTv = null;
        target.mInnerColorTv = null;
        target.mLoadingLl = null;
        target.mTitleArrowIv = null;
        target.mEmptyLl = null;
        target.mHorizontalScrollView = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // the anonymous listeners, and those hold the target.
        titleTvView.setOnClickListener(null);
        titleTvView = null;
        titleRightTvView.setOnClickListener(null);
        titleRightTvView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        bottomClickView.setOnClickListener(null);
        bottomClickView = null;

        this.target = null;
    }
}
