/*
 * Binds RankListActivity's filter bar, pager, containers and level buttons for ButterKnife. The
 * constructor looks up eighteen views under the source root and assigns them to package-visible
 * fields on the target. It then attaches debounced click listeners to five level buttons, and each
 * listener forwards the clicked view to its own method on the target. unbind() nulls every field
 * and listener in the same groups, so the activity must call it once, after the views are no
 * longer used.
 */
package com.ralvadex.carmodel.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.CarModelNotDragViewPager;
import com.ralvadex.libcommon.widgets.navigation.BPTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RankListActivity_ViewBinding<T extends RankListActivity> implements Unbinder {
    protected T target;
    /**
     * The five level buttons are held only so unbind() can clear their listeners, because the
     * target has no fields for them.
     */
    private View allLevelView;
    private View smallLevelView;
    private View suvLevelView;
    private View newEnergyLevelView;
    private View mpvLevelView;

    @UiThread
    public RankListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup must succeed. A missing id or a view of the wrong class throws during
        // construction and names the quoted field, so the layout must contain all eighteen ids.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_ranking_tabs, "field 'mTabLayout'", BPTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.carmodel_vp_rank_content, "field 'mVpContent'", CarModelNotDragViewPager.class);
        target.mMonthContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_month_container, "field 'mMonthContainer'", FrameLayout.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_empty_container, "field 'mEmptyContainer'", FrameLayout.class);
        target.mCityContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_city_brand_container, "field 'mCityContainer'", FrameLayout.class);
        target.mEnergyTypeContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_energy_type_container, "field 'mEnergyTypeContainer'", FrameLayout.class);
        target.mCbEnergyType = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_energy_type, "field 'mCbEnergyType'", CheckBox.class);
        target.mCbMonth = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_month, "field 'mCbMonth'", CheckBox.class);
        target.mCbPrice = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_price, "field 'mCbPrice'", CheckBox.class);
        // The field is named mCbManu but is bound to the dealer checkbox id. The code pairs them
        // by this line alone.
        target.mCbManu = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_dealer, "field 'mCbManu'", CheckBox.class);
        target.mCbCity = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_city, "field 'mCbCity'", CheckBox.class);
        target.mCbBrand = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_brand, "field 'mCbBrand'", CheckBox.class);
        target.mLayoutConditions = Utils.findRequiredViewAsType(source, R.id.carmodel_layout_ranking_list_conditions, "field 'mLayoutConditions'", LinearLayout.class);
        // findRequiredView has no type check, so mViewShade may be any View.
        target.mViewShade = Utils.findRequiredView(source, R.id.carmodel_rank_list_shade, "field 'mViewShade'");
        target.mLevelGroup = Utils.findRequiredViewAsType(source, R.id.carmodel_layout_rank_list_conditions_level, "field 'mLevelGroup'", LinearLayout.class);
        target.mIvLevelAll = Utils.findRequiredViewAsType(source, R.id.carmodel_rank_level_all, "field 'mIvLevelAll'", ImageView.class);
        target.mCbPriceContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_price_container, "field 'mCbPriceContainer'", FrameLayout.class);
        target.mCbDealerContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_cb_dealer_container, "field 'mCbDealerContainer'", FrameLayout.class);
        // One local is reused for each button. The matching field keeps its own reference before
        // the local is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.carmodel_rank_radiobutton_all, "method 'clickAllLevel'");
        allLevelView = view;
        // Debouncing drops repeated clicks that arrive before the next frame, so a level method
        // does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The clicked view is passed through, so the target can tell which button fired
                // even if it shares logic across levels.
                target.clickAllLevel(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This follows the same pattern as the "all" button, with a different id and target
        // method.
        view = Utils.findRequiredView(source, R.id.carmodel_rank_radiobutton_smallcar, "method 'clickSmallLevel'");
        smallLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clickSmallLevel(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_rank_radiobutton_suv, "method 'clickSuvLevel'");
        suvLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clickSuvLevel(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_rank_radiobutton_newengry, "method 'clickNewEngryLevel'");
        newEnergyLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clickNewEngryLevel(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_rank_radiobutton_mpv, "method 'clickMpvLevel'");
        mpvLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.clickMpvLevel(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * After this call the activity's bound fields are null, so code that runs later must not
     * dereference them.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the activity drop its references to the view tree.
        target.mTabLayout = null;
        target.mVpContent = null;
        target.mMonthContainer = null;
        target.mEmptyContainer = null;
        target.mCityContainer = null;
        target.mEnergyTypeContainer = null;
        target.mCbEnergyType = null;
        target.mCbMonth = null;
        target.mCbPrice = null;
        target.mCbManu = null;
        target.mCbCity = null;
        target.mCbBrand = null;
        target.mLayoutConditions = null;
        target.mViewShade = null;
        target.mLevelGroup = null;
        target.mIvLevelAll = null;
        target.mCbPriceContainer = null;
        target.mCbDealerContainer = null;

        // Each button's listener is removed before its reference is dropped, which breaks the
        // listener's hold on target.
        allLevelView.setOnClickListener(null);
        allLevelView = null;
        smallLevelView.setOnClickListener(null);
        smallLevelView = null;
        suvLevelView.setOnClickListener(null);
        suvLevelView = null;
        newEnergyLevelView.setOnClickListener(null);
        newEnergyLevelView = null;
        mpvLevelView.setOnClickListener(null);
        mpvLevelView = null;

        // Nulled last, so an exception partway through leaves the binding still marked as bound.
        this.target = null;
    }
}
