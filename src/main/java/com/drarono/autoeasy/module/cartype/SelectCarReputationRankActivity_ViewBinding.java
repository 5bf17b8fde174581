/*
 * Binds the reputation-ranking screen's views to its activity and routes clicks on its eight
 * category radio buttons to the activity's onClick. The constructor fills the target's view fields
 * and keeps each clicked button in a private field. unbind may be called only once: it clears the
 * target's fields, detaches every click listener and drops the target, after which the binding can
 * no longer be used.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.ScrollViewPager;

/**
 * 口碑榜
 */
public class SelectCarReputationRankActivity_ViewBinding<T extends SelectCarReputationRankActivity> implements Unbinder {
    protected T target;

    /**
     * Each holds one radio button that got a click listener, so unbind can detach it; the
     * numbering follows the binding order, from rb_car_rank_all to rb_car_rank_mh.
     */
    private View mRadioButton1;
    private View mRadioButton2;
    private View mRadioButton3;
    private View mRadioButton4;
    private View mRadioButton5;
    private View mRadioButton6;
    private View mRadioButton7;
    private View mRadioButton8;

    /**
     * Must run on the UI thread with source as a root that contains every id used here. Each
     * lookup is required, so a missing id or a view of the wrong type throws with the quoted field
     * or method name in its message.
     */
    @UiThread
    public SelectCarReputationRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_reputation_type, "field 'mRadioGroup'", RadioGroup.class);
        target.mScrollViewPager = Utils.findRequiredViewAsType(source, R.id.select_car_view_pager, "field 'mScrollViewPager'", ScrollViewPager.class);

        // One local is reused for each button. It is stored in the matching field and given a
        // listener that forwards the clicked view itself, so one onClick serves all eight buttons;
        // the debouncing listener drops rapid repeat clicks.
        View view;
        view = Utils.findRequiredView(source, R.id.rb_car_rank_all, "method 'onClick'");
        mRadioButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_vshape, "method 'onClick'");
        mRadioButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_suv, "method 'onClick'");
        mRadioButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_car, "method 'onClick'");
        mRadioButton4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_mpv, "method 'onClick'");
        mRadioButton5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_zw, "method 'onClick'");
        mRadioButton6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_qk, "method 'onClick'");
        mRadioButton7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_car_rank_mh, "method 'onClick'");
        mRadioButton8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same eight ids are looked up again, this time as RadioButtons, and put into a list
        // in the order written. Index 0 is rb_car_rank_all and index 7 is rb_car_rank_mh.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.rb_car_rank_all, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_vshape, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_suv, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_car, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_mpv, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_zw, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_qk, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_car_rank_mh, "field 'mRadioButtons'", RadioButton.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mHorizontalScrollView = null;
        target.mRadioGroup = null;
        target.mScrollViewPager = null;
        target.mRadioButtons = null;


        // Clearing each listener removes the anonymous class's reference to target, so the views
        // no longer keep the activity reachable after unbinding.
        mRadioButton1.setOnClickListener(null);
        mRadioButton1 = null;
        mRadioButton2.setOnClickListener(null);
        mRadioButton2 = null;
        mRadioButton3.setOnClickListener(null);
        mRadioButton3 = null;
        mRadioButton4.setOnClickListener(null);
        mRadioButton4 = null;
        mRadioButton5.setOnClickListener(null);
        mRadioButton5 = null;
        mRadioButton6.setOnClickListener(null);
        mRadioButton6 = null;
        mRadioButton7.setOnClickListener(null);
        mRadioButton7 = null;
        mRadioButton8.setOnClickListener(null);
        mRadioButton8 = null;
        // Nulling the target is what makes the guard above reject any later call.
        this.target = null;
    }
}
