/*
 * Connects CarModelIndexFragment's fields to views in an inflated layout and sends clicks on five
 * of them to target.onViewClicked. The constructor looks up each view by id and stores the
 * clickable ones, so unbind can later remove their listeners. Each click runs between
 * NBSActionInstrumentation enter and exit calls. unbind clears the fields and listeners and works
 * only once.
 */
package com.ralvadex.carmodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.widget.home.HomeViewPager;
import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarModelIndexFragment_ViewBinding<T extends CarModelIndexFragment> implements Unbinder {
    /**
     * Stays non-null from the constructor until unbind; null afterwards marks the bindings as
     * cleared.
     */
    protected T target;
    /**
     * The clickable views are kept so that unbind can detach their listeners without looking them
     * up again.
     */
    private View viewCarmeIcon;
    private View viewSearchBg;
    private View viewTabSearchIcon;
    private View viewIndexPageCity;
    private View viewMsgIcon;

    @UiThread
    public CarModelIndexFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.carmodel_coordinatorlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", AppBarLayout.class);
        target.mHomeTabs = Utils.findRequiredViewAsType(source, R.id.carmodel_home_tabs, "field 'mHomeTabs'", BpTabIndicator.class);
        target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.carmodel_home_viewpager, "field 'mHomeViewpager'", HomeViewPager.class);
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.carmodel_home_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.carmodel_home_search_hint, "field 'mTvSearchHint'", MarqueeView.class);
        // Looked up first as a plain View, because the same view also gets a listener before it is
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.carmodel_home_carme_icon, "field 'mIvCarmeIcon' and method 'onViewClicked'");
        target.mIvCarmeIcon = Utils.castView(view, R.id.carmodel_home_carme_icon, "field 'mIvCarmeIcon'", ImageView.class);
        viewCarmeIcon = view;
        // The debouncing listener drops clicks that come too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All five views share this one handler; it receives the clicked view so it can
                // tell them apart.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_home_search_bg, "field 'mLlSearchBg' and method 'onViewClicked'");
        target.mLlSearchBg = Utils.castView(view, R.id.carmodel_home_search_bg, "field 'mLlSearchBg'", LinearLayout.class);
        viewSearchBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_home_tab_search_icon, "field 'mTabSearchIcon' and method 'onViewClicked'");
        target.mTabSearchIcon = Utils.castView(view, R.id.carmodel_home_tab_search_icon, "field 'mTabSearchIcon'", ImageView.class);
        viewTabSearchIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCarmodelContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_container, "field 'mCarmodelContainer'", LinearLayout.class);
        // No cast, because the field is a plain View.
        target.mCarmodelTabLine = Utils.findRequiredView(source, R.id.carmodel_bptab_line, "field 'mCarmodelTabLine'");
        view = Utils.findRequiredView(source, R.id.carmodel_index_page_city, "field 'mIndexPageCity' and method 'onViewClicked'");
        target.mIndexPageCity = Utils.castView(view, R.id.carmodel_index_page_city, "field 'mIndexPageCity'", TextView.class);
        viewIndexPageCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_msg_icon, "field 'mMsgIcon' and method 'onViewClicked'");
        target.mMsgIcon = Utils.castView(view, R.id.carmodel_msg_icon, "field 'mMsgIcon'", ImageView.class);
        viewMsgIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoordinatorLayout = null;
        target.mBarLayout = null;
        target.mHomeTabs = null;
        target.mHomeViewpager = null;
        target.mIvSearchIcon = null;
        target.mTvSearchHint = null;
        target.mIvCarmeIcon = null;
        target.mLlSearchBg = null;
        target.mTabSearchIcon = null;
        target.mCarmodelContainer = null;
        target.mCarmodelTabLine = null;
        target.mIndexPageCity = null;
        target.mMsgIcon = null;

        // Removing the listeners stops the views from holding on to the fragment through the
        // anonymous listeners.
        viewCarmeIcon.setOnClickListener(null);
        viewCarmeIcon = null;
        viewSearchBg.setOnClickListener(null);
        viewSearchBg = null;
        viewTabSearchIcon.setOnClickListener(null);
        viewTabSearchIcon = null;
        viewIndexPageCity.setOnClickListener(null);
        viewIndexPageCity = null;
        viewMsgIcon.setOnClickListener(null);
        viewMsgIcon = null;

        // Cleared last, so a repeat call hits the check above.
        this.target = null;
    }
}
